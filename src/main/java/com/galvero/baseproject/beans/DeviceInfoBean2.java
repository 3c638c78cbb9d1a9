/*
 * Builds one string in a JSON-like form with single quotes, holding the device brand, model, IMEI
 * from SystemUtil, OS release and build display id.
 */
package com.galvero.baseproject.beans;

import android.os.Build;

import com.galvero.baseproject.utils.AppGlobals;
import com.galvero.baseproject.utils.SystemUtil;

public class DeviceInfoBean2 {
    /**
     * Reads the build values and the IMEI again on every call, through the application from
     * AppGlobals.
     */
    public static String getInfo() {
            return "{device_name:'"
                    + Build.BRAND
                    + "', "
                    + "device_model:'"
                    + android.os.Build.MODEL
                    + "', device_id:'"
                    + SystemUtil.getIMEI(AppGlobals.getApplication())
                    + "', os_name:'"
                    + android.os.Build.VERSION.RELEASE
                    + "', os_version:'"
                    + android.os.Build.DISPLAY
                    + "'"
                    + "}";
    }
}
