/*
 * Typed getters over the policy JSON, each read afresh on every call.
 */
package com.umeng.sdk.impl;

import org.json.JSONObject;

/**
 * The "policy" object of ad_config.json, read as SplashGate asks for it.
 */
public class ShowPolicy {
    private final JSONObject policy;

    ShowPolicy(JSONObject policy) {
        this.policy = policy;
    }

    /**
     * A missing key reads as false here and as 0 in the numeric getters below.
     */
    public boolean isEnabled() {
        return policy.optBoolean("enabled");
    }

    public boolean isBlocked() {
        return policy.optBoolean("blocked");
    }

    public int getMinVersionCode() {
        return policy.optInt("minVersionCode");
    }

    public int getMaxVersionCode() {
        return policy.optInt("maxVersionCode");
    }

    /**
     * The time getters are in minutes, so callers must convert them to milliseconds; for example,
     * 10 minutes is 600000 ms.
     */
    public long getStartupDelayMinutes() {
        return policy.optLong("startupDelayMinutes");
    }

    public long getShowIntervalMinutes() {
        return policy.optLong("showIntervalMinutes");
    }

    public int getDayMaxCount() {
        return policy.optInt("dayMaxCount");
    }

    public long getRequestIntervalMinutes() {
        return policy.optLong("requestIntervalMinutes");
    }
}
