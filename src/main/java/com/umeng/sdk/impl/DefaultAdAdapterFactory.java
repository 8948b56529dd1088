/*
 * Picks an adapter class by the config's sdk string, compared case-sensitively; any other value,
 * including null, yields null, so callers must handle a null adapter.
 */
package com.umeng.sdk.impl;

public class DefaultAdAdapterFactory implements AdAdapterFactory {
    @Override
    public AdAdapter createAdapter(AdConfig adConfig) {
        if ("vivo".equals(adConfig.sdk)) {
            return new VivoAdAdapter(adConfig);
        }
        if ("gdt".equals(adConfig.sdk)) {
            return new GdtAdAdapter(adConfig);
        }
        if ("csjdf".equals(adConfig.sdk)) {
            return new CsjAdAdapter(adConfig);
        }
        return null;
    }
}
