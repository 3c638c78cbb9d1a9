/*
 * Implements the coupon center, a paged list loaded from /api/coupon/center that can be narrowed
 * by four filters: type, category, brand and customer group. The chosen filter ids live in the
 * tags of the four header TextViews, and clickType decides whether they are sent and which
 * TextView a popup choice updates. initView ends with autoRefresh, which runs onRefresh and so
 * loads page 1. Each response that carries a filter block stores it in filterDatas. The filter
 * buttons do nothing until filterDatas has been set, and picking a filter option or claiming a
 * coupon reloads from page 1.
 */
package com.zalvevio.ui.special;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.CouponCateBean;
import com.zalvevio.beans.popup.TypePopupBean;
import com.zalvevio.databinding.ActivityCouponCenterBinding;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.TextEllipsizeSpanUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.DialogManager;
import com.zalvevio.views.popup.TypeScreenPopup;
import com.galvero.baseproject.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Desc:优惠劵列表
 */
@Route(path = "/center/1")
public class CouponCenterActivity extends BaseActivity implements View.OnClickListener {
    private ActivityCouponCenterBinding binding;
    private BaseQuickAdapter<CouponCateBean.CouponItem, BaseViewHolder> adapter;
    private TypeScreenPopup typePopup;
    private List<TypePopupBean> typePopupData;
    /**
     * A value of 0 means no filter parameters are sent. Values 1 to 4 stand for type, category,
     * brand and group; they select which header the popup writes to, and any non-zero value makes
     * the request send all four filters.
     */
    private int clickType = 0;
    private TypePopupBean currentTypeItem;
    /**
     * Stays null until a response carries a filter block. onClick ignores every filter button
     * except "all" until then.
     */
    CouponCateBean.CouponFilter filterDatas;
    /**
     * The page counter starts at 1. Load-more increments it before the request, and a failed
     * request rolls it back.
     */
    private int page = 1;//页数
    private String mCatId;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_center);

        initTitlebar();
    }

    @Override
    protected void initView() {
        mCatId = getIntent().getStringExtra("cat_id");
        // 带着分类进来 (coupon://<cat>) 时按品类筛
        if (!TextUtils.isEmpty(mCatId)) {
            // Entering with a category sets clickType 2 and stores the id in the category tag, so
            // the first request already filters by it. The header text keeps its default label.
            clickType = 2;
            binding.tvPinglei.setTag(mCatId);
        }
        tv_title.setText("领券中心");
        binding.tvAll.setOnClickListener(this);
        binding.tvType.setOnClickListener(this);
        binding.tvBrand.setOnClickListener(this);
        binding.tvSpec.setOnClickListener(this);
        binding.tvPinglei.setOnClickListener(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<CouponCateBean.CouponItem, BaseViewHolder>(R.layout.item_new_coupon_center) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CouponCateBean.CouponItem s) {
                GlideUtil.load(mContext, s.img, (ImageView) holder.getView(R.id.iv_goods_img));
                holder.setText(R.id.tv_title, s.name);
                holder.setText(R.id.tv_time, s.period_text);
                holder.setText(R.id.tv_couponhint, s.getLabelsText());
                holder.setText(R.id.tv_coupon_price, s.amount);
                holder.setText(R.id.tv_coupon_type, s.type_text);
                // The listener is rebound on each bind so a recycled row claims the coupon it
                // currently shows.
                holder.getView(R.id.tv_startuse).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doCouponReceive(s.id);
                    }
                });

                // Appends a tappable "查看说明" span to the label text. Tapping it opens a
                // single-button dialog holding the full label text, and the dialog's button only
                // closes it.
                TextEllipsizeSpanUtil.setTextEndTextSpan((TextView) holder.getView(R.id.tv_couponhint), s.getLabelsText(), "查看说明", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        DialogManager.singleButtonDialog(mContext,
                                com.zalvevio.R.string.dialog_title_hint2,
                                s.getLabelsText(),
                                com.zalvevio.R.string.dialog_btn_ensure,
                                (dialog, which) -> {
                                }).canceledOnTouchOutside(false).build().show();
                        return null;
                    }
                });
            }
        };

        // An empty view is only created if the adapter has none yet. The adapter then shows it
        // whenever the list is empty.
        if (adapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_no_msg, null);
            adapter.setEmptyView(emptyView);
        }
        binding.recycler.setAdapter(adapter);

        binding.baseSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onError steps it
                // back so the next load-more asks for the same page.
                page++;
                getCouponCateData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getCouponCateData();
            }
        });

        // autoRefresh drives the first load through onRefresh, so it goes through the same
        // page-reset path as a manual pull.
        binding.baseSmartLayout.autoRefresh();
    }

    private void getCouponCateData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Filters are all-or-nothing. With clickType 0 none are sent; otherwise all four are sent,
        // with "" for a header that has no tag. For example, entering with cat_id "12" sends type
        // "", cat_id "12", brand_id "" and group_id "".
        if (clickType != 0) {
            map.put("type", binding.tvType.getTag() == null ? "" : String.valueOf(binding.tvType.getTag()));
            map.put("cat_id", binding.tvPinglei.getTag() == null ? "" : String.valueOf(binding.tvPinglei.getTag()));
            map.put("brand_id", binding.tvBrand.getTag() == null ? "" : String.valueOf(binding.tvBrand.getTag()));
            map.put("group_id", binding.tvSpec.getTag() == null ? "" : String.valueOf(binding.tvSpec.getTag()));
        }
        HttpUtil.doNeedSafeRequest("/api/coupon/center", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<CouponCateBean>>(this) {

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtil.show(msg);
                        // A failed load-more on page 3 rolls the counter back to 2. Page 1 is
                        // never decremented below 1.
                        if (page > 1) page--;
                        binding.baseSmartLayout.finishRefresh();
                        binding.baseSmartLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<CouponCateBean> data) {
                        super.onSuccessConverted(data);
                        // The item list is applied only when the response also has a filter block.
                        // filterDatas is replaced by the latest such block each time.
                        if (data.data != null && data.data.filter != null) {
                            filterDatas = data.data.filter;
                            initTableLayout(data.data.items);
                        }
                        // Both finish calls run on every success, so whichever of refresh or
                        // load-more started the request is stopped.
                        binding.baseSmartLayout.finishRefresh();
                        binding.baseSmartLayout.finishLoadMore();
                    }
                });
    }

    private void doCouponReceive(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("coupon_id", id);
        HttpUtil.doNeedSafeRequest("/api/coupon/receive", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> data) {
                        super.onSuccessConverted(data);
                        ToastUtil.show("领取成功！");
                        // After a claim the list restarts at page 1 and is replaced rather than
                        // appended, so the claimed state shows without duplicate rows.
                        page = 1;
                        getCouponCateData();
                    }
                });

    }

    private void initTableLayout(List<CouponCateBean.CouponItem> data) {
        if (data != null) {

            // Page 1 replaces the list, covering refresh, a filter change and a claim. Any later
            // page appends to it, and a null list leaves the adapter unchanged.
            if (page == 1) adapter.setNewData(data);
            else adapter.addData(data);

        }
    }

    /**
     * A fresh popup is built on every filter-button click from that filter's label/value pairs.
     * Its height is the window height minus the divider's vertical position, plus 20. For example,
     * a 1920 px window with vLine at y=400 gives 1540.
     */
    private void initTypePopup(List<CouponCateBean.CouponFilterLabel> data) {
        typePopupData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TypePopupBean bean = new TypePopupBean();
            bean.title = data.get(i).label;
            bean.id = data.get(i).value;
            typePopupData.add(bean);
        }
        int[] location = new int[2];
        binding.vLine.getLocationInWindow(location);
        int popHeight = DensityUtil.getWindowHeight(this);
        popHeight = popHeight - location[1];
        typePopup = new TypeScreenPopup(mContext, typePopupData, popHeight + 20, new TypeScreenPopup.OnPopupDismissListener() {
            @Override
            public void onPopupItemClick(BaseViewHolder holder, TypePopupBean typePopupBean) {
                currentTypeItem = typePopupBean;
                // The target header was fixed by the clickType that onClick set before opening the
                // popup. The chosen title becomes its text and the chosen value becomes the tag
                // that the request reads.
                switch (clickType) {
                    case 1:
                        binding.tvType.setText(currentTypeItem.title);
                        binding.tvType.setTag(currentTypeItem.id);
                        break;
                    case 2:
                        binding.tvPinglei.setText(currentTypeItem.title);
                        binding.tvPinglei.setTag(currentTypeItem.id);
                        break;
                    case 3:
                        binding.tvBrand.setText(currentTypeItem.title);
                        binding.tvBrand.setTag(currentTypeItem.id);
                        break;
                    case 4:
                        binding.tvSpec.setText(currentTypeItem.title);
                        binding.tvSpec.setTag(currentTypeItem.id);
                        break;
                    default:
                        break;
                }
                // Any pick restarts at page 1, so the filtered results replace the old list.
                page = 1;
                getCouponCateData();

                // Dismissing is skipped once the activity is finishing.
                if (typePopup != null && !CouponCenterActivity.this.isFinishing())
                    typePopup.dismiss();
            }

            @Override
            public void onPopuopDismiss() {

            }
        });
        typePopup.setDimColor(Color.parseColor("#000000"));
        typePopup.createPopup();
    }

    @Override
    public void onClick(View view) {
        // "All" works at any time, but the four filter buttons need filter options from a previous
        // response before they can build a popup.
        if (filterDatas == null && view.getId() != R.id.tv_all) return;
        switch (view.getId()) {
            case R.id.tv_all:
                // Resetting sets clickType to 0, so no filter parameters are sent. It also clears
                // every tag to "" and restores each header's default label before reloading page
                // 1.
                clickType = 0;
                binding.tvType.setText("类型");
                binding.tvPinglei.setText("品类");
                binding.tvBrand.setText("品牌");
                binding.tvSpec.setText("客户类型");
                binding.tvType.setTag("");
                binding.tvPinglei.setTag("");
                binding.tvBrand.setTag("");
                binding.tvSpec.setTag("");
                page = 1;
                getCouponCateData();
                break;
            case R.id.tv_type:
                clickType = 1;
                // clickType is set before the popup is built so that the popup's item callback
                // writes to the header that opened it.
                initTypePopup(filterDatas.type);
                typePopup.showAsDropDown(binding.vLine);
                break;
            case R.id.tv_pinglei:
                clickType = 2;
                initTypePopup(filterDatas.category);
                typePopup.showAsDropDown(binding.vLine);
                break;
            case R.id.tv_brand:
                clickType = 3;
                initTypePopup(filterDatas.brand);
                typePopup.showAsDropDown(binding.vLine);
                break;
            case R.id.tv_spec:
                clickType = 4;
                initTypePopup(filterDatas.group);
                typePopup.showAsDropDown(binding.vLine);
                break;
            default:
                break;
        }

    }

}
