/*
 * Gives typed access to the views of the activity_serach_goods_list layout: a search title bar,
 * two RadioGroups, seven RadioButtons, a SmartRefreshLayout and a RecyclerView. Each view sits in
 * a final field written once by the protected constructor. The constructor takes its arguments in
 * alphabetical order of the field names, not in the slot order of the id table. The inflate
 * methods build the tree from the layout, and the bind methods wrap one already built. All of them
 * hand off to DataBindingUtil or ViewDataBinding and cast the result back to this type.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvevio.R;
import com.zalvevio.views.AppTitleBarSearch;

public abstract class ActivitySerachGoodsListBinding extends ViewDataBinding {

    @NonNull
    public final AppTitleBarSearch appSearch;


    @NonNull
    public final RadioButton rbLocalTab;


    @NonNull
    public final RadioButton rbNewTab;


    @NonNull
    public final RadioButton rbPriceTab;


    @NonNull
    public final RadioButton rbSalesTab;


    @NonNull
    public final RadioButton rbShopTab;


    @NonNull
    public final RadioButton rbSynthesisTab;


    @NonNull
    public final RadioButton rbTbTab;


    @NonNull
    public final RecyclerView recycler;


    @NonNull
    public final RadioGroup rgOrderby;


    @NonNull
    public final RadioGroup rgTypeGroup;


    @NonNull
    public final SmartRefreshLayout smartLayout;


    /**
     * Views are passed by position. The seven RadioButton arguments share one type, so swapping
     * two of them still compiles but stores the wrong view in a field; each argument must match
     * the field it lands in.
     */
    protected ActivitySerachGoodsListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppTitleBarSearch appSearch
        , RadioButton rbLocalTab
        , RadioButton rbNewTab
        , RadioButton rbPriceTab
        , RadioButton rbSalesTab
        , RadioButton rbShopTab
        , RadioButton rbSynthesisTab
        , RadioButton rbTbTab
        , RecyclerView recycler
        , RadioGroup rgOrderby
        , RadioGroup rgTypeGroup
        , SmartRefreshLayout smartLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appSearch = appSearch;
        this.rbLocalTab = rbLocalTab;
        this.rbNewTab = rbNewTab;
        this.rbPriceTab = rbPriceTab;
        this.rbSalesTab = rbSalesTab;
        this.rbShopTab = rbShopTab;
        this.rbSynthesisTab = rbSynthesisTab;
        this.rbTbTab = rbTbTab;
        this.recycler = recycler;
        this.rgOrderby = rgOrderby;
        this.rgTypeGroup = rgTypeGroup;
        this.smartLayout = smartLayout;
    }

    @NonNull
    public static ActivitySerachGoodsListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySerachGoodsListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // Also the target of the three-argument overload. root may be null, and attachToRoot
        // decides whether the new tree is added to it.
        return (ActivitySerachGoodsListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_serach_goods_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySerachGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySerachGoodsListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Uses no parent and attachToRoot false, so the returned root view stays detached and the
        // caller must add it, for example with setContentView.
        return (ActivitySerachGoodsListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_serach_goods_list, null, false, bindingComponent);
    }

    public static ActivitySerachGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySerachGoodsListBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Hands the view and the activity_serach_goods_list layout id to ViewDataBinding's bind
        // and casts the result. The view must be the root of a tree inflated from that layout.
        return (ActivitySerachGoodsListBinding)bind(bindingComponent, view, R.layout.activity_serach_goods_list);
    }
}
