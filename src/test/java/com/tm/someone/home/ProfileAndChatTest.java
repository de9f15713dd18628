/*
 * Robolectric tests for another user's profile and service detail, paid chat invites, block,
 * report and share, and the image and video viewers. A Store built once per class gives a paying
 * viewer and two providers. Before each test the viewer is logged in through AppDriver and
 * connected to RongIM, so chat messages land in IMServer, where tests read them back. After a
 * click, idle() runs the main looper for a fixed wall-clock time so backend answers are applied,
 * and started screens are read from shadowOf(app).getNextStartedActivity(). Balances, follows,
 * blocks and reports are checked on the Store objects; tokenOf and strange post straight to
 * endpoints for steps that have no screen.
 */
package com.tm.someone.home;

import static org.junit.Assert.assertArrayEquals;
import static com.tm.someone.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.chatmessage.provider.RedPackedMessage;
import com.tm.someone.common.api.URLs;
import com.tm.someone.utils.EmojiResources;
import com.tm.someone.view.activity.home.Cp_ListActivity;
import com.tm.someone.view.activity.home.Big_Image_Activity;
import com.tm.someone.view.activity.home.HeartBRechargeActivity;
import com.tm.someone.view.activity.home.Report_Activity;
import com.tm.someone.view.activity.home.Server_Detail_Activity;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.activity.home.VideoPlay_Activity;
import com.tm.someone.view.activity.user.Family_Presentation_Activity;
import com.tm.someone.view.activity.user.Player_Activity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.IMServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.Backend;
import standin.backend.RoomEndpoints;
import standin.backend.Store;

/** Service detail, another user's profile, the paid chat invite, block/report, image and video viewers. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndChatTest {
    /**
     * Static and shared by every test, so a change to viewer.balance or follows carries into later
     * tests unless a test sets it again, as the balance tests do.
     */
    static Store store;
    static Store.User viewer, lily, rose;
    static Store.Service lilySings;

    @BeforeClass
    public static void users() throws Exception {
        store = Backend.start().store();
        viewer = store.createUser("13900000300", "pw", "看客", 1);
        viewer.is_pay = 1;
        lily = store.createUser("13900000301", "pw", "莉莉", 2);
        rose = store.createUser("13900000302", "pw", "玫瑰", 2);
        // Its apply_id is what the detail screen is opened with.
        lilySings = store.addService(lily, store.skill(2), "30", "唱歌给你听");
    }

    Application app;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.logIn(app, "13900000300", "pw");
        RongIM.connect(viewer.r_token, null); // as the app's login connects the IM
    }

    /** Runs the main looper while answers arrive, leaving started activities to the test. */
    static void idle(long ms) throws InterruptedException {
        // Loops until the given milliseconds of wall-clock time have passed, idling the main
        // looper and sleeping 20 ms each round, so answers posted from other threads are handled.
        // Unlike AppDriver.settle it returns no activity.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void clickInPopup(int id) throws InterruptedException {
        // Clicks the view with the given id inside the popup AppDriver.popup() returns, then waits
        // 800 ms for the outcome.
        AppDriver.popup().getContentView().findViewById(id).performClick();
        idle(800);
    }

    @Test
    public void profileListsTheFamilyRoomGiftsAndGuardAndReachesThem() throws Exception {
        Store.User star = store.createUser("13900000330", "pw", "星星", 2);
        // The star logs in through the LOGINPSD endpoint directly, getting a token for
        // CREATE_GROUP without going through the app's login.
        String token = AppDriver.post(URLs.LOGINPSD, null, "phone", star.phone, "password", "pw").getAsJsonObject("data").get("token").getAsString();
        // CREATE_GROUP with type 2 makes the family listed on the profile, and its group_id is
        // what the family tap must pass on.
        String family = AppDriver.post(URLs.CREATE_GROUP, token, "type", "2", "userIds", star.userId(), "group_name", "星光家族",
                "img", "http://img.example/f.png", "tag", "音乐").getAsJsonObject("data").get("group_id").getAsString();
        Store.Room room = store.addRoom(star, "星光电台", "电台", "");
        // The gift given here is what gitf_rv must list with 玫瑰 and 3. The guard, ending one day
        // from now in milliseconds, makes guard_layout visible.
        RoomEndpoints.of(Backend.start()).give(viewer, star, null, "玫瑰", 3, 6);
        RoomEndpoints.of(Backend.start()).guard(viewer, star, System.currentTimeMillis() + 86400000L);

        UserInfoActivity profile = open(UserInfoActivity.class, new Intent().putExtra("user_id", star.userId()));
        assertTrue(AppDriver.texts(AppDriver.laidOut((RecyclerView) profile.findViewById(R.id.gitf_rv))).containsAll(Arrays.asList("玫瑰", "3")));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.guard_layout).getVisibility());
        AppDriver.tap(profile.findViewById(R.id.online_image));
        Intent guards = shadowOf(app).getNextStartedActivity();
        assertEquals(Cp_ListActivity.class.getName(), guards.getComponent().getClassName());
        assertEquals(star.userId(), guards.getStringExtra("id"));
        // laidOut gives the lists child views to tap, and the first child of circle_rv is the
        // family just created.
        AppDriver.tap(AppDriver.laidOut((RecyclerView) profile.findViewById(R.id.circle_rv)).getChildAt(0));
        Intent families = shadowOf(app).getNextStartedActivity();
        assertEquals(Family_Presentation_Activity.class.getName(), families.getComponent().getClassName());
        assertEquals(family, families.getStringExtra("id"));
        AppDriver.tap(AppDriver.laidOut((RecyclerView) profile.findViewById(R.id.room_rv)).getChildAt(0));
        // The room tap is checked through EmojiResources.lastEmojiName, which afterwards holds the
        // room's id.
        assertEquals(String.valueOf(room.room_id), EmojiResources.lastEmojiName);
    }

    @Test
    public void serviceDetailFollowsAndUnfollowsTheProvider() throws Exception {
        // apply_id is passed as a string extra, hence the "" + concatenation.
        Server_Detail_Activity detail = open(Server_Detail_Activity.class, new Intent().putExtra("apply_id", "" + lilySings.apply_id));
        assertEquals("莉莉", ((TextView) detail.findViewById(R.id.name_tv)).getText().toString());
        detail.findViewById(R.id.attention_layout).performClick();
        idle(800);
        // Both the Store's follows and the button label are checked. The second tap must remove
        // the follow again, leaving the Store as it was for later tests.
        assertTrue(viewer.follows.contains(lily));
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.attention_tv)).getText().toString());
        detail.findViewById(R.id.attention_layout).performClick();
        idle(800);
        assertFalse(viewer.follows.contains(lily));
    }

    @Test
    public void serviceDetailShowsTheAppliedCoverAndPlaysTheVideo() throws Exception {
        // The SKILL_APPLY post then adds voice, cover, video and video cover to rose's application
        // for skill 1. Its answer code must be 1.
        Store.Service chat = store.addService(rose, store.skill(1), "2", "");
        String media = URLs.BASE + "vod/rose";
        assertEquals(1, AppDriver.post(URLs.SKILL_APPLY, tokenOf(rose), "skill_id", "1", "forms", "[{\"form_id\":\"1\",\"gift_id\":\"1\"}]",
                "explain", "陪你聊天", "voice", media + ".mp3", "img", media + ".jpg", "video", media + ".mp4", "video_img", media + "v.jpg").get("code").getAsInt());
        // tokenOf(rose) may log rose into the app, so the viewer is logged in again before the
        // detail opens.
        AppDriver.logIn(app, "13900000300", "pw");
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(media + ".mp3"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));      // the voice intro plays as the screen opens
        Server_Detail_Activity detail = open(Server_Detail_Activity.class, new Intent().putExtra("apply_id", "" + chat.apply_id));
        android.support.v7.widget.RecyclerView grid = detail.findViewById(R.id.server_im_rv);
        // Position 1 is the video entry.
        assertEquals(2, grid.getAdapter().getItemCount());
        // The holder is created with view type 0 and bound to position 1, so the click uses the
        // binding for the video entry without the grid being laid out.
        android.support.v7.widget.RecyclerView.ViewHolder video = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(video, 1);
        video.itemView.performClick();
        Intent play = AppDriver.nextStarted(detail);
        assertEquals(VideoPlay_Activity.class.getName(), play.getComponent().getClassName());
        // The video URL arrives in a Bundle extra named "video", under the key "video".
        assertEquals(media + ".mp4", play.getBundleExtra("video").getString("video"));
    }

    @Test
    public void profileShowsTheUserAndBlocksThem() throws Exception {
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent().putExtra("user_id", rose.userId()));
        assertEquals("玫瑰", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
        // The title's right icon opens the menu popup that holds block, share and report.
        profile.findViewById(R.id.activity_title_include_right_iv).performClick();
        clickInPopup(R.id.block_tv);
        assertTrue(viewer.blocked.contains(rose));
        assertTrue(ShadowToast.showedToast("成功"));
    }

    @Test
    public void profileMenuSharesThroughTheShareKit() throws Exception {
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent().putExtra("user_id", lily.userId()));
        profile.findViewById(R.id.activity_title_include_right_iv).performClick();
        // The share entry opens a second popup, and its share_weichat_layout choice ends with the
        // failure toast in this environment.
        clickInPopup(R.id.my_share_tv);
        clickInPopup(R.id.share_weichat_layout);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileMenuReportUploadsThePhotoAndSendsTheReport() throws Exception {
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent().putExtra("user_id", rose.userId()));
        profile.findViewById(R.id.activity_title_include_right_iv).performClick();
        clickInPopup(R.id.report_tv);
        Report_Activity report = (Report_Activity) AppDriver.settle(profile, 500, 4000);
        // Read permission and mounted storage are set before the photo path is taken.
        AppDriver.grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GridView grid = report.findViewById(R.id.gridview);
        // Clicking the first grid cell opens the popup with the photo choice.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        clickInPopup(R.id.item_popupwindows_Photo);
        // AppDriver.photo supplies the picked file, whose bytes are compared below with what the
        // backend serves.
        File photo = AppDriver.photo(report, "report300.jpg", 30);
        AppDriver.settle(report, 1000, 8000);
        ((EditText) report.findViewById(R.id.report_edt)).setText("发广告");
        report.findViewById(R.id.commit_tv).performClick();
        idle(800);
        assertTrue(report.isFinishing());
        // The newest report is the last in store.reports. Its type, target, reason and sender are
        // compared as one list.
        Map<String, Object> kept = store.reports.get(store.reports.size() - 1);
        assertEquals(Arrays.asList("2", rose.userId(), "发广告", viewer.userId()), Arrays.asList(kept.get("type"), kept.get("id"), kept.get("reason"), kept.get("from")));
        // The stored imgs value is a URL, and fetching it must return exactly the bytes of the
        // picked photo.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url((String) kept.get("imgs")).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), r.body().bytes());
        }
    }

    @Test
    public void paidChatInviteSendsTheRedPacketAndOpensTheConversation() throws Exception {
        // The invite costs 10 here: 100 before, 90 after.
        viewer.balance = 100;
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent().putExtra("user_id", lily.userId()));
        // The bottom bar opens the invite popup, and add_friend_tv in it pays and sends.
        profile.findViewById(R.id.userinfo_bottom_layout).performClick();
        idle(800);
        clickInPopup(R.id.add_friend_tv);
        assertEquals(90, viewer.balance, 0.001);
        // Reads lily's side of the conversation, so both messages are shown to have reached the
        // other user, not only the sender.
        List<Message> got = IMServer.get().history(lily.userId(), Conversation.ConversationType.PRIVATE, viewer.userId(), -1, 2);
        assertTrue(got.get(1).getContent() instanceof RedPackedMessage);
        assertTrue(got.get(0).getContent() instanceof TextMessage);
        Intent chat = shadowOf(app).getNextStartedActivity();
        // The chat screen is started with a URI whose targetId query parameter is lily's id.
        assertEquals(lily.userId(), chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void offlineServiceInviteCostsItsPrice() throws Exception {
        // At price "40" the invite from the detail screen takes 100 down to 60, the service's
        // price rather than the 10 of a plain chat.
        Store.Service meet = store.addService(rose, store.skill(4), "40", "一起喝咖啡");
        viewer.balance = 100;
        Server_Detail_Activity detail = open(Server_Detail_Activity.class, new Intent().putExtra("apply_id", "" + meet.apply_id));
        detail.findViewById(R.id.connection_tv).performClick();
        idle(800);
        clickInPopup(R.id.add_friend_tv);
        assertEquals(60, viewer.balance, 0.001);
        assertEquals(rose.userId(), shadowOf(app).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    @Test
    public void lowBalanceLeadsToTheRechargeScreen() throws Exception {
        // With 5 the first popup's add_friend_tv leads to a second popup, whose add_friend_tv
        // opens the recharge screen. Nothing is taken from the balance.
        viewer.balance = 5;
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent().putExtra("user_id", rose.userId()));
        profile.findViewById(R.id.userinfo_bottom_layout).performClick();
        idle(800);
        clickInPopup(R.id.add_friend_tv);
        clickInPopup(R.id.add_friend_tv);
        assertEquals(5, viewer.balance, 0.001);
        assertEquals(HeartBRechargeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newChatsStopAtTheDailyLimitOfTheLevel() throws Exception {
        // A fresh asker, so no earlier chats count toward the limit.
        Store.User asker = store.createUser("13900000310", "pw", "问问", 1);
        int answered = 0;
        // Four new partners: the first three must be answered with code 1, and the fourth, past
        // the day's limit, with 401.
        for (int i = 0; i < 4; i++) {
            Store.User her = store.createUser("1390000032" + i, "pw", "她" + i, 2);
            answered = strange(asker, her);
            if (i < 3) assertEquals(1, answered);
        }
        assertEquals(401, answered);
    }

    /**
     * Posts STRANGE as the asker for the given user with select=yes and returns the code the
     * backend answers.
     */
    static int strange(Store.User asker, Store.User her) throws Exception {
        return AppDriver.post(URLs.STRANGE, tokenOf(asker), "id", her.userId(), "select", "yes").get("code").getAsInt();
    }

    static String tokenOf(Store.User u) throws Exception {
        // Logs the user in through the app only when the Store user has no token yet, then returns
        // u.token. That login switches the app's session, so callers log their own user back in
        // afterwards, as the cover test does.
        if (u.token == null) {
            AppDriver.logIn(RuntimeEnvironment.getApplication(), u.phone, u.password);
        }
        return u.token;
    }

    @Test
    public void reportNeedsAReasonAndAPhoto() throws Exception {
        // Opened directly with user_id, with no reason and no photo.
        Report_Activity report = open(Report_Activity.class, new Intent().putExtra("user_id", rose.userId()));
        report.findViewById(R.id.commit_tv).performClick();
        idle(100);
        // The checks run in order: an empty reason is reported before a missing photo, and neither
        // lets the screen finish.
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.report_edt)).setText("骚扰");
        report.findViewById(R.id.commit_tv).performClick();
        idle(100);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }

    @Test
    public void imagesAndVideosOpenInTheirViewers() throws Exception {
        // Two image beans with file URLs that point nowhere; the pager only has to build pages for
        // them.
        ArrayList<ImgsBean> imgs = new ArrayList<ImgsBean>();
        for (int i = 1; i <= 2; i++) {
            ImgsBean b = new ImgsBean();
            b.setImg("file:///none/" + i + ".png");
            b.setBid(i);
            imgs.add(b);
        }
        Big_Image_Activity big = open(Big_Image_Activity.class, new Intent().putExtra("ImgsBean", imgs));
        ViewPager pager = big.findViewById(R.id.big_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        Bundle video = new Bundle();
        video.putString("video", "file:///none/v.mp4");
        // Each viewer must stay open with its own extra: the video screen takes a Bundle under
        // "video", the player a plain "url" string.
        assertFalse(open(VideoPlay_Activity.class, new Intent().putExtra("video", video)).isFinishing());
        assertFalse(open(Player_Activity.class, new Intent().putExtra("url", "file:///none/v.mp4")).isFinishing());
    }
}
