package com.ali.auth.third.core.util;

/**
 * Stand-in for the Taobao sign-in SDK's string helper.
 */
public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
