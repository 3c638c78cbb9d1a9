/*
 * Typed handle on the fragment_ranking_tab layout, holding its SmartRefreshLayout, EmptyView and
 * RecyclerView as final fields. A caller obtains it from a static inflate method, which creates
 * the views from the layout, or from bind, which wraps views that already exist. Both routes go
 * through the data binding library, which returns the layout's concrete subclass. Overloads
 * without a DataBindingComponent use the default one.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvevio.R;
import com.zalvevio.views.EmptyView;

public abstract class FragmentRankingTabBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout baseSmartLayout;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final RecyclerView recycler;

    /**
     * The three views are assigned once here, after ViewDataBinding has taken the root. A subclass
     * must pass them in this order, which need not match their positions in its own bindings
     * array.
     */
    protected FragmentRankingTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        SmartRefreshLayout baseSmartLayout, EmptyView emptyView, RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.baseSmartLayout = baseSmartLayout;
        this.emptyView = emptyView;
        this.recycler = recycler;
    }

    @NonNull
    public static FragmentRankingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates the layout's views and, when attachToParent is true, adds the root to parent. The
     * returned binding is cast to this type from DataBindingUtil's generic result.
     */
    @NonNull
    public static FragmentRankingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent, @Nullable DataBindingComponent component) {
        return (FragmentRankingTabBinding)
                DataBindingUtil.<FragmentRankingTabBinding>inflate(inflater, R.layout.fragment_ranking_tab,
                        parent, attachToParent, component);
    }

    @NonNull
    public static FragmentRankingTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRankingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (FragmentRankingTabBinding)
                DataBindingUtil.<FragmentRankingTabBinding>inflate(inflater, R.layout.fragment_ranking_tab,
                        null, false, component);
    }

    public static FragmentRankingTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRankingTabBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentRankingTabBinding)bind(component, view, R.layout.fragment_ranking_tab);
    }
}
