package com.vivo.patch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoADResponse;

/**
 * Stand-in for the Vivo ad SDK's video player: plays a loaded video to its end and closes it, on
 * the main looper; nothing is drawn.
 */
public class VivoActivity {
    public static void showVideo(Context context, VideoADResponse response) {
        VideoAdListener listener = response.getListener();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onVideoStart);
        handler.post(listener::onVideoCompletion);
        handler.post(listener::onVideoCloseAfterComplete);
    }
}
