/*
 * Reaches the settings screen from the main activity, flips switches, and checks both the fields
 * the backend wrote into the Store.User that paidUser returned and the local OpenNotif preference.
 * It then opens settings afresh to see the switch states read back, and checks that its rows open
 * the server popup, the conference page and the about page. The help test builds Help_Activity on
 * its own, with no login, and checks its topic list and the detail page a topic opens.
 */
package com.tm.someone.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.tm.someone.R;
import com.tm.someone.AppDriver;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.user.About_Activity;
import com.tm.someone.view.activity.user.Conference_Activity;
import com.tm.someone.view.activity.user.Help_Activity;
import com.tm.someone.view.activity.user.Help_Detail_Activity;
import com.tm.someone.view.activity.user.User_Setting_Activity;
import com.tm.someone.view.popwindows.ServerPopWindow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;
import standin.backend.Store;

/** Settings: the switches kept by the backend, the notification setting, about, union id, help. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /**
     * Opens the main screen through AppDriver.main(2) and taps the settings row. It returns the
     * activity settle yields, which callers expect to be User_Setting_Activity.
     */
    private static Activity settingsFromMineTab() throws Exception {
        Activity main = AppDriver.main(2);
        AppDriver.tap(main.findViewById(R.id.u_set_layout));
        return Profiles.settle(main);
    }

    @Test
    public void switchesAreKeptAndPagesOpen() throws Exception {
        Store.User u = Profiles.paidUser("13914000301");
        Activity settings = settingsFromMineTab();
        assertTrue(settings instanceof User_Setting_Activity);
        // The phone label shows the logged-in account's number.
        assertEquals("13914000301", ((TextView) settings.findViewById(R.id.phone_tv)).getText().toString());
        AppDriver.tap(settings.findViewById(R.id.invite_SwitchView));
        AppDriver.tap(settings.findViewById(R.id.shielding_SwitchView));
        // settle lets the switch requests finish before the user object is read.
        Profiles.settle(settings);
        assertEquals(1, u.invite);
        assertEquals(1, u.filter);
        // hall is expected to stay 0 because only the invite and shielding switches were tapped.
        assertEquals(0, u.hall);
        // The message switch is checked through the OpenNotif preference, which is expected to
        // hold the string "false", not through a backend field.
        AppDriver.tap(settings.findViewById(R.id.message_SwitchView));
        assertEquals("false", CommonUtils.getStringPref(settings, "OpenNotif"));

        // A new settings instance must show the saved states: invite on, piazza off, message off.
        settings = settingsFromMineTab();
        assertTrue(((SwitchView) settings.findViewById(R.id.invite_SwitchView)).isOpened());
        assertTrue(!((SwitchView) settings.findViewById(R.id.piazza_SwitchView)).isOpened());
        assertTrue(!((SwitchView) settings.findViewById(R.id.message_SwitchView)).isOpened());
        AppDriver.tap(settings.findViewById(R.id.server_layout));
        assertTrue(AppDriver.popup() instanceof ServerPopWindow);
        AppDriver.tap(settings.findViewById(R.id.conference_layout));
        // settle after the tap is expected to yield Conference_Activity.
        assertTrue(Profiles.settle(settings) instanceof Conference_Activity);
        AppDriver.tap(settings.findViewById(R.id.about_layout));
        Activity about = Profiles.settle(settings);
        assertTrue(about instanceof About_Activity);
        // The version label is only checked for its leading "V", so any version number passes.
        assertTrue(((TextView) about.findViewById(R.id.v_tv)).getText().toString().startsWith("V"));
    }

    @Test
    public void helpTopicOpensItsPage() throws Exception {
        // Built directly with Robolectric, skipping login and the main screen.
        Activity help = Robolectric.buildActivity(Help_Activity.class).setup().get();
        RecyclerView topics = AppDriver.laidOut((RecyclerView) help.findViewById(R.id.help_bottom_rv));
        // The help list is expected to hold 12 topics. Its second child carries the title checked
        // next, and tapping that child opens Help_Detail_Activity.
        assertEquals(12, topics.getAdapter().getItemCount());
        assertEquals("邀约问题", ((TextView) topics.getChildAt(1).findViewById(R.id.help_title_tv)).getText().toString());
        AppDriver.tap(topics.getChildAt(1));
        assertTrue(Profiles.settle(help) instanceof Help_Detail_Activity);
    }
}
