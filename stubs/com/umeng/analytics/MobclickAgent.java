package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 * Stand-in for Umeng's event API: each call is kept in UMConfigure.CALLS.
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        UMConfigure.log("setPageCollectionMode", mode);
    }

    /**
     * Umeng's onEvent records the event for upload; here it is only added to CALLS.
     */
    public static void onEvent(Context context, String eventId) {
        UMConfigure.log("onEvent", context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        UMConfigure.log("onEvent", context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        UMConfigure.log("onEvent", context, eventId, params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        UMConfigure.log("onEventValue", context, eventId, params, value);
    }
}
