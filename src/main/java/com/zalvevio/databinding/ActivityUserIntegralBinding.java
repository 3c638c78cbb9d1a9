/*
 * Holds typed references to the views of the user integral layout: the back image, a sliding tab
 * strip, two text views and a ViewPager. It also offers static factories that inflate that layout
 * or wrap an already inflated view. Each factory without a DataBindingComponent argument forwards
 * to its twin with DataBindingUtil's default component. Every path ends in DataBindingUtil or
 * ViewDataBinding.bind, and the constructor only stores the views it is handed.
 */
package com.zalvevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalvevio.R;

public abstract class ActivityUserIntegralBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBackUb;

    @NonNull
    public final SlidingTabLayout tabMenu;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvUseIntegral;

    @NonNull
    public final ViewPager vpShopPager;

    /**
     * localFieldCount tells the parent how many observable fields to track;
     * ActivityUserIntegralBindingImpl passes 0 here because the layout observes nothing.
     */
    protected ActivityUserIntegralBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, ImageView ivBackUb, SlidingTabLayout tabMenu, TextView tvBalance,
        TextView tvUseIntegral, ViewPager vpShopPager) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackUb = ivBackUb;
        this.tabMenu = tabMenu;
        this.tvBalance = tvBalance;
        this.tvUseIntegral = tvUseIntegral;
        this.vpShopPager = vpShopPager;
    }

    @NonNull
    public static ActivityUserIntegralBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater's rule: when true the inflated view is added to
        // root, and when false root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserIntegralBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because DataBindingUtil chooses the binding class from the layout
        // id, here activity_user_integral.
        return (ActivityUserIntegralBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_user_integral, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserIntegralBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and false, the view is created detached and gets no layout parameters
        // from a parent, so the caller must add binding.getRoot() itself.
        return (ActivityUserIntegralBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_user_integral, null, false, bindingComponent);
    }

    public static ActivityUserIntegralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserIntegralBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from activity_user_integral instead of inflating a new
        // tree; the layout id tells ViewDataBinding which binding class to use.
        return (ActivityUserIntegralBinding)bind(bindingComponent, view, R.layout.activity_user_integral);
    }
}
