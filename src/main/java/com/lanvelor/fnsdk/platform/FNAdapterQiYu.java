/*
 * Adapts the FN SDK adapter contract onto the QYTXApi platform SDK. The constructor copies the ids
 * in FNConfigQiYu into FNConfig. init has to run first: it stores the activity, initialises the
 * SDK and sets up logout forwarding to mUserListener. login turns the SDK's LoginMessageinfo into
 * an SsjjFNUser whose ext field holds a JSON string. The log methods cache role and server fields,
 * which submitRoleInfo sends through setExtData. The lifecycle callbacks pass on the shared
 * mActivity, so they rely on an earlier init, login or pay to have set it.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qytx.common.ApiListenerInfo;
import com.qytx.common.ExitListener;
import com.qytx.common.InitListener;
import com.qytx.common.QYTXApi;
import com.qytx.common.UserApiListenerInfo;
import com.qytx.model.LoginMessageinfo;
import com.qytx.model.PaymentInfo;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNException;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNSplashManager;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListenerImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class FNAdapterQiYu extends SsjjFNAdapter {

    FNAdapterQiYu() {
        // These copies run on construction, so FNConfig already holds these ids when toUser later
        // reads fn_platformId and fn_gameId for the login ext JSON.
        FNConfig.fn_gameId = FNConfigQiYu.fn_gameId;
        FNConfig.fn_platformId = FNConfigQiYu.fn_platformId;
        FNConfig.fn_platformTag = FNConfigQiYu.fn_platformTag;
    }

    /**
     * This default stays in use until setUserListener replaces it. The logout bridge and the login
     * callbacks read this field at the moment each event arrives, so a listener set later still
     * receives them.
     */
    private SsjjFNUserListener mUserListener = new SsjjFNUserListenerImpl(null);

    private Activity mActivity;

    @Override
    public boolean isSurportFunc(String funcTag) {
        // Support is claimed only for the logout and platform-exit-dialog tags, as checked by
        // isIn.
        return isIn(funcTag, SsjjFNTag.FUNC_logout, SsjjFNTag.FUNC_showPlatformExitDialog);
    }

    @Override
    public void init(final Activity activity, final SsjjFNInitListener initListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mActivity is set before QYTXApi.onCreate because that call and every later
                // lifecycle forward pass this field to the SDK.
                FNAdapterQiYu.this.mActivity = activity;

                SsjjFNLogManager.getInstance().logAppOpen(activity);

                SsjjFNSplashManager.showSplash(activity);

                QYTXApi.onCreate(mActivity);
                // initListener is resolved only by this SDK callback. The logout bridge is
                // registered only on Success, so logout events are not forwarded before a
                // successful init.
                QYTXApi.initInterface(mActivity, FNConfigQiYu.appId, FNConfigQiYu.appKey, new InitListener() {
                    @Override
                    public void fail(String s) {
                        initListener.onFailed(s);
                    }

                    @Override
                    public void Success(String s) {
                        QYTXApi.setUserListener(new UserApiListenerInfo() {
                            @Override
                            public void onLogout(Object o) {
                                super.onLogout(o);
                                mUserListener.onLogout();
                            }

                        });
                        initListener.onSucceed();
                    }
                });
            }
        });
    }

    @Override
    public void setUserListener(SsjjFNUserListener listener) {
        mUserListener = listener;
    }

    @Override
    public void login(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                SsjjFNLogManager.getInstance().logBeforeLogin();

                FNAdapterQiYu.this.mActivity = activity;
                QYTXApi.login(activity, FNConfigQiYu.appId, FNConfigQiYu.appKey, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object o) {
                        // A null result fails with a fixed message. A non-null result fails with
                        // the SDK's own msg unless its result equals "success", ignoring case.
                        if(o!=null){
                            LoginMessageinfo info=(LoginMessageinfo)o;
                            String result = info.getResult();
                            String msg = info.getMsg();
                            if ("success".equalsIgnoreCase(result)) { //登录成功
                                SsjjFNUser user = toUser(info);
                                // The uid is cached so the later log methods can pass it to
                                // SsjjFNLogManager.
                                mUid = user.uid;
                                mUserListener.onLoginSucceed(user);
                            }else {
                                mUserListener.onLoginFailed(msg);
                            }
                        }else{
                            mUserListener.onLoginFailed("获取帐号信息失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * The name is always empty. The ext JSON holds uid, name, token, time and sessid, plus
     * sdkVersion, fnpid and fngid, for example {"uid":"42","name":"","token":"t",...}. A
     * JSONException is only printed, so a user is still returned with whatever keys were added
     * before the error.
     */
    private SsjjFNUser toUser(LoginMessageinfo info) {
        JSONObject jUser = new JSONObject();

        String userName = "";
        String uid = info.getUid();
        String gameToken = info.getGametoken();
        String timestamp = info.getTime();
        String sessionId = info.getSessid();

        try {
            jUser.put("uid", uid);
            jUser.put("name", userName);
            jUser.put("token", gameToken);
            jUser.put("time", timestamp);
            jUser.put("sessid", sessionId);

            jUser.put("sdkVersion", "3.3.0");
            jUser.put("fnpid", FNConfig.fn_platformId);
            jUser.put("fngid", FNConfig.fn_gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SsjjFNUser user = new SsjjFNUser();
        user.uid = uid;
        user.name = userName;
        user.ext = jUser.toString();

        return user;
    }

    @Override
    public void logout(Activity activity) {
        // Logout is carried out by asking the SDK to switch accounts. No FN listener is called
        // directly here.
        QYTXApi.switchAccount();
    }

    @Override
    public void switchUser(Activity activity) {
    }

    /**
     * These fields cache the current role and server for submitRoleInfo; the log methods fill
     * them. mRoleLevel starts at "1", so a submit before any level is reported sends that value.
     */
    private String mUid;
    private String mFNSDKOrderId = "";
    private String mRoleId = "";
    private String mRoleName = "";
    private String mRoleLevel = "1";
    private String mServerId = "";
    private String mServerName = "";

    @Override
    public void pay(final Activity activity, final SsjjFNProduct productInfo, final SsjjFNPayListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity = activity;
                // onCompleted stores the order id joined to the user id with an underscore, such
                // as "123_u1". A failure is only logged.
                SsjjFNLogManager.getInstance().getOrderId(productInfo.uid, productInfo.serverId, productInfo.price, productInfo.callbackInfo, new SsjjFNOrderListener() {
                    @Override
                    public void onException(SsjjFNException e) {
                        Log.d("mFNSDKOrderId", e.getMessage());
                    }

                    @Override
                    public void onCompleted(Bundle values) {
                        String orderId = values.getString("orderId");
                        mFNSDKOrderId = orderId + "_" + productInfo.uid;
                    }
                });
                // Only the part before the first underscore is kept, so "123_u1" gives "123".
                String orderId = mFNSDKOrderId.split("_")[0];
                // For orderId "123", callbackInfo "abc", serverId "9" and uid "u1", this builds
                // "123c__abcs__9u__u1".
                String callBackInfoNew = orderId + "c__" + productInfo.callbackInfo + "s__" + productInfo.serverId +"u__" + productInfo.uid;

                //校验price是否为整数
                try {
                    // The price must parse as an int. For example, "6.5" fails, the pay listener
                    // gets a failure message and no payment request is sent.
                    Integer.valueOf(productInfo.price);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    listener.onFailed("金额格式不正确，price=" + productInfo.price);
                    return;
                }

                PaymentInfo paymentInfo = new PaymentInfo();
                paymentInfo.setAppid(FNConfigQiYu.appId);
                paymentInfo.setAppKey(FNConfigQiYu.appKey);
                paymentInfo.setAgent("");
                // The amount is passed as the original price string, not the parsed number.
                paymentInfo.setAmount(productInfo.price);
                paymentInfo.setBillno(orderId);
                paymentInfo.setExtrainfo(callBackInfoNew); //透传参数
                paymentInfo.setSubject(productInfo.productName); //物品名称
                paymentInfo.setIstest("1");
                paymentInfo.setRoleid(productInfo.roleId);
                paymentInfo.setRolename(productInfo.roleName);
                paymentInfo.setRolelevel(productInfo.level);
                paymentInfo.setServerid(productInfo.serverId);

                paymentInfo.setUid("");

                QYTXApi.payment(mActivity, paymentInfo, new ApiListenerInfo(){

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                    }

                });

            }
        });
    }

    @Override
    public void logLoginFinish(String uid) {
        // A null or blank uid keeps the previously cached mUid, but the raw value is still logged.
        if (uid != null && uid.trim().length() > 0) {
            mUid = uid;
        }
        SsjjFNLogManager.getInstance().logLoginFinish(uid);
    }

    @Override
    public void logSelectServer(String roleLevel, String userName, String serverId) {
        // Selecting a server updates only the level and server fields and does not submit role
        // data.
        mRoleLevel = roleLevel;
        mServerId = serverId;
        SsjjFNLogManager.getInstance().logSelectServer(roleLevel, mUid, userName, serverId);
    }

    @Override
    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
        mRoleId = roleId;
        mRoleName = roleName;
        mServerId = serverId;
        mServerName = serverName;
        SsjjFNLogManager.getInstance().logCreateRole(roleName, mUid, serverId);
        // The cached fields are updated before this call, so setExtData sends the new values.
        // logRoleLevel and logEnterGame follow the same order.
        submitRoleInfo("createRole");
    }

    @Override
    public void logRoleLevel(String roleLevel, String serverId) {
        mRoleLevel = roleLevel;
        mServerId = serverId;
        SsjjFNLogManager.getInstance().logRoleLevel(roleLevel, mUid, serverId);
        submitRoleInfo("levelUp");
    }

    @Override
    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        mRoleId = roleId;
        mRoleName = roleName;
        mRoleLevel = roleLevel;
        mServerId = serverId;
        mServerName = serverName;
        // Entering the game submits role data without any SsjjFNLogManager call.
        submitRoleInfo("enterServer");
    }

    private void submitRoleInfo(String type) {
        // The event type and the cached role and server fields are sent, followed by fixed
        // constant arguments.
        QYTXApi.setExtData(mActivity, type, mRoleId, mRoleName, mRoleLevel, mServerId, mServerName, "0", "1", "无", "-1", "-1");
    }

    /**
     * 游戏退出
     */
    @Override
    public void exit(SsjjFNExitListener listener) {
        // The game's exit completes at once without calling the SDK. The SDK's exit flow is
        // reached only through showPlatformExitDialog.
        listener.onCompleted();
    }

    @Override
    public void showPlatformExitDialog(final SsjjFNExitDialogListener listener) {
        // Only ExitSuccess notifies the listener. A fail callback is ignored, so the game gets no
        // call when the exit does not go ahead.
        QYTXApi.exit(mActivity, new ExitListener() {
            @Override
            public void fail(String s) {
            }

            @Override
            public void ExitSuccess(String s) {
                listener.onExit();
            }
        });
    }

    /*生命周期*/
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // This and the following forwards pass mActivity, which stays null until init, login or
        // pay has run.
        QYTXApi.onRestart(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        QYTXApi.onResume(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        QYTXApi.onPause(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        QYTXApi.onstop(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QYTXApi.onDestroy(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QYTXApi.onActivityResult(mActivity,requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the other forwards, the new intent is passed to the SDK without the activity.
        QYTXApi.onNewIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
