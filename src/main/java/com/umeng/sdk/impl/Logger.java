/*
 * Logs under one tag; the no-argument d logs its caller's method name, taken from element 1 of a
 * new Throwable's stack.
 */
package com.umeng.sdk.impl;

import android.util.Log;

public class Logger {
    private static final String TAG = "AdSdk";

    /**
     * Logs the name of the method that called it.
     */
    public static void d() {
        d(new Throwable().getStackTrace()[1].getMethodName());
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
