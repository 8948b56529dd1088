/*
 * Callbacks for one load of an ad position, grouped by kind: splash, interstitial, banner and
 * video. Every method has an empty body, so a subclass reacts only to the events it overrides and
 * the others are dropped.
 */
package com.fennevan.sdk;

/**
 * Receives an ad position's events; override only those of interest.
 */
public class AdListener {
    public void onSplashLoaded() {
    }

    public void onSplashLoadFailed(String error) {
    }

    public void onSplashShow() {
    }

    public void onSplashClicked() {
    }

    public void onSplashTimeOver() {
    }

    public void onSplashSkip() {
    }

    /**
     * Unlike the splash events, these carry the position name, so one listener can serve several
     * positions of the same kind.
     */
    public void onInterstitialLoaded(String pos) {
    }

    public void onInterstitialLoadFailed(String pos, String msg) {
    }

    public void onInterstitialShow(String pos) {
    }

    public void onInterstitialClicked(String pos) {
    }

    public void onInterstitialClosed(String pos) {
    }

    public void onBannerLoaded(String pos) {
    }

    public void onBannerLoadFailed(String pos, String msg) {
    }

    public void onBannerShow(String pos) {
    }

    public void onBannerClicked(String pos) {
    }

    public void onBannerClosed(String pos) {
    }

    public void onVideoAdLoaded(String pos) {
    }

    public void onVideoAdFailed(String pos, String msg) {
    }

    public void onVideoAdComplete(String pos) {
    }

    public void onVideoAdClosed(String pos) {
    }

    public void onVideoAdReward(String pos) {
    }
}
