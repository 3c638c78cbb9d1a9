package com.alibaba.baichuan.android.trade.callback;

/**
 * Stand-in for the Taobao trade SDK's result callback. No trade can complete without the service,
 * so only failures are reported.
 */
public interface AlibcTradeCallback {
    void onFailure(int code, String msg);
}
