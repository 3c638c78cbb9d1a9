package com.zalvevio.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.simple.eventbus.EventBus;

/**
 * BaseFragment whose layout (initContentView) is a data binding layout. The binding is ready in
 * initView and later; the lazy loading and reload rules are BaseFragment's.
 */
public abstract class BaseBindFragment<T extends ViewDataBinding> extends BaseFragment {

    protected T binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beforeContentView();
        initHeadStatus();
        binding = DataBindingUtil.inflate(inflater, initContentView(), container, false);
        mContentView = binding.getRoot();
        mContext = getContext();
        // BaseFragment unregisters in onDestroy.
        EventBus.getDefault().register(this);
        return mContentView;
    }
}
