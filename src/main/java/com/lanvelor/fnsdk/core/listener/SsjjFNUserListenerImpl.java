/*
 * The target is fixed when the wrapper is built, so a null target turns every event into a silent
 * no-op, and using a different listener needs a new wrapper.
 */
package com.lanvelor.fnsdk.core.listener;

import com.lanvelor.fnsdk.core.entity.SsjjFNUser;

/**
 * Passes each call on to its target, where that is not null.
 */
public class SsjjFNUserListenerImpl implements SsjjFNUserListener {

    /**
     * Never reassigned after the constructor.
     */
    private SsjjFNUserListener mTarget;

    public SsjjFNUserListenerImpl(SsjjFNUserListener target) {
        mTarget = target;
    }

    @Override
    public void onLoginSucceed(SsjjFNUser user) {
        // The check runs on each call, so events are dropped, not queued, while the target is
        // null.
        if (mTarget != null) {
            mTarget.onLoginSucceed(user);
        }
    }

    @Override
    public void onLoginFailed(String msg) {
        if (mTarget != null) {
            mTarget.onLoginFailed(msg);
        }
    }

    @Override
    public void onLogout() {
        if (mTarget != null) {
            mTarget.onLogout();
        }
    }
}
