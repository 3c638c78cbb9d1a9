/*
 * Finds the process Application by reflectively calling the static
 * ActivityThread.currentApplication and keeps it in a static field.
 */
package com.galvero.baseproject.utils;

import android.app.Application;

import java.lang.reflect.Method;

/**
 * 不依赖Context取得当前进程的Application
 */
public class AppGlobals {
    private static Application sApplication;

    /**
     * 通过ActivityThread.currentApplication反射获取，取到后缓存；取不到返回null
     */
    public static Application getApplication() {
        // Only a non-null result is cached; after a null or failed lookup the next call tries
        // again.
        if (sApplication == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getDeclaredMethod("currentApplication");
                sApplication = (Application) method.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sApplication;
    }
}
