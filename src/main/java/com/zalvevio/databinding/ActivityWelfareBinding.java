/*
 * Exposes the welfare screen's views as final fields: a title bar, a refresh container, a custom
 * tab layout, three fee text views and a ViewPager. It also gives static inflate and bind entry
 * points for the activity_welfare layout. Overloads without a DataBindingComponent forward to ones
 * that take it, using DataBindingUtil's default. DataBindingUtil or ViewDataBinding.bind then
 * yields the concrete binding, and callers reach views through these fields instead of looking
 * them up by id.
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
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvevio.R;
import com.zalvevio.views.MyTabLayout;
import com.galvero.baseproject.views.AppTitleBar;

public abstract class ActivityWelfareBinding extends ViewDataBinding {

    @NonNull
    public final AppTitleBar appTitle;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final MyTabLayout tabLayout;

    @NonNull
    public final TextView tvPendingFee;

    @NonNull
    public final TextView tvTotalFee;

    @NonNull
    public final TextView tvValidFee;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters arrive in alphabetical field order, not layout order, so the concrete binding
     * must map each slot to the matching parameter. For example, tvValidFee comes from slot 3 but
     * is the sixth view passed.
     */
    protected ActivityWelfareBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, AppTitleBar appTitle, SmartRefreshLayout smartRefresh,
        MyTabLayout tabLayout, TextView tvPendingFee, TextView tvTotalFee, TextView tvValidFee,
        ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appTitle = appTitle;
        this.smartRefresh = smartRefresh;
        this.tabLayout = tabLayout;
        this.tvPendingFee = tvPendingFee;
        this.tvTotalFee = tvTotalFee;
        this.tvValidFee = tvValidFee;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil currently holds as its default, so an earlier
        // setDefaultComponent call applies here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil selects the binding class from
        // R.layout.activity_welfare.
        return (ActivityWelfareBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_welfare, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated tree detached, and no parent
        // layout parameters are applied; the caller attaches getRoot() itself.
        return (ActivityWelfareBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_welfare, null, false, bindingComponent);
    }

    public static ActivityWelfareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelfareBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view inflated from activity_welfare; the layout id decides which
        // binding class is used.
        return (ActivityWelfareBinding)bind(bindingComponent, view, R.layout.activity_welfare);
    }
}
