/*
 * Shows a payment dialog for an order described by a JoinEnterBean: the fee and order number, plus
 * the offered payment methods as a single-choice list. On confirm it asks the server for payment
 * data and hands it to WechatPayUtils or AliPayUtils. The list's item click handler stores the
 * chosen method's id in payment_id, and confirmEnter sends it, so the request carries whichever
 * row was tapped last. The server response picks the route: a non-null app_wechat object is tried
 * first, then a non-empty app_alipay string, whose result is handled through aliHandler.
 */
package com.zalvevio.views;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.beans.PayOrderBean;
import com.zalvevio.beans.enter.JoinEnterBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.utils.pay.AliPayUtils;
import com.zalvevio.utils.pay.OnPayResultListener;
import com.zalvevio.utils.pay.WechatPayUtils;

import java.util.HashMap;

public class UpgradePayDialog extends Dialog {

    private FragmentActivity context;
    private AppProtocolDialog.ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    TextView tvConfirm, tvCancel;
    TextView tv_fee, tv_orderno;
    private JoinEnterBean data;

    /**
     * confirmEnter passes aliHandler to AliPayUtils.alipay. Each message it receives is decoded by
     * AliPayUtils.alipayResult; on success it shows a toast, refreshes user info and calls
     * MyRouter.ACCOUT_UPDATE, and on failure it only shows a toast.
     */
    private final Handler aliHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            AliPayUtils.alipayResult(msg, new OnPayResultListener() {
                @Override
                public void success() {
                    ToastUtil.show("支付成功");
                    SysInterfaceUtils.requestUserInfo(null, null);
                    MyRouter.ACCOUT_UPDATE();
                }

                @Override
                public void fail(String failMsg) {
                    ToastUtil.show("支付失败！");
                }
            });
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // more here.
            return false;
        }
    });

    public UpgradePayDialog(FragmentActivity context, JoinEnterBean data) {
        super(context, R.style.ConfirmDialogNotStyle);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.init();

        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives (int)(1080 * 0.85) = 918 pixels.
        lp.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕宽度的0.85
        getWindow().setAttributes(lp);

    }

    public void init() {
        // Back presses and outside touches cannot close the dialog; only the cancel button or a
        // started payment dismisses it.
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_pay, null);
        setContentView(view);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_fee = (TextView) view.findViewById(R.id.tv_fee);
        tv_orderno = (TextView) view.findViewById(R.id.tv_orderno);

        tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());

        tv_fee.setText(data.fee);
        tv_orderno.setText("订单号：" + data.order_sn);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Each row binds a PaymentBean's logo, name and select flag; the check box only mirrors
        // select and is reset from it on every bind.
        BaseQuickAdapter adapter = new BaseQuickAdapter<JoinEnterBean.PaymentBean, BaseViewHolder>(R.layout.item_pay_way, data.payments) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, JoinEnterBean.PaymentBean bean) {
                ImageView iv_logo = helper.getView(R.id.iv_logo_pay_way);
                GlideUtil.load(context, bean.logo, iv_logo);
                helper.setText(R.id.tv_name_pay_way, bean.name);
                CheckBox cb_pay = helper.getView(R.id.cb_pay_way);
                cb_pay.setChecked(bean.select);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Selection is single-choice: every bean is cleared, the tapped one is set, its id
                // is kept for confirmEnter, and the whole list is redrawn so the row checked
                // before becomes unchecked. Tapping the same row again leaves the same state.
                JoinEnterBean.PaymentBean item = (JoinEnterBean.PaymentBean) adapter.getItem(position);
                // 单选：先清除所有选中状态
                for (JoinEnterBean.PaymentBean bean : data.payments) {
                    bean.select = false;
                }
                item.select = true;
                payment_id = item.id;
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Stays null until a row is tapped; confirmEnter sends whatever value it holds.
     */
    private String payment_id;

    public void setClicklistener(AppProtocolDialog.ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_confirm) {
                confirmEnter(data);
            } else if (id == R.id.tv_cancel) {
                dismiss();
            }
        }
    }

    private void confirmEnter(JoinEnterBean signDetail) {
        HashMap map = new HashMap<>();
        // The request pairs the bean's order number with the payment method chosen last in the
        // list.
        map.put("order_sn", signDetail.order_sn);
        map.put("payment_id", payment_id);
        HttpUtil.doSafeRequest("/api/shop/pay", map)
                .tag(this).execute(new LoadingJsonCallback<ResponseDataBean<PayOrderBean>>(context) {
            @Override
            public void onError(int code, String error) {
                // The error text is shown and the dialog stays open, so the user can confirm
                // again.
                ToastUtil.show(error);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<PayOrderBean> tResponseDataBean) {
                // A null response or null data does nothing: there is no toast and the dialog
                // stays open.
                if (tResponseDataBean != null && tResponseDataBean.data != null) {
                    // Wechat data takes precedence, so when both kinds are present only
                    // WechatPayUtils.wxPay runs; the WX_PAY_SJ flag is stored right after that
                    // call.
                    if (tResponseDataBean.data.app_wechat != null) {
                        WechatPayUtils.wxPay(tResponseDataBean.data.app_wechat, context);
                        SPUtils.getInstance().put("WX_PAY_SJ", true);
                        dismiss();
                    } else if (!TextUtils.isEmpty(tResponseDataBean.data.app_alipay)) {
                        // aliHandler is passed along so that AliPayUtils can report back through
                        // the callback defined above.
                        AliPayUtils.alipay(context, aliHandler, tResponseDataBean.data.app_alipay);
                        dismiss();
                    } else {
                        // When neither payment form is present, a toast is shown and the dialog
                        // stays open for another try.
                        ToastUtil.show("找不着支付信息！");
                    }
                }
            }
        });
    }
}
