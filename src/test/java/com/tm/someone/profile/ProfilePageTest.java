/*
 * Drives the profile page of a paid, logged-in user against the backend that Backend.start brings
 * up before the tests. The first test checks that the upload button's popup starts a pick intent.
 * It then seeds two videos by posting ADD_VIDEO directly, reopens the page, and plays and then
 * deletes the first listed video through the thumb of its player. The second test checks that one
 * account cannot delete another's video. Profiles.post sends the token saved by the latest
 * paidUser login, so the order of paidUser and post calls decides which account each request acts
 * for.
 */
package com.tm.someone.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dueeeke.videocontroller.StandardVideoController;
import com.google.gson.JsonObject;
import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.common.api.URLs;
import com.tm.someone.view.activity.user.Player_Activity;
import com.tm.someone.view.activity.user.UserSetting_activity;
import com.tm.someone.view.popwindows.ChangeVideoPopupWindow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

/** My profile page: its videos are added, played and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {
    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test, so the page's requests and Profiles.post have a backend to
        // answer them.
        Backend.start();
    }

    /**
     * Lays the list out so row 0 exists, then scans that row's player children for the
     * StandardVideoController and returns its thumb. It throws AssertionError when no child is a
     * controller. It only ever looks at row 0, so both taps below target whichever video is listed
     * first.
     */
    private static View thumbOfFirstVideo(Activity page) {
        RecyclerView videos = AppDriver.laidOut((RecyclerView) page.findViewById(R.id.video_rv));
        ViewGroup player = videos.getChildAt(0).findViewById(R.id.back_play_player);
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof StandardVideoController) return ((StandardVideoController) player.getChildAt(i)).getThumb();
        }
        throw new AssertionError("no controller");
    }

    @Test
    public void videosArePickedPlayedAndDeleted() throws Exception {
        // Each test logs in with a phone number of its own, and that login's token is what later
        // Profiles.post calls carry.
        Profiles.paidUser("13914000101");
        Activity page = AppDriver.open(UserSetting_activity.class, new Intent());
        AppDriver.tap(page.findViewById(R.id.up_video_layout));
        assertTrue(AppDriver.popup() instanceof ChangeVideoPopupWindow);
        // Choosing the photo item is expected to start an ACTION_PICK activity for a result;
        // nothing answers it, so no upload happens.
        AppDriver.tap(AppDriver.popup(R.id.item_popupwindows_Photo));
        // the picked video goes to Qiniu, which can't be reached here; its answer would post ADD_VIDEO
        assertEquals(Intent.ACTION_PICK, shadowOf(page).getNextStartedActivityForResult().intent.getAction());

        // Stands in for the two ADD_VIDEO answers the upload would have caused; they are posted as
        // the account paidUser just logged in.
        Profiles.post(URLs.ADD_VIDEO, "play_url", "http://v.example/1.mp4", "img", "http://v.example/1.jpg");
        Profiles.post(URLs.ADD_VIDEO, "play_url", "http://v.example/2.mp4", "img", "http://v.example/2.jpg");
        // Opened again so the list is fetched with both videos present; the earlier instance was
        // opened before they existed.
        page = AppDriver.open(UserSetting_activity.class, new Intent());
        RecyclerView videos = page.findViewById(R.id.video_rv);
        assertEquals(2, videos.getAdapter().getItemCount());

        // Tapping the thumb shows a popup, and its play item starts Player_Activity with the
        // video's url. Getting 1.mp4 shows that the first posted video is listed first.
        AppDriver.tap(thumbOfFirstVideo(page));
        AppDriver.tap(AppDriver.popup(R.id.play_tv));
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(Player_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://v.example/1.mp4", play.getStringExtra("url"));

        // The same first row is deleted. settle waits for the request and the refresh, so the
        // count goes from 2 to 1, and USER_INFO's vod list now starts with 2.mp4.
        AppDriver.tap(thumbOfFirstVideo(page));
        AppDriver.tap(AppDriver.popup(R.id.delete_tv));
        Profiles.settle(page);
        assertEquals(1, videos.getAdapter().getItemCount());
        JsonObject kept = Profiles.post(URLs.USER_INFO).getAsJsonObject("data");
        assertEquals("http://v.example/2.mp4", kept.getAsJsonArray("vod").get(0).getAsJsonObject().get("play_url").getAsString());
    }

    @Test
    public void anotherUsersVideoCannotBeDeleted() throws Exception {
        Profiles.paidUser("13914000102");
        // pid is read from the data object of the ADD_VIDEO answer, posted while account …102 is
        // logged in.
        String pid = Profiles.post(URLs.ADD_VIDEO, "play_url", "http://v.example/3.mp4").getAsJsonObject("data").get("pid").getAsString();
        // Logging in a second account replaces the token Profiles.post sends, so the delete below
        // is made by …103.
        Profiles.paidUser("13914000103");
        // A code of 0 is the answer expected when the video belongs to someone else.
        assertEquals(0, Profiles.post(URLs.DELETE_VIDEO, "id", pid).get("code").getAsInt());
    }
}
