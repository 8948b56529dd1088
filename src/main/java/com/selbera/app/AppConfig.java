/*
 * Builds one static map of app settings from BuildConfig values, adds a "useLocalCfg" flag set to
 * false, and then merges in the payment entries. GameApplication and the game activity both read
 * it through getConfig.
 */
package com.selbera.app;

import com.selbera.base.BuildConfig;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    /**
     * putAll runs last, so a PAY_MAP key with the same name as an earlier entry replaces that
     * entry.
     */
    protected static Map<String, Object> configMap = new HashMap<String, Object>() {
        {
            put("appName", BuildConfig.APP_NAME);
            put("debuggable", BuildConfig.DEBUG);
            put("isPortrait", BuildConfig.IS_PORTRAIT);
            put("lcClassName", BuildConfig.LC_CLASS_NAME);
            put("flavor", BuildConfig.FLAVOR);
            put("versionCode", BuildConfig.VERSION_CODE);
            put("packageName", BuildConfig.APPLICATION_ID);
            put("useLocalCfg", false);
            putAll(BuildConfig.PAY_MAP);
        }
    };

    /**
     * Returns the shared map itself, so any change a caller makes is seen by every other reader.
     */
    public static Map<String, Object> getConfig() {
        return configMap;
    }
}
