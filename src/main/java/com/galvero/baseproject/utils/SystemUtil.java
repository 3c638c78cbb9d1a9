/*
 * Reads device and locale facts from the Android platform: language, available locales, OS
 * release, model, brand and build strings. It also produces a device identifier cached in the
 * "sp_device" preferences, checks whether a permission is denied, and unwraps a Context chain to
 * find its Activity. Most methods return a Locale or Build field directly.
 */
package com.galvero.baseproject.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

public class SystemUtil {
    /**
     * 获取应用语言
     *
     * @return String
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取手机系统支持语言
     *
     * @return
     */
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取手机系统版本 例如:Android 6.0.1
     *
     * @return String
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号 例如：MI 4LTE
     *
     * @return String
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }


    /**
     * 手机的生产商:
     *
     * @return
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }


    /**
     * 获取版本显示信息
     *
     * @return
     */
    public static String getDisplay() {
        return android.os.Build.DISPLAY;
    }

    public static String getIMEI(Context ctx) {
        SharedPreferencesHelper spHelper = new SharedPreferencesHelper(ctx, "sp_device");
        final String key_device_id = "key_device_id";

        // A stored non-empty id wins, so after the first successful call the same value is
        // returned without asking the platform again.
        String deviceId = (String) spHelper.getSharedPreference(key_device_id, "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // On API 23 and above without READ_PHONE_STATE granted, the telephony id is skipped and
        // ANDROID_ID is read instead. Otherwise TelephonyManager is asked directly.
        if (Build.VERSION.SDK_INT >= 23
                && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //1.使用ANDROID_ID
            deviceId = Settings.Secure.getString(ctx.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            //2.使用TelephonyManager
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                try {
                    deviceId = tm.getDeviceId();
                } catch (Exception e) {
                    // When getDeviceId throws (for example a SecurityException), a random UUID is
                    // used. It is stored below, so later calls still see one stable value.
                    deviceId = UUID.randomUUID().toString();
                }
            }
        }
        //3.使用UUID
        if (TextUtils.isEmpty(deviceId)) deviceId = UUID.randomUUID().toString();

        // An empty ANDROID_ID, a null telephony result or a missing TelephonyManager has already
        // been replaced by a random UUID at this point, so the stored value is never empty.
        spHelper.put(key_device_id, deviceId);
        return deviceId;
    }


    /**
     * 获取手机产品型号,版本信息
     *
     * @return
     */
    public static String getHandSetInfo() {
        StringBuilder sb = new StringBuilder();
        // Produces a multi-line report with one "label:value" line per Build field, in the order
        // of the appends.
        sb.append("手机型号" + ":" + android.os.Build.MODEL)
                .append("\n" + "系统版本" + ":" + android.os.Build.VERSION.RELEASE)
                .append("\n" + "产品型号" + ":" + android.os.Build.PRODUCT)
                .append("\n" + "版本显示" + ":" + android.os.Build.DISPLAY)
                .append("\n" + "系统定制商" + ":" + android.os.Build.BRAND)
                .append("\n" + "设备参数" + ":" + android.os.Build.DEVICE)
                .append("\n" + "开发代号" + ":" + android.os.Build.VERSION.CODENAME)
                .append("\n" + "SDK版本号" + ":" + android.os.Build.VERSION.SDK_INT)
                .append("\n" + "CPU类型" + ":" + Build.CPU_ABI)
                .append("\n" + "硬件类型" + ":" + android.os.Build.HARDWARE)
                .append("\n" + "主机" + ":" + android.os.Build.HOST)
                .append("\n" + "生产ID" + ":" + android.os.Build.ID)
                .append("\n" + "ROM制造商" + ":" + android.os.Build.MANUFACTURER);

        return sb.toString();
    }


    /**
     * 是否缺少权限
     *
     * @param mContext
     * @param permission
     * @return
     */
    public static boolean lacksPermission(Context mContext, String permission) {
        // True only for PERMISSION_DENIED; a granted permission gives false.
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }


    /**
     * 沿ContextWrapper的base context向下查找所在的Activity，找不到返回null
     *
     * @param context
     * @return
     */
    public static Activity getActivity(Context context) {

        try {
            Context innerContext = context;
            // Follows base contexts until an Activity or a non-wrapper is reached. A
            // ContextThemeWrapper around an Activity yields that Activity, the Application context
            // ends at a non-Activity base and gives null, and a null context skips the loop and
            // also gives null.
            while (!(innerContext instanceof Activity) && innerContext instanceof ContextWrapper) {
                innerContext = ((ContextWrapper) innerContext).getBaseContext();
            }
            if (innerContext instanceof Activity) {
                Activity activity = (Activity) innerContext;
                return activity;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

    }

}
