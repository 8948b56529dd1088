/*
 * Defines how an ad config is turned into a platform-specific adapter.
 */
package com.umeng.sdk.impl;

public interface AdAdapterFactory {
    AdAdapter createAdapter(AdConfig adConfig);
}
