package com.df.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Stand-in for the billing SDK: no payment is made here and nothing is ever paid. Its lifecycle
 * calls do nothing; exitConfirm asks whether to leave the game.
 */
public class Recharge {
    private static final Recharge instance = new Recharge();

    public static Recharge get() {
        return instance;
    }

    public void init(Context context, Map<String, Object> config) {
    }

    public void onCreate(Activity activity, Map<String, Object> config) {
    }

    public void handleIntent(Intent intent) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void exitConfirm(Activity activity, final ExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExit())
                .setNegativeButton("Stay", null)
                .show();
    }
}
