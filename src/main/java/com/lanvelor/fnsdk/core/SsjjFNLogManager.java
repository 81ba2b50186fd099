/*
 * Writes each reported event as one info line to the Android log under a single tag, through one
 * shared instance from getInstance. Nothing is sent off the device. getOrderId also makes a random
 * order id and passes it to the listener on the calling thread before it returns.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;

import java.util.UUID;

/**
 * The SDK's data report: one log line an event, naming every value it was given.
 */
public class SsjjFNLogManager {

    private static final String TAG = "SsjjFNLogManager";

    /**
     * Built eagerly when the class loads, so getInstance needs no locking and always returns this
     * same object.
     */
    private static final SsjjFNLogManager sInstance = new SsjjFNLogManager();

    public static SsjjFNLogManager getInstance() {
        return sInstance;
    }

    /**
     * activity must not be null, since getPackageName is called on it.
     */
    public void logAppOpen(Activity activity) {
        Log.i(TAG, "appOpen packageName=" + activity.getPackageName());
    }

    public void logBeforeLogin() {
        Log.i(TAG, "beforeLogin");
    }

    public void logLoginFinish(String uid) {
        Log.i(TAG, "loginFinish uid=" + uid);
    }

    /**
     * Unlike SsjjFNAdapter.logSelectServer, this also takes uid, so the caller must supply it.
     */
    public void logSelectServer(String roleLevel, String uid, String userName, String serverId) {
        Log.i(TAG, "selectServer roleLevel=" + roleLevel + " uid=" + uid + " userName=" + userName + " serverId=" + serverId);
    }

    public void logCreateRole(String roleName, String uid, String serverId) {
        Log.i(TAG, "createRole roleName=" + roleName + " uid=" + uid + " serverId=" + serverId);
    }

    public void logRoleLevel(String roleLevel, String uid, String serverId) {
        Log.i(TAG, "roleLevel roleLevel=" + roleLevel + " uid=" + uid + " serverId=" + serverId);
    }

    /**
     * Makes a new order id on the device, with no '_' in it, and hands it to the listener under
     * "orderId" before returning.
     */
    public void getOrderId(String uid, String serverId, String price, String callbackInfo, SsjjFNOrderListener listener) {
        // A random UUID has 36 characters with four hyphens; removing them leaves 32 hex digits,
        // so 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
        String orderId = UUID.randomUUID().toString().replace("-", "");
        Log.i(TAG, "order orderId=" + orderId + " uid=" + uid + " serverId=" + serverId + " price=" + price + " callbackInfo=" + callbackInfo);
        Bundle values = new Bundle();
        values.putString("orderId", orderId);
        // onException is never called here, and a null listener throws NullPointerException after
        // the log line is written.
        listener.onCompleted(values);
    }
}
