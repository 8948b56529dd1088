package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the Vivo ad SDK's listener of banner and interstitial events.
 */
public interface IAdListener {
    void onAdShow();

    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdClick();

    void onAdClosed();
}
