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
import android.widget.FrameLayout;

import com.df.recharge.ExitCallback;
import com.df.recharge.Recharge;
import com.fennevan.sdk.Sdk;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
	private View mViewB;
    protected UnityPlayer mUnityPlayer;

    /**
     * Hook that returns the "unity" extra unchanged. Its result is written back to the intent
     * before UnityPlayer is constructed.
     */
    protected String updateUnityCommandLineArguments(String b) {
        return b;
    }

    @Override
    protected void onCreate(Bundle b) {
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before any content view is set.
        requestWindowFeature(1);
        super.onCreate(b);
        String b2 = this.updateUnityCommandLineArguments(this.getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", b2);
        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();

        if(mViewB==null){
        	mViewB = new FrameLayout(this);
        	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        	// This empty container sits bottom-centre on top of the Unity view and is handed out
        	// by getViewB.
        	layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        	mViewB.setLayoutParams(layoutParams);
        	mUnityPlayer.addView(mViewB);
        }
        Recharge.get().onCreate(this,AppConfig.getConfig());
        Recharge.get().handleIntent(getIntent());
        // 友盟分析
        UMGameAgent.init(UnityPlayerActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The Unity player is torn down before the framework's onDestroy runs.
        this.mUnityPlayer.destroy();
        Recharge.get().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected void onNewIntent(Intent b) {
        // Keeps getIntent returning the newest intent, matching what Unity and Recharge receive
        // here.
        this.setIntent(b);
        this.mUnityPlayer.newIntent(b);
        Recharge.get().handleIntent(b);
    }

    @Override
    protected void onActivityResult(int b, int c, Intent i) {
        super.onActivityResult(b, c, i);
        Recharge.get().onActivityResult(b,c,i);
    }

    @Override
    public void onConfigurationChanged(Configuration b) {
        super.onConfigurationChanged(b);
        this.mUnityPlayer.configurationChanged(b);
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        super.onWindowFocusChanged(b);
        this.mUnityPlayer.windowFocusChanged(b);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent b) {
        int action = b.getAction();
        // 2 is KeyEvent.ACTION_MULTIPLE, which goes straight to Unity. Other actions take normal
        // dispatch and so reach onKeyDown and onKeyUp.
        return action == 2 ? this.mUnityPlayer.injectEvent(b) : super.dispatchKeyEvent(b);
    }

    @Override
    public boolean onKeyUp(int b, KeyEvent c) {
        // 4 is KEYCODE_BACK. It is consumed on release so only onKeyDown acts on it.
        if (b == 4) {
            return true;
        }else{
            return this.mUnityPlayer.injectEvent(c);
        }
    }

    @Override
    public boolean onKeyDown(int b, KeyEvent c) {
        if (b == 4) {
            // Back is not handled natively. Unity's BackController is asked first, and its answer
            // comes back through onBackResult.
            UnityPlayer.UnitySendMessage("BackController", "TryBackToMain", "");
            return true;
        }else {
            return this.mUnityPlayer.injectEvent(c);
        }
    }

    /**
     * false means the game did not use the back press. An exit confirmation is then shown, and the
     * activity finishes only through its onExit. true does nothing.
     */
    public void onBackResult(boolean b) {
        if (!b) {
            Recharge.get().exitConfirm(this, new ExitCallback() {
                @Override
                public void onExit() {
                    UnityPlayerActivity.this.finish();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent b) {
        return this.mUnityPlayer.injectEvent(b);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent b) {
        return this.mUnityPlayer.injectEvent(b);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int b) {
        super.onTrimMemory(b);
        // 15 is TRIM_MEMORY_RUNNING_CRITICAL. Lower trim levels are not forwarded to Unity.
        if (b == 15) {
            this.mUnityPlayer.lowMemory();
        }
    }

	public View getViewB() {
		return mViewB;
	}
}
