package com.gdt.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.standin.SplashPlaceholder;

/**
 * Stand-in for the GDT ad SDK's splash (no ad network here): fetch answers on the main looper and
 * fails for an empty placement id; showIn puts a SplashPlaceholder into the container.
 */
public class GdtSplashAd {
    public interface Listener extends SplashPlaceholder.Events {
        void onLoaded();

        void onNoAd(String reason);
    }

    private final Activity activity;
    private final String placementId;
    private final Listener listener;

    public GdtSplashAd(Activity activity, String placementId, Listener listener) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void fetch() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNoAd("empty placement id");
            } else {
                listener.onLoaded();
            }
        });
    }

    public void showIn(ViewGroup container) {
        container.removeAllViews();
        container.addView(new SplashPlaceholder(activity, listener));
    }
}
