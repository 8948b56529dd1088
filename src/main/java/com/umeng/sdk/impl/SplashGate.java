/*
 * Decides whether to launch the splash ad screen and launches it. A ShowPolicy must be set first;
 * without one nothing is shown. The checks run in a fixed order and stop at the first failure,
 * reading timestamps and counters from SpUtil. A successful launch records the request time, which
 * throttles later attempts.
 */
package com.umeng.sdk.impl;

import android.content.Context;
import android.os.PowerManager;

import com.fennevan.app.SplashActivity;

public class SplashGate {
    private ShowPolicy policy;

    private SplashGate() {
    }

    private static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * Policy and preference checks run before the power-service query for screen state.
     */
    private boolean canShowSplash() {
        if (policy == null) {
            return false;
        }
        // 全局开关
        if (!policy.isEnabled()) {
            return false;
        }
        if (!isStartupDelayPassed()) {
            return false;
        }
        if (!isShowIntervalPassed()) {
            return false;
        }
        if (!isDailyCapNotReached()) {
            return false;
        }
        if (!isRequestIntervalPassed()) {
            return false;
        }
        if (!isVersionInRange()) {
            return false;
        }
        if (isBlockedByPolicy()) {
            return false;
        }
        if (!isScreenOn(AppContext.getContext())) {
            return false;
        }

        return true;
    }

    private static boolean isBlockedByPolicy() {
        return PolicyManager.getInstance().isBlocked();
    }

    private boolean isVersionInRange() {
        // 版本控制
        int versionCode = (int) ConfigStore.getAppInfo().get("versionCode");
        return versionCode <= policy.getMaxVersionCode() && versionCode >= policy.getMinVersionCode();
    }

    private boolean isStartupDelayPassed() {
        long currentTime = System.currentTimeMillis();
        // 刚装上，启动广告延迟出
        long firstStartupTime = (long) SpUtil.get("sp_first_startup_time", currentTime);
        // Minutes become milliseconds: a 30-minute delay needs more than 1,800,000 ms since first
        // startup.
        return (currentTime - firstStartupTime) > policy.getStartupDelayMinutes() * 60 * 1000;
    }

    private boolean isShowIntervalPassed() {
        // 出广告间隔控制
        long lastShowTime = (long) SpUtil.get("sp_gt_last_show_time", 0L);
        return (System.currentTimeMillis() - lastShowTime) > policy.getShowIntervalMinutes() * 60 * 1000;
    }

    private boolean isDailyCapNotReached() {
        // 每天最多次数控制
        int dayMaxCount = (int) SpUtil.get("sp_gt_day_max_count", 0);
        // Passes only while the stored count is strictly below the policy cap; a cap of 0 blocks
        // every launch.
        return dayMaxCount < policy.getDayMaxCount();
    }

    private boolean isRequestIntervalPassed() {
        long lastRequestTime = (long) SpUtil.get("sp_gt_last_req_time", 0L);
        // Uses >= so an attempt exactly one interval after the last request is allowed, unlike the
        // strict > in the show-interval check.
        return (System.currentTimeMillis() - lastRequestTime) >= policy.getRequestIntervalMinutes() * 60 * 1000;
    }

    private static SplashGate instance;

    public static SplashGate getInstance() {
        if (instance == null) {
            instance = new SplashGate();
        }
        return instance;
    }

    public void setPolicy(ShowPolicy policy) {
        this.policy = policy;
    }

    public void tryShowSplash() {
        if (!canShowSplash()) {
            return;
        }
        AdEventTracker.reportStartGt();
        SplashLauncher.launch(AppContext.getContext(), SplashActivity.class, "i");
        // Written only after a launch, so rejected attempts do not restart the request interval.
        SpUtil.put("sp_gt_last_req_time", System.currentTimeMillis());
    }
}
