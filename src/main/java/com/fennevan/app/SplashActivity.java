/*
 * Hosts a single ad chosen by the "type" intent extra: "i" loads and shows an interstitial, "s"
 * loads a splash into the container view. Both paths show the ad as soon as it loads and finish
 * the activity on failure, close, time-over or skip. Each show updates a per-day counter and
 * last-show time in SpUtil, with "sp_st_" keys for splashes and "sp_gt_" keys for interstitials.
 * Any other type, or no extra, loads nothing.
 */
package com.fennevan.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fennevan.sdk.AdListener;
import com.fennevan.sdk.Sdk;
import com.umeng.sdk.R;
import com.umeng.sdk.impl.DateUtil;
import com.umeng.sdk.impl.Logger;
import com.umeng.sdk.impl.SpUtil;

public class SplashActivity extends Activity {
    /**
     * Assigned only in loadSplashAd; dismiss reads it and is called only from the splash listener,
     * so it is set by then.
     */
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Logger.d();
        final Intent intent = getIntent();
        // Without an intent there is no type to choose from, so the activity closes at once.
        if(intent==null){
            finish();
            return;
        }
        String type = intent.getStringExtra("type");
        if("i".equals(type)){ // 插屏
            loadInterstitialAd();
        }else if("s".equals(type)){
            loadSplashAd();
        }
    }

    private void loadSplashAd() {
        container = findViewById(R.id.container);
        ((LinearLayout) container.getParent()).setBackgroundColor(Color.WHITE);
        Sdk.get().loadSplash(this, "os", container, new AdListener() {
            @Override
            public void onSplashLoaded() {
                Logger.e("onSplashLoaded ");
                Sdk.get().showSplash("os");
            }

            @Override
            public void onSplashLoadFailed(String error) {
                Logger.e("load fail " + error);
                dismiss();
            }

            @Override
            public void onSplashShow() {
                // Daily splash count. When isSameDay(lastTime, cur) is true the stored count grows
                // by one (2 becomes 3); otherwise it restarts at 1. Stored defaults of 0 and 0L are
                // read before the first show.
                long cur = System.currentTimeMillis();
                long lastTime = (long) SpUtil.get("sp_st_last_show_time",
                        0L);
                int times = (int) SpUtil.get("sp_st_day_max_count", 0);
                if (DateUtil.isSameDay(lastTime, cur)) {
                    times++;
                } else {
                    times = 1;
                }
                SpUtil.put("sp_st_day_max_count", times);
                SpUtil.put("sp_st_last_show_time", cur);
            }

            @Override
            public void onSplashClicked() {

            }

            @Override
            public void onSplashTimeOver() {
                dismiss();
            }

            @Override
            public void onSplashSkip() {
                dismiss();
            }
        });
    }

    /**
     * Removes the ad views before finishing so nothing stays attached to the container.
     */
    private void dismiss() {
        container.removeAllViews();
        finish();
    }

    private void loadInterstitialAd() {
        Sdk.get().loadInterstitial(this, "oi", new AdListener() {
            @Override
            public void onInterstitialLoaded(String pos) {
                Logger.d();
                Sdk.get().showInterstitial("oi");
            }

            @Override
            public void onInterstitialLoadFailed(String pos, String msg) {
                Logger.d("ad load fail");
                finish();
            }

            @Override
            public void onInterstitialShow(String pos) {
                Logger.d();
                // Same daily count as the splash, under separate keys: a show on the same day as
                // the stored time turns 4 into 5, and the first show on a new day stores 1. The
                // current time then becomes the new last-show time.
                long cur = System.currentTimeMillis();
                long lastTime = (long) SpUtil.get("sp_gt_last_show_time",
                        0L);
                int times = (int) SpUtil.get("sp_gt_day_max_count", 0);
                if (DateUtil.isSameDay(lastTime, cur)) {
                    times++;
                } else {
                    times = 1;
                }
                SpUtil.put("sp_gt_day_max_count", times);
                SpUtil.put("sp_gt_last_show_time", cur);
            }

            @Override
            public void onInterstitialClosed(String pos) {
                Logger.d();
                // Closing the interstitial is the normal end of the "i" path.
                finish();
            }

            @Override
            public void onInterstitialClicked(String pos) {

            }
        });
    }
}
