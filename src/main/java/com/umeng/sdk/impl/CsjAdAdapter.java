/*
 * Splash adapter that loads through CsjSplashAd's static load and, on show, attaches interaction
 * callbacks and places the ad's view in the container given to load. Other kinds keep the base
 * class's "un impl" failure.
 */
package com.umeng.sdk.impl;

import com.csj.ads.CsjSplashAd;

/**
 * Adapter for the CSJ SDK: splash only, its view put into the container given to load.
 */
public class CsjAdAdapter extends BaseAdAdapter {
    private CsjSplashAd splashAd;

    public CsjAdAdapter(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    protected void loadSplash() {
        CsjSplashAd.load(this.mContext.get(), getAdConfig().placementId, new CsjSplashAd.LoadListener() {
            @Override
            public void onLoad(CsjSplashAd ad) {
                // Kept for showSplash, so show must follow onLoad.
                splashAd = ad;
                CsjAdAdapter.this.onSplashLoaded();
            }

            @Override
            public void onError(String message) {
                CsjAdAdapter.this.onSplashLoadFailed(message);
            }
        });
    }

    @Override
    public void showSplash() {
        super.showSplash();
        // Interaction callbacks are attached only at show, not at load.
        splashAd.setInteractionListener(new CsjSplashAd.InteractionListener() {
            @Override
            public void onShow() {
                CsjAdAdapter.this.onSplashShow();
            }

            @Override
            public void onClick() {
                CsjAdAdapter.this.onSplashClicked();
            }

            @Override
            public void onSkip() {
                CsjAdAdapter.this.onSplashSkip();
            }

            @Override
            public void onTimeOver() {
                CsjAdAdapter.this.onSplashTimeOver();
            }
        });
        // Empties the container first so that it holds only the splash view.
        bannerAdLayout.removeAllViews();
        bannerAdLayout.addView(splashAd.getSplashView());
    }
}
