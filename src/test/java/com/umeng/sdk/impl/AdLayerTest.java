/*
 * Checks the ad layer: the adapters that DefaultAdAdapterFactory makes from AdConfig JSON, and the
 * Sdk load and show entry points. Every AdListener callback is written as a string into heard, so
 * each test asserts the exact order of callbacks. Analytics are checked through the Umeng stub's
 * UMConfigure.CALLS list and, in one test, through the bodies an EventServer receives. setUp needs
 * the Robolectric application to be an AdApplication, and every load or show is followed by idle()
 * so that work posted to the main looper has run before the assertions.
 */
package com.umeng.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.fennevan.sdk.AdListener;
import com.fennevan.sdk.Sdk;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.sdk.report.EventServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * Compared through toString, e.g. "[banner show t, banner loaded t]", so the order of the
     * callbacks is part of every assertion.
     */
    private final List<String> heard = new ArrayList<String>();
    /**
     * Callbacks not overridden here add nothing to heard. Splash callbacks carry no position, so
     * their strings have none.
     */
    private final AdListener listener = new AdListener() {
        @Override
        public void onSplashLoaded() {
            heard.add("splash loaded");
        }

        @Override
        public void onSplashLoadFailed(String error) {
            heard.add("splash failed " + error);
        }

        @Override
        public void onInterstitialLoadFailed(String pos, String msg) {
            heard.add("interstitial failed " + pos + " " + msg);
        }

        @Override
        public void onBannerLoaded(String pos) {
            heard.add("banner loaded " + pos);
        }

        @Override
        public void onBannerShow(String pos) {
            heard.add("banner show " + pos);
        }

        @Override
        public void onVideoAdLoaded(String pos) {
            heard.add("video loaded " + pos);
        }

        @Override
        public void onVideoAdFailed(String pos, String msg) {
            heard.add("video failed " + pos + " " + msg);
        }

        @Override
        public void onVideoAdComplete(String pos) {
            heard.add("video complete " + pos);
        }

        @Override
        public void onVideoAdClosed(String pos) {
            heard.add("video closed " + pos);
        }

        @Override
        public void onVideoAdReward(String pos) {
            heard.add("video reward " + pos);
        }
    };
    /**
     * A new plain Activity for each test, since JUnit makes a new instance for each test method.
     */
    private Activity activity;

    @Before
    public void setUp() {
        ((AdApplication) RuntimeEnvironment.getApplication()).initAdSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // 100 ms of virtual time runs posts with no delay or a short one, but not, for example,
        // SplashPlaceholder's 5000 ms time-over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private AdAdapter load(String json, FrameLayout container) throws Exception {
        // Every adapter made here has the position name "t", which is why "t" ends the strings in
        // heard; container may be null for kinds that place no view.
        AdAdapter adapter = new DefaultAdAdapterFactory().createAdapter(new AdConfig("t", new JSONObject(json)));
        adapter.load(activity, container, listener);
        idle();
        return adapter;
    }

    private static JSONObject next(BlockingQueue<String> events, String event) throws Exception {
        // Waits up to ten seconds for the next body the server received; if none arrives, poll
        // gives null and the parse throws, which fails the test.
        JSONObject body = new JSONObject(events.poll(10, TimeUnit.SECONDS));
        assertEquals("ad", body.getString("category"));
        assertEquals(DeviceInfo.getOrCreateDeviceUuid(), body.getString("uuid"));
        assertEquals(event, body.getJSONObject("data").getString("event"));
        // The matching Umeng call is looked for in the whole history, not just the newest entry,
        // and its params must begin with name=oi, so this helper only fits position "oi".
        assertTrue(UMConfigure.CALLS.toString().contains(event + ", {name=oi, pid="));
        return body.getJSONObject("data");
    }

    @Test
    public void adEventsReachUmengAndTheEventServer() throws Exception {
        BlockingQueue<String> events = new LinkedBlockingQueue<String>();
        // The server's handler threads add to a LinkedBlockingQueue, which the test thread can
        // poll without extra locking.
        HttpServer server = EventServer.start(0, events::add);
        // setProperty returns the previous value, which the finally block puts back.
        String url = System.setProperty("event.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            ((AdApplication) RuntimeEnvironment.getApplication()).initAdSdk();
            Sdk.get().loadInterstitial(activity, "oi", listener);
            idle();
            Sdk.get().showInterstitial("oi");
            idle();
            // Events arrive in the order adLoad, adOnLoad, adShow, adOnShow. The request event has
            // no ad_id yet, the load result gets one, and adShow must carry the same id.
            assertFalse(next(events, "adLoad").has("ad_id"));
            JSONObject onLoad = next(events, "adOnLoad");
            assertEquals("oi interstitial vivo e5f6a7b8", onLoad.getString("name") + " " + onLoad.getString("type")
                    + " " + onLoad.getString("sdk") + " " + onLoad.getString("pid"));
            assertEquals(onLoad.getString("ad_id"), next(events, "adShow").getString("ad_id"));
            next(events, "adOnShow");

            // An empty placement id makes the next load fail: adLoad is still sent, followed by
            // adLoadFail, again without an ad_id.
            ConfigStore.getAdConfig("oi").placementId = "";
            Sdk.get().loadInterstitial(activity, "oi", listener);
            idle();
            next(events, "adLoad");
            assertFalse(next(events, "adLoadFail").has("ad_id"));
        } finally {
            server.stop(0);
            System.setProperty("event.server.url", url);
        }
    }

    @Test
    public void vivoBannerIsPlacedAndLoaded() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        load("{\"sdk\":\"vivo\",\"type\":\"banner\",\"appId\":\"a\",\"placementId\":\"b1\"}", container);
        // A loaded vivo banner adds exactly one view to the container, and show is reported before
        // loaded.
        assertEquals(1, container.getChildCount());
        assertEquals("[banner show t, banner loaded t]", heard.toString());
    }

    @Test
    public void vivoVideoIsLoadedShownCompletedClosedAndRewarded() throws Exception {
        AdAdapter adapter = load("{\"sdk\":\"vivo\",\"type\":\"video\",\"appId\":\"a\",\"placementId\":\"v1\"}", null);
        assertTrue(adapter.isLoaded());
        adapter.show();
        idle();
        // show reports complete, then closed, then reward, after the loaded that came from load.
        assertEquals("[video loaded t, video complete t, video closed t, video reward t]", heard.toString());
        assertTrue(UMConfigure.CALLS.get(UMConfigure.CALLS.size() - 1).contains("adShow, {name=t"));
    }

    @Test
    public void vivoVideoWithoutNetworkFails() throws Exception {
        // With no active network the vivo video fails at once with "no network" and stays not
        // loaded.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdAdapter adapter = load("{\"sdk\":\"vivo\",\"type\":\"video\",\"appId\":\"a\",\"placementId\":\"v1\"}", null);
        assertFalse(adapter.isLoaded());
        assertEquals("[video failed t no network]", heard.toString());
    }

    @Test
    public void loadsFailThroughTheListener() throws Exception {
        Sdk.get().loadSplash(activity, "nowhere", null, listener);
        // Position x names an sdk that has no adapter, and it fails the same way as an unknown
        // position: "no ad for x".
        ConfigStore.loadPositions(new JSONObject("{\"x\":{\"sdk\":\"nobody\",\"type\":\"interstitial\"}}"));
        // No idle() runs in this test, so all four failures are delivered inside the calls
        // themselves.
        Sdk.get().loadInterstitial(activity, "x", listener);
        // kinds that an adapter lacks fail at once
        AdAdapter vivoSplash = new DefaultAdAdapterFactory().createAdapter(new AdConfig("v", new JSONObject("{\"sdk\":\"vivo\",\"type\":\"splash\"}")));
        vivoSplash.load(activity, null, listener);
        AdAdapter gdtInterstitial = new DefaultAdAdapterFactory().createAdapter(new AdConfig("g", new JSONObject("{\"sdk\":\"gdt\",\"type\":\"interstitial\"}")));
        gdtInterstitial.load(activity, null, listener);
        assertFalse(gdtInterstitial.isLoaded());
        assertEquals("[splash failed no ad for nowhere, interstitial failed x no ad for x, splash failed un impl, "
                + "interstitial failed g un impl]", heard.toString());
    }

    @Test
    public void isLoadedFollowsLoadSuccessAndFailure() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        AdAdapter splash = load("{\"sdk\":\"gdt\",\"type\":\"splash\",\"placementId\":\"p\"}", container);
        assertTrue(splash.isLoaded());
        ((BaseAdAdapter) splash).getAdConfig().placementId = "";
        splash.load(activity, container, listener);
        idle();
        assertFalse(splash.isLoaded());
        assertEquals("[splash loaded, splash failed empty placement id]", heard.toString());
    }

    @Test
    public void showGoesByType() throws Exception {
        AdAdapter banner = load("{\"sdk\":\"vivo\",\"type\":\"banner\",\"placementId\":\"b\"}", new FrameLayout(activity));
        int calls = UMConfigure.CALLS.size();
        banner.show();
        // show on a banner that is already placed makes no Umeng call and opens no dialog, while
        // an interstitial's show opens one.
        assertEquals(calls, UMConfigure.CALLS.size());
        assertNull(ShadowDialog.getLatestDialog());
        AdAdapter interstitial = load("{\"sdk\":\"vivo\",\"type\":\"interstitial\",\"placementId\":\"i\"}", null);
        interstitial.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
