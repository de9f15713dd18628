/*
 * Drives the profile-editing screens under Robolectric against a local Backend, with each test
 * first seeding its own paid user through Profiles.paidUser. The first test fills fields on
 * Change_User_Info_Activity, hands the Profession_Activity result back by hand, saves, and reopens
 * UserSetting_activity to read what the server returned. The second test compares grid cells with
 * the server's image list around a delete, then checks that choosing a new head picture starts an
 * album pick. The third posts straight to the server to check its refusals.
 */
package com.tm.someone.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.common.api.URLs;
import com.tm.someone.view.activity.user.Change_User_Info_Activity;
import com.tm.someone.view.activity.user.Profession_Activity;
import com.tm.someone.view.activity.user.UserSetting_activity;
import com.tm.someone.view.popwindows.PhotoPopup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import standin.backend.Backend;

/** Editing my profile: the saved values show on my profile page; photos are added and deleted. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * Runs once for the class, so every test shares one running backend; each test therefore
     * registers a different user number.
     */
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /**
     * The cast is unchecked, so id must name a TextView in a's layout; an id not found there gives
     * a NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void savedFieldsShowOnProfilePage() throws Exception {
        Profiles.paidUser("13914000201");
        Activity page = AppDriver.open(UserSetting_activity.class, new Intent());
        AppDriver.tap(page.findViewById(R.id.activity_title_include_right_tv));
        // settle is expected to hand back the activity started from page, which the next assertion
        // confirms is the edit screen.
        Activity edit = Profiles.settle(page);
        assertTrue(edit instanceof Change_User_Info_Activity);

        ((TextView) edit.findViewById(R.id.name_tv)).setText("新名字");
        ((TextView) edit.findViewById(R.id.sign_tv)).setText("今天也要开心");
        AppDriver.tap(edit.findViewById(R.id.label_layout));
        // The popup's list has no children until laid out; the second row is the label checked on
        // the profile page below.
        AppDriver.tap(AppDriver.laidOut((RecyclerView) AppDriver.popup(R.id.label_rv)).getChildAt(1));
        AppDriver.tap(edit.findViewById(R.id.profession_layout));
        Activity jobs = Profiles.settle(edit);
        AppDriver.tap(AppDriver.laidOut((RecyclerView) jobs.findViewById(R.id.profession_right_rv)).getChildAt(0));
        // Robolectric does not pass results between activities, so the code and intent that jobs
        // set are delivered to edit's onActivityResult by hand.
        shadowOf(edit).receiveResult(new Intent(edit, Profession_Activity.class), shadowOf(jobs).getResultCode(), shadowOf(jobs).getResultIntent());
        AppDriver.tap(edit.findViewById(R.id.birthday_layout));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        // DatePicker months count from zero, so 7 is August, which is why the label reads
        // year-08-10 with the trailing space the screen adds.
        AppDriver.find(picker, DatePicker.class, null).updateDate(year, 7, 10);
        AppDriver.tap(AppDriver.find(picker, Button.class, "确定"));
        assertEquals(year + "-08-10 ", text(edit, R.id.birthday_tv));
        AppDriver.tap(edit.findViewById(R.id.affirm_tv));
        Profiles.settle(edit);
        assertTrue(edit.isFinishing());

        page = AppDriver.open(UserSetting_activity.class, new Intent());
        assertEquals("新名字", text(page, R.id.user_name));
        assertEquals("今天也要开心", text(page, R.id.signature_tv));
        assertEquals("温柔体贴", text(page, R.id.class_tv));
        // The age part is 29 or 30 depending on whether August 10 has already passed this year;
        // the text itself is the failure message.
        assertTrue(text(page, R.id.profession_tv), text(page, R.id.profession_tv).matches("狮子座,(29|30),程序员"));
    }

    @Test
    public void photosShowInGridAndAreDeleted() throws Exception {
        Profiles.paidUser("13914000202");
        Profiles.post(URLs.CHANGE_IMG, "img", "http://p.example/1.jpg");
        Profiles.post(URLs.CHANGE_IMG, "img", "http://p.example/2.jpg");
        Activity edit = AppDriver.open(Change_User_Info_Activity.class, new Intent());
        GridView grid = edit.findViewById(R.id.gridview);
        // The grid holds one more cell than the two images posted.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AppDriver.tap(AppDriver.popup(R.id.delete_Photo));
        Profiles.settle(edit);
        assertEquals(2, grid.getAdapter().getCount());
        // After the delete the grid shows 2 cells and the server keeps 1 image, so the extra cell
        // stays.
        assertEquals(1, Profiles.post(URLs.GET_USER_INFO).getAsJsonObject("data").getAsJsonArray("imgs").size());

        // a new head picture is chosen from the album; the upload to Qiniu that follows can't be had here
        AppDriver.grant(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.tap(edit.findViewById(R.id.u_head_image));
        assertTrue(AppDriver.popup() instanceof PhotoPopup);
        AppDriver.tap(AppDriver.popup(R.id.activity_title_include_right_iv));
        AppDriver.tap(AppDriver.popup(R.id.item_popupwindows_Photo));
        // Only the started intent's request code is checked, because no file comes back from the
        // album.
        assertEquals(2, shadowOf(edit).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void underageBirthdayAndTenthPhotoAreRefused() throws Exception {
        Profiles.paidUser("13914000203");
        int year = Calendar.getInstance().get(Calendar.YEAR) - 17;
        // A birthday on January 1 seventeen years back is under 18, so the server refuses it with
        // this message.
        assertEquals("未满18岁", Profiles.post(URLs.CHANGE_USER, "birthday", year + "-01-01 ").get("msg").getAsString());
        for (int i = 0; i < 9; i++) assertEquals(1, Profiles.post(URLs.CHANGE_IMG, "img", "http://p.example/" + i).get("code").getAsInt());
        // Nine uploads return code 1 and the tenth returns 0, so the server stops accepting images
        // after nine.
        assertEquals(0, Profiles.post(URLs.CHANGE_IMG, "img", "http://p.example/9").get("code").getAsInt());
    }
}
