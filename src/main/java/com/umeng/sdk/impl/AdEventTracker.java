/*
 * Reports ad lifecycle and startup events to two sinks at once. Each ad event goes to the
 * analytics library's onEvent, looked up by reflection so a missing library only logs an error,
 * and to EventReporter as a JSON string under the "ad" category. Both sinks rely on the static
 * context that init stores, so init must run before any report. The two startup events go only to
 * the analytics library.
 */
package com.umeng.sdk.impl;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.umeng.sdk.report.EventReporter;

public class AdEventTracker {
    /**
     * Set only by init; until then every reflective onEvent call passes a null context.
     */
    private static Context mContext;

    public static void reportClick(AdConfig adConfig, AdInfo adInfo) {
        invokeOnEventWithMap("adClick", buildParams(adConfig));
        EventReporter.getInstance().report("ad", buildEventJson("adClick", adConfig, adInfo));
    }

    public static void reportStartSt() {
        Logger.d("startSt");
        trackSimpleEvent("startSt");
    }

    public static void reportOnLoad(AdConfig adConfig, AdInfo adInfo) {
        Logger.d(adConfig.toString() + " onLoad");
        invokeOnEventWithMap("adOnLoad", buildParams(adConfig));
        EventReporter.getInstance().report("ad", buildEventJson("adOnLoad", adConfig, adInfo));
    }

    /**
     * Carries the same four config fields as the JSON payload but not the event name or ad id,
     * because the analytics call takes the event name as a separate argument.
     */
    private static Map buildParams(AdConfig config) {
        Map params = new HashMap();
        params.put("type", config.typeName);
        params.put("sdk", config.sdk);
        params.put("name", config.name);
        params.put("pid", config.placementId);
        return params;
    }

    public static void reportShow(AdConfig adConfig, AdInfo adInfo) {
        Logger.d(adConfig.toString() + " show");
        invokeOnEventWithMap("adShow", buildParams(adConfig));
        EventReporter.getInstance().report("ad", buildEventJson("adShow", adConfig, adInfo));
    }

    public static void reportOnShow(AdConfig adConfig, AdInfo adInfo) {
        Logger.d(adConfig.toString() + " onShow");
        invokeOnEventWithMap("adOnShow", buildParams(adConfig));
        EventReporter.getInstance().report("ad", buildEventJson("adOnShow", adConfig, adInfo));
    }

    /**
     * Builds the payload for EventReporter, for example
     * {"event":"adShow","type":...,"sdk":...,"name":...,"pid":...,"ad_id":...}; key order follows
     * HashMap iteration, not insertion order.
     */
    private static String buildEventJson(String event, AdConfig config, AdInfo adInfo) {
        Map map = new HashMap();
        map.put("event", event);
        map.put("type", config.typeName);
        map.put("sdk", config.sdk);
        map.put("name", config.name);
        map.put("pid", config.placementId);
        // Load start and load failure pass null here, so those payloads have no ad_id key.
        if (adInfo != null) {
            map.put("ad_id", adInfo.getAdId());
        }
        return new JSONObject(map).toString();
    }

    /**
     * The config comes from adInfo, so adInfo must not be null.
     */
    public static void reportInstall(AdInfo adInfo) {
        invokeOnEventWithMap("adInstall", buildParams(adInfo.getConfig()));
        EventReporter.getInstance().report("ad", buildEventJson("adInstall", adInfo.getConfig(), adInfo));
    }

    public static void reportDownload(AdConfig config, AdInfo adInfo) {
        invokeOnEventWithMap("adDownload", buildParams(adInfo.getConfig()));
        EventReporter.getInstance().report("ad", buildEventJson("adDownload", adInfo.getConfig(), adInfo));
    }

    private static void invokeOnEvent(String event, String label) {
        try {
            // The class and method are resolved on each call; if the analytics class or the
            // three-argument onEvent is absent, the exception is logged and the event is dropped.
            Class c = Class.forName("com.umeng.analytics.MobclickAgent");

            Method method = c.getDeclaredMethod("onEvent", Context.class, String.class, String.class);

            method.invoke(null, mContext, event, label);
        } catch (Exception e) {
            Logger.e(e.toString());
        } catch (Error e) {
            // Error subclasses such as NoClassDefFoundError are caught too, so a reporting failure
            // does not reach the caller.
            Logger.e(e.toString());
        }
    }

    public static void trackEvent(String event, String label) {
        invokeOnEvent(event, label);
    }

    /**
     * Same reflective pattern, but it targets the overload that takes a Map of attributes, as
     * produced by buildParams.
     */
    private static void invokeOnEventWithMap(String event, Map params) {
        try {
            Class c = Class.forName("com.umeng.analytics.MobclickAgent");

            Method method = c.getDeclaredMethod("onEvent", Context.class, String.class, Map.class);

            method.invoke(null, mContext, event, params);
        } catch (Exception e) {
            Logger.e(e.toString());
        } catch (Error e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Uses the two-argument onEvent overload, with no label or attributes.
     */
    private static void trackSimpleEvent(String event) {
        try {
            Class c = Class.forName("com.umeng.analytics.MobclickAgent");

            Method method = c.getDeclaredMethod("onEvent", Context.class, String.class);

            method.invoke(null, mContext, event);
        } catch (Exception e) {
            Logger.e(e.toString());
        } catch (Error e) {
            Logger.e(e.toString());
        }
    }

    public static void init(Context context) {
        mContext = context;
        // Uses the UUID stored by DeviceInfo, which is created and persisted on first run, as the
        // reporter's device identifier.
        EventReporter.getInstance().init(mContext, DeviceInfo.getOrCreateDeviceUuid());
        EventReporter.setServerUrl("https://event.adsdk.example/event_v1");
    }

    public static void reportLoadFail(AdConfig adConfig, String errMsg) {
        Logger.d(adConfig.toString() + " loadFail, reason: " + errMsg);
        invokeOnEventWithMap("adLoadFail", buildParams(adConfig));
        EventReporter.getInstance().report("ad", buildEventJson("adLoadFail", adConfig, null));
    }

    public static void reportStartGt() {
        Logger.d("startGt");
        trackSimpleEvent("startGt");
    }

    public static void reportLoadStart(AdConfig adConfig) {
        Logger.d(adConfig.toString() + " load");
        invokeOnEventWithMap("adLoad", buildParams(adConfig));
        EventReporter.getInstance().report("ad", buildEventJson("adLoad", adConfig, null));
    }
}
