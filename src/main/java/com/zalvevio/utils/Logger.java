/*
 * Thin wrappers over android.util.Log that write under one tag and only while DEBUG is true.
 */
package com.zalvevio.utils;

import android.util.Log;

import java.util.Locale;

public class Logger {

    /**
     * Because this is a constant set to true, every call logs; setting it to false silences all
     * five methods.
     */
    public static final boolean DEBUG = true;

    public static final String LOG_TAG = "APP_LOG";

    public static void debug(String msg) {
        if (DEBUG) Log.d(LOG_TAG, msg);
    }

    public static void debug(String format, Object... args) {
        // Formatting uses the device's default locale, so numbers may appear with that locale's
        // digits and separators.
        if (DEBUG) Log.d(LOG_TAG, String.format(Locale.getDefault(), format, args));
    }

    public static void error(String msg) {
        if (DEBUG) Log.e(LOG_TAG, msg);
    }

    public static void warn(String msg) {
        if (DEBUG) Log.w(LOG_TAG, msg);
    }

    public static void info(String msg) {
        if (DEBUG) Log.i(LOG_TAG, msg);
    }
}
