/*
 * Checks the Mine tab of MainActivity, opened through AppDriver.main(2), against backend users
 * created per test. It covers the user's own card and stored level, which screen each menu entry
 * starts, and the help popup listing service staff. It also checks the payment popup an unpaid
 * user gets and that a profile reply arriving after the screen is destroyed fails nothing. Tests
 * change Store.User fields directly before the screen loads, so the server's answers carry those
 * values.
 */
package com.tm.someone.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.bean.login.UserInfo;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.HeartBRechargeActivity;
import com.tm.someone.view.activity.home.WebViewActivity;
import com.tm.someone.view.activity.msg.Contacts_Activity;
import com.tm.someone.view.activity.user.HasPutaway_Activity;
import com.tm.someone.view.activity.user.Invite_Activity;
import com.tm.someone.view.activity.user.StoreActivitty;
import com.tm.someone.view.activity.user.UserSetting_activity;
import com.tm.someone.view.activity.user.User_Setting_Activity;
import com.tm.someone.view.activity.user.VIPActivity;
import com.tm.someone.view.activity.user.Wallet_Activity;
import com.tm.someone.view.popwindows.ServerPopWindow;
import com.tm.someone.view.popwindows.WalkPopWindow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.Backend;
import standin.backend.Store;

/** The Mine tab: the user's own card, level, help staff and the screens its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void showsOwnCardAndEachMenuEntryOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Store.User u = Profiles.paidUser("13914000001");
        // The level pref checked below is expected to follow from this experience value.
        u.experience = 350;
        // Marking this second user as service staff is what puts its name in the help popup list.
        Backend.start().store().createUser("13914000009", "pw", "客服阿强", 1).service = true;
        Activity main = AppDriver.main(2);
        // The default name ends with the last four digits of the user's phone number.
        assertEquals("用户0001", ((TextView) main.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("ID: " + u.uuid, ((TextView) main.findViewById(R.id.user_num_tv)).getText().toString());
        assertEquals("2", CommonUtils.getStringPref(app, "level"));

        // Each row pairs a tapped view id with the activity that tap must start.
        Object[][] entries = {{R.id.u_head_image, UserSetting_activity.class}, {R.id.u_set_layout, User_Setting_Activity.class},
                {R.id.u_share_layout, Contacts_Activity.class}, {R.id.wallet_tv, Wallet_Activity.class},
                {R.id.qualification_tv, HasPutaway_Activity.class}, {R.id.invite_tv, Invite_Activity.class},
                {R.id.store_tv, StoreActivitty.class}, {R.id.member_tv, HeartBRechargeActivity.class},
                {R.id.huiyuan_iv, VIPActivity.class}, {R.id.user_xieyi_tv, WebViewActivity.class}};
        for (Object[] e : entries) {
            AppDriver.tap(main.findViewById((Integer) e[0]));
            // getNextStartedActivity consumes the intent, so each loop pass sees only the intent
            // from its own tap.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            // The settings screen receives the user's UserInfo under the bean extra, and its phone
            // must match the seeded user.
            if (e[1] == User_Setting_Activity.class) assertEquals("13914000001", ((UserInfo) next.getSerializableExtra("bean")).getPhone());
        }

        AppDriver.tap(main.findViewById(R.id.u_help_layout));
        assertTrue(AppDriver.popup() instanceof ServerPopWindow);
        RecyclerView staff = AppDriver.laidOut((RecyclerView) AppDriver.popup(R.id.server_rv));
        StringBuilder names = new StringBuilder();
        // Names are joined with a trailing semicolon so the check below matches a whole name
        // ending.
        for (int i = 0; i < staff.getChildCount(); i++) names.append(((TextView) staff.getChildAt(i).findViewById(R.id.suggest_tv)).getText()).append(';');
        assertTrue(names.toString(), names.toString().contains("客服阿强;"));
    }

    @Test
    public void unpaidUserIsOfferedPaymentInsteadOfProfile() throws Exception {
        Profiles.paidUser("13914000002").is_pay = 0;
        // Both the server flag and the local pref are set to unpaid, so the screen sees the same
        // state either way.
        CommonUtils.putIntPref(RuntimeEnvironment.getApplication(), "is_pay", 0);
        Activity main = AppDriver.main(2);
        AppDriver.tap(main.findViewById(R.id.u_head_image));
        assertTrue(AppDriver.popup() instanceof WalkPopWindow);
        // The popup replaces navigation entirely: no activity intent is queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void profileAnsweringAfterTheScreenIsGoneFillsNothing() throws Exception {
        Profiles.paidUser("13914000003");
        // pendingTab makes MainActivity open straight onto the Mine tab.
        MainActivity.pendingTab = 2;
        ActivityController<MainActivity> screen;
        // While the store's monitor is held, the screen is set up and then torn down.
        synchronized (Backend.start().store()) { // the backend answers once the screen has gone
            screen = Robolectric.buildActivity(MainActivity.class).setup();
            screen.pause().stop().destroy();
        }
        // settle gives the late reply time to run, and the test passes if nothing throws.
        AppDriver.settle(screen.get(), 1000, 5000);
    }
}
