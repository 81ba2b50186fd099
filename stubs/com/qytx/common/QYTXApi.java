/* Stand-in for the QiYu platform SDK, a sign-in and billing service that cannot be had here: not a rebuild. */
package com.qytx.common;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.qytx.model.LoginMessageinfo;
import com.qytx.model.PaymentInfo;

public class QYTXApi {

    private static final String TAG = "QYTXApi";

    /** The platform's answer to login; only a test or the example sets it. null: nobody signed in. */
    public static LoginMessageinfo loginAnswer;

    /** The last payment handed in. Billing never pays. */
    public static PaymentInfo paymentInfo;

    /** The last role report, type first. */
    public static String[] extData;

    private static UserApiListenerInfo sUserListener;

    public static void initInterface(Activity activity, int appId, String appKey, InitListener listener) {
        listener.Success("");
    }

    public static void setUserListener(UserApiListenerInfo listener) {
        sUserListener = listener;
    }

    public static void login(Activity activity, int appId, String appKey, ApiListenerInfo listener) {
        listener.onSuccess(loginAnswer);
    }

    public static void switchAccount() {
        if (sUserListener != null) {
            sUserListener.onLogout(null);
        }
    }

    public static void payment(Activity activity, PaymentInfo info, ApiListenerInfo listener) {
        paymentInfo = info;
    }

    public static void setExtData(Activity activity, String... values) {
        extData = values;
    }

    public static void exit(Activity activity, ExitListener listener) {
        listener.ExitSuccess("");
    }

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public static void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onstop(Activity activity) {
        Log.d(TAG, "onstop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }

    public static void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }
}
