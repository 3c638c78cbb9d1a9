/*
 * Shows the details of one wallet account record. initView reads the "id" extra from the launching
 * Intent and immediately calls getAccountDetail, which posts it to /api/wallet/loginfo. The
 * success callback fills the title, amount and status views, then rebuilds the label container
 * with one inflated label/value row per returned item. The callback writes to the
 * ButterKnife-bound view fields, so those fields must already be bound when the response arrives.
 */
package com.zalvevio.ui.purse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.purse.AccountDetailBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path= "/purse/accountdetail")
public class AccountDetailActivity extends BaseActivity {

    @BindView(R.id.tv_account_title)
    TextView tvAccountTitle;
    @BindView(R.id.tv_account_cash)
    TextView tvAccountCash;
    @BindView(R.id.tv_account_status)
    TextView tvAccountStatus;
    @BindView(R.id.ll_account_label_container)
    LinearLayout llAccountLabelContainer;
    /**
     * Comes from the Intent extra "id" and is null when the extra is absent; in that case the
     * request is sent without an id parameter.
     */
    private String id;

    /**
     * Payload of the latest successful response; each success overwrites it, even when the payload
     * is null.
     */
    private AccountDetailBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_account_detail);
        initTitlebar();

    }

    @Override
    protected void initView() {

        tv_title.setText("账单详情");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");

        getAccountDetail();

    }

    private void getAccountDetail() {

        Map<String, String> params = new HashMap<>();
        // Adds the key only when an id exists, so a missing extra yields an empty parameter map
        // rather than a null value under "id".
        if (id!=null){
            params.put("id",id);
        }
        // The request is tagged with this activity, and the callback is built with it as well.
        HttpUtil.doSafeRequest("/api/wallet/loginfo", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<AccountDetailBean>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {
                        Toast.makeText(AccountDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<AccountDetailBean> bean) {

                        data = bean.data;
                        // A null payload returns early and leaves every view as it was.
                        if (data == null) {
                            return;
                        }
                        LogUtils.e(data.toString());
                        tvAccountTitle.setText(data.type_name);
                        tvAccountCash.setText(data.num);
                        String status = data.status;
                        // Maps status "1" to success, "-1" to cancelled and "2" to processing; any
                        // other value, such as "0", leaves whatever text tvAccountStatus already
                        // shows.
                        if ("1".equals(status)){
                            tvAccountStatus.setText("交易成功");
                        }else if ("-1".equals(status)){
                            tvAccountStatus.setText("交易取消");
                        }else if ("2".equals(status)){
                            tvAccountStatus.setText("交易处理中");
                        }

                        List<AccountDetailBean.ItemsBean> items = data.items;

                        // Clearing first keeps rows from piling up if the callback runs again; a
                        // response with two items ends with exactly two rows.
                        llAccountLabelContainer.removeAllViews();
                        for (int i = 0; i < items.size(); i++) {
                            AccountDetailBean.ItemsBean itemsBean = items.get(i);
                            // Each row is inflated with no parent, so the item root's layout
                            // params are not applied; the row becomes a child only through addView
                            // below.
                            View rootView = LayoutInflater.from(AccountDetailActivity.this)
                                    .inflate(R.layout.item_account_detail_horizatioal, null);
                            TextView tvLable = (TextView) rootView.findViewById(R.id.tv_title_lable);
                            TextView tvValue = (TextView) rootView.findViewById(R.id.tv_title_value);
                            tvLable.setText(itemsBean.label);
                            tvValue.setText(itemsBean.value);
                            llAccountLabelContainer.addView(rootView);

                        }


                    }
                });

    }



}
