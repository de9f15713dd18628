package com.tm.someone.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.view.activity.user.UserSetting_activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;
import standin.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    static Store.User user(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Store.User u = Backend.start().store().createUser(phone, "pw" + phone, "小红" + phone.substring(8), 2);
        u.is_pay = 1;
        AppDriver.logIn(app, phone, "pw" + phone);
        return u;
    }

    static java.util.List<String> texts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) out.add(v.getResources().getResourceEntryName(v.getId() == -1 ? android.R.id.text1 : v.getId()) + "=" + ((TextView) v).getText());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void mineTabShowsProfileAndOpensProfilePage() throws Exception {
        Store.User u = user("13900014001");
        MainActivity.pendingTab = 2;
        Activity main = AppDriver.settle(Robolectric.buildActivity(MainActivity.class).setup().get(), 1500, 10000);
        assertEquals("小红001", ((TextView) main.findViewById(R.id.user_name_tv)).getText().toString());
        main.findViewById(R.id.u_head_image).performClick();
        Activity page = AppDriver.settle(main, 1500, 10000);
        assertTrue(page instanceof UserSetting_activity);
        System.out.println("TEXTS " + texts(page.getWindow().getDecorView()));
        page.findViewById(R.id.up_video_layout).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.widget.PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("POPUP " + pw + " " + texts(pw.getContentView()));
        pw.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        System.out.println("STARTED " + shadowOf(page).getNextStartedActivityForResult().intent);
        page.findViewById(R.id.activity_title_include_right_tv).performClick();
        Activity edit = AppDriver.settle(page, 1500, 10000);
        System.out.println("EDIT " + edit + texts(edit.getWindow().getDecorView()));
        android.widget.PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("NOTICE " + notice + " " + notice.isShowing());
        edit.findViewById(R.id.label_layout).performClick();
        pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.support.v7.widget.RecyclerView rv = pw.getContentView().findViewById(R.id.label_rv);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        System.out.println("LABELS " + texts(rv));
        rv.getChildAt(1).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.profession_layout).performClick();
        Activity prof = AppDriver.settle(edit, 1500, 10000);
        rv = prof.findViewById(R.id.profession_right_rv);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        System.out.println("PROF " + texts(prof.getWindow().getDecorView()));
        rv.getChildAt(0).performClick();
        System.out.println("RESULT " + shadowOf(prof).getResultCode() + " " + shadowOf(prof).getResultIntent());
        shadowOf(edit).receiveResult(new Intent(edit, com.tm.someone.view.activity.user.Profession_Activity.class), shadowOf(prof).getResultCode(), shadowOf(prof).getResultIntent());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.birthday_layout).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        ((TextView) edit.findViewById(R.id.sign_tv)).setText("我的签名");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        long t0 = System.currentTimeMillis();
        edit.findViewById(R.id.affirm_tv).performClick();
        Activity back = AppDriver.settle(edit, 1500, 10000);
        System.out.println("AFTER " + (System.currentTimeMillis() - t0) + edit.isFinishing() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + texts(edit.getWindow().getDecorView()));
        Robolectric.buildActivity(UserSetting_activity.class).setup();
        page = AppDriver.settle(Robolectric.buildActivity(UserSetting_activity.class).setup().get(), 1500, 10000);
        System.out.println("PAGE2 " + texts(page.getWindow().getDecorView()));
    }
}
