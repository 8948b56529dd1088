/*
 * Ties a position's config to one load attempt; BaseAdAdapter creates one per load, so that
 * attempt's show and click reports share a random UUID.
 */
package com.umeng.sdk.impl;

import java.util.UUID;

/**
 * One load of an ad position, under an id of its own.
 */
public class AdInfo {
    private final String adId = UUID.randomUUID().toString();
    private final AdConfig config;

    AdInfo(AdConfig config) {
        this.config = config;
    }

    public String getAdId() {
        return adId;
    }

    public AdConfig getConfig() {
        return config;
    }
}
