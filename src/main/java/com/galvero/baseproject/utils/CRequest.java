/*
 * Splits the query part of a URL into a map of percent-decoded keys and values.
 */
package com.galvero.baseproject.utils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * url参数解析
 */
public class CRequest {

    /**
     * 解析出url中?后面的参数，例如 http://a.com/p?x=1&y=2 得到 {x=1, y=2}；
     * 没有参数时返回空map。#之后的片段不算参数，值按UTF-8解码
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> mapRequest = new HashMap<>();
        if (url == null) {
            return mapRequest;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return mapRequest;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            // Splits at the first '=' only: "k=a=b" gives key k and value "a=b", and "flag" with
            // no '=' gives the value "".
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A repeated key keeps its last value.
            mapRequest.put(decode(key), decode(value));
        }
        return mapRequest;
    }

    private static String decode(String s) {
        try {
            // URLDecoder also turns '+' into a space.
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // Malformed percent escapes make URLDecoder throw; the raw text is kept then.
            return s;
        }
    }
}
