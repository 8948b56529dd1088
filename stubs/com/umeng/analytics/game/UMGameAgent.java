package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Stand-in for Umeng's game analytics: each call is kept in UMConfigure.CALLS.
 */
public class UMGameAgent {
    public static void init(Context context) {
        UMConfigure.log("UMGameAgent.init", context);
    }

    public static void onResume(Context context) {
        UMConfigure.log("UMGameAgent.onResume", context);
    }

    public static void onPause(Context context) {
        UMConfigure.log("UMGameAgent.onPause", context);
    }

    /**
     * Umeng reports level calls as game analytics; here they are only logged.
     */
    public static void startLevel(String level) {
        UMConfigure.log("startLevel", level);
    }

    public static void finishLevel(String level) {
        UMConfigure.log("finishLevel", level);
    }

    public static void failLevel(String level) {
        UMConfigure.log("failLevel", level);
    }
}
