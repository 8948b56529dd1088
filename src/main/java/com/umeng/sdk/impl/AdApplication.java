/*
 * Application base that records the context for the SDK, stamps the first start time, and loads
 * the ad config when initAdSdk is called. initAdSdk must run after onCreate, since SpUtil depends
 * on the context set there.
 */
package com.umeng.sdk.impl;

import android.app.Application;

import org.json.JSONObject;

import java.util.Map;
import java.util.Scanner;

/**
 * Base of the game's Application: sets up the ad SDK's context, config and policy.
 */
public class AdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the SpUtil calls below, which reach the preferences through AppContext.
        AppContext.setContext(this);
        // SplashGate holds the first ads back for a while after the first start.
        if (!SpUtil.contains("sp_first_startup_time")) {
            SpUtil.put("sp_first_startup_time", System.currentTimeMillis());
        }
    }

    /**
     * Keeps the app's config; SplashGate reads versionCode from it.
     */
    public void setAppConfig(Map<String, Object> appInfo) {
        ConfigStore.setAppInfo(appInfo);
    }

    /**
     * Runs once the permission dialog returns: loads the ad positions and the show policy from
     * assets/ad_config.json, then starts event reporting.
     */
    public void initAdSdk() {
        try {
            Scanner scanner = new Scanner(getAssets().open("ad_config.json"), "UTF-8");
            // The \A delimiter matches only at the start of input, so next returns the whole file
            // as one token.
            JSONObject config = new JSONObject(scanner.useDelimiter("\\A").next());
            scanner.close();
            ConfigStore.loadPositions(config.getJSONObject("positions"));
            ShowPolicy policy = new ShowPolicy(config.getJSONObject("policy"));
            SplashGate.getInstance().setPolicy(policy);
            PolicyManager.getInstance().setPolicy(policy);
        } catch (Exception e) {
            // A missing file or key is only logged, and positions or policy may be left unset;
            // tracking still starts below.
            Logger.e("ad config: " + e);
        }
        AdEventTracker.init(this);
    }
}
