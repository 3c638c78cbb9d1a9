/*
 * Shows the current user's coupons of one status in a pull-to-refresh list. The status is fixed
 * when the fragment is made from a tab title, kept in the arguments, and sent as the "status"
 * field of the coupon request. A load runs when the view is built, on each pull, and whenever a
 * "CouponActivity_onRestart" event is posted. Each result replaces the list and reports its size
 * to the host activity for the tab count.
 */
package com.zalvevio.ui.special;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zalvevio.utils.TurnUtils;
import com.zalvevio.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyCouponFragment extends BaseFragment {

    /**
     * Tab titles double as the keys that choose the coupon status in getInstance.
     */
    public static final String TAG_NOT_USE = "待使用";
    public static final String TAG_USED = "已使用";
    public static final String TAG_USE_UNABLE = "已过期";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    //0未使用/1已使用/-1已过期
    private static final int type_not_use = 0;
    private static final int type_used = 1;
    private static final int type_use_unable = -1;

    /**
     * Starts at the expired status, so a title that matches none of the three tags still yields
     * type_use_unable.
     */
    private int couponType = type_use_unable;
    private MyAdapter mAdapter;

    @BindView(R.id.refreshView)
    SwipeRefreshLayout mRefreshView;
    private String mTag;

    /**
     * Maps the title to a status, for example TAG_USED gives couponType 1. Both values also go
     * into the arguments, because a fragment the system recreates keeps only its arguments and not
     * fields set here.
     */
    public static MyCouponFragment getInstance(String tag) {
        MyCouponFragment fragment = new MyCouponFragment();
        fragment.mTag = tag;
        if (TextUtils.equals(tag, TAG_NOT_USE)) {
            fragment.couponType = type_not_use;
        } else if (TextUtils.equals(tag, TAG_USED)) {
            fragment.couponType = type_used;
        } else if (TextUtils.equals(tag, TAG_USE_UNABLE)) {
            fragment.couponType = type_use_unable;
        }
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putInt("couponType", fragment.couponType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores tag and status from the arguments after recreation; a missing status falls back
        // to -1, the expired list.
        Bundle args = getArguments();
        if (args != null) {
            mTag = args.getString("tag");
            couponType = args.getInt("couponType", type_use_unable);
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new MyAdapter(R.layout.item_coupon);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // The empty view shows whenever setNewData receives no items.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_no_msg, null);
        mAdapter.setEmptyView(emptyView);
        // The first load runs with a loading indicator; pull-to-refresh loads without one, since
        // the swipe spinner already shows progress.
        getCounponData(true);
        mRefreshView.setOnRefreshListener(() -> getCounponData(false));
    }

    /**
     * Called from both the success and error callbacks, so the spinner stops either way; it does
     * nothing when no refresh is in progress.
     */
    private void hideRefresh() {
        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
    }

    private void getCounponData(boolean showLoading) {
        // A null activity is passed when no loading indicator is wanted.
        FragmentActivity activity = showLoading ? getActivity() : null;
        HashMap<String, String> map = new HashMap<>();
        // The status is sent as text: "0", "1" or "-1".
        map.put("status", couponType + "");
        HttpUtil.doSafeRequest("/api/user/coupon", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<ArrayList<CouponBean>>>(activity) {
                    @Override
                    public void onError(int code, String msg) {
                        hideRefresh();
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<ArrayList<CouponBean>> responseBean) {
                        super.onSuccessConverted(responseBean);
                        hideRefresh();
                        ArrayList<CouponBean> couponBeans = responseBean.data;
                        // Replaces rather than appends, so each load shows only the latest list.
                        mAdapter.setNewData(couponBeans);
                        ((MyCouponActivity) getActivity()).setTabNum(couponBeans == null ? 0 : couponBeans.size(), couponType);
                    }
                });
    }

    private class MyAdapter extends MyRecyclerAdapter<CouponBean> {

        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponBean item) {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            TextView tvBtn = helper.getView(R.id.tv_btn);
            GlideUtil.load(getActivity(), item.img, ivIcon);
            helper.setText(R.id.tv_title, item.name)
                    .setText(R.id.tv_money, item.value)
                    .setText(R.id.tv_desc, "订单满" + item.min_value + "可用")
                    .setText(R.id.tv_time, "有效期" + item.end_time);
            // The button state follows the fragment's status, not any field of the coupon, so
            // every row in one list looks the same.
            if (couponType == type_not_use) {
                tvBtn.setEnabled(true);
                tvBtn.setText("立即使用");
            } else if (type_used == couponType) {
                tvBtn.setEnabled(false);
                tvBtn.setText("已使用");
            } else {
                tvBtn.setEnabled(false);
                tvBtn.setText("已过期");
            }
            // The click listener is attached in all three states and opens the coupon's link
            // through TurnUtils.
            tvBtn.setOnClickListener(v -> TurnUtils.appTurnTo(getActivity(), item.link, null));
        }
    }

    /**
     * Reloads with a loading indicator on the main thread each time an event with this tag is
     * posted.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "CouponActivity_onRestart")
    private void onCouponActivityRestart() {
        getCounponData(true);
    }
}
