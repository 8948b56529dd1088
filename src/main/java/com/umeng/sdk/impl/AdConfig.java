/*
 * Ad position parsed from one entry of the positions object, keeping the raw type name beside its
 * numeric AdType code.
 */
package com.umeng.sdk.impl;

import org.json.JSONObject;

/**
 * One ad position: which SDK serves it, what kind of ad it is and its ids there.
 */
public class AdConfig {
    public String name;
    public String sdk;
    public String typeName;
    public int type;
    public String appId;
    public String placementId;

    /**
     * A missing key leaves the field as an empty string, since optString defaults to it.
     */
    AdConfig(String name, JSONObject json) {
        this.name = name;
        sdk = json.optString("sdk");
        typeName = json.optString("type");
        type = typeOf(typeName);
        appId = json.optString("appId");
        placementId = json.optString("placementId");
    }

    /**
     * Matching is exact and case-sensitive: any other name, such as "Splash", gives TYPE_UNKNOWN,
     * which BaseAdAdapter.load only reports to the tracker.
     */
    private static int typeOf(String typeName) {
        if ("interstitial".equals(typeName)) {
            return AdType.TYPE_INTERSTITIAL;
        } else if ("video".equals(typeName)) {
            return AdType.TYPE_VIDEO;
        } else if ("banner".equals(typeName)) {
            return AdType.TYPE_BANNER;
        } else if ("splash".equals(typeName)) {
            return AdType.TYPE_SPLASH;
        }
        return AdType.TYPE_UNKNOWN;
    }

    @Override
    public String toString() {
        return "AdConfig{name=" + name + ", sdk=" + sdk + ", type=" + typeName + ", pid=" + placementId + "}";
    }
}
