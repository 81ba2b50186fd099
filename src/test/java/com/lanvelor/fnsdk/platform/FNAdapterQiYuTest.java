/*
 * Robolectric tests that drive the channel adapter from FNAdapter.getInstance against the QYTXApi
 * class on the test classpath, which records payments and role reports in static fields and
 * answers login with whatever loginAnswer holds. Each test records callbacks as strings in calls
 * and logged-in users in users, then compares them with exact expected lists, so any extra or
 * reordered callback fails. getInstance returns one adapter for the whole run and QYTXApi keeps
 * static state, so setUp clears those fields and installs a fresh user listener before every test.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.qytx.common.QYTXApi;
import com.qytx.model.LoginMessageinfo;
import com.qytx.model.PaymentInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric lets Activity, Dialog, Looper and Log run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class FNAdapterQiYuTest {

    /**
     * Callback names in arrival order, each followed by its message where one is given.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<SsjjFNUser> users = new ArrayList<>();
    private Activity activity;
    private SsjjFNAdapter adapter;

    @Before
    public void setUp() {
        // A new, fully set-up Activity for every test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = FNAdapter.getInstance();
        // Clears results left by an earlier test; a null loginAnswer means the next login finds no
        // signed-in user.
        QYTXApi.loginAnswer = null;
        QYTXApi.paymentInfo = null;
        QYTXApi.extData = null;
        // Replaces the listener an earlier test left on the shared adapter, so its users and calls
        // lists are not filled.
        adapter.setUserListener(new SsjjFNUserListener() {
            @Override
            public void onLoginSucceed(SsjjFNUser user) {
                users.add(user);
            }

            @Override
            public void onLoginFailed(String msg) {
                calls.add("loginFailed " + msg);
            }

            @Override
            public void onLogout() {
                calls.add("logout");
            }
        });
    }

    private void init() {
        adapter.init(activity, new SsjjFNInitListener() {
            @Override
            public void onSucceed() {
                calls.add("initSucceed");
            }

            @Override
            public void onFailed(String msg) {
                calls.add("initFailed " + msg);
            }
        });
    }

    /**
     * Builds a login answer for uid u7 with fixed token, time and session values; result and msg
     * are what the login test varies.
     */
    private LoginMessageinfo answer(String result, String msg) {
        LoginMessageinfo info = new LoginMessageinfo();
        info.setResult(result);
        info.setMsg(msg);
        info.setUid("u7");
        info.setGametoken("tok");
        info.setTime("1700000000");
        info.setSessid("s1");
        return info;
    }

    /**
     * Every field is set, so the pay test can check which of them reach PaymentInfo; only price
     * varies.
     */
    private SsjjFNProduct product(String price) {
        SsjjFNProduct p = new SsjjFNProduct();
        p.uid = "u7";
        p.serverId = "9";
        p.price = price;
        p.callbackInfo = "cb";
        p.productName = "60 gems";
        p.roleId = "r1";
        p.roleName = "Hero";
        p.level = "3";
        return p;
    }

    private SsjjFNPayListener payListener() {
        return new SsjjFNPayListener() {
            @Override
            public void onFailed(String msg) {
                calls.add("payFailed " + msg);
            }
        };
    }

    @Test
    public void supportsLogoutAndExitDialogOnly() {
        // logout and showPlatformExitDialog answer true, while switchUser answers false even
        // though the adapter has a switchUser method.
        assertTrue(adapter.isSurportFunc("logout"));
        assertTrue(adapter.isSurportFunc("showPlatformExitDialog"));
        assertFalse(adapter.isSurportFunc("switchUser"));
    }

    @Test
    public void initSucceedsAndSplashClosesItself() {
        init();
        assertEquals(Arrays.asList("initSucceed"), calls);
        // The latest dialog is the splash that init showed.
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        // Three seconds passes the two-second SPLASH_MILLIS, so the posted dismiss runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(splash.isShowing());
    }

    @Test
    public void loginReportsUserOrFailure() throws Exception {
        // A "success" answer must give one SsjjFNUser with an empty name and an ext JSON carrying
        // the answer's uid, token, time and session.
        QYTXApi.loginAnswer = answer("success", "ok");
        adapter.login(activity);
        SsjjFNUser user = users.get(0);
        assertEquals("u7", user.uid);
        assertEquals("", user.name);
        JSONObject ext = new JSONObject(user.ext);
        assertEquals("u7", ext.getString("uid"));
        assertEquals("", ext.getString("name"));
        assertEquals("tok", ext.getString("token"));
        assertEquals("1700000000", ext.getString("time"));
        assertEquals("s1", ext.getString("sessid"));
        // sdkVersion and fnpid are asserted as fixed strings, and fngid must equal
        // FNConfigQiYu.fn_gameId.
        assertEquals("3.3.0", ext.getString("sdkVersion"));
        assertEquals("856", ext.getString("fnpid"));
        assertEquals(FNConfigQiYu.fn_gameId, ext.getString("fngid"));

        // A "fail" answer passes its msg to onLoginFailed, while a null answer gives a fixed
        // message instead; neither adds a user.
        QYTXApi.loginAnswer = answer("fail", "密码错误");
        adapter.login(activity);
        QYTXApi.loginAnswer = null;
        adapter.login(activity);
        assertEquals(Arrays.asList("loginFailed 密码错误", "loginFailed 获取帐号信息失败"), calls);
        assertEquals(1, users.size());
    }

    @Test
    public void logoutAfterInitReachesUserListener() {
        // After init, logout must reach onLogout exactly once, after initSucceed.
        init();
        adapter.logout(activity);
        assertEquals(Arrays.asList("initSucceed", "logout"), calls);
    }

    @Test
    public void payHandsQiYuAnOrderAndRejectsNonIntegerPrice() {
        // Price "6" is a whole number, so the payment reaches QYTXApi.
        adapter.pay(activity, product("6"), payListener());
        PaymentInfo first = QYTXApi.paymentInfo;
        String billno = first.getBillno();
        assertFalse(billno.isEmpty());
        // With callbackInfo cb, server 9 and uid u7, the expected extra info is billno + "c__cb" +
        // "s__9" + "u__u7".
        assertEquals(billno + "c__cbs__9u__u7", first.getExtrainfo());
        assertEquals("6", first.getAmount());
        assertEquals("60 gems", first.getSubject());
        assertEquals("r1", first.getRoleid());
        assertEquals("Hero", first.getRolename());
        assertEquals("9", first.getServerid());

        adapter.pay(activity, product("6"), payListener());
        // A second pay with the same product must still get a new billno.
        assertNotEquals(billno, QYTXApi.paymentInfo.getBillno());

        // Cleared so the assertNull below shows a rejected price never reaches QYTXApi.payment.
        QYTXApi.paymentInfo = null;
        // "6.00" is not an integer string, so pay only calls onFailed with the price in the
        // message.
        adapter.pay(activity, product("6.00"), payListener());
        assertEquals(Arrays.asList("payFailed 金额格式不正确，price=6.00"), calls);
        assertNull(QYTXApi.paymentInfo);
    }

    @Test
    public void roleReportsCarryFieldsLoggedSoFar() {
        adapter.logCreateRole("r1", "Hero", "9", "S9");
        // subList(0, 3) and subList(4, 6) skip index 3, which this test does not pin.
        assertEquals(Arrays.asList("createRole", "r1", "Hero"), Arrays.asList(QYTXApi.extData).subList(0, 3));
        assertEquals(Arrays.asList("9", "S9"), Arrays.asList(QYTXApi.extData).subList(4, 6));

        // logRoleLevel is given only level and server, so role id r1, name Hero and server name S9
        // must come from the earlier logCreateRole.
        adapter.logRoleLevel("5", "10");
        assertEquals(Arrays.asList("levelUp", "r1", "Hero", "5", "10", "S9"), Arrays.asList(QYTXApi.extData).subList(0, 6));

        // logEnterGame supplies all five role fields, and the last five entries are asserted as
        // fixed strings.
        adapter.logEnterGame("r2", "Mage", "7", "11", "S11");
        assertEquals(Arrays.asList("enterServer", "r2", "Mage", "7", "11", "S11", "0", "1", "无", "-1", "-1"),
                Arrays.asList(QYTXApi.extData));
    }

    @Test
    public void exitCompletesAndExitDialogExits() {
        // exit is called before init and must still complete.
        adapter.exit(new SsjjFNExitListener() {
            @Override
            public void onCompleted() {
                calls.add("exitCompleted");
            }
        });
        init();
        adapter.showPlatformExitDialog(new SsjjFNExitDialogListener() {
            @Override
            public void onExit() {
                calls.add("exit");
            }
        });
        assertEquals(Arrays.asList("exitCompleted", "initSucceed", "exit"), calls);
    }

    @Test
    public void onResumeAfterInitReachesQiYu() {
        init();
        adapter.onResume();
        // The QYTXApi class logs each lifecycle call under tag QYTXApi; the newest entry must be
        // onResume, which shows the adapter passed the call on.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("QYTXApi");
        assertEquals("onResume", logs.get(logs.size() - 1).msg);
    }
}
