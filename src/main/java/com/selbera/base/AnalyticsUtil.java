/*
 * Wraps the analytics SDK: init configures it with the app key and the build flavor as channel,
 * then starts game analytics. Level start, finish and fail calls go straight to the game agent.
 * onEventValue uses the context saved by init, so init has to run first.
 */
package com.selbera.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class AnalyticsUtil {
    /**
     * Set only by init; it stays null until init runs.
     */
    private static Context mContext;

    public static void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    public static void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    public static void init(Context context) {
        mContext = context;
        // The flavor is passed as the channel and the device type is phone. Encryption, automatic
        // page collection and process events are enabled below, while logging is disabled.
        UMConfigure.init(mContext, BuildConfig.UMENG_APPKEY, BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setEncryptEnabled(true);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        UMGameAgent.init(mContext);
    }

    public static void onEventValue(String eventId, Map<String, String> map, int value) {
        // Records a counted event with its attribute map and numeric value, using the context
        // stored by init.
        MobclickAgent.onEventValue(mContext, eventId, map, value);
    }

    public static void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }
}
