package com.vivo.ad.video;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Vivo ad SDK's rewarded video (no ad network here): loadAd answers on the main
 * looper, with a network error when the device has no connection, else with a response that
 * VivoActivity plays.
 */
public class VideoAD {
    private final Activity activity;
    private final VideoAdListener listener;

    public VideoAD(Activity activity, String posId, VideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNetError("no network"));
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoad(new VideoADResponse(listener)));
        }
    }
}
