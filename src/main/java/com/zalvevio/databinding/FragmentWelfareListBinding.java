/*
 * Binds the fragment_welfare_list layout and exposes its single RecyclerView as recyclerlist. The
 * inflate overloads build the view tree from that layout, optionally inside a parent, and the bind
 * overloads wrap a tree that already exists. Each overload that lacks a DataBindingComponent
 * forwards with DataBindingUtil's default, and the data binding library supplies the concrete
 * subclass that is returned.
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

public abstract class FragmentWelfareListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerlist;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields to watch, and
     * recyclerlist is stored as passed.
     */
    protected FragmentWelfareListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         RecyclerView recyclerlist) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerlist = recyclerlist;
    }

    @NonNull
    public static FragmentWelfareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent true adds the root to parent at once. False only uses parent for layout
     * params, and a null parent leaves the XML layout params unused.
     */
    @NonNull
    public static FragmentWelfareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent, @Nullable DataBindingComponent component) {
        return (FragmentWelfareListBinding)
                DataBindingUtil.<FragmentWelfareListBinding>inflate(inflater, R.layout.fragment_welfare_list,
                        parent, attachToParent, component);
    }

    @NonNull
    public static FragmentWelfareListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWelfareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (FragmentWelfareListBinding)
                DataBindingUtil.<FragmentWelfareListBinding>inflate(inflater, R.layout.fragment_welfare_list,
                        null, false, component);
    }

    public static FragmentWelfareListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be this layout's root, since the binding is found by the fragment_welfare_list
     * layout id.
     */
    public static FragmentWelfareListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentWelfareListBinding)bind(component, view, R.layout.fragment_welfare_list);
    }
}
