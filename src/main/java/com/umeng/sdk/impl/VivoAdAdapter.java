/*
 * Connects the Vivo ad SDK to the shared adapter base for banner, interstitial and rewarded video
 * formats. Each load method builds the SDK object with the config's placement id and a listener
 * whose callbacks forward to the base class's notification methods along with the config name.
 * Loaded objects are kept in fields so that isLoaded and the show methods can find them. Splash is
 * not implemented and reports failure at once.
 */
package com.umeng.sdk.impl;

import android.view.View;

import com.vivo.ad.video.VideoAD;
import com.vivo.ad.video.VideoADResponse;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.patch.VivoActivity;

public class VivoAdAdapter extends BaseAdAdapter {
    /**
     * Shared by all instances: 1 before init, 2 while VivoAdManager.init runs, 3 after it returns;
     * getInitState exposes it.
     */
    private static int initState = 1;
    private VivoInterstialAd interstitialAd;
    private VideoADResponse videoAdResponse;
    private VivoBannerAd bannerAd;
    private VideoAD videoAd;

    public VivoAdAdapter(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public void loadBanner(int sizeType) {
        super.loadBanner(sizeType);
        // A new banner object replaces any earlier one on each load.
        bannerAd = new VivoBannerAd(this.mContext.get(), getAdConfig().placementId, new IAdListener() {
            @Override
            public void onAdShow() {
                VivoAdAdapter.this.onBannerShow(VivoAdAdapter.this.getAdConfig().name);
            }

            // The banner's ready callback forwards nothing; only show, failure, click and close
            // reach the base.
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                VivoAdAdapter.this.onBannerLoadFailed(VivoAdAdapter.this.getAdConfig().name, vivoAdError.mErrorMsg);
            }

            @Override
            public void onAdClick() {
                VivoAdAdapter.this.onBannerClicked(VivoAdAdapter.this.getAdConfig().name);
            }

            @Override
            public void onAdClosed() {
                VivoAdAdapter.this.onBannerClosed(VivoAdAdapter.this.getAdConfig().name);
            }
        });
        // Passes 30 to the SDK's refresh setting and hides the SDK's own close button.
        bannerAd.setRefresh(30);
        bannerAd.setShowClose(false);

        // The view may be null; only a non-null view replaces the container's children, so
        // bannerAdLayout holds a single banner view.
        View adView = bannerAd.getAdView();
        if (adView != null) {
            bannerAdLayout.removeAllViews();
            bannerAdLayout.addView(adView);
        }
    }

    @Override
    protected void init() {
        // Returns early only while the state is 2; the state is set before and after the SDK call,
        // so getInitState reflects progress.
        if (initState == 2) {
            return;
        }
        initState = 2;
        // Initialises the SDK with the application context taken from mContext and the config's
        // appId.
        VivoAdManager.getInstance().init(this.mContext.get().getApplicationContext(), getAdConfig().appId);
        initState = 3;
    }

    @Override
    public boolean isLoaded() {
        // Interstitial and video count as loaded only when their SDK object exists and the base
        // reports a successful load; splash always returns true, and any other type, such as
        // banner, returns false.
        if (getAdConfig().type == AdType.TYPE_INTERSTITIAL) {
            return this.interstitialAd != null && isLoadSuccess();
        } else if (getAdConfig().type == AdType.TYPE_VIDEO) {
            return this.videoAdResponse != null && isLoadSuccess();
        } else if (getAdConfig().type == AdType.TYPE_SPLASH) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void notifyBannerLoaded(int width, int height) {
        // Width and height are ignored; only the config name is forwarded.
        onBannerLoaded(getAdConfig().name);
    }

    @Override
    protected int getInitState() {
        return initState;
    }

    @Override
    public void showInterstitial() {
        super.showInterstitial();
        if (this.interstitialAd != null) {
            this.interstitialAd.showAd();
        } else {
            // Without a loaded interstitial, the show request is only logged.
            Logger.e("invalid ad show!");
        }
    }

    @Override
    public void showVideo() {
        super.showVideo();
        // Without a response, nothing is shown and nothing is logged.
        if (this.videoAdResponse != null) {
            VivoActivity.showVideo(this.mContext.get(), this.videoAdResponse);
        }
    }

    @Override
    public void showUnsupported() {
        super.showUnsupported();
        Logger.e("un impl!!!");
    }

    @Override
    protected void loadInterstitial() {
        // Loading completes asynchronously: onAdReady signals success and onAdFailed passes the
        // SDK's error message.
        this.interstitialAd = new VivoInterstialAd(this.mContext.get(), getAdConfig().placementId,
                new IAdListener() {
                    @Override
                    public void onAdShow() {
                        VivoAdAdapter.this.onInterstitialShow(VivoAdAdapter.this.getAdConfig().name);
                    }

                    @Override
                    public void onAdReady() {
                        VivoAdAdapter.this.onInterstitialLoaded(VivoAdAdapter.this.getAdConfig().name);
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        VivoAdAdapter.this.onInterstitialLoadFailed(VivoAdAdapter.this.getAdConfig().name,
                                vivoAdError.mErrorMsg);
                    }

                    @Override
                    public void onAdClick() {
                        VivoAdAdapter.this.onInterstitialClicked(VivoAdAdapter.this.getAdConfig().name);
                    }

                    @Override
                    public void onAdClosed() {
                        VivoAdAdapter.this.onInterstitialClosed(VivoAdAdapter.this.getAdConfig().name);
                    }
                });
        this.interstitialAd.load();
    }

    @Override
    protected void loadVideo() {
        videoAd = new VideoAD(this.mContext.get(), getAdConfig().placementId,
                new VideoAdListener() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onAdLoad(VideoADResponse videoADResponse) {
                        // The response is stored before the loaded notification, so isLoaded and
                        // showVideo can use it from that callback on.
                        VivoAdAdapter.this.videoAdResponse = videoADResponse;
                        VivoAdAdapter.this.onVideoAdLoaded(getAdConfig().name);
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        VivoAdAdapter.this.onVideoAdFailed(getAdConfig().name, reason);
                    }

                    @Override
                    public void onVideoClose(int j) {
                        // A close before completion is reported without a reward; the int argument
                        // is ignored.
                        VivoAdAdapter.this.onVideoAdClosed(getAdConfig().name);
                    }

                    @Override
                    public void onVideoCloseAfterComplete() {
                        // A close after completion is reported as a close followed by a reward, in
                        // that order.
                        VivoAdAdapter.this.onVideoAdClosed(getAdConfig().name);
                        VivoAdAdapter.this.onVideoAdReward(getAdConfig().name);
                    }

                    @Override
                    public void onNetError(String reason) {
                        // Network errors, playback errors and the SDK's frequency limit all end as
                        // a video failure with a reason string.
                        VivoAdAdapter.this.onVideoAdFailed(getAdConfig().name, reason);
                    }

                    @Override
                    public void onVideoError(String reason) {
                        VivoAdAdapter.this.onVideoAdFailed(getAdConfig().name, reason);
                    }

                    @Override
                    public void onVideoCompletion() {
                        VivoAdAdapter.this.onVideoAdComplete(getAdConfig().name);
                    }

                    @Override
                    public void onFrequency() {
                        Logger.e("ad request too fast!");
                        // Rate limiting is reported with the fixed reason "toFast".
                        VivoAdAdapter.this.onVideoAdFailed(getAdConfig().name, "toFast");
                    }
                });
        this.videoAd.loadAd();
    }

    @Override
    protected void loadSplash() {
        // Logs and fails immediately, so callers receive a splash load failure without any SDK
        // request.
        Logger.e("un impl!!!");
        onSplashLoadFailed("un impl");
    }
}
