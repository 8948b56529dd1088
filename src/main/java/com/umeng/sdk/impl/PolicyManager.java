/*
 * Holds the shared ShowPolicy for blocked checks; isBlocked is false until AdApplication sets a
 * policy.
 */
package com.umeng.sdk.impl;

public class PolicyManager {
    private static final PolicyManager instance = new PolicyManager();
    private ShowPolicy policy;

    public static PolicyManager getInstance() {
        return instance;
    }

    void setPolicy(ShowPolicy policy) {
        this.policy = policy;
    }

    public boolean isBlocked() {
        return policy != null && policy.isBlocked();
    }
}
