package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's player view: a plain FrameLayout, with no game in it. Messages
 * sent to the game's scripts are kept in order in MESSAGES; no script answers them.
 */
public class UnityPlayer extends FrameLayout {
    public static final List<String> MESSAGES = new ArrayList<String>();

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * In Unity this calls the method on the named GameObject's scripts; here it is only recorded.
     */
    public static void UnitySendMessage(String object, String method, String arg) {
        MESSAGES.add(object + "." + method + "(" + arg + ")");
    }

    public void destroy() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void newIntent(Intent intent) {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void lowMemory() {
    }

    public boolean injectEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public boolean injectEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
