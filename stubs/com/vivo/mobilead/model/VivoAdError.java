package com.vivo.mobilead.model;

/**
 * Stand-in for the Vivo ad SDK's error.
 */
public class VivoAdError {
    public String mErrorMsg;

    public VivoAdError(String errorMsg) {
        mErrorMsg = errorMsg;
    }
}
