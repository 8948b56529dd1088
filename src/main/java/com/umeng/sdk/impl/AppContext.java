/*
 * Holds the application context set by AdApplication.onCreate; getContext returns null before
 * that.
 */
package com.umeng.sdk.impl;

import android.content.Context;

public class AppContext {
    private static Context context;

    static void setContext(Context app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }
}
