package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

/**
 * Stand-in for the Vivo ad SDK's banner (no ad network here): a plain placeholder view that
 * reports itself shown once it is attached.
 */
public class VivoBannerAd {
    private final TextView adView;

    public VivoBannerAd(Activity activity, String posId, final IAdListener listener) {
        adView = new TextView(activity);
        adView.setText("Ad");
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF2E7D32);
        adView.setOnClickListener(v -> listener.onAdClick());
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setRefresh(int seconds) {
    }

    public void setShowClose(boolean showClose) {
    }

    public View getAdView() {
        return adView;
    }
}
