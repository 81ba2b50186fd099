/*
 * Declares the calls a channel adapter must answer: feature checks, init, login and logout,
 * payment, role reports and exit. login, logout and switchUser return nothing and take no
 * listener, so their results reach the game through the SsjjFNUserListener given to
 * setUserListener. The lifecycle hooks are empty by default, so a subclass overrides only the ones
 * its platform uses. isIn gives subclasses a simple membership test over a list of tags.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/**
 * The one entry a game calls. Each channel answers the game's calls through its own platform SDK.
 */
public abstract class SsjjFNAdapter {

    /**
     * funcTag is compared as a plain string; SsjjFNTag holds the known values, such as "logout".
     */
    public abstract boolean isSurportFunc(String funcTag);

    /**
     * The outcome comes back through initListener's onSucceed or onFailed(msg), not as a return
     * value.
     */
    public abstract void init(Activity activity, SsjjFNInitListener initListener);

    /**
     * Set this before login, since login has no other way to report a user or a failure.
     */
    public abstract void setUserListener(SsjjFNUserListener listener);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void switchUser(Activity activity);

    /**
     * SsjjFNPayListener has only onFailed, so a successful payment gives no callback through this
     * listener.
     */
    public abstract void pay(Activity activity, SsjjFNProduct productInfo, SsjjFNPayListener listener);

    /**
     * The log methods return nothing and take no listener; they only report milestones to the
     * channel.
     */
    public abstract void logLoginFinish(String uid);

    public abstract void logSelectServer(String roleLevel, String userName, String serverId);

    public abstract void logCreateRole(String roleId, String roleName, String serverId, String serverName);

    public abstract void logRoleLevel(String roleLevel, String serverId);

    public abstract void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName);

    /**
     * Completion is signalled through listener.onCompleted().
     */
    public abstract void exit(SsjjFNExitListener listener);

    /**
     * The listener has no method for a dismissed dialog, only onExit.
     */
    public abstract void showPlatformExitDialog(SsjjFNExitDialogListener listener);

    /*生命周期*/
    public void onStart() {
    }

    /**
     * Every hook here is empty, so calling one on an adapter that does not override it does
     * nothing.
     */
    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * True where funcTag equals one of tags.
     */
    protected boolean isIn(String funcTag, String... tags) {
        // tag.equals(funcTag) puts tag on the left, so a null funcTag gives false, but a null
        // entry in tags throws NullPointerException; isIn("logout", "logout",
        // "showPlatformExitDialog") returns true on the first pass.
        for (String tag : tags) {
            if (tag.equals(funcTag)) {
                return true;
            }
        }
        // Reached when no tag matched, including when tags is empty.
        return false;
    }
}
