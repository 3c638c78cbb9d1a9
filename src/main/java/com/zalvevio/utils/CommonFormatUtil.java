/*
 * Masks mobile numbers for display.
 */
package com.zalvevio.utils;

import android.text.TextUtils;

/**
 * 显示用的格式化
 */
public class CommonFormatUtil {

    /**
     * 手机号中间四位打码：13812345678 -> 138****5678。不是11位的原样返回，null 返回 ""。
     */
    public static String formatMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        String m = mobile.trim();
        // Length is checked after trimming, so " 13812345678 " still counts as 11 characters and
        // is masked.
        if (m.length() != 11) {
            return m;
        }
        return m.substring(0, 3) + "****" + m.substring(7);
    }
}
