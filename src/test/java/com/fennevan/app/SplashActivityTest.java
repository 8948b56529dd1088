/*
 * Robolectric tests of SplashActivity opened with a type extra: "i" shows an interstitial dialog,
 * "s" shows a splash in the container, and each show raises a per-day counter kept in SpUtil.
 * Every test reloads the ad config first, and the main looper is idled by hand so that posted work
 * runs.
 */
package com.fennevan.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.sdk.R;
import com.umeng.sdk.impl.AdApplication;
import com.umeng.sdk.impl.ConfigStore;
import com.umeng.sdk.impl.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void loadAdConfig() {
        ((AdApplication) RuntimeEnvironment.getApplication()).initAdSdk();
    }

    private static SplashActivity open(String type) {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("type", type)).setup().get();
        // Idling for zero time runs work already due, such as the ad load callbacks.
        idleFor(0);
        return activity;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int showInterstitialAndClose() {
        SplashActivity activity = open("i");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
        idleFor(0);
        assertTrue(activity.isFinishing());
        return (int) SpUtil.get("sp_gt_day_max_count", 0);
    }

    @Test
    public void interstitialIsShownCountedForTheDayAndClosed() {
        assertEquals(1, showInterstitialAndClose());
        assertEquals(2, showInterstitialAndClose());
        // Moving the last show back one day makes the next show fall on a new day, so the count
        // restarts at 1 instead of reaching 3.
        SpUtil.put("sp_gt_last_show_time", System.currentTimeMillis() - DAY);
        assertEquals(1, showInterstitialAndClose());
    }

    @Test
    public void failedInterstitialFinishes() {
        // An empty placement id on position oi must make the "i" load fail, which finishes the
        // activity.
        ConfigStore.getAdConfig("oi").placementId = "";
        assertTrue(open("i").isFinishing());
    }

    @Test
    public void splashIsShownCountedAndDismissedOnTimeOverOrSkip() {
        SplashActivity activity = open("s");
        FrameLayout container = activity.findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        assertEquals(1, (int) SpUtil.get("sp_st_day_max_count", 0));
        // The splash must outlast 4000 ms and be gone by 5000 ms, after which the container is
        // empty.
        idleFor(4000);
        assertFalse(activity.isFinishing());
        idleFor(1000);
        assertTrue(activity.isFinishing());
        assertEquals(0, container.getChildCount());

        activity = open("s");
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(2, (int) SpUtil.get("sp_st_day_max_count", 0));
    }

    @Test
    public void failedSplashFinishesAndOtherTypeStaysOpen() {
        ConfigStore.getAdConfig("os").placementId = "";
        assertTrue(open("s").isFinishing());
        // An unknown type "x" leaves the activity open.
        assertFalse(open("x").isFinishing());
    }
}
