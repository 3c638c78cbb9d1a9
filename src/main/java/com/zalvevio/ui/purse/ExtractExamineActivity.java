/*
 * Shows a result screen whose title, texts and icon come from the intent's "type" and "label"
 * extras. initView compares the type with fixed strings: the withdrawal-review type gets two fixed
 * lines of text, while the other types put the label on the first line, and most of them hide the
 * second line and show a success or fail icon. A type that matches no branch leaves the layout's
 * defaults, with only the title set.
 */
package com.zalvevio.ui.purse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;

@Route(path = "/purse/extractexamine")
public class ExtractExamineActivity extends BaseActivity {

    @BindView(R.id.iv_extract_show)
    ImageView ivExtractShow;
    @BindView(R.id.tv_extract_show_txt1)
    TextView tvExtractShowTxt1;
    @BindView(R.id.tv_extract_show_txt2)
    TextView tvExtractShowTxt2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_extract_examine);
        initTitlebar();
    }

    @Override
    protected void initView() {
        // A missing extra gives null; because each comparison calls equals on the literal, a null
        // type throws nothing and simply matches no branch.
        String type = getIntent().getStringExtra("type");
        String show = getIntent().getStringExtra("label");
        tv_title.setText(type);

        // ExtractCashActivity opens this type with an empty label, so this branch ignores the
        // label and uses fixed text.
        if ("提现审核".equals(type)) {
            tvExtractShowTxt1.setText("提现申请已提交");
            tvExtractShowTxt2.setText("提现申请已提交，预计1个工作日到账，请耐心等待");
        } else if ("加盟提示".equals(type)) {
            tvExtractShowTxt1.setText(show);
            tvExtractShowTxt2.setVisibility(View.GONE);
        } else if ("加盟成功".equals(type)) {
            tvExtractShowTxt1.setText(show);
            tvExtractShowTxt2.setText("加盟申请已提交，预计1个工作日完成，请耐心等待");
        } else if ("支付失败".equals(type)) {
            tvExtractShowTxt1.setText(show);
            tvExtractShowTxt2.setVisibility(View.GONE);
            ivExtractShow.setImageResource(R.drawable.ic_fail);
        } else if ("支付取消".equals(type)) {
            tvExtractShowTxt1.setText(show);
            tvExtractShowTxt2.setVisibility(View.GONE);
            ivExtractShow.setImageResource(R.drawable.ic_fail);
        } else if ("保存成功".equals(type)) {
            tvExtractShowTxt1.setText(show);
            tvExtractShowTxt2.setVisibility(View.GONE);
            ivExtractShow.setImageResource(R.drawable.ic_success);
        } else if ("保存失败".equals(type)) {
            tvExtractShowTxt1.setText(show);
            tvExtractShowTxt2.setVisibility(View.GONE);
            ivExtractShow.setImageResource(R.drawable.ic_fail);
        } else if ("开通成功".equals(type)) {
            tvExtractShowTxt1.setText(show);
            tvExtractShowTxt2.setVisibility(View.GONE);
            ivExtractShow.setImageResource(R.drawable.ic_success);
        }
    }
}
