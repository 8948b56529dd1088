/*
 * Hosts the Unity player as its content view and forwards lifecycle, focus, configuration, memory
 * and input events to it. The recharge module and the ad SDK receive the same lifecycle calls,
 * along with incoming intents and activity results, and analytics is told of resume and pause. The
 * Back key is handed to Unity's "BackController"; when onBackResult(false) is called, an exit
 * confirmation is shown, and the activity finishes only through its onExit. A bottom-centered
 * frame view is laid over the player and exposed by getViewB.
 */
package com.selbera.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.df.recharge.ExitCallback;
import com.df.recharge.Recharge;
import com.fennevan.sdk.Sdk;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
	/**
	 * Overlay placed at the bottom center of the Unity player; other code reaches it through
	 * getViewB.
	 */
	private View mViewB;
    protected UnityPlayer mUnityPlayer;

    /**
     * Subclass hook to rewrite the "unity" command line; the default returns it unchanged, null
     * included.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title must be dropped before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        String cmdLine = this.updateUnityCommandLineArguments(this.getIntent().getStringExtra("unity"));
        // The rewritten value goes back into the intent, so the UnityPlayer built next reads it
        // from there.
        getIntent().putExtra("unity", cmdLine);
        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();

        // Always null on a fresh instance, so the overlay is built once for each activity
        // instance.
        if(mViewB==null){
        	mViewB = new FrameLayout(this);
        	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        	layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        	mViewB.setLayoutParams(layoutParams);
        	mUnityPlayer.addView(mViewB);
        }
        // Recharge receives the same shared config map that GameApplication used, then handles the
        // launch intent.
        Recharge.get().onCreate(this,AppConfig.getConfig());
        Recharge.get().handleIntent(getIntent());
        // 友盟分析
        UMGameAgent.init(UnityPlayerActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before the superclass teardown.
        this.mUnityPlayer.destroy();
        Recharge.get().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recharge resumes before the player, and the ad SDK hears of the game resume after it.
        Recharge.get().onResume(this);
        this.mUnityPlayer.resume();
        Sdk.get().onGameResume();
        // 友盟分析
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Recharge.get().onPause(this);
        // Pause runs in the reverse order: recharge and the ad SDK are told first, then the player
        // pauses.
        Sdk.get().onGamePause();
        this.mUnityPlayer.pause();
        // 友盟分析
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Recharge.get().onStop(this);
        this.mUnityPlayer.stop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent before Unity and Recharge
        // receive it.
        this.setIntent(intent);
        this.mUnityPlayer.newIntent(intent);
        Recharge.get().handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Recharge.get().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        // ACTION_MULTIPLE goes straight to Unity. Other actions take normal dispatch and so reach
        // onKeyDown and onKeyUp.
        return action == KeyEvent.ACTION_MULTIPLE ? this.mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on release so only onKeyDown acts on it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }else{
            return this.mUnityPlayer.injectEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends Back on press to the Unity object "BackController" and its "TryBackToMain" method,
        // and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UnityPlayer.UnitySendMessage("BackController", "TryBackToMain", "");
            return true;
        }else {
            return this.mUnityPlayer.injectEvent(event);
        }
    }

    /**
     * With handled true nothing happens; with false Recharge shows its exit confirmation, and only
     * the onExit callback finishes the activity.
     */
    public void onBackResult(boolean handled) {
        if (!handled) {
            Recharge.get().exitConfirm(this, new ExitCallback() {
                @Override
                public void onExit() {
                    UnityPlayerActivity.this.finish();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events skip normal activity handling and go straight to Unity.
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Other trim levels are not forwarded to Unity.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

	public View getViewB() {
		return mViewB;
	}
}
