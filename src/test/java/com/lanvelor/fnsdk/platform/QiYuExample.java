/*
 * Walks through one game session on the channel adapter and prints each result instead of
 * asserting: init, listener setup, a successful login, a payment, two role reports and the exit
 * dialog. Because pay and the role reports return nothing, their effects are read back from
 * QYTXApi's static fields. With no assertions, it fails only on an exception, such as paymentInfo
 * being null if pay refused the price.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.qytx.common.QYTXApi;
import com.qytx.model.LoginMessageinfo;
import com.qytx.model.PaymentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A game's part, run with: mvn test -Dtest=QiYuExample */
@RunWith(RobolectricTestRunner.class)
public class QiYuExample {

    @Test
    public void playAsAGame() {
        // The game's Activity, built and set up by Robolectric.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same shared adapter every caller in the process gets.
        SsjjFNAdapter adapter = FNAdapter.getInstance();

        adapter.init(activity, new SsjjFNInitListener() {
            @Override
            public void onSucceed() {
                System.out.println("init: succeeded");
            }

            @Override
            public void onFailed(String msg) {
                System.out.println("init: failed " + msg);
            }
        });
        // Set before login, since login reports only through this listener.
        adapter.setUserListener(new SsjjFNUserListener() {
            @Override
            public void onLoginSucceed(SsjjFNUser user) {
                System.out.println("login: uid=" + user.uid + " ext=" + user.ext);
            }

            @Override
            public void onLoginFailed(String msg) {
                System.out.println("login: failed " + msg);
            }

            @Override
            public void onLogout() {
                System.out.println("logout");
            }
        });

        // Login's outcome comes from QYTXApi.loginAnswer, so it must be set before login; msg is
        // left unset because it only matters on failure.
        LoginMessageinfo answer = new LoginMessageinfo();
        answer.setResult("success");
        answer.setUid("10086");
        answer.setGametoken("token-abc");
        answer.setTime("1765900000");
        answer.setSessid("sess-1");
        QYTXApi.loginAnswer = answer;
        // onLoginSucceed prints uid 10086 and the ext JSON built from this answer.
        adapter.login(activity);

        SsjjFNProduct product = new SsjjFNProduct();
        product.uid = "10086";
        product.serverId = "1";
        // A whole-number price; a value such as "6.00" would be refused through onFailed and leave
        // paymentInfo null.
        product.price = "6";
        product.callbackInfo = "cb1";
        product.productName = "60元宝";
        product.roleId = "r1";
        product.roleName = "Hero";
        product.level = "1";
        adapter.pay(activity, product, new SsjjFNPayListener() {
            @Override
            public void onFailed(String msg) {
                System.out.println("pay: failed " + msg);
            }
        });
        // pay returns nothing, so the order is read from the last payment QYTXApi recorded.
        PaymentInfo payment = QYTXApi.paymentInfo;
        System.out.println("QYTXApi.payment: billno=" + payment.getBillno() + " extrainfo=" + payment.getExtrainfo()
                + " amount=" + payment.getAmount() + " subject=" + payment.getSubject());

        adapter.logCreateRole("r1", "Hero", "1", "S1");
        // Each report replaces QYTXApi.extData, so it is printed right after each call.
        System.out.println("QYTXApi.setExtData: " + Arrays.toString(QYTXApi.extData));
        adapter.logEnterGame("r1", "Hero", "1", "1", "S1");
        System.out.println("QYTXApi.setExtData: " + Arrays.toString(QYTXApi.extData));

        // The only output is printed when onExit is called.
        adapter.showPlatformExitDialog(new SsjjFNExitDialogListener() {
            @Override
            public void onExit() {
                System.out.println("exit dialog: exit");
            }
        });
    }
}
