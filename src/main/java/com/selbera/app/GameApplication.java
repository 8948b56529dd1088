/*
 * Application class that runs analytics, app config, the recharge module and the daemon SDK setup
 * only in the process whose name equals the application id. Other processes of the app skip all of
 * this after the superclass onCreate.
 */
package com.selbera.app;

import android.app.ActivityManager;
import android.deamon.sdk.Sdk;

import com.df.recharge.Recharge;
import com.selbera.base.AnalyticsUtil;
import com.selbera.base.BuildConfig;
import com.umeng.sdk.impl.AdApplication;

import java.util.List;

public class GameApplication extends AdApplication {
    /**
     * Finds the entry whose pid matches this process and compares its name to the application id.
     * A null process list, or no matching pid, yields false.
     */
    private boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
                if (appProcess.pid == pid) {
                    return appProcess.processName.equals(BuildConfig.APPLICATION_ID);
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the main process runs the setup below; the superclass onCreate has already run for
        // every process.
        if(!this.isMainProcess()){
            return;
        }
        AnalyticsUtil.init(this);
        setAppConfig(AppConfig.getConfig());
        Recharge.get().init(this, AppConfig.getConfig());
        Sdk.init(this);
    }
}
