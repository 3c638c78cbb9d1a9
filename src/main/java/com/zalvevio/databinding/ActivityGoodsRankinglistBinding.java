/*
 * Gives typed access to the views of the activity_goods_rankinglist layout: a back ImageView, a
 * TabLayout and a ScrollViewPager, each held in a final field set once by the protected
 * constructor. The static inflate methods build the view tree from that layout, and the bind
 * methods wrap a tree that is already inflated. All of them hand the work to DataBindingUtil or
 * ViewDataBinding and cast the result to this type. ActivityGoodsRankinglistBindingImpl supplies
 * the actual view instances.
 */
package com.zalvevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvevio.R;
import com.zalvevio.views.ScrollViewPager;

public abstract class ActivityGoodsRankinglistBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBackUb;


    @NonNull
    public final TabLayout tabMenu;


    @NonNull
    public final ScrollViewPager vpShopPager;


    /**
     * localFieldCount goes straight to ViewDataBinding. The three views are stored as given and
     * never looked up again here, so they must already come from the inflated tree.
     */
    protected ActivityGoodsRankinglistBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivBackUb
        , TabLayout tabMenu
        , ScrollViewPager vpShopPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackUb = ivBackUb;
        this.tabMenu = tabMenu;
        this.vpShopPager = vpShopPager;
    }

    @NonNull
    public static ActivityGoodsRankinglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set on DataBindingUtil, so this call acts like the
        // four-argument overload given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsRankinglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGoodsRankinglistBinding)DataBindingUtil.inflate(inflater, R.layout.activity_goods_rankinglist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGoodsRankinglistBinding inflate(@NonNull LayoutInflater inflater) {
        // The overload below uses no parent and attachToRoot false, so the caller must attach the
        // returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsRankinglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGoodsRankinglistBinding)DataBindingUtil.inflate(inflater, R.layout.activity_goods_rankinglist, null, false, bindingComponent);
    }

    public static ActivityGoodsRankinglistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGoodsRankinglistBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGoodsRankinglistBinding)bind(bindingComponent, view, R.layout.activity_goods_rankinglist);
    }
}
