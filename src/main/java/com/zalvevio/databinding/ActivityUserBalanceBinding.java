/*
 * Gives typed access to the views of activity_user_balance: a back ImageView, a SlidingTabLayout,
 * two TextViews and a ViewPager, each in a final field set once by the protected constructor. The
 * inflate methods build the tree from the layout, and the bind methods wrap an existing one. When
 * the caller gives no component, they pass the default DataBindingUtil component.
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

public abstract class ActivityUserBalanceBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBackUb;


    /**
     * Filled from the view with id tab_menu. It is a SlidingTabLayout, not the TabLayout type used
     * by the goods ranking list binding.
     */
    @NonNull
    public final SlidingTabLayout tabMenu;


    @NonNull
    public final TextView tvBalance;


    @NonNull
    public final TextView tvUseIntegral;


    @NonNull
    public final ViewPager vpShopPager;


    /**
     * Views are stored exactly as passed. A subclass must hand them in this order, because
     * tvBalance and tvUseIntegral share the TextView type and a swap would not be caught when
     * compiling.
     */
    protected ActivityUserBalanceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivBackUb
        , SlidingTabLayout tabMenu
        , TextView tvBalance
        , TextView tvUseIntegral
        , ViewPager vpShopPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackUb = ivBackUb;
        this.tabMenu = tabMenu;
        this.tvBalance = tvBalance;
        this.tvUseIntegral = tvUseIntegral;
        this.vpShopPager = vpShopPager;
    }

    @NonNull
    public static ActivityUserBalanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserBalanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // root may be null. attachToRoot only matters when root is not null.
        return (ActivityUserBalanceBinding)DataBindingUtil.inflate(inflater, R.layout.activity_user_balance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserBalanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Same as calling the overload above with a null root and attachToRoot false.
        return (ActivityUserBalanceBinding)DataBindingUtil.inflate(inflater, R.layout.activity_user_balance, null, false, bindingComponent);
    }

    public static ActivityUserBalanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserBalanceBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a tree inflated from activity_user_balance.
        return (ActivityUserBalanceBinding)bind(bindingComponent, view, R.layout.activity_user_balance);
    }
}
