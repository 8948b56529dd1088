/*
 * Static wrapper over one private SharedPreferences file, which needs AppContext to be set first.
 * get and put branch on the runtime type of the value and fall back to String for any other type.
 */
package com.umeng.sdk.impl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the whole SDK. The type of the default picks the typed getter.
 */
public class SpUtil {
    /**
     * Fetched on every call, so no cached copy can go stale.
     */
    private static SharedPreferences sp() {
        return AppContext.getContext().getSharedPreferences("ad_sdk_sp", Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    /**
     * The getter is picked by the default's type, not by the stored value: reading a key stored as
     * a Long with an Integer default throws ClassCastException from SharedPreferences.
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is cast to String, which throws ClassCastException for, say, a
            // Double.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }
}
