/*
 * Shows the coupons of one category and lets the user claim them. The first fetch runs from
 * lazyLoad with a loading dialog. A swipe refresh fetches again without the dialog. A successful
 * claim through receiveCoupon fetches again with the dialog so each button shows the server's
 * state. The category tag is kept both in mTag and in the arguments bundle, and getCounponData
 * reads it back from the bundle when the field is null. Each fetch replaces the whole adapter
 * list.
 */
package com.zalvevio.ui.special;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.beans.CouponBean;
import com.zalvevio.helper.MyRecyclerAdapter;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CateCouponFragment extends BaseFragment{
    @BindView(R.id.refreshView)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private static final String ARG_TAG = "tag";

    private String mTag;
    private MyAdapter mAdapter;
    private int couponType = -1;

    /**
     * The tag is written both to the field and to the arguments bundle. If the system re-creates
     * the fragment, only the bundle copy survives, which is why getCounponData falls back to it.
     */
    public static CateCouponFragment getInstance(String tag) {
        CateCouponFragment fragment = new CateCouponFragment();
        fragment.mTag = tag;
        Bundle args = new Bundle();
        args.putString(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new MyAdapter(R.layout.item_coupon);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // The empty view is inflated without a parent and given to the adapter, which shows it
        // whenever the list has no items.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_no_msg, null);
        mAdapter.setEmptyView(emptyView);

        // A pull-to-refresh passes false, so no loading dialog covers the swipe indicator that
        // already shows progress.
        mRefreshView.setOnRefreshListener(()->getCounponData(false));
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // The first load waits for lazyLoad and shows the dialog because no swipe indicator is
        // spinning at that point.
        getCounponData(true);
    }

    /**
     * Both callbacks call this after a fetch. It only touches the indicator when the view is bound
     * and spinning, so it is harmless after a dialog-driven load.
     */
    private void hideRefresh() {
        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
    }

    private void getCounponData(boolean showProgress) {
        // Only pass an activity when the loading dialog should be shown
        FragmentActivity act = null;
        if (showProgress)
            act = getActivity();
        // Restores the category from the arguments when the field is null. A null category is
        // still sent as the cat_id value.
        if (mTag == null && getArguments() != null)
            mTag = getArguments().getString(ARG_TAG);
        Map<String, String> map = new HashMap<String, String>();
        map.put("cat_id", mTag);
        HttpUtil.doNeedSafeRequest("/api/goods/coupon", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<ArrayList<CouponBean>>>(act) {
                    @Override
                    public void onError(int errorCode, String msg) {
                        hideRefresh();
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<ArrayList<CouponBean>> data) {
                        super.onSuccessConverted(data);
                        hideRefresh();
                        // setNewData replaces rather than appends, so a repeated refresh never
                        // duplicates rows.
                        mAdapter.setNewData(data.data);
                    }
                });
    }

    /**
     * Claiming always passes the activity to the callback, so the loading dialog is shown. On
     * success the list is fetched again so the claimed coupon's button switches to its disabled
     * state.
     */
    private void receiveCoupon(String couponId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("coupon_id", couponId);
        HttpUtil.doSafeRequest("/api/user/getcoupon", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(getActivity()) {

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> data) {
                        super.onSuccessConverted(data);
                        ToastUtil.show("领取成功");
                        getCounponData(true);
                    }
                });
    }

    /**
     * Binds each CouponBean to an item_coupon row. The claim button's state comes only from the
     * bean's status field.
     */
    private class MyAdapter extends MyRecyclerAdapter<CouponBean> {

        public MyAdapter(@LayoutRes int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponBean bean) {
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            TextView tv_btn = helper.getView(R.id.tv_btn);

            GlideUtil.load(getActivity(), bean.img, iv_icon);
            helper.setText(R.id.tv_title, bean.name)
                    .setText(R.id.tv_money, bean.value)
                    .setText(R.id.tv_desc, "订单满" + bean.min_value + "可用")
                    .setText(R.id.tv_time, "有效期" + bean.end_time);
            // A status of "y" marks an already claimed coupon. Its button is disabled and
            // relabelled, so the click listener set below does not fire for it.
            if ("y".equals(bean.status)) {
                tv_btn.setEnabled(false);
                tv_btn.setText("已领取");
            } else {
                tv_btn.setEnabled(true);
                tv_btn.setText("立即领取");
            }
            // The listener is set again on every bind because rows are recycled. It captures this
            // row's bean id, so a recycled row never claims the previous coupon.
            tv_btn.setOnClickListener(v->receiveCoupon(bean.id));
        }
    }
}
