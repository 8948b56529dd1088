/*
 * Robolectric tests of the app's screens: the start screen's permission request, the launch splash
 * and its timeout, the game screen's back handling and resume ad, analytics forwarding, the home
 * screen and the app config. Each test checks which activity is started next through the shadow's
 * started-activity queue, and moves time by idling the main looper.
 */
package com.selbera.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.fennevan.app.HomeActivity;
import com.fennevan.app.SplashActivity;
import com.selbera.base.AnalyticsUtil;
import com.selbera.base.Config;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.sdk.R;
import com.umeng.sdk.impl.AdApplication;
import com.umeng.sdk.impl.ConfigStore;
import com.umeng.sdk.impl.SpUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The app with no fill for the launch splash: its placement id is empty.
     */
    public static class NoFillApp extends GameApplication {
        @Override
        public void initAdSdk() {
            super.initAdSdk();
            // Must come after super.initAdSdk, which rebuilds every AdConfig and would undo the
            // change.
            ConfigStore.getAdConfig("s").placementId = "";
        }
    }

    private static StartActivity launch() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Setup first asks for permissions; answering with request code 1024 and empty arrays lets
        // start-up go on to the launch splash.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(1024, new String[0], new int[0]);
        return activity;
    }

    private static boolean opensGame(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Only a started UnityPlayerActivity counts; getNextStartedActivity consumes the intent,
        // so each call checks the next one.
        return intent != null && UnityPlayerActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launchSplashShownThenSkippedOpensGame() {
        StartActivity activity = launch();
        // After 4000 ms the splash is on screen and the game is not yet open; clicking its first
        // child acts as skip, which opens the game and finishes the start screen.
        idleFor(4000);
        ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sp_layout)).getChildAt(0);
        assertFalse(opensGame(activity));
        splash.getChildAt(0).performClick();
        assertTrue(opensGame(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    @org.robolectric.annotation.Config(application = NoFillApp.class)
    public void failedLaunchSplashOpensGameAtOnce() {
        StartActivity activity = launch();
        // With no fill, the failure opens the game as soon as the looper runs, with no wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opensGame(activity));
    }

    @Test
    public void unansweredLaunchSplashOpensGameAfterTimeout() {
        StartActivity activity = launch();
        activity.finish(); // the splash's answer now finds the screen leaving and is dropped
        // The timeout is 3500 ms: at 3499 ms the game is not yet open, and one more millisecond
        // opens it.
        idleFor(3499);
        assertFalse(opensGame(activity));
        idleFor(1);
        assertTrue(opensGame(activity));
    }

    @Test
    public void launchSplashAnsweringAfterTimeoutOpensGameOnce() {
        // not yet on screen, so the splash is not reported shown and the timeout opens the game
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).create().start().resume().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(1024, new String[0], new int[0]);
        // The 3500 ms timeout opens the game, so the splash's later skip must not open it a second
        // time.
        idleFor(3500);
        ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sp_layout)).getChildAt(0);
        assertTrue(opensGame(activity));
        splash.getChildAt(0).performClick();
        assertFalse(opensGame(activity));
    }

    @Test
    public void gameScreenHandsBackToUnityAndAsksToExit() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertTrue(activity.getViewB().getParent() instanceof UnityPlayer);
        // Back is forwarded to Unity as a message. onBackResult(true) means Unity handled it, so
        // no dialog appears, while false asks to exit: the negative button keeps the screen, and
        // the positive one finishes it once the looper runs.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("BackController.TryBackToMain()", UnityPlayer.MESSAGES.get(UnityPlayer.MESSAGES.size() - 1));
        activity.onBackResult(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.onBackResult(false);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackResult(false);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeAfterPauseOpensInterstitialScreen() {
        ((AdApplication) RuntimeEnvironment.getApplication()).initAdSdk();
        // Moves the first start ten minutes into the past, so any startup delay shorter than that
        // has passed.
        SpUtil.put("sp_first_startup_time", System.currentTimeMillis() - 10 * 60 * 1000);
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Setup alone, with no pause, must not open anything.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A pause then a resume must start SplashActivity with type "i", send a startGt analytics
        // event and store a last request time.
        game.pause().resume();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("i", intent.getStringExtra("type"));
        assertTrue(UMConfigure.CALLS.contains("[onEvent, " + RuntimeEnvironment.getApplication() + ", startGt]"));
        assertTrue(SpUtil.contains("sp_gt_last_req_time"));
    }

    @Test
    public void gameAnalyticsReachUmeng() {
        Map<String, String> map = Collections.singletonMap("item", "coin");
        AnalyticsUtil.startLevel("1");
        AnalyticsUtil.finishLevel("1");
        AnalyticsUtil.failLevel("2");
        AnalyticsUtil.onEventValue("buy", map, 6);
        // Takes the last four recorded calls, those made by the AnalyticsUtil calls above, in
        // order.
        List<String> calls = UMConfigure.CALLS.subList(UMConfigure.CALLS.size() - 4, UMConfigure.CALLS.size());
        assertEquals("[[startLevel, 1], [finishLevel, 1], [failLevel, 2], [onEventValue, "
                + RuntimeEnvironment.getApplication() + ", buy, {item=coin}, 6]]", calls.toString());
    }

    @Test
    public void homeScreenSendsTaskToBack() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        // HomeActivity shows one content view and moves its task to the back at once.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void appConfigReachesConfigStore() {
        Map<String, Object> info = ConfigStore.getAppInfo();
        // Nothing in this test sets these values, so the application must have passed them through
        // setAppConfig at start-up.
        assertEquals(110, info.get("versionCode"));
        assertEquals("YOUR_VIVO_PAY_APP_ID", info.get("payAppIdVivo"));
        assertTrue(Config.allowModifyName());
    }
}
