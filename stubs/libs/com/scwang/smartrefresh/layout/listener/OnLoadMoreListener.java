/*
 * Stand-in for SmartRefreshLayout's listener.OnLoadMoreListener
 * (com.scwang.smartrefresh.layout.listener): called when a pull-up at the bottom starts loading
 * more.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
