/*
 * Launch screen that inherits the permission and splash flow and sends the user on to
 * UnityPlayerActivity.
 */
package com.selbera.app;

import android.os.Bundle;

import com.fennevan.app.LaunchActivity;

public class StartActivity extends LaunchActivity {
    @Override
    protected Class<?> getTargetActivity() {
        return UnityPlayerActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
