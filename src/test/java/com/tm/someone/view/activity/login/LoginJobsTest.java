/*
 * Exercises password login, code login, activation of a cancelled account and password reset
 * through the login screens, against a backend store shared by all the tests in the class. The
 * store creates accounts and reports the codes it sent, so tests type real codes, or ones certain
 * to be wrong, without reading any message. Outcomes are checked from the activity each click
 * yields, the latest toast, the token preference, the IM client's current user, and whether
 * AppDriver.logIn accepts or throws.
 */
package com.tm.someone.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tm.someone.AppDriver.click;
import static com.tm.someone.AppDriver.open;
import static com.tm.someone.AppDriver.popup;
import static com.tm.someone.AppDriver.type;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import standin.backend.Backend;
import standin.backend.Store;

/** Login, password reset and the code-405 activation, from the login-or-register screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Set once for the class; used to create accounts and read the codes the backend sent.
     */
    private static Store store;

    @BeforeClass
    public static void server() throws Exception {
        store = Backend.start().store();
    }

    /**
     * Goes from Change_Login_Activity to Login_Activity, types the phone and password, and ticks
     * the agreement box directly. It returns whatever the final click yields, which is the login
     * screen itself when it stays in front.
     */
    private static Activity passwordLogin(String phone, String password) throws Exception {
        Activity login = click(open(Change_Login_Activity.class, new Intent()), R.id.login_tv);
        assertTrue(login instanceof Login_Activity);
        type(login, R.id.login_phone_edt, phone);
        type(login, R.id.login_code_edt, password);
        ((android.widget.CheckBox) login.findViewById(R.id.xy_box)).setChecked(true);
        return click(login, R.id.login_tv);
    }

    @Test
    public void passwordLoginStoresTokenConnectsImAndOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Store.User u = store.createUser("13700000071", "pw71", "阿七", 2);
        Activity shown = passwordLogin("13700000071", "pw71");
        assertEquals(MainActivity.class, shown.getClass());
        // A successful login saves the account's token in preferences and connects IM as the
        // account's user id.
        assertEquals(u.token, CommonUtils.getStringPref(app, "token"));
        assertEquals(u.userId(), RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void codeLoginOfNewPhoneGoesOnToCompleteProfile() throws Exception {
        Activity login = open(Login_Activity.class, new Intent());
        click(login, R.id.cod_t);
        type(login, R.id.login_phone_edt, "13700000072");
        click(login, R.id.get_code_iv);
        // Picks a code certain to be wrong: "1111" if the sent code is "0000", otherwise "0000".
        // The click then leaves the login screen in front with the wrong-code toast.
        type(login, R.id.code_edt, "0000".equals(store.codeSentTo("13700000072")) ? "1111" : "0000");
        ((android.widget.CheckBox) login.findViewById(R.id.xy_box)).setChecked(true);
        assertEquals(login, click(login, R.id.login_tv));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // A fresh code is requested, and the right one leads a phone with no account to
        // CompleteActivity, with the new account's token in its intent.
        click(login, R.id.get_code_iv);
        type(login, R.id.code_edt, store.codeSentTo("13700000072"));
        Activity shown = click(login, R.id.login_tv);
        assertEquals(CompleteActivity.class, shown.getClass());
        assertEquals(store.byPhone("13700000072").token, shown.getIntent().getStringExtra("token"));
    }

    @Test
    public void cancelledAccountIsActivatedFromThePopupThenLogsIn() throws Exception {
        // A cancelled account's login keeps the login screen in front and shows a popup; its
        // add_friend_tv item triggers activation.
        store.createUser("13700000073", "pw73", "阿三", 1).cancelled = true;
        Activity login = passwordLogin("13700000073", "pw73");
        assertTrue(login instanceof Login_Activity);
        popup(R.id.add_friend_tv).performClick();
        // Waits for the activation request. The toast then asks for a new login, and logging in
        // again reaches MainActivity.
        AppDriver.settle(login, 2500, 10000);
        assertEquals("激活成功请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, click(login, R.id.login_tv).getClass());
    }

    @Test
    public void resetPasswordTakesTheNewPasswordOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        store.createUser("13700000074", "old74", "阿四", 1);
        Activity reset = click(open(Login_Activity.class, new Intent()), R.id.forget_tv);
        assertEquals(ForgetPsd_Activity.class, reset.getClass());
        type(reset, R.id.login_phone_edt, "13700000074");
        click(reset, R.id.get_code_iv);
        type(reset, R.id.code_edt, store.codeSentTo("13700000074"));
        type(reset, R.id.login_code_edt, "new74");
        click(reset, R.id.login_tv);
        assertTrue(reset.isFinishing());
        // logIn is expected to throw IllegalStateException carrying the backend's message. The
        // AssertionError is not caught by that catch, so it still fails the test if the old
        // password works.
        try {
            AppDriver.logIn(app, "13700000074", "old74");
            throw new AssertionError("old password still works");
        } catch (IllegalStateException refused) {
            assertEquals("账号或密码错误", refused.getMessage());
        }
        // The new password must be accepted; logIn throws otherwise.
        AppDriver.logIn(app, "13700000074", "new74");
    }

    @Test
    public void resetWithWrongCodeKeepsThePassword() throws Exception {
        store.createUser("13700000075", "old75", "阿五", 1);
        Activity reset = open(ForgetPsd_Activity.class, new Intent());
        type(reset, R.id.login_phone_edt, "13700000075");
        click(reset, R.id.get_code_iv);
        // "x" never matches a sent code, so the reset is refused. The screen stays open and the
        // old password keeps working.
        type(reset, R.id.code_edt, "x");
        type(reset, R.id.login_code_edt, "new75");
        click(reset, R.id.login_tv);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!reset.isFinishing());
        AppDriver.logIn(RuntimeEnvironment.getApplication(), "13700000075", "old75");
    }
}
