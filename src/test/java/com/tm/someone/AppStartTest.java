/*
 * Starts the app the way a user does, through AppDriver.launch on the manifest's launcher
 * activity, with Backend started once for the class. The first test stays on the first-launch
 * screen and checks that its open button starts nothing until the agreement box is ticked. The
 * second test creates and logs in a user, follows the screens the launch starts until
 * MainActivity, then taps the message and mine tabs, checking each time that the matching fragment
 * is visible.
 */
package com.tm.someone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.tm.someone.common.AppContext;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.view.activity.login.Change_Login_Activity;
import com.tm.someone.view.fragment.main.Fragment_First;
import com.tm.someone.view.fragment.main.Fragment_Mine;
import com.tm.someone.view.fragment.main.Fragment_Msg;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** The app starts from the manifest's launcher, as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void firstLaunchShowsGuideAndOpensOnlyOnceAgreed() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        // Passing false leaves the first-launch preference untouched, so the guide's radio group
        // shows.
        Activity loading = AppDriver.launch(false);
        assertEquals(View.VISIBLE, loading.findViewById(R.id.load_radioGroup).getVisibility());
        View open = loading.findViewById(R.id.app_load_open_tv);

        open.performClick();
        // Idling the main looper lets the toast raised by the unticked box show before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请同意用户协议"));
        assertEquals(null, shadowOf(loading).getNextStartedActivity());

        ((CheckBox) loading.findViewById(R.id.xy_box)).setChecked(true);
        open.performClick();
        assertEquals(Change_Login_Activity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserReachesHomeTabAndEachTabOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.start().store().createUser("13800000001", "secret1", "小明", 1);
        AppDriver.logIn(app, "13800000001", "secret1");

        // settle follows each activity the app starts, so the returned activity is wherever the
        // launch ends up.
        Activity shown = AppDriver.settle(AppDriver.launch(true));
        assertTrue(shown instanceof MainActivity);
        MainActivity main = (MainActivity) shown;
        assertTrue(visible(main, Fragment_First.class));

        main.findViewById(R.id.main_tab_msg).performClick();
        AppDriver.settle(main, 300, 3000);
        assertTrue(visible(main, Fragment_Msg.class));

        main.findViewById(R.id.main_tab_mine).performClick();
        AppDriver.settle(main, 300, 3000);
        assertTrue(visible(main, Fragment_Mine.class));
    }

    private static boolean visible(MainActivity main, Class<?> tab) {
        // Every fragment the manager holds is scanned, so the check passes when any instance of
        // the class is visible.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }
}
