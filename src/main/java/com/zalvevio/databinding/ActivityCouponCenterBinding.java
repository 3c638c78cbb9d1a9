/*
 * Typed view holder for the activity_coupon_center layout, exposing the layout's id-bearing views
 * as final fields filled once through the constructor. Every inflate overload ends in
 * DataBindingUtil.inflate with this layout id, taking the default component when none is given,
 * and both bind overloads end in ViewDataBinding.bind against the same id. The concrete subclass
 * supplies the views in the constructor's parameter order.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvevio.R;

public abstract class ActivityCouponCenterBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout baseSmartLayout;
    @NonNull
    public final LinearLayout llShaixuan;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvBrand;
    @NonNull
    public final TextView tvPinglei;
    @NonNull
    public final TextView tvSpec;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final View vLine;

    /**
     * The subclass passes views in this parameter order, and five parameters share the TextView
     * type, so swapping two of them compiles but binds the wrong widgets.
     */
    protected ActivityCouponCenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                          SmartRefreshLayout baseSmartLayout, LinearLayout llShaixuan, RecyclerView recycler, TextView tvAll, TextView tvBrand, TextView tvPinglei, TextView tvSpec, TextView tvType, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseSmartLayout = baseSmartLayout;
        this.llShaixuan = llShaixuan;
        this.recycler = recycler;
        this.tvAll = tvAll;
        this.tvBrand = tvBrand;
        this.tvPinglei = tvPinglei;
        this.tvSpec = tvSpec;
        this.tvType = tvType;
        this.vLine = vLine;
    }

    /**
     * The view is added to root only when attachToRoot is true, and root still supplies layout
     * parameters when it is given.
     */
    @NonNull
    public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityCouponCenterBinding>inflate(inflater, R.layout.activity_coupon_center, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityCouponCenterBinding>inflate(inflater, R.layout.activity_coupon_center, null, false, component);
    }

    public static ActivityCouponCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an activity_coupon_center layout for the lookup and the cast to
     * hold.
     */
    public static ActivityCouponCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityCouponCenterBinding) bind(component, view, R.layout.activity_coupon_center);
    }
}
