/*
 * Contract for SDK adapters: load reports its outcome through the listener, isLoaded tells that
 * outcome, and show displays the loaded ad.
 */
package com.umeng.sdk.impl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fennevan.sdk.AdListener;

/**
 * One ad position served by one SDK. container is where a splash or banner goes, or null.
 */
public interface AdAdapter {
    void load(Activity activity, FrameLayout container, AdListener listener);

    boolean isLoaded();

    void show();
}
