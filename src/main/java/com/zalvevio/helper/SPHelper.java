/*
 * Hands out one shared SPUtils store, created lazily on the first call. The default file name is
 * _config.
 */
package com.zalvevio.helper;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.SPUtils;

public final class SPHelper {
    private static final String NAME = "_config";
    private static SPUtils instance;

    private SPHelper() {
    }

    public static SPUtils getInstance() {
        if (instance == null) {
            instance = SPUtils.getInstance(NAME);
        }
        return instance;
    }

    /**
     * A null or empty name falls back to NAME. The name is used only when no store exists yet, so
     * later calls return the first store whatever name they pass.
     */
    public static SPUtils getInstance(String name) {
        if (instance == null) {
            if (TextUtils.isEmpty(name)) {
                name = NAME;
            }
            instance = SPUtils.getInstance(name);
        }
        return instance;
    }
}
