/*
 * Shows one tab of commission orders as a paged list with pull-to-refresh, load-more and an empty
 * view. getIns fills the tab's status code, label, help key and empty text from a position.
 * initView rebuilds those fields from the saved position argument when the fragment was recreated
 * without them. lazyLoad and pull-to-refresh request page 1, and load-more requests the next page.
 * The callbacks in getOrderList replace or append rows, end load-more, or roll the page back on
 * error. A separate help request shows a link row when the server returns an entry for the tab's
 * help key.
 */
package com.zalvevio.ui.order;

import android.os.Bundle;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.beans.HelpBean;
import com.zalvevio.beans.OrderShareListBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.TurnUtils;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.EmptyView;
import com.galvero.baseproject.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ExtendOrderFragment extends BaseFragment {


    /**
     * Sent as order_status. The empty string for the all tab still sends the key, with an empty
     * value.
     */
    public static final String status_all = "";
    public static final String status_settlement = "3";
    public static final String status_payed = "12";
    public static final String status_unuseable = "13";
    public static final String status_received = "14";

    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * The last page requested, counting from 1.
     */
    private int mPage = 1;
    /**
     * A non-empty page shorter than this is treated as the last one.
     */
    private int mPageSize = 1;

    private MyAdapter mAdapter;

    private String labelReq;
    private int mPosition;
    private String mStatus;
    private String emptyText;
    private String help_key;
    private HelpBean mHelpBean;

    /**
     * Positions 0 to 3 fill the tab fields. Any other position leaves them null and stores only
     * the argument.
     */
    public static Fragment getIns(int position) {
        ExtendOrderFragment extendOrderFragment = new ExtendOrderFragment();
        extendOrderFragment.mPosition = position;
        switch (position) {
            case 0:
                extendOrderFragment.mStatus = status_all;
                extendOrderFragment.labelReq = "all";
                extendOrderFragment.help_key = "";
                extendOrderFragment.emptyText = "抱歉，您暂未产生佣金订单";
                break;
            case 1:
                extendOrderFragment.mStatus = status_settlement;
                extendOrderFragment.labelReq = "pending";
                extendOrderFragment.help_key = "noun1";
                extendOrderFragment.emptyText = "抱歉，您暂未产生待结算订单";
                break;
            case 2:
                extendOrderFragment.mStatus = status_payed;
                extendOrderFragment.labelReq = "finished";
                extendOrderFragment.help_key = "noun2";
                extendOrderFragment.emptyText = "抱歉，您暂未产生已结算订单";
                break;
            case 3:
                extendOrderFragment.mStatus = status_unuseable;
                extendOrderFragment.labelReq = "expired";
                extendOrderFragment.help_key = "noun3";
                extendOrderFragment.emptyText = "抱歉，您暂无失效订单";
                break;
        }
        // Only the arguments survive when the system recreates the fragment, so the position is
        // stored here for initView to read back.
        Bundle args = new Bundle();
        args.putInt("position", position);
        extendOrderFragment.setArguments(args);
        return extendOrderFragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_extend_order;
    }

    @Override
    protected void initView(View mRoot) {
        // A fragment the system restores keeps only its arguments; its tab is set from them.
        if (mStatus == null && getArguments() != null) {
            // Builds a throwaway instance only to copy its tab fields, so the mapping from
            // position to fields stays in getIns.
            ExtendOrderFragment set = (ExtendOrderFragment) getIns(getArguments().getInt("position"));
            mPosition = set.mPosition;
            mStatus = set.mStatus;
            labelReq = set.labelReq;
            help_key = set.help_key;
            emptyText = set.emptyText;
        }
        emptyView.setEmptyText(emptyText);
        // The button posts an event tagged for the main activity and then closes the host
        // activity.
        emptyView.setOnBtn1ClickListener(view -> {
            //返回首页
            EventBus.getDefault().post(DefaultEvent.main_position_home, "toMainActivity");
            //finish列表页
            getActivity().finish();
        });

        initAdapter();
        //防止刷新列表时item被获取焦点
        refreshLayout.setFocusable(true);
        refreshLayout.requestFocus();
        refreshLayout.setFocusableInTouchMode(true);
        // Clicks do nothing until the help request has returned data.
        llProblem.setOnClickListener(v -> {
            if (mHelpBean != null) {
                TurnUtils.appTurnTo(getActivity(), mHelpBean.link, null);
            }
        });
        // The all tab's key is empty, so getProblem returns without a request and the row keeps
        // its layout state.
        getProblem(help_key);
    }

    private void getProblem(String key) {
        if (StringUtil.isEmpty(key)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        // Errors are ignored. The row becomes visible only when the response carries data.
        HttpUtil.doRequest("/api/app/helpdetail", params)
                .tag(getActivity())
                .execute(new JsonCallback<ResponseDataBean<HelpBean>>() {

                    @Override
                    public void onError(int code, String message) {

                    }


                    @Override
                    public void onSuccessConverted(ResponseDataBean<HelpBean> bean) {
                        if (bean.data != null) {
                            llProblem.setVisibility(View.VISIBLE);
                            mHelpBean = bean.data;
                            tvProblem.setText(mHelpBean.name);
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // Each lazy load starts again from page 1, and that page's success replaces the list.
        getOrderList(1);
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyAdapter(R.layout.item_extend_order_list);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                OrderShareListBean orderBean = (OrderShareListBean) adapter.getData().get(position);
            }
        });
        // mPage is incremented before the request. If the request fails, onError moves it back, so
        // the same page is asked for again: a failed page 3 returns mPage to 2, and the next
        // load-more asks for 3.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage += 1;
                getOrderList(mPage);
            }
        }, recyclerView);

        // Restarting at page 1 makes the success callback replace the list through setNewData
        // rather than append to it.
        refreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            getOrderList(mPage);
        });
    }

    public void getOrderList(int page) {
        // Storing the page here keeps mPage in step when the activity calls this method directly.
        this.mPage = page;
        HashMap<String, String> params = new HashMap<>();
        params.put("order_status", mStatus);
        params.put("label", labelReq);
        params.put("page", page + "");

        HttpUtil.doSafeRequest("/api/order/shareorder", params)
                .execute(
                        new LoadingJsonCallback<ResponseDataBean<List<OrderShareListBean>>>(getActivity()) {
                            @Override
                            public void onError(int code, String message) {
                                // The null checks cover a response that arrives after unbind has
                                // cleared the bound views.
                                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                                    refreshLayout.setRefreshing(false);
                                }
                                mAdapter.loadMoreComplete();
                                // Only later pages roll back. Page 1 has no earlier page to return
                                // to.
                                if (page > 1) {
                                    mPage = page - 1;
                                }
                                ToastUtil.show(message);
                            }

                            @Override
                            public void onSuccessConverted(ResponseDataBean<List<OrderShareListBean>> bean) {
                                super.onSuccessConverted(bean);
                                List<OrderShareListBean> data = bean.data;
                                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                                    refreshLayout.setRefreshing(false);
                                }
                                // An empty first page clears the list and shows the empty view. An
                                // empty later page ends load-more, so the footer stops asking for
                                // pages.
                                if (data == null || data.size() == 0) {
                                    if (page == 1) {
                                        mAdapter.setNewData(data);
                                        if (emptyView != null) {
                                            emptyView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mAdapter.loadMoreComplete();
                                        mAdapter.loadMoreEnd();
                                    }

                                } else {
                                    // INVISIBLE hides the view but keeps its layout space, unlike
                                    // GONE.
                                    if (emptyView != null) {
                                        emptyView.setVisibility(View.INVISIBLE);
                                    }

                                    // Page 1 replaces the rows; later pages append and close the
                                    // loading footer.
                                    if (page == 1) {
                                        mAdapter.setNewData(data);
                                    } else {
                                        mAdapter.addData(data);
                                        mAdapter.loadMoreComplete();
                                    }

                                    // A short page ends load-more. If that page is page 1,
                                    // load-more is also switched off for this list.
                                    if (data.size() < mPageSize) {
                                        mAdapter.loadMoreEnd();
                                        if (page == 1) {
                                            mAdapter.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            }
                        });
    }

    /**
     * Binds one order per row: order number, amounts, image, name, time, status text and
     * commission message.
     */
    private class MyAdapter extends BaseQuickAdapter<OrderShareListBean, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderShareListBean orderData) {
            View llOrderTop = helper.getView(R.id.ll_orderTop);
            // A long press on the row header copies the order number to the clipboard. Returning
            // true consumes the press, so no click follows.
            llOrderTop.setOnLongClickListener(v -> {
                ClipboardManager cmb = (ClipboardManager) getOuterFragment().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(orderData.order_sn); //复制
                ToastUtil.show("已复制到剪切板");
                return true;
            });

            helper.setText(R.id.tv_id, "订单号:" + orderData.order_sn)
                    .setText(R.id.tv_price, orderData.order_amount)
                    .setText(R.id.tv_savePrice, orderData.commission_amount);

            ImageView ivPic = helper.getView(R.id.iv_goodsPic);
            GlideUtil.load(getActivity(), orderData.img, ivPic);

            helper.setText(R.id.tv_goodsName, orderData.goods_name)
                    .setText(R.id.tv_time, orderData.create_time);


            TextView tvStatusHint = helper.getView(R.id.tv_status_hint);
            TextView tvStatus = helper.getView(R.id.tv_status);
            tvStatus.setText(orderData.status_text);
            tvStatusHint.setText(orderData.commission_msg);

            // Expired orders get the grey colour and a disabled status view, and all others get
            // the red colour and an enabled one. Both branches run every time because rows are
            // recycled.
            if (ExtendOrderFragment.status_unuseable.equals(orderData.order_status)) {
                tvStatus.setTextColor(getResources().getColor(R.color.color_666666));
                tvStatus.setEnabled(false);
            } else {
                tvStatus.setTextColor(getResources().getColor(R.color.color_de2222));
                tvStatus.setEnabled(true);
            }

        }

        /**
         * Gives the long-press lambda a reference to the enclosing fragment and its activity.
         */
        private ExtendOrderFragment getOuterFragment() {
            return ExtendOrderFragment.this;
        }
    }
}
