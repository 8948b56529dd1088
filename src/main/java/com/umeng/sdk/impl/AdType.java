/*
 * Integer codes for ad formats, compared with AdConfig.type when an adapter reports load state.
 */
package com.umeng.sdk.impl;

public class AdType {
    public static int TYPE_INTERSTITIAL = 1;
    public static int TYPE_VIDEO = 2;
    public static int TYPE_BANNER = 3;
    public static int TYPE_SPLASH = 4;
    public static int TYPE_UNKNOWN = 99;
}
