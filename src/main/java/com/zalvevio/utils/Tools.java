/*
 * Holds static helpers for status-bar styling, sizing a status-bar placeholder, copying to the
 * clipboard and hiding the soft keyboard. transparencyBar and setTitleModeShow work as a pair: the
 * first lets content draw under the status bar, and the second gives a placeholder view the bar's
 * height so the title sits below it. transparencyBar and StatusBarLightMode do nothing below their
 * version checks.
 */
package com.zalvevio.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 状态栏、剪贴板、软键盘等小工具
 */
public class Tools {

    /**
     * 透明状态栏：内容延伸到状态栏下面（5.0 以上）
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set and needs
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the flags are changed first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This replaces all earlier system UI flags, including the light-status flag, so
            // StatusBarLightMode must be called after this, not before.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 状态栏黑色字体（6.0 以上），保留已有的系统UI标志
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 透明状态栏下，把占位 view 的高度设为状态栏高度，标题栏就不会被状态栏盖住
     */
    public static void setTitleModeShow(Activity activity, View vShow) {
        if (activity == null || vShow == null) {
            return;
        }
        ViewGroup.LayoutParams lp = vShow.getLayoutParams();
        int height = getStatusBarHeight(activity);
        // A view with no layout params yet gets new match-parent ones carrying the height.
        // Otherwise only the height changes, so the existing width and margins stay.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        vShow.setLayoutParams(lp);
    }

    private static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform status_bar_height dimension. When it isn't found the height is 0,
        // which collapses the placeholder.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 复制到剪贴板并提示
     */
    public static void copy(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The success toast shows only when the clipboard service was obtained.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtil.show("复制成功");
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closeSystemKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to the window the
            // keyboard belongs to; flags 0 hides it without conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
