/*
 * Reads density and width from Resources.getSystem(), so no Context is needed; dp2px rounds the
 * same way, e.g. 1.5dp at density 3 gives 4.5 + 0.5 = 5.
 */
package com.galvero.baseproject.utils;

import android.content.res.Resources;

/**
 * 不需要Context的尺寸换算，使用系统的DisplayMetrics
 */
public class PixUtils {

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
