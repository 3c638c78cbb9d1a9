/*
 * Shows one order's details and its order-level and per-item actions. initView reads the order id
 * from the launch intent, prepares the goods list and calls getOrderDetailData. That request's
 * success path hands the bean to setData, which fills every section, builds the item rows and the
 * action buttons, and starts a payment countdown when one is due. The cancel and confirm actions
 * ask first, then post to the server; on success they reload the order through the same path and
 * post a "refresh_order" event. onRestart reloads only when the static needRefresh flag is set,
 * and onPause stops the countdown.
 */
package com.zalvevio.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.OrderDetailBean;
import com.zalvevio.beans.OrderListBean;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.AlertUtil;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.AskDialog;
import com.galvero.baseproject.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

@Route(path = "/order/detail")
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tv_orderStatusDesc)
    TextView tvOrderStatusDesc;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_payTime)
    TextView tvPayTime;
    @BindView(R.id.tv_sendTime)
    TextView tvSendTime;
    @BindView(R.id.tv_sendWay)
    TextView tvSendWay;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_invoiceNum)
    TextView tvInvoiceNum;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_seedFee)
    TextView tvSeedFee;
    @BindView(R.id.tv_orderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    /**
     * Holds the order-level action buttons that setButton fills, as opposed to the per-item bars
     * inside each goods row.
     */
    @BindView(R.id.order_button)
    OrderHandleView orderButton;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.ll_payTime)
    LinearLayout llPayTime;
    @BindView(R.id.ll_payType)
    LinearLayout llPayType;
    @BindView(R.id.ll_words)
    LinearLayout llWords;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.ll_invoiceNum)
    LinearLayout llInvoiceNum;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_fhTime)
    TextView tvFhime;
    @BindView(R.id.tv_wcTime)
    TextView tvWcTime;
    @BindView(R.id.tv_period)
    TextView tv_period;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_bankaccount)
    TextView tv_bankaccount;
    @BindView(R.id.tv_bankname)
    TextView tv_bankname;
    @BindView(R.id.tv_copy2)
    TextView tv_copy2;
    @BindView(R.id.tv_copy3)
    TextView tv_copy3;
    /**
     * Adapter for the goods rows. It is declared raw, so getItem results are cast back to
     * GoodsListBean in the row button callback.
     */
    BaseQuickAdapter mAdapter;
    /**
     * Taken from the "id" intent extra in initView and sent as order_id by getOrderDetailData. It
     * is null when the launcher passed no "id", and it is still put into the request map.
     */
    private String mOrderId;
    /**
     * Last loaded order. setData overwrites it on every response, including with null after a load
     * that returns no data.
     */
    private OrderDetailBean mOrderData;
    /**
     * Static, so it is shared by every instance and can be set without a reference to one.
     * onRestart checks it and clears it, and fetches the order again when it was true.
     */
    public static boolean needRefresh;
    /**
     * Drives the payment-time hint. It is replaced on each load with a positive auto_cancel, and
     * it is cancelled in onPause or when a load has none.
     */
    private CountDownTimer downTimer;
    @BindView(R.id.tvRuntimePayhint)
    TextView tvRuntimePayhint;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_company_copy)
    TextView tv_company_copy;
    @BindView(R.id.ll_wliudh)
    LinearLayout ll_wliudh;
    @BindView(R.id.tv_wliudh)
    TextView tv_wliudh;
    @BindView(R.id.tv_wliudh_copy)
    TextView tv_wliudh_copy;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_detail);
        initTitlebar();
    }


    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra("id");
        tv_title.setText("订单详情");
        // The right-hand title icon opens a dial prompt for the service phone from SysInfoBean. A
        // tap does nothing when that bean or its phone is missing.
        iv_right_title.setVisibility(View.VISIBLE);
        iv_right_title.setImageResource(R.drawable.ic_more_point);
        final OrderDetailActivity activity = this;
        iv_right_title.setOnClickListener(v -> {
            SysInfoBean bean = SysInfoBean.getSysBean();
            if (bean != null && !StringUtil.isEmpty(bean.service_phone)) {
                AskDialog dialog = new AskDialog(activity);
                // The dialog is shown first and configured afterwards. Confirm opens the dialer,
                // and cancel only closes the dialog.
                dialog.show();
                dialog.setWarningTitle("客服电话:" + bean.service_phone);
                dialog.setCancelTXTColor(0xff666666);
                dialog.setCancelTxt("取消");
                dialog.setConfirmTxt("拨打");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setClicklistener(new AskDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        call(bean.service_phone);
                    }

                    @Override
                    public void doCancel() {
                    }
                });
            }
        });

        // The adapter must exist before the load starts, because setData hands the goods list to
        // mAdapter.
        initAdapter();
        getOrderDetailData();

    }

    @OnClick(R.id.tv_copy)
    public void onViewClicked(View view) {
        // Only tv_copy is bound to this handler. It copies the order number as displayed in
        // tvOrderNum, not a field read from mOrderData.
        switch (view.getId()) {
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvOrderNum.getText().toString());
                ToastUtil.show("已复制到剪切板");
                break;
        }
    }

    final void call(final String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before the request, so later restarts skip the reload until
        // something sets the flag again.
        if (needRefresh) {
            needRefresh = false;
            getOrderDetailData();
        }
    }

    private void initAdapter() {
        // The list never scrolls vertically on its own. Nested scrolling is also turned off
        // further down, which leaves scrolling to the rest of the page.
        rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new BaseQuickAdapter<OrderDetailBean.GoodsListBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_order_detail_goods_list) {
            @Override
            protected void convert(BaseViewHolder helper, OrderDetailBean.GoodsListBean item) {
                helper.setText(R.id.tv_goodsName, item.goods_name);
                helper.setText(R.id.tv_realPay, "￥" + item.goods_price);
                // An empty commission_price hides the earnings label. Otherwise the label reads,
                // for example, "赚￥5" when commission_price is "5".
                if (StringUtil.isEmpty(item.commission_price)) {
                    helper.getView(R.id.tv_savePrice).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_savePrice).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_savePrice, "赚￥" + item.commission_price);
                }
                helper.setText(R.id.tv_spec, item.goods_spec);
                // For example, goods_nums 2 is shown as "x2".
                helper.setText(R.id.tv_goodsNum, "x" + item.goods_nums);
                ImageView ivPic = helper.getView(R.id.iv_goodsPic);
                GlideUtil.load(mContext, item.img, ivPic);
                // Tapping the row opens that product's detail page, using goods_id and goods_type.
                helper.getView(R.id.ll_goods).setOnClickListener((view) -> {
                    MyRouter.GOODS_DETAIL(OrderDetailActivity.this, item.goods_id, null, item.goods_type);
                });

                // The layout position is built into the button key at bind time, so the callback
                // can look this row up again.
                setItemButton(helper.getView(R.id.order_button), item, helper.getLayoutPosition());
            }

            private void setItemButton(OrderHandleView view, OrderDetailBean.GoodsListBean item, int position) {
                // A row with no buttons hides its bar, so a recycled holder from a row that had
                // buttons does not keep showing them.
                if (item.buttons == null || item.buttons.size() == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    view.addButtons(item.order_id + "," + position, item.buttons, new OrderHandleButton.ButtonEvent() {
                        @Override
                        public void onEvent(String code, String obj) {
                            // obj is "orderId,adapterPosition"
                            String[] args = obj.split(",");
                            // Looks this row's bean up again from the position in the key; the
                            // "deliveryinfo" case reads its order_goods_id.
                            OrderDetailBean.GoodsListBean goodsInfo = (OrderDetailBean.GoodsListBean) mAdapter.getItem(Integer.parseInt(args[1]));
                            switch (code) {
                                //取消订单
                                case "cancel":

                                    break;
                                //确认收货
                                case "confirm":

                                    break;
                                //立即付款
                                case "pay":
                                    // The pay, refund, return and comment routes all receive the
                                    // order id taken from the key, not the goods id.
                                    MyRouter.ORDER_PAY(args[0]);
                                    break;
                                //申请退款
                                case "refund":
                                    MyRouter.AFTER_REFUND_MONEY(args[0]);
                                    break;
                                //申请退货
                                case "return":
                                    MyRouter.AFTER_REFUND_GOODS(args[0]);
                                    break;
                                //评价
                                case "comment":
                                    MyRouter.ORDER_COMMENT_GOODS_LIST(args[0]);
                                    break;
                                //物流详情
                                case "deliveryinfo":
                                    //这里的请求参数id，如果是订单有多商品，需要取dataList数组中当前商品的主键
                                    MyRouter.ORDER_FLOW(
                                            goodsInfo.order_goods_id
                                    );
                                    break;

                            }
                        }
                    });
                }
            }
        };
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setAdapter(mAdapter);
    }

    /**
     * Sends order_id to /api/order/detail, tagged with this activity. An error only shows its
     * message and leaves the screen as it was. Success passes bean.data to setData, which also
     * handles a null payload.
     */
    public void getOrderDetailData() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", mOrderId);
        HttpUtil
                .doSafeRequest("/api/order/detail", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<OrderDetailBean>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<OrderDetailBean> bean) {
                        super.onSuccessConverted(bean);
                        setData(bean.data);
                    }
                });

    }

    /**
     * Fills every section from one OrderDetailBean. Optional rows are hidden when their value is
     * empty, so a reload that loses a value hides that row again.
     */
    private void setData(OrderDetailBean data) {
        mOrderData = data;
        // mOrderData is cleared before this check. A null payload then only shows a toast, and the
        // views keep whatever an earlier load put there.
        if (data == null) {
            ToastUtil.show("获取订单信息失败，请重试");
            return;
        }
        tvReceiver.setText(data.accept_name + "  " + data.mobile);
        tvAddress.setText(data.full_addr);
        tvOrderNum.setText(data.order_sn);
        tvOrderStatus.setText(data.status_text);
        tvOrderTime.setText(data.create_time);
        // The description is chosen by matching the status display text itself, so it appears only
        // when status_text is exactly "待收货".
        if ("待收货".equals(data.status_text)) {
            tvOrderStatusDesc.setVisibility(View.VISIBLE);
            tvOrderStatusDesc.setText("您的包裹正在整装待发...");
        } else {
            tvOrderStatusDesc.setVisibility(View.GONE);
        }
        if (StringUtil.isEmpty(data.pay_time)) {
            llPayTime.setVisibility(View.GONE);
        } else {
            llPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(data.pay_time);
        }
        // The send and completion times are set even when empty, unlike the pay time, whose row is
        // hidden in that case.
        tvFhime.setText(data.send_time);
        tvWcTime.setText(data.completion_time);
        if (StringUtil.isEmpty(data.pay_type)) {
            llPayType.setVisibility(View.GONE);
        } else {
            llPayType.setVisibility(View.VISIBLE);
            tvPayType.setText(data.pay_type);
        }
        if (StringUtil.isEmpty(data.postscript)) {
            llWords.setVisibility(View.GONE);
        } else {
            llWords.setVisibility(View.VISIBLE);
            tvWords.setText(data.postscript);
        }
        // Any invoice_type other than "1" or "2" hides the invoice row, the same as an empty
        // value.
        if (StringUtil.isEmpty(data.invoice_type)) {
            llInvoice.setVisibility(View.GONE);
        } else {
            // 1个人  2单位
            if ("1".equals(data.invoice_type)) {
                llInvoice.setVisibility(View.VISIBLE);
                tvInvoice.setText("(个人) " + data.invoice_title);
            } else if ("2".equals(data.invoice_type)) {
                llInvoice.setVisibility(View.VISIBLE);
                tvInvoice.setText("(单位) " + data.invoice_title);
            } else {
                llInvoice.setVisibility(View.GONE);
            }

        }
        if (StringUtil.isEmpty(data.tax_code)) {
            llInvoiceNum.setVisibility(View.GONE);
        } else {
            llInvoiceNum.setVisibility(View.VISIBLE);
            tvInvoiceNum.setText(data.tax_code);
        }
        if (StringUtil.isEmpty(data.discount)) {
            llDiscount.setVisibility(View.GONE);
        } else {
            llDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText("￥" + data.discount);
        }

        // Freight and amounts are prefixed with ￥ and shown as the server sent them, with no
        // number formatting.
        tvSeedFee.setText("￥" + data.real_freight);
        tvOrderPrice.setText("￥" + data.payable_amount);
        tvTotalPrice.setText("￥" + data.order_amount);
        // Replaces all goods rows. Each row then gets its own buttons through convert.
        mAdapter.setNewData(data.goodsList);
        setButton(data);

        SysInfoBean bean = SysInfoBean.getSysBean();
        // The bank section appears only when pay_type_code is 50 and system info is loaded. Its
        // account, bank name, period, remark and company all come from SysInfoBean, not from the
        // order.
        if (data.pay_type_code == 50 && bean != null) {
            tv_period.setVisibility(View.VISIBLE);
            tv_remark.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_bankaccount).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_bankname).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_company).setVisibility(View.VISIBLE);
            tv_bankaccount.setText(bean.offline_bank_account);
            tv_bankname.setText(bean.offline_bank_name);
            // For example, offline_period 3 produces a line that ends "3天，逾期订单自动取消。".
            tv_period.setText("*线下支付有效期为" + bean.offline_period + "天，逾期订单自动取消。");
            // Each copy button copies the text currently shown in its own row and confirms with a
            // toast.
            tv_copy2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(tv_bankaccount.getText().toString());
                    ToastUtil.show("已复制到剪切板");
                }
            });
            tv_copy3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(tv_bankname.getText().toString());
                    ToastUtil.show("已复制到剪切板");
                }
            });
            tv_remark.setText("注意事项：" + bean.offline_remark);
            tv_company.setText(bean.offline_company);
            tv_company_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(tv_company.getText().toString());
                    ToastUtil.show("已复制到剪切板");
                }
            });
        }
        // auto_cancel is a count of seconds left to pay. Zero or less stops the countdown and hides
        // its hint.
        if (data.auto_cancel > 0) {
            if (downTimer != null) {
                downTimer.cancel();
            }
            // Built on every load that has a positive auto_cancel, replacing any earlier
            // timer, so it counts down from the latest load's duration.
            downTimer = new CountDownTimer(data.auto_cancel * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Uses integer division: l = 125000 gives seconds 125, m 2 and s 5, shown as
                    // "付款时间剩余 2分5秒". l = 124999 truncates to 124, which shows 2分4秒.
                    int seconds = (int) (l / 1000);
                    int m = seconds / 60;
                    int s = seconds - m * 60;
                    tvRuntimePayhint.setText("付款时间剩余 " + m + "分" + s + "秒");
                }

                @Override
                public void onFinish() {
                    // When the time runs out, only the hint text changes. The order data and
                    // buttons are not reloaded here.
                    tvRuntimePayhint.setText("订单已超时！");
                }
            };
            downTimer.start();
            tvRuntimePayhint.setVisibility(View.VISIBLE);
        } else {
            if (downTimer != null)
                downTimer.cancel();
            tvRuntimePayhint.setVisibility(View.GONE);
        }

        // Shows the tracking row only when shipping_data is present. Its copy button copies
        // shipping_num from the bean captured at this load, not from the view.
        if(data.shipping_data != null){
            ll_wliudh.setVisibility(View.VISIBLE);
            tv_wliudh.setText(data.shipping_data.shipping_num);
            tv_wliudh_copy.setOnClickListener(new IClickListener() {
                @Override
                protected void onIClick(View view) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(data.shipping_data.shipping_num);
                    ToastUtil.show("已复制到剪切板");
                }
            });
        }
    }

    private void setButton(OrderDetailBean item) {
        // With no buttons, the order-level bar is hidden. Otherwise the buttons are added with the
        // order's id as the key.
        if (item.buttons == null || item.buttons.size() == 0) {
            orderButton.setVisibility(View.GONE);
        } else {
            orderButton.addButtons(item.id, item.buttons, (code, obj) -> {
                // Cancel and confirm ask first through showDialog. Pay, refund, return and comment
                // go straight to their routes with obj.
                switch (code) {
                    //取消订单
                    case "cancel":
                        showDialog(1, "确定取消该订单？", obj);
                        break;
                    //确认收货
                    case "confirm":
                        showDialog(2, "确认收货？", obj);
                        break;
                    //立即付款
                    case "pay":
                        MyRouter.ORDER_PAY(obj);
                        break;
                    //申请退款
                    case "refund":
                        MyRouter.AFTER_REFUND_MONEY(obj);
                        break;
                    //申请退货
                    case "return":
                        MyRouter.AFTER_REFUND_GOODS(obj);
                        break;
                    //评价
                    case "comment":
                        MyRouter.ORDER_COMMENT_GOODS_LIST(obj);
                        break;
                    //物流详情
                    case "logistics":
                        // Logistics needs the order_goods_id held in shipping_data and shows a
                        // toast instead when that data is missing.
                        if (item.shipping_data != null){
                            MyRouter.ORDER_FLOW(
                                    item.shipping_data.order_goods_id
                            );
                        }else{
                            ToastUtil.show("商品数据缺失！");
                        }

                        break;
                    case "deliveryinfo":
                        break;

                }
            });
        }
    }

    /**
     * type 1 cancels the order and type 2 confirms receipt. Other values and the negative button
     * do nothing. The dialog cannot be dismissed with back or an outside tap, so the user must
     * choose a button.
     */
    private void showDialog(int type, String msg, String orderID) {
        AlertUtil.show(this, msg, "取消", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (type == 1) {
                        cancelOrder(orderID);
                    } else if (type == 2) {
                        receiveGoods(orderID);
                    }
                }
            }
        }).setCancelable(false).setCanceledOnTouchOutside(false)
                .setMessageTextColor(getResources().getColor(R.color.color_333333))
                .setNegativeButtonTextColor(getResources().getColor(R.color.common_blue))
                .setPositiveButtonTextColor(getResources().getColor(R.color.common_blue));
    }

    /**
     * On success it shows a toast, reloads this order, and posts an empty event tagged
     * "refresh_order" for subscribers of that tag. The list in the response body is not read.
     */
    private void cancelOrder(String orderID) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderID);
        HttpUtil
                .doSafeRequest("/api/order/cancel", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<List<OrderListBean>>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<OrderListBean>> bean) {
                        ToastUtil.show("取消成功");
                        getOrderDetailData();
                        EventBus.getDefault().post("","refresh_order");
                    }
                });
    }

    /**
     * Follows the same flow as cancelOrder but posts to /api/order/confirm. A success also reloads
     * this order and posts the "refresh_order" event.
     */
    private void receiveGoods(String orderID) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderID);
        HttpUtil
                .doSafeRequest("/api/order/confirm", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<List<OrderListBean>>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<OrderListBean>> bean) {
                        ToastUtil.show("确认成功");
                        getOrderDetailData();
                        EventBus.getDefault().post("","refresh_order");
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (downTimer != null)
            downTimer.cancel();
    }

}
