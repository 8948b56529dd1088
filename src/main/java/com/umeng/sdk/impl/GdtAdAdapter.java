/*
 * Splash adapter for GdtSplashAd: one listener given at construction carries both load and
 * interaction events into the base class callbacks, and show places the ad in the container from
 * load.
 */
package com.umeng.sdk.impl;

import com.gdt.ads.GdtSplashAd;

/**
 * Adapter for the GDT SDK: splash only, shown in the container given to load.
 */
public class GdtAdAdapter extends BaseAdAdapter {
    private GdtSplashAd splashAd;

    public GdtAdAdapter(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    protected void loadSplash() {
        // Unlike the CSJ adapter, the show, click, skip and time-over callbacks are bound here, at
        // load.
        splashAd = new GdtSplashAd(this.mContext.get(), getAdConfig().placementId, new GdtSplashAd.Listener() {
            @Override
            public void onLoaded() {
                GdtAdAdapter.this.onSplashLoaded();
            }

            @Override
            public void onNoAd(String reason) {
                GdtAdAdapter.this.onSplashLoadFailed(reason);
            }

            @Override
            public void onShow() {
                GdtAdAdapter.this.onSplashShow();
            }

            @Override
            public void onClick() {
                GdtAdAdapter.this.onSplashClicked();
            }

            @Override
            public void onSkip() {
                GdtAdAdapter.this.onSplashSkip();
            }

            @Override
            public void onTimeOver() {
                GdtAdAdapter.this.onSplashTimeOver();
            }
        });
        // The result arrives later through onLoaded or onNoAd.
        splashAd.fetch();
    }

    @Override
    public void showSplash() {
        super.showSplash();
        // Shown in the container saved by load.
        splashAd.showIn(bannerAdLayout);
    }
}
