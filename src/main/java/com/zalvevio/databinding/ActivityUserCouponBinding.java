/*
 * Gives typed access to the views of activity_user_coupon: two ImageViews, a LinearLayout, a
 * SlidingTabLayout and a ViewPager, each in a final field set once by the protected constructor.
 * The inflate methods build the tree from that layout, and the bind methods wrap an existing one.
 * Both go through DataBindingUtil or ViewDataBinding, and the result is cast to this type.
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
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalvevio.R;

public abstract class ActivityUserCouponBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBackUb;


    @NonNull
    public final LinearLayout llTabmenu;


    @NonNull
    public final SlidingTabLayout tabMenu;


    /**
     * Held as an ImageView, like ivBackUb. Because of this, those two constructor arguments can be
     * swapped without a compile error.
     */
    @NonNull
    public final ImageView tvLjzx;


    @NonNull
    public final ViewPager vpPager;


    /**
     * Each argument is stored as given in the field of the same name. localFieldCount passes
     * through to ViewDataBinding.
     */
    protected ActivityUserCouponBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivBackUb
        , LinearLayout llTabmenu
        , SlidingTabLayout tabMenu
        , ImageView tvLjzx
        , ViewPager vpPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackUb = ivBackUb;
        this.llTabmenu = llTabmenu;
        this.tabMenu = tabMenu;
        this.tvLjzx = tvLjzx;
        this.vpPager = vpPager;
    }

    @NonNull
    public static ActivityUserCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUserCouponBinding)DataBindingUtil.inflate(inflater, R.layout.activity_user_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is not added to any
        // view group.
        return (ActivityUserCouponBinding)DataBindingUtil.inflate(inflater, R.layout.activity_user_coupon, null, false, bindingComponent);
    }

    public static ActivityUserCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserCouponBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a tree inflated from activity_user_coupon. The result of
        // ViewDataBinding's bind is cast to this type.
        return (ActivityUserCouponBinding)bind(bindingComponent, view, R.layout.activity_user_coupon);
    }
}
