/*
 * Typed view holder for the activity_goods_classify_rankinglist layout, exposing the ImageView
 * ivBackUb, a RecyclerView, a SmartRefreshLayout and a title TextView as final fields set once in
 * the constructor. Each inflate overload ends in DataBindingUtil.inflate with this layout id,
 * using the default component when none is passed, and each bind overload ends in
 * ViewDataBinding.bind with the same id.
 */
package com.zalvevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvevio.R;

public abstract class ActivityGoodsClassifyRankinglistBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBackUb;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    @NonNull
    public final TextView tvTitle;

    /**
     * Each view parameter has a distinct type, so a wrong order here or in the subclass fails to
     * compile rather than binding the wrong view.
     */
    protected ActivityGoodsClassifyRankinglistBinding(DataBindingComponent _bindingComponent, View _root,
                                                      int _localFieldCount, ImageView ivBackUb, RecyclerView recycler, SmartRefreshLayout smartRefresh,
                                                      TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackUb = ivBackUb;
        this.recycler = recycler;
        this.smartRefresh = smartRefresh;
        this.tvTitle = tvTitle;
    }

    /**
     * Passing a root lets its layout parameters apply even when attachToRoot is false.
     */
    @NonNull
    public static ActivityGoodsClassifyRankinglistBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsClassifyRankinglistBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                                  @Nullable DataBindingComponent component) {
        return DataBindingUtil
                .<ActivityGoodsClassifyRankinglistBinding>inflate(inflater, R.layout.activity_goods_classify_rankinglist, root, attachToRoot,
                        component);
    }

    @NonNull
    public static ActivityGoodsClassifyRankinglistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the inflater does not apply the root view's layout parameters from XML, and
     * the caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityGoodsClassifyRankinglistBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable DataBindingComponent component) {
        return DataBindingUtil
                .<ActivityGoodsClassifyRankinglistBinding>inflate(inflater, R.layout.activity_goods_classify_rankinglist, null,
                        false, component);
    }

    public static ActivityGoodsClassifyRankinglistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of this layout for the lookup and the cast to hold.
     */
    public static ActivityGoodsClassifyRankinglistBinding bind(@NonNull View view,
                                                               @Nullable DataBindingComponent component) {
        return (ActivityGoodsClassifyRankinglistBinding) bind(component, view,
                R.layout.activity_goods_classify_rankinglist);
    }
}
