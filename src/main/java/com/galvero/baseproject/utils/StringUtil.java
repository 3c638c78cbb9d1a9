/*
 * Null-tolerant string helpers: an emptiness test that treats null as empty and a null-to-empty
 * conversion.
 */
package com.galvero.baseproject.utils;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * null或长度为0时返回true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null时返回空串，其余原样返回，用于拼接显示
     */
    public static String getStrNoCareNull(String str) {
        return str == null ? "" : str;
    }
}
