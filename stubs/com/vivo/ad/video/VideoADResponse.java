package com.vivo.ad.video;

/**
 * Stand-in for a loaded Vivo video: it only knows whom to tell while it plays.
 */
public class VideoADResponse {
    private final VideoAdListener listener;

    VideoADResponse(VideoAdListener listener) {
        this.listener = listener;
    }

    public VideoAdListener getListener() {
        return listener;
    }
}
