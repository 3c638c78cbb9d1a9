/*
 * Click listener base class that drops repeat clicks arriving within one second of the last
 * accepted one.
 */
package com.zalvevio.utils;

import android.view.View;

/**
 * 防重复点击思路之一。直接使用此处封装的OnClickListener即可，
 * 调用方法须重写onIClick（）
 */
public abstract class IClickListener implements View.OnClickListener {
    public static final int TIME_INTERVAL = 1000;
    private long mLastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // Each instance keeps its own time. With a click accepted at t=5000 ms, a click at 5600
        // goes to onAgain and one at 6000 goes to onIClick.
        if (nowTime - mLastClickTime >= TIME_INTERVAL) {
            onIClick(v);
            // The time is taken after onIClick returns, so the one-second window counts from the
            // end of the handler.
            mLastClickTime = System.currentTimeMillis();
        } else {
            onAgain(v);
        }

    }

    protected void onAgain(View v) {
    }

    protected abstract void onIClick(View v);


}
