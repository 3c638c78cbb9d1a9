/*
 * Builds random file names from a UUID with its hyphens removed (32 hex characters), adding the
 * given type as the extension, or ".jpg" when the type is null or empty; the APK variant always
 * adds ".apk".
 */
package com.galvero.baseproject.utils;

import java.util.UUID;

public class RandomNameUtil {
    /**
     * 生成随机文件名称uuid
     */
    public static String getRandomName(String type) {
        String uuid = UUID.randomUUID().toString();
        if (type != null && !"".equals(type))
            return uuid.replace("-", "") + "." + type;
        return uuid.replace("-", "") + ".jpg";
    }

    public static String getAPKRandomName() {
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "") + ".apk";
    }
}
