/*
 * Wraps the fragment_hometab_by_sontab layout, whose only exposed view is a RecyclerView, and
 * supplies static inflate and bind methods for it. Overloads without a DataBindingComponent fall
 * back to DataBindingUtil's default component. Every path ends in DataBindingUtil or
 * ViewDataBinding.bind, and the constructor just stores the RecyclerView after the parent's setup.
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

import com.zalvevio.R;

public abstract class FragmentHometabBySontabBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerHomeSontab;

    /**
     * Only the single RecyclerView reference is kept; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected FragmentHometabBySontabBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, RecyclerView recyclerHomeSontab) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerHomeSontab = recyclerHomeSontab;
    }

    @NonNull
    public static FragmentHometabBySontabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHometabBySontabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid because DataBindingUtil picks the binding class from
        // R.layout.fragment_hometab_by_sontab.
        return (FragmentHometabBySontabBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_hometab_by_sontab, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHometabBySontabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHometabBySontabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // The tree is inflated detached with no parent layout parameters, so the caller must
        // attach getRoot() to a container.
        return (FragmentHometabBySontabBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_hometab_by_sontab, null, false, bindingComponent);
    }

    public static FragmentHometabBySontabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHometabBySontabBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from fragment_hometab_by_sontab; the layout id tells
        // ViewDataBinding which binding class to use.
        return (FragmentHometabBySontabBinding)bind(bindingComponent, view, R.layout.fragment_hometab_by_sontab);
    }
}
