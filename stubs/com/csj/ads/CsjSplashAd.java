package com.csj.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.standin.SplashPlaceholder;

/**
 * Stand-in for the CSJ ad SDK's splash (no ad network here): load answers on the main looper and
 * fails for an empty slot id; the loaded ad's view is a SplashPlaceholder.
 */
public class CsjSplashAd {
    public interface LoadListener {
        void onLoad(CsjSplashAd ad);

        void onError(String message);
    }

    public interface InteractionListener extends SplashPlaceholder.Events {
    }

    private final Context context;
    private InteractionListener interaction;

    private CsjSplashAd(Context context) {
        this.context = context;
    }

    public static void load(final Context context, final String slotId, final LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onError("empty slot id");
            } else {
                listener.onLoad(new CsjSplashAd(context));
            }
        });
    }

    public void setInteractionListener(InteractionListener interaction) {
        this.interaction = interaction;
    }

    public View getSplashView() {
        return new SplashPlaceholder(context, interaction);
    }
}
