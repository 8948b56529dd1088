package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Umeng's analytics SDK, with MobclickAgent and UMGameAgent: nothing is sent. Each
 * call to any of the three is logged and kept, in order, in CALLS.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    /**
     * CALLS exists only in this stub; Umeng's UMConfigure keeps no such list.
     */
    public static final List<String> CALLS = new ArrayList<String>();

    public static void log(Object... call) {
        String line = Arrays.toString(call);
        Log.d("Umeng", line);
        CALLS.add(line);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        log("init", context, appKey, channel, deviceType, pushSecret);
    }

    public static void setEncryptEnabled(boolean enabled) {
        log("setEncryptEnabled", enabled);
    }

    public static void setLogEnabled(boolean enabled) {
        log("setLogEnabled", enabled);
    }

    public static void setProcessEvent(boolean enabled) {
        log("setProcessEvent", enabled);
    }
}
