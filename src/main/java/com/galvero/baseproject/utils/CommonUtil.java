/*
 * Validates mainland mobile numbers with one precompiled pattern that must match the whole string,
 * so surrounding spaces fail.
 */
package com.galvero.baseproject.utils;

import java.util.regex.Pattern;

/**
 * 通用校验
 */
public class CommonUtil {
    // 大陆手机号：1开头，第二位3-9，共11位数字
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为手机号，null返回false
     */
    public static boolean isMobileNum(String mobiles) {
        if (mobiles == null) {
            return false;
        }
        return MOBILE.matcher(mobiles).matches();
    }
}
