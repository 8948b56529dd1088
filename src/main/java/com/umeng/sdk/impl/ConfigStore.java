/*
 * Static store for the app info map and for the ad positions parsed from ad_config.json, keyed by
 * position name.
 */
package com.umeng.sdk.impl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's own config and the ad positions of ad_config.json, by position name.
 */
public class ConfigStore {
    private static Map<String, Object> appInfo = new HashMap<String, Object>();
    private static final Map<String, AdConfig> adConfigs = new HashMap<String, AdConfig>();

    public static Map<String, Object> getAppInfo() {
        return appInfo;
    }

    static void setAppInfo(Map<String, Object> info) {
        // Stores the caller's map itself, so later changes the caller makes to it show through.
        appInfo = info;
    }

    static void loadPositions(JSONObject positions) throws JSONException {
        // A reload replaces every position; if a later entry throws, the map holds only the
        // entries read before it.
        adConfigs.clear();
        Iterator<String> names = positions.keys();
        while (names.hasNext()) {
            String name = names.next();
            adConfigs.put(name, new AdConfig(name, positions.getJSONObject(name)));
        }
    }

    /**
     * Null for a position that the config does not name.
     */
    public static AdConfig getAdConfig(String name) {
        return adConfigs.get(name);
    }
}
