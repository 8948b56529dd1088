/*
 * Singleton that queues each report on one background thread and posts it as a JSON envelope of
 * category, uuid and the event data. Call setServerUrl and init before report; each report
 * captures the URL in force when it is called.
 */
package com.umeng.sdk.report;

import android.content.Context;

import com.umeng.sdk.impl.Logger;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts each event as JSON {"category", "uuid", "data"} to the event server, off the main thread.
 */
public class EventReporter {
    private static final EventReporter instance = new EventReporter();
    private static volatile String serverUrl;
    /**
     * A single thread keeps posts in the order report was called and off the caller's thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile String uuid;

    public static EventReporter getInstance() {
        return instance;
    }

    /**
     * The system property event.server.url, where set, wins: it points the reports at a test server.
     */
    public static void setServerUrl(String url) {
        serverUrl = System.getProperty("event.server.url", url);
    }

    public void init(Context context, String uuid) {
        this.uuid = uuid;
    }

    public void report(final String category, final String json) {
        // Read now rather than inside the task, so a report queued before a URL change still goes
        // to the URL in force when it was made.
        final String url = serverUrl;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                post(url, category, json);
            }
        });
    }

    /**
     * A failure is only logged; the event is dropped.
     */
    private void post(String url, String category, String json) {
        try {
            JSONObject body = new JSONObject();
            body.put("category", category);
            body.put("uuid", uuid);
            // json must be a JSON object string; anything else throws here, and the event is only
            // logged.
            body.put("data", new JSONObject(json));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Only 200 counts as success; any other code, including other 2xx codes, is logged.
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code != HttpURLConnection.HTTP_OK) {
                Logger.e("report " + category + " failed: HTTP " + code);
            }
        } catch (Exception e) {
            Logger.e("report " + category + " failed: " + e);
        }
    }
}
