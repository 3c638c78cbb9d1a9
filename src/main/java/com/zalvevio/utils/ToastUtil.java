/*
 * Shows short toasts from any thread through the application context, keeping at most one on
 * screen.
 */
package com.zalvevio.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvevio.MainApp;

/**
 * 全局Toast：使用Application的context，任何线程调用都切到主线程显示。
 * 只保留一个Toast，新的文字替换正在显示的。
 */
public class ToastUtil {

    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static Toast mToast;

    public static void show(final String msg) {
        // 空文字不显示
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Main-thread calls show at once; other threads post to the main-thread handler, since a
        // toast must be created on a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain(msg);
        } else {
            mHandler.post(() -> showOnMain(msg));
        }
    }

    private static void showOnMain(String msg) {
        // Cancelling the previous toast lets rapid calls replace the message instead of queueing
        // behind it.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(MainApp.getInstance(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
