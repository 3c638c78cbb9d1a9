/*
 * Serializes lists to JSON array strings with Gson, mapping null to an empty array.
 */
package com.zalvevio.utils;

import com.google.gson.Gson;

import java.util.List;

/**
 * Json 转换
 */
public class JsonParser {

    /**
     * 列表转成 json 数组字符串，null 时为 "[]"
     */
    public static String getJsonArryStr(List<?> list) {
        if (list == null) {
            return "[]";
        }
        return new Gson().toJson(list);
    }
}
