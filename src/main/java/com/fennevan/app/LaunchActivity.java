/*
 * Serves as a launch screen that asks for runtime permissions, starts the ad SDK and shows a
 * splash ad, then opens the activity that subclasses name in getTargetActivity. A main-thread
 * handler carries a single fallback message (what 10), and the splash listener cancels, re-arms or
 * replaces it. Every exit path ends in goToMain.
 */
package com.fennevan.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

import com.fennevan.sdk.AdListener;
import com.fennevan.sdk.Sdk;
import com.umeng.sdk.R;
import com.umeng.sdk.impl.AdApplication;
import com.umeng.sdk.impl.Logger;

public class LaunchActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback{
    /**
     * Message 10 is the only message handled; any other is left unhandled by returning false.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==10){
                Logger.d();
                goToMain();
                return true;
            }
            return false;
        }
    });

    /**
     * Clears pending fallback messages first so a late message 10 cannot open the target a second
     * time. The activity finishes before starting the target, and overridePendingTransition(0,0)
     * removes the switch animation.
     */
    private void goToMain() {
        mHandler.removeCallbacksAndMessages(null);
        finish();
        startActivity(new Intent(this, getTargetActivity()));
        overridePendingTransition(0,0);
    }

    private void startSplashAd(){
        // go on to the game if the splash ad does not respond in time
        mHandler.sendEmptyMessageDelayed(10, 3500);
        Sdk.get().loadSplash( this, "s", findViewById(R.id.sp_layout), new AdListener() {
            @Override
            public void onSplashLoaded() {
                // A callback that arrives after goToMain has run would otherwise show an ad over a
                // finishing activity.
                if(isFinishing()){
                    return;
                }
                Sdk.get().showSplash("s");
                // Swaps the 3500 ms load timeout for a 3000 ms display timeout, so a shown ad that
                // never reports show or skip still ends here.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(10,3000);
            }

            @Override
            public void onSplashLoadFailed(String error) {
                if(!isFinishing()){
                    goToMain();
                }
            }

            @Override
            public void onSplashShow() {
                // With the fallback removed, only time-over or skip can now leave the screen.
                mHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSplashTimeOver() {
                if(!isFinishing()){
                    goToMain();
                }
            }

            @Override
            public void onSplashSkip() {
                if(!isFinishing()){
                    goToMain();
                }
            }
        });
    }

    /**
     * Subclasses override this to name the activity opened once the splash ends; StartActivity
     * returns the game activity.
     */
    protected Class<?> getTargetActivity(){
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_main_df);
        // Request code 1024 links this request to the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                },
                1024);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // SDK init and the splash go ahead whatever grantResults hold, so a denied permission does
        // not block launch.
        if(requestCode==1024){
            Logger.d("onRequestPermissionsResult");
            ((AdApplication)getApplication()).initAdSdk();
            startSplashAd();
        }
    }

}
