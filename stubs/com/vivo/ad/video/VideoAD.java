package com.vivo.ad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Vivo ad SDK's rewarded video (no ad network here): loadAd answers on the main
 * looper with a response that VivoActivity plays.
 */
public class VideoAD {
    private final VideoAdListener listener;

    public VideoAD(Activity activity, String posId, VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoad(new VideoADResponse(listener)));
    }
}
