/*
 * Stand-in for SmartRefreshLayout's api.RefreshLayout (com.scwang.smartrefresh.layout.api):
 * the refresh container as its listeners see it; SmartRefreshLayout implements it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);
}
