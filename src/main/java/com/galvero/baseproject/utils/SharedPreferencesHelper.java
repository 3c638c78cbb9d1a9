/*
 * Wraps one private SharedPreferences file and picks the typed putter or getter from the runtime
 * class of the value or default passed in. A key must be read with a default of the type it was
 * written with, because SharedPreferences getters throw ClassCastException when the stored type
 * differs.
 */
package com.galvero.baseproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences帮助类，按默认值的类型存取
 */
public class SharedPreferencesHelper {
    private SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 存数据，按object的类型写入；其他类型按toString存成字符串
     */
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null object also lands here and is stored as the string "null"; a Double, for
            // instance, is stored as text.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        editor.apply();
    }

    /**
     * 取数据，返回值的类型与defaultObject相同；key不存在时返回defaultObject
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        } else {
            // A null or unsupported default reads the key as a String, with null as the fallback.
            return sharedPreferences.getString(key, null);
        }
    }
}
