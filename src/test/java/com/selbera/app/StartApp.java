/*
 * Runs the whole app under Robolectric and prints the view tree of each screen it reaches. A local
 * EventServer prints whatever is posted to it, and its URL goes into the event.server.url system
 * property. Permissions are granted on the shadow application before launch, then reported granted
 * through onRequestPermissionsResult. A loop then moves virtual time on one second per pass and
 * builds each activity the current one starts, until UnityPlayerActivity is reached or ten passes
 * have run.
 */
package com.selbera.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.umeng.sdk.report.EventServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the phone's part under Robolectric. The app starts from its manifest, the
 * launcher opens StartActivity, the permission dialog is granted, time passes, and each activity
 * that the app opens is opened in turn. Ad events go to the stand-in event server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Set before the app starts so that android.util.Log output from the app shows on standard
        // output between the printed trees.
        ShadowLog.stream = System.out;
        // Port 0 lets the system pick a free port; the port it chose is read back to build the
        // URL.
        HttpServer server = EventServer.start(0, event -> System.out.println("event server got " + event));
        System.setProperty("event.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/event_v1");
        String[] permissions = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        show(activity);
        // The pending permission request shows up as a started activity; if StartActivity started
        // none, getNextStartedActivity gives null and this line throws.
        System.out.println("-> permission dialog: " + shadowOf(activity).getNextStartedActivity().getAction());
        // The results line up by index with the permissions array, and all of them are granted.
        activity.onRequestPermissionsResult(1024, permissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        for (int second = 0; second < 10 && !(activity instanceof UnityPlayerActivity); second++) {
            // Runs the tasks that fall due within one more second of virtual time, so delayed
            // posts fire without any real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(activity);
            // Takes at most one started intent per pass; any further intent waits for the next
            // pass.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // Assumes an explicit intent, since getComponent is null otherwise; asSubclass
                // throws if the named class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                show(activity);
            }
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    /**
     * Walks the tree depth first, adding two spaces per level; sizes are those of the last layout,
     * and a view never laid out prints 0x0.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
