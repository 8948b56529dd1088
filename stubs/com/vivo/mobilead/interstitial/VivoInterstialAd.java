package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the Vivo ad SDK's interstitial (no ad network here): load answers on the main
 * looper, failing for an empty position id; showAd opens a dialog with a plain placeholder and a
 * Close button.
 */
public class VivoInterstialAd {
    private final Activity activity;
    private final String posId;
    private final IAdListener listener;

    public VivoInterstialAd(Activity activity, String posId, IAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed(new VivoAdError("empty position id"));
            } else {
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(0xFFEF6C00);
        placeholder.setOnClickListener(v -> listener.onAdClick());
        layout.addView(placeholder, new LinearLayout.LayoutParams(600, 400));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnShowListener(d -> listener.onAdShow());
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
    }
}
