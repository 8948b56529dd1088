package com.vivo.mobilead.manager;

import android.content.Context;

/**
 * Stand-in for the Vivo ad SDK's manager (no ad network here): keeps the app id it is started with.
 */
public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private String appId;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }
}
