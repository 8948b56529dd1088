/*
 * Dispatches load and show on the config's numeric type and turns each SDK event into a report to
 * AdEventTracker plus the matching AdListener callback. Subclasses override the load and show
 * methods for the kinds their SDK supports and call the protected on... methods from their SDK
 * callbacks. load must run before show, since it sets the activity, container, listener and
 * AdInfo.
 */
package com.umeng.sdk.impl;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fennevan.sdk.AdListener;

import java.lang.ref.WeakReference;

/**
 * Loads and shows by the config's type, reports each step to AdEventTracker and hands each event
 * on to the AdListener. A kind that a subclass does not implement fails at once with "un impl".
 */
public class BaseAdAdapter implements AdAdapter {
    private final AdConfig adConfig;
    /**
     * Replaced on every load, so show and click reports made after a reload carry the new load's
     * id.
     */
    private AdInfo adInfo;
    private AdListener listener;
    /**
     * Set by the load-success callbacks, and cleared by the failure ones and by an unknown type.
     */
    private boolean loadSuccess;
    /**
     * Weak so the adapter does not keep the activity alive; get returns null once the activity has
     * been collected.
     */
    protected WeakReference<Activity> mContext;
    /**
     * The container passed to load and used by splash and banner ads; null for interstitials
     * loaded through Sdk.
     */
    protected FrameLayout bannerAdLayout;

    public BaseAdAdapter(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    @Override
    public void load(Activity activity, FrameLayout container, AdListener listener) {
        mContext = new WeakReference<Activity>(activity);
        bannerAdLayout = container;
        this.listener = listener;
        adInfo = new AdInfo(adConfig);
        // Only a subclass that returns 1 from getInitState gets init, and then init runs before
        // every load, not just once.
        if (getInitState() == 1) {
            init();
        }
        // The start is reported before the type check, so an unknown type still counts as a
        // started load.
        AdEventTracker.reportLoadStart(adConfig);
        int type = adConfig.type;
        if (type == AdType.TYPE_SPLASH) {
            loadSplash();
        } else if (type == AdType.TYPE_INTERSTITIAL) {
            loadInterstitial();
        } else if (type == AdType.TYPE_VIDEO) {
            loadVideo();
        } else if (type == AdType.TYPE_BANNER) {
            loadBanner(0);
        } else {
            // No listener callback fires on this path, so a caller waiting on the listener hears
            // nothing for an unknown type.
            loadSuccess = false;
            AdEventTracker.reportLoadFail(adConfig, "unknown type " + adConfig.typeName);
        }
    }

    @Override
    public boolean isLoaded() {
        return isLoadSuccess();
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    @Override
    public void show() {
        int type = adConfig.type;
        if (type == AdType.TYPE_SPLASH) {
            showSplash();
        } else if (type == AdType.TYPE_INTERSTITIAL) {
            showInterstitial();
        } else if (type == AdType.TYPE_VIDEO) {
            showVideo();
        } else {
            showUnsupported();
        }
    }

    /**
     * 1 asks load to call init first.
     */
    protected int getInitState() {
        // The base returns 3, which load treats like any value other than 1: init is skipped.
        return 3;
    }

    protected void init() {
    }

    /**
     * Default for an SDK without this kind: it fails at once through the usual callback, so both
     * the listener and the tracker see "un impl".
     */
    protected void loadSplash() {
        onSplashLoadFailed("un impl");
    }

    protected void loadInterstitial() {
        onInterstitialLoadFailed(adConfig.name, "un impl");
    }

    protected void loadVideo() {
        onVideoAdFailed(adConfig.name, "un impl");
    }

    /**
     * The subclass puts its banner into bannerAdLayout; it counts as loaded once laid out there.
     */
    public void loadBanner(int sizeType) {
        // The listener stays attached until a layout pass finds a child in the container. It then
        // removes itself, so loaded is reported once, with the first child's laid-out size. If no
        // child is ever added, the banner is never reported loaded.
        bannerAdLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bannerAdLayout.getChildCount() > 0) {
                    v.removeOnLayoutChangeListener(this);
                    View banner = bannerAdLayout.getChildAt(0);
                    notifyBannerLoaded(banner.getWidth(), banner.getHeight());
                }
            }
        });
    }

    protected void notifyBannerLoaded(int width, int height) {
        onBannerLoaded(adConfig.name);
    }

    public void showSplash() {
        // Reports the request to show; the SDK's own show event later reaches onSplashShow, which
        // reports it separately through reportOnShow.
        AdEventTracker.reportShow(adConfig, adInfo);
    }

    public void showInterstitial() {
        AdEventTracker.reportShow(adConfig, adInfo);
    }

    public void showVideo() {
        AdEventTracker.reportShow(adConfig, adInfo);
    }

    public void showUnsupported() {
        Logger.d(adConfig + " has no show");
    }

    private void loaded() {
        loadSuccess = true;
        AdEventTracker.reportOnLoad(adConfig, adInfo);
    }

    private void failed(String msg) {
        loadSuccess = false;
        AdEventTracker.reportLoadFail(adConfig, msg);
    }

    protected void onSplashLoaded() {
        Logger.d();
        loaded();
        // The flag and report are set before the listener runs, so a listener that calls isLoaded
        // sees true.
        listener.onSplashLoaded();
    }

    protected void onSplashLoadFailed(String error) {
        Logger.d();
        failed(error);
        listener.onSplashLoadFailed(error);
    }

    protected void onSplashShow() {
        Logger.d();
        AdEventTracker.reportOnShow(adConfig, adInfo);
        listener.onSplashShow();
    }

    protected void onSplashClicked() {
        Logger.d();
        AdEventTracker.reportClick(adConfig, adInfo);
        listener.onSplashClicked();
    }

    /**
     * Time-over, skip, close, complete and reward events go to the listener only, with no tracker
     * report.
     */
    protected void onSplashTimeOver() {
        Logger.d();
        listener.onSplashTimeOver();
    }

    protected void onSplashSkip() {
        Logger.d();
        listener.onSplashSkip();
    }

    protected void onInterstitialLoaded(String pos) {
        Logger.d();
        loaded();
        listener.onInterstitialLoaded(pos);
    }

    protected void onInterstitialLoadFailed(String pos, String msg) {
        Logger.d();
        failed(msg);
        listener.onInterstitialLoadFailed(pos, msg);
    }

    protected void onInterstitialShow(String pos) {
        Logger.d();
        AdEventTracker.reportOnShow(adConfig, adInfo);
        listener.onInterstitialShow(pos);
    }

    protected void onInterstitialClicked(String pos) {
        Logger.d();
        AdEventTracker.reportClick(adConfig, adInfo);
        listener.onInterstitialClicked(pos);
    }

    protected void onInterstitialClosed(String pos) {
        Logger.d();
        listener.onInterstitialClosed(pos);
    }

    protected void onBannerLoaded(String pos) {
        Logger.d();
        loaded();
        listener.onBannerLoaded(pos);
    }

    protected void onBannerLoadFailed(String pos, String msg) {
        Logger.d();
        failed(msg);
        listener.onBannerLoadFailed(pos, msg);
    }

    protected void onBannerShow(String pos) {
        Logger.d();
        AdEventTracker.reportOnShow(adConfig, adInfo);
        listener.onBannerShow(pos);
    }

    protected void onBannerClicked(String pos) {
        Logger.d();
        AdEventTracker.reportClick(adConfig, adInfo);
        listener.onBannerClicked(pos);
    }

    protected void onBannerClosed(String pos) {
        Logger.d();
        listener.onBannerClosed(pos);
    }

    protected void onVideoAdLoaded(String pos) {
        Logger.d();
        loaded();
        listener.onVideoAdLoaded(pos);
    }

    protected void onVideoAdFailed(String pos, String msg) {
        Logger.d();
        failed(msg);
        listener.onVideoAdFailed(pos, msg);
    }

    protected void onVideoAdComplete(String pos) {
        Logger.d();
        listener.onVideoAdComplete(pos);
    }

    protected void onVideoAdClosed(String pos) {
        Logger.d();
        listener.onVideoAdClosed(pos);
    }

    protected void onVideoAdReward(String pos) {
        Logger.d();
        listener.onVideoAdReward(pos);
    }
}
