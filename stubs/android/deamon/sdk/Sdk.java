package android.deamon.sdk;

import android.content.Context;

/**
 * Stand-in for another maker's process SDK: it only keeps the context it is started with.
 */
public class Sdk {
    private static Context context;

    public static void init(Context context) {
        Sdk.context = context;
    }
}
