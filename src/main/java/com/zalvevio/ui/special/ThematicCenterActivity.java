/*
 * Shows a themed group with a banner header, an optional coupon block and a list of goods, loaded
 * from /api/goods/group for the group_id passed in the intent. initView builds the adapter and its
 * header, then calls getIndexData, whose callback hands the parsed bean to showIndexData.
 * showIndexData rebuilds indexData and mData and gives mData to the adapter. indexData keeps the
 * group rows on their own, so showThemeGoods can rebuild mData as those rows followed by
 * recommendation rows. A coupon event received on the main thread claims the coupon, marks it as
 * taken, redraws the list and offers to open the goods detail page.
 */
package com.zalvevio.ui.special;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.beans.ThematicDataBean;
import com.zalvevio.beans.ThematicItemBean;
import com.zalvevio.beans.ThemeCatBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.AskTipDialog;
import com.galvero.baseproject.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 专题中心
 */

@Route(path = "/center/thematic")
public class ThematicCenterActivity extends BaseActivity {

    /**
     * Group id read from the "group_id" intent extra in initView and sent with every group
     * request.
     */
    private String mGroupId;
    private ImageView ivBanner;
    private ThematicAdapter mAdapter;

    @BindView(R.id.rv_main) RecyclerView rvMain;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;

    /**
     * Subscribers match on the string value, not the constant's name, so posters must use this
     * constant or the same string.
     */
    public static final String evenbus_get_coupon_refresh_theme_data = "evenbus_refresh_theme_data"; //领取优惠券，用于刷新专题数据

    /**
     * Rows built from the last group response only: at most one coupon row (type 1), then one row
     * per goods item (type 2).
     */
    private ArrayList<ThematicItemBean> indexData = new ArrayList<>();
    /**
     * Rows the adapter shows: indexData's rows, plus a separator and category rows after
     * showThemeGoods.
     */
    private ArrayList<ThematicItemBean> mData = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_thematic_center);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("专题中心");
        tv_title.setTextColor(Color.WHITE);
        title_line.setVisibility(View.GONE);

        mGroupId = getIntent().getStringExtra("group_id");
        initAdapter();

        // Pull-to-refresh reloads with false, so the callback is given null instead of this
        // activity; the spinner is stopped in the callbacks.
        refreshLayout.setOnRefreshListener(() -> {
            //刷新数据
            getIndexData(false);
        });

        // The first load passes true, so the callback is given this activity.
        getIndexData(true);
    }

    private void initAdapter() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_theme_header, null, false);
        ivBanner = (ImageView) headerView.findViewById(R.id.iv_banner);
        ViewGroup.LayoutParams params = ivBanner.getLayoutParams();
        // Keeps the banner at a 750:280 ratio of the window width; for a window 1080 pixels wide,
        // 1080 * 280 / 750 = 403, because integer division drops the .2.
        params.height = DensityUtil.getWindowWidth(this) * 280 / 750;
        ivBanner.setLayoutParams(params);

        mAdapter = new ThematicAdapter(this);
        // The header is added before the adapter is attached, so it sits above every data row.
        mAdapter.addHeaderView(headerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(mAdapter);
    }

    /**
     * 接收领取优惠券事件，领取成功后刷新列表并弹出提示框
     */
    @Subscriber(tag = evenbus_get_coupon_refresh_theme_data, mode = ThreadMode.MAIN)
    public void receiveCoupon(ThematicDataBean.CouponBean couponBean) {
        HashMap<String, String> reqMap = new HashMap<>();
        reqMap.put("coupon_id", couponBean.id);
        // Claims the coupon by its id; the request is tagged with this activity, like the group
        // request.
        HttpUtil.doSafeRequest("/api/user/getcoupon", reqMap)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> data) {
                        super.onSuccessConverted(data);
                        // The coupon object from the event is changed in place and the whole list
                        // is redrawn, since no row position is known here.
                        couponBean.status = "y";  //改变状态
                        mAdapter.notifyDataSetChanged();

                        AskTipDialog dialog = new AskTipDialog(mContext);
                        dialog.show();
                        dialog.setCancelTXTColor(Color.parseColor("#666666"));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setClicklistener(new AskTipDialog.ClickListenerInterface() { //自定义右侧按钮点击事件
                            @Override
                            public void doConfirm() {
                                // Confirm opens the detail page of the goods this coupon belongs
                                // to.
                                MyRouter.GOODS_DETAIL(ThematicCenterActivity.this, couponBean.goods_id, null, "");
                            }

                            @Override
                            public void doCancel() {
                            }
                        });
                    }
                });
    }

    /**
     * 请求专题数据
     */
    public void getIndexData(boolean isShowLoading) {
        // Null when no loading is wanted and this activity otherwise; the callback receives it as
        // its constructor argument.
        ThematicCenterActivity loadingCallback = isShowLoading ? this : null;
        HashMap<String, String> reqMap = new HashMap<>();
        reqMap.put("group_id", mGroupId);
        HttpUtil.doNeedSafeRequest("/api/goods/group", reqMap)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<ThematicDataBean>>(loadingCallback) {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Stops the pull-to-refresh spinner on failure too, so a failed refresh
                        // does not keep spinning.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<ThematicDataBean> data) {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        // data.data may be null; showIndexData then returns early and the previous
                        // rows stay on screen.
                        ThematicDataBean bean = data.data;
                        // Any exception while building rows is printed and dropped, so the screen
                        // does not crash; rows cleared before the failure stay cleared.
                        try {
                            showIndexData(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void showIndexData(ThematicDataBean bean) {
        // A null bean leaves the banner, the title and the rows as they were.
        if (bean == null) return;
        GlideUtil.load(this, bean.thumb, ivBanner);
        // The group's name replaces the fixed title set in initView.
        tv_title.setText(bean.name);

        // Both lists are rebuilt from scratch, so a refresh does not duplicate rows.
        indexData.clear();
        mData.clear();
        if (bean.coupon_list != null && bean.coupon_list.size() > 0) {
            // All coupons go into a single type-1 row rather than one row each.
            ThematicItemBean couponObj = new ThematicItemBean(1);
            couponObj.setCoupons(bean.coupon_list);

            indexData.add(couponObj);
        }

        ArrayList<TaobaoGoodsBean> goods_items = bean.goods_items;
        if (goods_items != null && goods_items.size() > 0) {
            for (int i = 0; i < goods_items.size(); i++) {
                TaobaoGoodsBean goodsBean = goods_items.get(i);
                ThematicItemBean item = new ThematicItemBean(2);
                item.setGoodsBean(goodsBean);

                // Only the final goods row is flagged; with three goods, i = 2 gets isend and i =
                // 0 and 1 keep the default.
                if (i == goods_items.size() - 1) {
                    item.isend = true;
                }

                indexData.add(item);
            }
        }

        mData.addAll(indexData);
        mAdapter.setNewData(mData);
    }

    /**
     * 请求推荐商品列表
     */
    private void getRecommendGoods(int page, boolean isShowLoading) {
        // Same loading choice as getIndexData, but this request is not tagged.
        ThematicCenterActivity loadingCallback = isShowLoading ? this : null;
        HashMap<String, String> reqMap = new HashMap<>();
        reqMap.put("cat_id", "");
        HttpUtil.doNeedSafeRequest("/api/goods/recommend", reqMap)
                .execute(new LoadingJsonCallback<ResponseDataBean<ArrayList<ThemeCatBean>>>(loadingCallback) {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<ArrayList<ThemeCatBean>> data) {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        // data.data may be null; showThemeGoods then shows the group rows alone.
                        showThemeGoods(page, data.data);
                    }
                });
    }

    public void showThemeGoods(int page, ArrayList<ThemeCatBean> mThemeData) {
        // Starts again from the group rows, so repeated calls replace earlier recommendation rows
        // instead of stacking them.
        mData.clear();
        mData.addAll(indexData);
        if (mThemeData != null && mThemeData.size() > 0) {
            // A type -1 row separates the group rows from the recommendations; it is added only
            // when there is at least one category.
            mData.add(new ThematicItemBean(-1));
            for (int i = 0; i < mThemeData.size(); i++) {
                ThemeCatBean bean = mThemeData.get(i);
                ThematicItemBean item;
                // A show_style of "2" picks type 4; any other value, null included, picks type 3.
                if ("2".equals(bean.show_style)) {
                    item = new ThematicItemBean(4);
                } else {
                    item = new ThematicItemBean(3);
                }
                item.setCategory(bean);

                mData.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 接收用户信息更改事件
     */
    @Subscriber(tag = "user_change", mode = ThreadMode.MAIN)
    void refreshByUserchange(DefaultEvent event) {
    }
}
