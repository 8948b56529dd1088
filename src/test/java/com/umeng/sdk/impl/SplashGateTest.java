/*
 * Checks each condition SplashGate applies before it opens the resume ad. opens builds a policy
 * that passes every check and sets the stored times far enough back, then changes one policy field
 * or one stored value. It gives the same ShowPolicy to both SplashGate and PolicyManager, and
 * reports whether tryShowSplash started an activity.
 */
package com.umeng.sdk.impl;

import android.content.Context;
import android.os.PowerManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Iterator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashGateTest {
    private static final long MINUTE = 60 * 1000L;

    /**
     * Whether the resume ad opens under the policy of ad_config.json changed by policyChange, with
     * every stored time long past and key set to value.
     */
    private static boolean opens(String policyChange, String key, Object value) throws Exception {
        // The passing policy has a startup delay of 5 min, a show interval of 3 min, at most 10
        // shows a day and a request interval of 1 min; stored times ten minutes old clear all of
        // these.
        JSONObject policy = new JSONObject("{enabled:true,blocked:false,minVersionCode:100,maxVersionCode:200,"
                + "startupDelayMinutes:5,showIntervalMinutes:3,dayMaxCount:10,requestIntervalMinutes:1}");
        JSONObject change = new JSONObject(policyChange);
        for (Iterator<String> names = change.keys(); names.hasNext(); ) {
            String name = names.next();
            policy.put(name, change.get(name));
        }
        // All four values are rewritten on every call, so whatever an earlier case stored after a
        // show does not carry over.
        long now = System.currentTimeMillis();
        SpUtil.put("sp_first_startup_time", now - 10 * MINUTE);
        SpUtil.put("sp_gt_last_show_time", now - 10 * MINUTE);
        SpUtil.put("sp_gt_day_max_count", 0);
        SpUtil.put("sp_gt_last_req_time", now - 10 * MINUTE);
        if (key != null) {
            // A Long is taken as an age: 4 * MINUTE stores a startup four minutes ago, under the
            // five-minute delay. Other values are stored as given, e.g. a count of 10, which
            // reaches dayMaxCount.
            SpUtil.put(key, value instanceof Long ? now - (Long) value : value);
        }
        ShowPolicy showPolicy = new ShowPolicy(policy);
        SplashGate.getInstance().setPolicy(showPolicy);
        PolicyManager.getInstance().setPolicy(showPolicy);
        SplashGate.getInstance().tryShowSplash();
        // getNextStartedActivity removes the intent it returns, so a start made in one case is not
        // seen by the next.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null;
    }

    @Test
    public void eachFailingCheckStopsTheResumeAd() throws Exception {
        assertTrue(opens("{}", null, null));
        assertFalse(opens("{enabled:false}", null, null));
        assertFalse(opens("{blocked:true}", null, null));
        assertFalse(opens("{}", "sp_first_startup_time", 4 * MINUTE));
        assertFalse(opens("{}", "sp_gt_last_show_time", 2 * MINUTE));
        assertFalse(opens("{}", "sp_gt_day_max_count", 10));
        assertFalse(opens("{}", "sp_gt_last_req_time", MINUTE / 2));
        assertFalse(opens("{maxVersionCode:109}", null, null));
        assertFalse(opens("{minVersionCode:111}", null, null));
        // The screen stays off for the rest of the test, so even the passing policy no longer
        // opens the ad.
        shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE))
                .setIsScreenOn(false);
        assertFalse(opens("{}", null, null));
        // With no policy set, tryShowSplash starts nothing.
        SplashGate.getInstance().setPolicy(null);
        SplashGate.getInstance().tryShowSplash();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }
}
