/*
 * Single entry point the game calls to load and show ads by position name. Each load looks the
 * position up in ConfigStore, builds a fresh adapter through the factory and keeps it in a map, so
 * that a later show with the same name reaches it; a show must therefore follow a load of that
 * name. Pause and resume are tracked so that a resume can offer the resume ad through SplashGate.
 */
package com.fennevan.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.umeng.sdk.impl.AdAdapter;
import com.umeng.sdk.impl.AdAdapterFactory;
import com.umeng.sdk.impl.AdConfig;
import com.umeng.sdk.impl.ConfigStore;
import com.umeng.sdk.impl.DefaultAdAdapterFactory;
import com.umeng.sdk.impl.SplashGate;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's entry to the ad layer: loads and shows ads by position name.
 */
public class Sdk {
    private static final Sdk instance = new Sdk();
    private final AdAdapterFactory factory = new DefaultAdAdapterFactory();
    private final Map<String, AdAdapter> adapters = new HashMap<String, AdAdapter>();
    private boolean gamePaused;

    public static Sdk get() {
        return instance;
    }

    /**
     * Null when the position or its SDK is unknown.
     */
    private AdAdapter createAdapter(String pos) {
        AdConfig config = ConfigStore.getAdConfig(pos);
        AdAdapter adapter = config == null ? null : factory.createAdapter(config);
        // The null adapter is stored too, so a failed lookup replaces an earlier adapter for that
        // name, and a later show finds nothing and does nothing.
        adapters.put(pos, adapter);
        return adapter;
    }

    public void loadSplash(Activity activity, String pos, FrameLayout container, AdListener listener) {
        AdAdapter adapter = createAdapter(pos);
        if (adapter == null) {
            listener.onSplashLoadFailed("no ad for " + pos);
            return;
        }
        adapter.load(activity, container, listener);
    }

    public void loadInterstitial(Activity activity, String pos, AdListener listener) {
        AdAdapter adapter = createAdapter(pos);
        if (adapter == null) {
            listener.onInterstitialLoadFailed(pos, "no ad for " + pos);
            return;
        }
        adapter.load(activity, null, listener);
    }

    public void showSplash(String pos) {
        show(pos);
    }

    public void showInterstitial(String pos) {
        show(pos);
    }

    private void show(String pos) {
        AdAdapter adapter = adapters.get(pos);
        if (adapter != null) {
            adapter.show();
        }
    }

    public void onGamePause() {
        gamePaused = true;
    }

    /**
     * Coming back after a pause may bring the resume ad; the first resume does not.
     */
    public void onGameResume() {
        // Only a resume that follows onGamePause reaches SplashGate; the flag is cleared first, so
        // two resumes after one pause try only once.
        if (gamePaused) {
            gamePaused = false;
            SplashGate.getInstance().tryShowSplash();
        }
    }
}
