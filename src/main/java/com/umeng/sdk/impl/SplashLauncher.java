/*
 * Opens an activity with a "type" extra naming what to show; SplashActivityTest uses "s" for a
 * splash and "i" for an interstitial.
 */
package com.umeng.sdk.impl;

import android.content.Context;
import android.content.Intent;

public class SplashLauncher {
    /**
     * Starts the activity in a new task, as the context may be the application.
     */
    public static void launch(Context context, Class<?> activity, String type) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
