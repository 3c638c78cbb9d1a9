/*
 * Shows one tab of the user's order list, filtered by an order status derived from the tab
 * position. getIns maps the position to mStatus and also stores position and sourceType in the
 * arguments, so initView can rebuild them after a restore. lazyLoad requests page 1,
 * pull-to-refresh resets to page 1, and load-more asks for the next page. Every request also reads
 * search keywords from the host, which must be MyOrderListActivity. Each row offers per-order
 * action buttons; cancel and confirm go through a confirmation dialog, then reload page 1 and post
 * a "refresh_order" event.
 */
package com.zalvevio.ui.order;

import android.os.Bundle;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.beans.OrderListBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.AlertUtil;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.TxtSpannableUtils;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.EmptyView;
import com.zalvevio.views.MyItemDecoration;
import com.galvero.baseproject.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyAdapter mAdapter;
    /**
     * Tab index; besides picking the status, position 4 suppresses the discount text in row
     * totals.
     */
    private int mPosition = 0;
    /**
     * Sent as "source_type" with every list request.
     */
    private int mSourceType = 0;
    /**
     * Sent as "order_status" only when non-empty; when it equals AFTER_SALE, rows show refund info
     * and open after-sale detail.
     */
    private String mStatus;
    /**
     * Last page requested. Load-more increments it, and a failed load rolls it back.
     */
    private int mPage = 1;

    /**
     * Not sent to the server; a returned page shorter than this is treated as the last one.
     */
    private int mPageSize = 6;//每页展示的条数


    /**
     * 售后
     */
    public static final String AFTER_SALE = "5";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Position 0 gets an empty status, positions 1 to 3 and 22 map to their own number, and 4 maps
     * to AFTER_SALE. Any other position leaves mStatus null. The same values go into the arguments
     * because fields set here are not kept when the system re-creates the fragment.
     */
    public static Fragment getIns(int position, int sourceType) {
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.mPosition = position;
        fragment.mSourceType = sourceType;
        switch (position) {
            case 0:
                fragment.mStatus = "";
                break;
            case 1:
                fragment.mStatus = "1";
                break;
            case 2:
                fragment.mStatus = "2";
                break;
            case 3:
                fragment.mStatus = "3";
                break;
            case 4:
                fragment.mStatus = AFTER_SALE;
                break;
            case 22:
                fragment.mStatus = "22";
                break;
        }
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("sourceType", sourceType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int initContentView() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView(View view) {
        // A fragment the system restores keeps only its arguments; its filter is set from them.
        if (mStatus == null && getArguments() != null) {
            // getIns is reused only to run the same position-to-status mapping; the temporary
            // fragment it returns is discarded.
            MyOrderFragment set = (MyOrderFragment) getIns(getArguments().getInt("position"), getArguments().getInt("sourceType"));
            mPosition = set.mPosition;
            mSourceType = set.mSourceType;
            mStatus = set.mStatus;
        }
        //跳转首页
        MyOrderFragment this_ = this;
        // The empty view's button posts DefaultEvent.main_position_home under tag "toMainActivity"
        // and then finishes the host activity.
        emptyView.setOnBtn1ClickListener(v -> {
            EventBus.getDefault().post(DefaultEvent.main_position_home, "toMainActivity");
            this_.getActivity().finish();
        });
        initAdapter();
        refreshLayout.setFocusable(true);
        refreshLayout.requestFocus();
        refreshLayout.setFocusableInTouchMode(true);
    }

    @Override
    protected void lazyLoad() {
        getOrderList(1);
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyAdapter(R.layout.item_my_order_list);
        recyclerView.setAdapter(mAdapter);

        // Child clicks reach here only for views a row registered with addOnClickListener. Tapping
        // the order header or total opens after-sale detail on the after-sale tab and order detail
        // otherwise, both keyed by the order's id.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean orderListBean = (OrderListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_orderTop:
                    case R.id.tv_total://售后跳售后详情
                        if (TextUtils.equals(AFTER_SALE, mStatus)) {//售后
                            MyRouter.AFTER_DETAIL(orderListBean.id);
                        } else {
                            MyRouter.ORDER_DETAIL(orderListBean.id);
                        }
                        break;
                }
            }
        });

        MyOrderFragment this_ = this;
        // Advances mPage before requesting. If the request fails, getOrderList restores the
        // previous page so the next attempt asks for the same page again.
        mAdapter.setOnLoadMoreListener(() -> {
            this_.mPage++;
            this_.getOrderList(this_.mPage);
        }, recyclerView);

        // Resetting to page 1 makes the response replace the list instead of appending to it.
        refreshLayout.setOnRefreshListener(() -> {
            this_.mPage = 1;
            this_.getOrderList(this_.mPage);
        });
    }

    /**
     * 显示弹框,type：1:取消订单，2：确认收货
     */
    private void showDialog(final int type, String msg, final String id) {
        AlertUtil.show(getActivity(), msg, "取消", "确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (type == 1) {
                        cancelOrder(id);
                    } else if (type == 2) {
                        receiveGoods(id);
                    }
                }
            }
        }).setCancelable(false).setCanceledOnTouchOutside(false)
                .setMessageTextColor(getResources().getColor(R.color.color_333333))
                .setNegativeButtonTextColor(getResources().getColor(R.color.common_blue))
                .setPositiveButtonTextColor(getResources().getColor(R.color.common_blue));


    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);

        HttpUtil.doSafeRequest("/api/order/cancel", params).execute(new LoadingJsonCallback<ResponseDataBean<List<OrderListBean>>>(getActivity()) {


            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(final ResponseDataBean<List<OrderListBean>> data) {
                // The cancelled order's status changes, so the list is reloaded from page 1. The
                // "refresh_order" event with an empty payload lets other subscribers refresh too.
                mPage = 1;
                getOrderList(mPage);
                ToastUtil.show("取消成功");
                EventBus.getDefault().post("", "refresh_order");
            }
        });
    }

    /**
     * Confirms receipt of the given order, then reloads page 1 and posts "refresh_order", as
     * cancelOrder does.
     */
    private void receiveGoods(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);

        HttpUtil.doSafeRequest("/api/order/confirm", params).execute(new LoadingJsonCallback<ResponseDataBean<List<OrderListBean>>>(getActivity()) {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(final ResponseDataBean<List<OrderListBean>> data) {
                mPage = 1;
                getOrderList(mPage);
                ToastUtil.show("确认成功");
                EventBus.getDefault().post("", "refresh_order");
            }
        });
    }

    /**
     * Builds the query from the page, source type, optional keywords and optional status. It then
     * either replaces the list (page 1) or appends to it (later pages) and updates the empty view
     * and load-more state.
     */
    public void getOrderList(final int page) {
        // Kept in sync so that refresh, load-more and rollback all work from the page actually
        // requested.
        mPage = page;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("source_type", "" + mSourceType);
        // Keywords are read from the host at request time, so a new search applies on the next
        // load. A different host activity would fail this cast.
        MyOrderListActivity activity = (MyOrderListActivity) getActivity();
        String keywords = activity.getKeywords();
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        if (!StringUtil.isEmpty(mStatus)) {
            params.put("order_status", mStatus);
        }
        HttpUtil.doSafeRequest("/api/order/index", params).execute(new LoadingJsonCallback<ResponseDataBean<List<OrderListBean>>>(getActivity()) {
            @Override
            public void onError(int code, String msg) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Clears the load-more spinner whichever page failed.
                mAdapter.loadMoreComplete();
                // Example: load-more from page 2 requests page 3 and fails, so mPage returns to 2
                // and the next load-more requests 3 again. A failed page 1 leaves mPage at 1.
                if (page > 1) {
                    mPage = page - 1;
                }

                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(final ResponseDataBean<List<OrderListBean>> data) {
                super.onSuccessConverted(data);

                List<OrderListBean> list = data.data;
                // Asks the host to reload its order statistics after every successful page.
                activity.loadOrderStatistice();

                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // An empty first page clears the list and shows the empty view. An empty later
                // page only ends load-more and keeps the rows already shown.
                if (list == null || list.size() == 0) {
                    if (page == 1) {
                        mAdapter.setNewData(list);
                        if (emptyView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.loadMoreEnd();
                    }
                    return;
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.INVISIBLE);
                }


                if (page == 1) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                }

                // Example with mPageSize 6: page 1 returning 4 rows ends load-more and disables
                // it; page 3 returning 2 rows only ends it. A full first page of 6 keeps load-more
                // on, and an empty next page then ends it in the branch above.
                if (list.size() < mPageSize) {
                    mAdapter.loadMoreEnd();
                    if (page == 1) {
                        mAdapter.setEnableLoadMore(false);
                    }
                }

            }
        });
    }

    /**
     * Binds one order row: action buttons, header texts, a total line that depends on the tab, and
     * a nested goods list. Rows are recycled, so every view that one order changes is set again
     * for the next.
     */
    private class MyAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layout) {
            super(layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean item) {
            if (item == null) {
                return;
            }
            OrderHandleView view_operation = helper.getView(R.id.order_button);
            helper.addOnClickListener(R.id.tv_total);
            helper.addOnClickListener(R.id.order_button);
            // The server's status_button list decides which buttons appear. Each button reports an
            // action string and an id, and the switch below routes it; unlisted actions do
            // nothing.
            if (item.status_button != null && item.status_button.size() != 0) {
                helper.getView(R.id.order_button).setVisibility(View.VISIBLE);
                view_operation.addButtons(item.id, item.status_button, new OrderHandleButton.ButtonEvent() {
                    @Override
                    public void onEvent(String action, String id) {
                        switch (action) {
                            case "pay":
                                MyRouter.ORDER_PAY(id);
                                break;
                            case "cancel":
                                showDialog(1, "确定取消该订单？", id);
                                break;
                            case "confirm":
                                showDialog(2, "确认收货？", id);
                                break;
                            case "refund":
                                MyRouter.AFTER_REFUND_MONEY(id);//仅退款
                                break;
                            case "return":
                                MyRouter.AFTER_REFUND_GOODS(id);//退货退款
                                break;
                            case "viewrefund":
                                // Uses the bound row's order id rather than the id the button
                                // reports.
                                MyRouter.AFTER_DETAIL(item.id);
                                break;
                            case "sendrefund":
                                MyRouter.AFTER_SEND_GOODS(id);//回寄物流单
                                break;
                            case "comment":
                                if (item == null) {
                                    return;
                                }
                                MyRouter.ORDER_COMMENT_GOODS_LIST(item.id);
                                break;
                            case "logistics":
                                // Opens the shipping screen with the order goods id from
                                // shipping_data, or only shows a toast when that data is absent.
                                if (item.shipping_data != null) {
                                    MyRouter.ORDER_FLOW(item.shipping_data.order_goods_id);
                                } else {
                                    ToastUtil.show("商品数据缺失！");
                                }
                                break;
                        }
                    }
                });
            } else {
                helper.getView(R.id.order_button).setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_orderTime, StringUtil.getStrNoCareNull(item.create_time))
                    .setText(R.id.tv_orderStatus, item.status_text)
                    .setText(R.id.tv_tradecoce, item.order_sn)
                    .setText(R.id.tv_tradesjr_info, "收件人：" + item.accept_name + "     电话：" + item.telphone);

            // On the after-sale tab the total line shows the requested amount and refund type
            // instead of the goods total.
            if (TextUtils.equals(AFTER_SALE, mStatus)) {
                helper.setText(R.id.tv_total, "申请金额:" + item.order_amount + "    申请类型:" + item.refund_type);
            } else {
                if (item.goodsList != null && item.goodsList.size() > 0) {
                    // Example: 2 goods, order_amount 99, real_freight 10 and discount 5 on tab 1
                    // give "共计2件商品,合计99元,含运费￥10元,优惠5元". Freight and discount are added only when
                    // above 0, and the discount never appears on tab 4.
                    String total_goods = "共计" + item.goodsList.size() + "件商品,合计" + item.order_amount + "元";
                    if (item.real_freight > 0) {
                        total_goods = total_goods + ",含运费￥" + item.real_freight + "元";
                    }
                    if (item.discount > 0 && mPosition != 4) {
                        total_goods = total_goods + ",优惠" + item.discount + "元";
                    }
                    helper.setText(R.id.tv_total, total_goods);
                } else {
                    helper.setText(R.id.tv_total, "");
                }
            }

            // The nested list's adapter survives recycling. The first bind creates the adapter,
            // divider and click listener once, and later binds only swap the data, so decorations
            // do not pile up.
            RecyclerView tv_goodsInfo = helper.getView(R.id.rv_order_list_item);
            // Stops only when there are no goods and no adapter yet. A recycled row that already
            // has an adapter falls through, so its old goods are replaced.
            if ((item.goodsList == null || item.goodsList.size() == 0) && tv_goodsInfo.getAdapter() == null) {
                return;
            }
            if (tv_goodsInfo.getAdapter() == null) {
                helper.addOnClickListener(R.id.ll_orderListItem);
                tv_goodsInfo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

                BaseQuickAdapter<OrderListBean.GoodsItemsBean, BaseViewHolder> goodsListAdapter = new BaseQuickAdapter<OrderListBean.GoodsItemsBean, BaseViewHolder>(R.layout.item_my_order_list_goods) {
                    @Override
                    protected void convert(BaseViewHolder helper1, OrderListBean.GoodsItemsBean goodItem) {
                        ImageView iv_goodsPic = helper1.getView(R.id.iv_goodsPic);
                        GlideUtil.load(getActivity(), goodItem.img, iv_goodsPic);
                        // goods_price must parse as a double; a price of 0 or less shows an empty
                        // price.
                        helper1.setText(R.id.tv_price, Double.parseDouble(goodItem.goods_price) > 0 ? ("￥" + goodItem.goods_price) : "");
                        helper1.setText(R.id.tv_name, TxtSpannableUtils.getSpanTxt(goodItem.goods_type, goodItem.goods_name))
                                .setText(R.id.tv_spec, goodItem.spec);
                        // Hidden first so recycled goods rows start hidden; it is shown again
                        // below only outside the after-sale tab.
                        helper1.getView(R.id.tv_goodsNum).setVisibility(View.INVISIBLE);
                        helper1.getView(R.id.tv_spec).setVisibility(TextUtils.isEmpty(goodItem.spec) ? View.GONE : View.VISIBLE);
                        helper1.getView(R.id.tvGain).setVisibility(View.GONE);
                        // getData here is the nested adapter's list, so the separator is hidden
                        // only under the order's last goods row.
                        if (getData().size() == helper1.getLayoutPosition() + 1) {
                            helper1.getView(R.id.v_item_myorder).setVisibility(View.GONE);
                        } else {
                            helper1.getView(R.id.v_item_myorder).setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.equals(AFTER_SALE, mStatus)) {
                            TextView tv_goodsNum = helper1.getView(R.id.tv_goodsNum);
                            tv_goodsNum.setVisibility(View.VISIBLE);
                            tv_goodsNum.setText("x " + goodItem.goods_nums);
                        }
                    }
                };
                tv_goodsInfo.setAdapter(goodsListAdapter);
                tv_goodsInfo.addItemDecoration(new MyItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A goods tap routes by that goods item's order_id, choosing after-sale or
                        // order detail by tab as the header does.
                        OrderListBean.GoodsItemsBean item = (OrderListBean.GoodsItemsBean) adapter.getItem(position);
                        if (TextUtils.equals(AFTER_SALE, mStatus)) {//售后
                            MyRouter.AFTER_DETAIL(item.order_id);
                        } else {
                            MyRouter.ORDER_DETAIL(item.order_id);
                        }
                    }
                });
                goodsListAdapter.setNewData(item.goodsList);
            } else {
                if (tv_goodsInfo.getAdapter() != null) {
                    BaseQuickAdapter<OrderListBean.GoodsItemsBean, BaseViewHolder> adapter = (BaseQuickAdapter<OrderListBean.GoodsItemsBean, BaseViewHolder>) tv_goodsInfo.getAdapter();
                    adapter.setNewData(item.goodsList);
                }
            }

            // Set again on every bind so the button copies the order number of the order now
            // shown, not an earlier recycled one.
            helper.getView(R.id.tv_copy).setOnClickListener(new IClickListener() {
                @Override
                protected void onIClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(item.order_sn);
                    ToastUtil.show("已复制到剪切板");
                }
            });

        }
    }
}
