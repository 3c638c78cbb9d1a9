/*
 * Shows one after-sale record: initView reads the record id from the launching intent, getData
 * posts it to the customer-service endpoint, and on success setData copies the returned bean's
 * fields into the bound views. Rows for the remark, the freight numbers and names, and the shop
 * address are switched to visible only when their value is non-empty. Tapping the copy control
 * puts the displayed order number on the clipboard.
 */
package com.zalvevio.ui.order.aftersale;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.AfterSaleDetailBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;

import java.util.HashMap;

@Route(path = "/after/1")
public class AfterSaleDetailActivity extends BaseActivity {


    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_illustrate)
    TextView mTvIllustrate;
    @BindView(R.id.tv_send_name)
    TextView tvSendName;
    @BindView(R.id.ll_send_name)
    LinearLayout llSendName;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.ll_send_code)
    LinearLayout llSendCode;
    @BindView(R.id.tv_get_name)
    TextView tvGetName;
    @BindView(R.id.ll_get_name)
    LinearLayout llGetName;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_get_code)
    LinearLayout llGetCode;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_sjr)
    TextView tvSjr;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_sjdiz)
    TextView tvSjdiz;
    @BindView(R.id.tv_refuntime)
    TextView tvRefunTime;

    /**
     * Record id taken from the intent extra "id" and sent unchanged as the "id" request parameter.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_after_sale_detail);
    }

    @Override
    protected void initView() {
        // The id must be read before getData runs, because getData sends it.
        mId = getIntent().getStringExtra("id");
        initTitlebar();
        tv_title.setText("售后详情");
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mId);
        // On error the server message is shown as a toast and the views keep whatever the layout
        // defines; on success only the inner data object is handed to setData.
        HttpUtil.doSafeRequest("/api/order/customerservice", map)
                .execute(new LoadingJsonCallback<ResponseDataBean<AfterSaleDetailBean>>(this) {
                    @Override
                    public void onError(int errno, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<AfterSaleDetailBean> data) {
                        setData(data.data);
                    }
                });
    }

    /**
     * Fills the screen from one response. The time and recipient rows read fields of data.order,
     * so the response is expected to carry an order object.
     */
    public void setData(AfterSaleDetailBean data) {
        mTvNumber.setText(data.id);
        mTvTime.setText(data.order.created_at);
        mTvStatus.setText(data.pay_status);
        mTvType.setText(data.refund_type);
        mTvAmount.setText(data.amount);
        mTvReason.setText(data.reason);
        mTvIllustrate.setText(data.content);
        // Optional rows are only ever switched to VISIBLE here, never hidden, so their default
        // visibility comes from the layout; for example, an empty dispose_idea leaves the remark
        // row as laid out.
        if (!TextUtils.isEmpty(data.dispose_idea)) {
            mTvRemark.setText(data.dispose_idea);
            mLlRemark.setVisibility(View.VISIBLE);
        }

        // feright_num and feright_name fill the send rows, while send_feright_num and
        // send_feright_name fill the get rows.
        if (!TextUtils.isEmpty(data.feright_num)) {
            llSendCode.setVisibility(View.VISIBLE);
            tvSendCode.setText(data.feright_num);
        }
        if (!TextUtils.isEmpty(data.feright_name)) {
            llSendName.setVisibility(View.VISIBLE);
            tvSendName.setText(data.feright_name);
        }
        if (!TextUtils.isEmpty(data.send_feright_num)) {
            llGetCode.setVisibility(View.VISIBLE);
            tvGetCode.setText(data.send_feright_num);
        }
        if (!TextUtils.isEmpty(data.send_feright_name)) {
            llGetName.setVisibility(View.VISIBLE);
            tvGetName.setText(data.send_feright_name);
        }

        if (!TextUtils.isEmpty(data.shop_addr)) {
            llAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(data.shop_addr);
        }
        // This order_no text is what onViewClicked later copies.
        tvOrderNum.setText(data.order_no);
        tvSjr.setText(data.order.accept_name);
        tvLxdh.setText(data.order.telphone);
        tvSjdiz.setText(data.order.full_address);
        tvRefunTime.setText(data.time);

    }


    @OnClick(R.id.tv_copy)
    public void onViewClicked(View view) {
        // Copies whatever the order-number view currently shows, so before a successful load it
        // copies the layout's initial text.
        if (view.getId() == R.id.tv_copy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(tvOrderNum.getText().toString());
            ToastUtil.show("已复制到剪切板");
        }
    }
}
