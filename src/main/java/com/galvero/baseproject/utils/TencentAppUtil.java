/*
 * Checks whether a fixed third-party package is installed by asking PackageManager for its package
 * info; a NameNotFoundException means it isn't.
 */
package com.galvero.baseproject.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 第三方客户端安装检测
 */
public class TencentAppUtil {
    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";

    /**
     * 手机是否安装了淘宝客户端
     */
    public static boolean isTaobaoClientAvailable(Context context) {
        try {
            // Flags 0 asks for no extra info; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(TAOBAO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
