/*
 * Gives typed access to the views of the fragment_hometab_include_topbody layout: a BGABanner, a
 * MarqueeView, two RecyclerViews (rvCategory and rvPics4), the llArticle row and the ivArticleMore
 * image. Callers get an instance only through the static factories. The inflate family creates the
 * view tree from the layout, and the bind family attaches to a tree inflated earlier. Shorter
 * overloads add DataBindingUtil.getDefaultComponent() and forward to the full ones, and the object
 * returned is the layout's concrete subclass picked by the data binding library.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zalvevio.R;
import com.sunfusheng.marqueeview.MarqueeView;

public abstract class FragmentHometabIncludeTopbodyBinding extends ViewDataBinding {
    @NonNull
    public final BGABanner banerMain;
    @NonNull
    public final ImageView ivArticleMore;
    @NonNull
    public final LinearLayout llArticle;
    @NonNull
    public final MarqueeView marqueeView;
    @NonNull
    public final RecyclerView rvCategory;
    @NonNull
    public final RecyclerView rvPics4;

    /**
     * The subclass must pass its views in this fixed parameter order. Swapping two of the same
     * type, such as the two RecyclerViews, would still compile but would wire each field to the
     * wrong view.
     */
    protected FragmentHometabIncludeTopbodyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                                   BGABanner banerMain, ImageView ivArticleMore, LinearLayout llArticle, MarqueeView marqueeView, RecyclerView rvCategory, RecyclerView rvPics4) {
        super(bindingComponent, root, localFieldCount);
        this.banerMain = banerMain;
        this.ivArticleMore = ivArticleMore;
        this.llArticle = llArticle;
        this.marqueeView = marqueeView;
        this.rvCategory = rvCategory;
        this.rvPics4 = rvPics4;
    }

    @NonNull
    public static FragmentHometabIncludeTopbodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHometabIncludeTopbodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                              boolean attachToParent, @Nullable DataBindingComponent component) {
        return (FragmentHometabIncludeTopbodyBinding)
                DataBindingUtil.<FragmentHometabIncludeTopbodyBinding>inflate(inflater, R.layout.fragment_hometab_include_topbody,
                        parent, attachToParent, component);
    }

    @NonNull
    public static FragmentHometabIncludeTopbodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so nothing is attached and the root's XML layout params are
     * dropped until it is added to a container.
     */
    @NonNull
    public static FragmentHometabIncludeTopbodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (FragmentHometabIncludeTopbodyBinding)
                DataBindingUtil.<FragmentHometabIncludeTopbodyBinding>inflate(inflater, R.layout.fragment_hometab_include_topbody,
                        null, false, component);
    }

    public static FragmentHometabIncludeTopbodyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root inflated from fragment_hometab_include_topbody, because the lookup
     * is keyed by that layout id.
     */
    public static FragmentHometabIncludeTopbodyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentHometabIncludeTopbodyBinding)bind(component, view, R.layout.fragment_hometab_include_topbody);
    }
}
