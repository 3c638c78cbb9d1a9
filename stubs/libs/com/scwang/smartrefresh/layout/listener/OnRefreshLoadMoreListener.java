/*
 * Stand-in for SmartRefreshLayout's listener.OnRefreshLoadMoreListener
 * (com.scwang.smartrefresh.layout.listener): both callbacks in one listener.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
