/*
 * Holds the home tab fragment's views: an AppBarLayout inside a CoordinatorLayout, a refresh
 * container, a custom tab layout, a ViewPager, and two nested bindings. One nested binding is for
 * an included title bar layout and one for an included top body layout. The static inflate and
 * bind methods target fragment_hometab, and overloads lacking a DataBindingComponent forward with
 * DataBindingUtil's default. Unlike the plain view fields, the nested bindings are registered with
 * this binding in the constructor, so pending state and rebinding reach the children.
 */
package com.zalvevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvevio.R;
import com.zalvevio.views.MyTabLayout;

public abstract class FragmentHometabBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FragmentHometabIncludeTitlebarBinding includeHometabTitlebar;

    @NonNull
    public final FragmentHometabIncludeTopbodyBinding includeHometabTopbody;

    @NonNull
    public final SmartRefreshLayout smartHomeTab;

    @NonNull
    public final MyTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager2;

    /**
     * FragmentHometabBindingImpl passes 2 as localFieldCount, one tracked field per nested
     * binding.
     */
    protected FragmentHometabBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, AppBarLayout appbar, CoordinatorLayout coordinator,
        FragmentHometabIncludeTitlebarBinding includeHometabTitlebar,
        FragmentHometabIncludeTopbodyBinding includeHometabTopbody,
        SmartRefreshLayout smartHomeTab, MyTabLayout tabLayout, ViewPager viewPager2) {
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.coordinator = coordinator;
        this.includeHometabTitlebar = includeHometabTitlebar;
        // Registers this binding as the container of the included title bar binding. It is passed
        // the field just assigned, so calling it before the assignment would hand it null.
        setContainedBinding(this.includeHometabTitlebar);
        this.includeHometabTopbody = includeHometabTopbody;
        // The top body binding gets its own registration; each nested binding needs a separate
        // call.
        setContainedBinding(this.includeHometabTopbody);
        this.smartHomeTab = smartHomeTab;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    public static FragmentHometabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHometabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil picking the binding class from
        // R.layout.fragment_hometab.
        return (FragmentHometabBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_hometab, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHometabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHometabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and false, the inflated tree stays detached; the caller adds
        // getRoot() to a container itself.
        return (FragmentHometabBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_hometab, null, false, bindingComponent);
    }

    public static FragmentHometabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHometabBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated fragment_hometab view, including its two includes, instead of
        // inflating a new tree.
        return (FragmentHometabBinding)bind(bindingComponent, view, R.layout.fragment_hometab);
    }
}
