/*
 * Shows the about screen. It inflates its layout and sets the title. The version label is built
 * from the installed app's version name. A tap on the description row opens a document page
 * through the router.
 */
package com.zalvevio.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.router.MyRouter;

/**
 * 关于特卖仓
 */
@Route(path = "/setting/about")
public class AboutActivity extends BaseActivity {


    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_about);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("关于特卖仓");
        // The label is the fixed prefix followed directly by the version name that AppUtils reads
        // from the running package, with no space between them.
        tvVersionName.setText("版本号v" + AppUtils.getAppVersionName());
    }



    /**
     * In the switch, ll_desc opens the system document keyed aboutus through MyRouter.
     */
    @OnClick({R.id.ll_desc,R.id.ll_score,R.id.tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_desc:
                MyRouter.SYS_DOC("aboutus");
                break;
            default:
                break;
        }
    }
}
