package com.vivo.ad.video;

/**
 * Stand-in for the Vivo ad SDK's rewarded video listener.
 */
public interface VideoAdListener {
    void onVideoStart();

    void onAdLoad(VideoADResponse response);

    void onAdFailed(String reason);

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onNetError(String reason);

    void onVideoError(String reason);

    void onVideoCompletion();

    void onFrequency();
}
