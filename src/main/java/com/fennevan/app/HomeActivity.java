/*
 * Inflates its layout and then at once moves its whole task to the back. The stopped flag is set
 * true in onStop and reset to false in onDestroy.
 */
package com.fennevan.app;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.sdk.R;

public class HomeActivity extends Activity {
    boolean stopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopped = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }
}
