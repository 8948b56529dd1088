package com.df.recharge;

/**
 * Stand-in for the billing SDK's answer to the exit dialog.
 */
public interface ExitCallback {
    void onExit();
}
