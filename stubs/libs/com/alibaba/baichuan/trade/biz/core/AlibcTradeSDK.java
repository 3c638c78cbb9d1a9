package com.alibaba.baichuan.trade.biz.core;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Taobao trade SDK's entry (Baichuan): the service is not rebuilt, init only
 * logs that the app asked for it.
 */
public class AlibcTradeSDK {
    /**
     * @param callback 调用方传 null, 没有结果要回报
     */
    public static void asyncInit(Application context, Object callback) {
        Log.i("AlibcTradeSDK", "init: Taobao trade service not available, pages fall back to H5/browser");
    }
}
