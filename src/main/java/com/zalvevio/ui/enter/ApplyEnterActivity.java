/*
 * Runs the join application (申请加盟) screen. initView sizes the header image to a 280:750
 * height-to-width ratio and requests join info; the success callback calls checkIsEnter, which
 * enables submit only when both group_id and payment_id are set. Submitting first checks both ids,
 * then posts them to /api/shop/join, and the activity closes when the response reports has_paid as
 * "y". aliHandler turns an Alipay result message into success or failure routing, and onDestroy
 * removes the "wx_pay_ways" preference key.
 */
package com.zalvevio.ui.enter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.enter.JoinEnterBean;
import com.zalvevio.beans.enter.JoinInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.pay.AliPayUtils;
import com.zalvevio.utils.pay.OnPayResultListener;

import java.util.HashMap;
import java.util.List;

@Route(path = "/mine/applyenter")
public class ApplyEnterActivity extends BaseActivity {

    @BindView(R.id.iv_head_pic)
    ImageView ivHeadPic;
    @BindView(R.id.ll_enter_group)
    LinearLayout llEnterGroup;
    @BindView(R.id.ll_enter_pay_way)
    LinearLayout llEnterPayWay;
    @BindView(R.id.tv_enter_submit)
    TextView tvEnterSubmit;

    /**
     * Created in initContentView from this activity.
     */
    private LayoutInflater mInfalter;
    private List<JoinInfoBean.PaymentBean> payments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_apply_enter);
        initTitlebar();
        mInfalter = LayoutInflater.from(this);
    }

    @Override
    protected void initView() {
        tv_title.setText("申请加盟");
        int i = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams params = ivHeadPic.getLayoutParams();
        // Multiplies before dividing so the integer result keeps its precision; a 1080 px wide
        // screen gives 1080 * 280 / 750 = 403 px.
        int imgHeight = (i * 280) / 750;
        params.height = imgHeight;
        ivHeadPic.setLayoutParams(params);
        ivHeadPic.setScaleType(ImageView.ScaleType.FIT_XY);
        getJoinInfo();
    }

    /**
     * 获取加盟信息
     */
    private void getJoinInfo() {
        // Sends no parameters; tag(this) labels the request with this activity.
        HttpUtil.doSafeRequest("/api/shop/joininfo", null).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<JoinInfoBean>>(this) {
            @Override
            public void onSuccessConverted(ResponseDataBean<JoinInfoBean> bean) {
                // bean.data is passed on even when it is null.
                JoinInfoBean data = bean.data;
                loadJoinInfo(data);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 加载加盟信息
     */
    private void loadJoinInfo(JoinInfoBean data) {
        // Only re-evaluates whether the submit button may be enabled.
        checkIsEnter();
    }

    /**
     * 检查是否可加盟
     */
    private void checkIsEnter() {
        // Both ids must be non-null for the button to be enabled; any non-null string, including
        // an empty one, counts as chosen.
        if (group_id == null || payment_id == null) {
            tvEnterSubmit.setEnabled(false);
        } else {
            tvEnterSubmit.setEnabled(true);
        }
    }

    /**
     * Both start as null, meaning not chosen; checkIsEnter and confirmEnter read them.
     */
    private String group_id;
    private String payment_id;

    @OnClick(R.id.tv_enter_submit)
    public void onViewClicked() {
        confirmEnter();
    }

    /**
     * 确认加盟信息
     */
    private void confirmEnter() {
        // The join method is checked before the payment method, so each tap shows at most one
        // prompt.
        if (group_id == null) {
            ToastUtil.show("请选择加盟方式");
            return;
        }
        if (payment_id == null) {
            ToastUtil.show("请选择支付方式");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("group_id", group_id);
        map.put("payment_id", payment_id);
        HttpUtil.doSafeRequest("/api/shop/join", map).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<JoinEnterBean>>(this) {
            @Override
            public void onSuccessConverted(ResponseDataBean<JoinEnterBean> bean) {
                JoinEnterBean data = bean.data;
                loadPayData(data);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 加载支付数据
     */
    private void loadPayData(JoinEnterBean data) {
        if (data != null) {
            // Only the value "y" closes the screen; any other value leaves the activity open.
            if (data.has_paid.equals("y")) {
                ToastUtil.show("申请已经收到，请等待审核~");
                finish();
            }
        }
    }

    private Handler yiFHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Passes each message to AliPayUtils.alipayResult, which calls success or fail. Success
     * refreshes the user info, opens the result screen with the join-success text and closes this
     * activity; failure opens the result screen with failure text and keeps this activity open.
     */
    private Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPayUtils.alipayResult(msg, new OnPayResultListener() {
                @Override
                public void success() {
                    ToastUtil.show("支付成功");
                    SysInterfaceUtils.requestUserInfo(null, null);
                    MyRouter.EXTRACT_EXAMINE("加盟成功", "您的加盟申请已提交");
                    finish();
                }

                @Override
                public void fail(String error) {
                    ToastUtil.show("支付失败");
                    MyRouter.EXTRACT_EXAMINE("支付失败", "支付失败");
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the stored "wx_pay_ways" preference each time this screen is destroyed.
        SPUtils.getInstance().remove("wx_pay_ways");
    }
}
