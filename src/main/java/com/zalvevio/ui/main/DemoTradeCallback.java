/*
 * Handles the trade SDK's failure callback by writing the error code and message to the error log
 * and showing only the message text in a toast.
 */
package com.zalvevio.ui.main;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.zalvevio.utils.ToastUtil;

/**
 * 淘宝页面打开的结果回调：失败时记录并提示
 */
public class DemoTradeCallback implements AlibcTradeCallback {

    private static final String TAG = "DemoTradeCallback";

    @Override
    public void onFailure(int code, String msg) {
        Log.e(TAG, "电商SDK出错,错误码=" + code + " / 错误消息=" + msg);
        ToastUtil.show(msg);
    }
}
