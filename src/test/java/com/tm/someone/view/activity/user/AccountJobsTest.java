/*
 * Drives a logged-in paying user's settings screen through three account jobs: rebinding the
 * phone, logging out and cancelling the account. Each test checks both the screen the app lands on
 * and the user's state in the shared Store. settings() creates a user with a phone unique to the
 * test, logs in, settles MainActivity and taps the mine tab and then the settings row. The Store
 * is started once for the class, so every user record and sent code is read from that one
 * instance.
 */
package com.tm.someone.view.activity.user;

import static com.tm.someone.AppDriver.click;
import static com.tm.someone.AppDriver.popup;
import static com.tm.someone.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lzy.okgo.OkGo;
import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.login.Binding_Activity;
import com.tm.someone.view.activity.login.Change_Login_Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import standin.backend.Backend;
import standin.backend.Store;

/** Changing the bound phone, logging out and cancelling the account, from the mine tab's settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Every test looks its users up by phone here, so each test uses its own phone numbers.
     */
    private static Store store;

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test; settings() and every Store assertion rely on this store.
        store = Backend.start().store();
    }

    private static Activity settle(Activity a) throws Exception {
        // All waits in this class go through here, except the splash wait in the logout test,
        // which passes 5000 in place of 2500.
        return AppDriver.settle(a, 2500, 15000);
    }

    /** A paid member's settings, reached as the user does: main screen, mine tab, settings row. */
    private static Activity settings(String phone) throws Exception {
        Store.User u = store.createUser(phone, "pw", "设置者", 1);
        // is_pay is set on the stored user before logIn, so the session the app receives already
        // reports a paid member.
        u.is_pay = 1;
        AppDriver.logIn(RuntimeEnvironment.getApplication(), phone, "pw");
        // MainActivity is settled before the tab is clicked, so the work queued by setup() has
        // run.
        Activity main = settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(main, R.id.main_tab_mine);
        Activity shown = click(main, R.id.u_set_layout);
        // Fails here if the row opened some other screen, rather than later on a missing view id.
        assertEquals(User_Setting_Activity.class, shown.getClass());
        return shown;
    }

    @Test
    public void changeBoundPhoneWithBothCodes() throws Exception {
        // The change screen opens prefilled with the current phone, which the next assertions
        // check.
        Activity change = click(settings("13700000091"), R.id.phone_layout);
        // Kept so that, after rebinding, the very same record can be expected under the new phone.
        Store.User u = store.byPhone("13700000091");
        assertEquals("13700000091", ((EditText) change.findViewById(R.id.phone_edt)).getText().toString());
        click(change, R.id.get_code_tv);
        // The code is read from what the store recorded as sent, so get_code_tv must be clicked
        // before this line.
        type(change, R.id.code_edt, store.codeSentTo("13700000091"));
        Activity binding = click(change, R.id.submit_tv);
        assertEquals(Binding_Activity.class, binding.getClass());

        type(binding, R.id.login_phone_edt, "13700000092");
        click(binding, R.id.activity_login_code_tv);
        // A wrong code for the new phone must leave the user on Binding_Activity with a toast; the
        // right code is then typed into the same field.
        type(binding, R.id.login_code_edt, "wrong");
        click(binding, R.id.binding_tv);
        assertEquals("新手机验证码错误", ShadowToast.getTextOfLatestToast());
        type(binding, R.id.login_code_edt, store.codeSentTo("13700000092"));
        click(binding, R.id.binding_tv);
        assertTrue(binding.isFinishing());
        // assertSame shows that the existing record moved to the new phone rather than a new user
        // being made; the old phone must no longer resolve.
        assertSame(u, store.byPhone("13700000092"));
        assertNull(store.byPhone("13700000091"));
    }

    @Test
    public void logOutThenTheNextStartIsLoggedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = click(settings("13700000093"), R.id.quit_tv);
        assertEquals(Change_Login_Activity.class, shown.getClass());
        // Logging out must empty the token in both the OkGo common headers and the preferences,
        // and leave RongIMClient without a current user.
        assertEquals("", OkGo.getInstance().getCommonHeaders().headersMap.get("token"));
        assertEquals("", CommonUtils.getStringPref(app, "token"));
        assertNull(RongIMClient.getInstance().getCurrentUserId());

        // The returning user's splash counts down about 3.3 s before it moves on.
        assertEquals(Change_Login_Activity.class, AppDriver.settle(AppDriver.launch(true), 5000, 15000).getClass());
    }

    @Test
    public void cancelAccountWithCodeRefusesLaterLogins() throws Exception {
        Activity settings = settings("13700000094");
        // The first popup is confirmed through add_friend_tv, after which popup() returns the
        // code-entry popup.
        click(settings, R.id.logout_layout);
        popup(R.id.add_friend_tv).performClick();
        PopupWindow code = popup();
        code.getContentView().findViewById(R.id.get_code_iv).performClick();
        // Lets the code request reach the store before codeSentTo reads it.
        settle(settings);
        ((EditText) code.getContentView().findViewById(R.id.code_edt)).setText(store.codeSentTo("13700000094"));
        code.getContentView().findViewById(R.id.add_friend_tv).performClick();
        // After the code popup is submitted, the screen settles onto Change_Login_Activity, and
        // the stored token is emptied.
        assertEquals(Change_Login_Activity.class, settle(settings).getClass());
        assertEquals("", CommonUtils.getStringPref(RuntimeEnvironment.getApplication(), "token"));
        // A successful login reaches the explicit AssertionError. Any exception other than
        // IllegalStateException also fails the test. Only a refusal carrying the server's message
        // passes.
        try {
            AppDriver.logIn(RuntimeEnvironment.getApplication(), "13700000094", "pw");
            throw new AssertionError("a cancelled account logged in");
        } catch (IllegalStateException refused) {
            assertEquals("账号已注销,请激活", refused.getMessage());
        }
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
