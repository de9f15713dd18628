/*
 * Runs the contacts, group and family jobs end to end. Each test seeds users, follows, blocks and
 * rooms into the Store of an in-process backend started once for the class, logs a user in through
 * AppDriver, opens activities or hosts fragments, and clicks their views. It then checks the
 * outcome from the views, from Robolectric's toast and started-intent shadows, or by posting to
 * the same backend URLs. The Store is shared by all tests, so each test registers its own distinct
 * phone numbers. Queued work is flushed with idle() or AppDriver.settle before each check.
 */
package com.tm.someone.contacts;

import static com.tm.someone.AppDriver.host;
import static com.tm.someone.AppDriver.nextStarted;
import static com.tm.someone.AppDriver.open;
import static com.tm.someone.AppDriver.popup;
import static com.tm.someone.AppDriver.post;
import static com.tm.someone.AppDriver.texts;
import static com.tm.someone.AppDriver.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.bean.activity.MicEvent;
import com.tm.someone.common.api.URLs;
import com.tm.someone.view.activity.msg.Family_Crowd_Activity;
import com.tm.someone.view.fragment.main.contacts.Fragment_Family;
import com.tm.someone.view.fragment.main.contacts.Fragment_Group;
import com.tm.someone.view.fragment.main.contacts.Fragment_Room;
import com.tm.someone.view.activity.msg.Change_Friend_Actiivty;
import com.tm.someone.view.activity.msg.Contacts_Activity;
import com.tm.someone.view.activity.msg.ConversationActivity;
import com.tm.someone.view.activity.msg.Create_Family_Activity;
import com.tm.someone.view.activity.msg.Family_Manage_Actiivty;
import com.tm.someone.view.activity.msg.Family_Msg_Activity;
import com.tm.someone.view.activity.msg.Manage_Friend_Actiivty;
import com.tm.someone.view.activity.user.Family_Presentation_Activity;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.view.activity.msg.LabelActivity;
import com.tm.someone.view.activity.msg.Search_Add_Friend_Activity;
import com.tm.someone.view.fragment.main.contacts.Fragment_Attention;
import com.tm.someone.view.fragment.main.contacts.Fragment_Fans;
import com.tm.someone.view.fragment.main.contacts.Fragment_Friend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.Backend;
import standin.backend.Store;

/** The contacts, groups and families jobs, run through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    /**
     * Shared by every test in the class; tests add rooms to it directly, without a request.
     */
    private static Store store;

    @BeforeClass
    public static void server() throws Exception {
        // Starts the backend once before any test runs; all tests then share its data.
        store = Backend.start().store();
    }

    /**
     * Logs in as the given phone with the password "pw" followed by the phone, e.g. pw13911000001.
     * Screens opened afterwards act as the most recent login.
     */
    private static Application logIn(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.logIn(app, phone, "pw" + phone);
        return app;
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, such as toasts and posted view
        // updates, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFindsUsersByNameAndInviteReportsShareUnavailable() throws Exception {
        // Two of the three names contain the search text, so a search for it must list exactly
        // those two and not the searcher.
        user("13911000001", "搜索者");
        user("13911000002", "小红");
        user("13911000003", "小红花");
        logIn("13911000001");
        Search_Add_Friend_Activity a = open(Search_Add_Friend_Activity.class, new Intent());

        // With the search field still empty, the click only shows the prompt toast.
        a.findViewById(R.id.search_iv).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请输入搜索内容"));

        ((EditText) a.findViewById(R.id.search_edt)).setText("小红");
        a.findViewById(R.id.search_iv).performClick();
        // Waits for the search reply to arrive and the list to fill.
        AppDriver.settle(a, 500, 8000);
        List<String> shown = texts(a.findViewById(R.id.search_rv));
        assertEquals(2, shown.size());
        assertTrue(shown.contains("小红花"));
        // The no-result layout stays hidden once results are shown.
        assertEquals(View.GONE, a.findViewById(R.id.invite_no_layout).getVisibility());

        // In this environment the share entry's click ends with the failure toast.
        a.findViewById(R.id.search_wechat_layout).performClick();
        idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followsFansFriendsAndBlacklistList() throws Exception {
        // With the relations below, me follows both and followed, both and fan follow me, and me
        // blocks bad. Attention therefore lists both and followed, fans lists both and fan, and
        // friends, which needs a follow in each direction, lists only both.
        Store.User me = user("13911000011", "我");
        Store.User both = user("13911000012", "互粉");
        Store.User followed = user("13911000013", "关注的");
        Store.User fan = user("13911000014", "粉丝");
        Store.User bad = user("13911000015", "拉黑的");
        me.follows.add(both);
        me.follows.add(followed);
        both.follows.add(me);
        fan.follows.add(me);
        me.blocked.add(bad);
        logIn("13911000011");

        assertEquals(List.of("互粉", "关注的"), names(host(new Fragment_Attention())));
        assertEquals(List.of("互粉", "粉丝"), names(host(new Fragment_Fans())));
        FragmentActivity friends = host(new Fragment_Friend());
        assertEquals(List.of("互粉"), names(friends));
        ((ViewGroup) friends.findViewById(R.id.attention_iv)).getChildAt(0).performClick();
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(both.userId(), chat.getData().getQueryParameter("targetId"));

        // The blacklist screen lists bad; removing the entry empties me.blocked in the Store and
        // shows the empty-list layout.
        Contacts_Activity black = open(Contacts_Activity.class, new Intent());
        assertTrue(texts(black.findViewById(R.id.attention_iv)).contains("拉黑的"));
        black.findViewById(R.id.remove_tv).performClick();
        AppDriver.settle(black, 500, 8000);
        assertTrue(me.blocked.isEmpty());
        assertEquals(View.VISIBLE, black.findViewById(R.id.invite_no_layout).getVisibility());
    }

    /**
     * Reads name_tv from each row attached to the attention_iv list, in display order; rows that
     * are not laid out are not children and are not read.
     */
    private static List<String> names(Activity a) {
        List<String> out = new ArrayList<String>();
        ViewGroup rv = a.findViewById(R.id.attention_iv);
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        return out;
    }

    /** Where a room tap asks to go (the room screen that takes the event is missing). */
    public static class RoomRequests {
        /**
         * Holds each MicEvent's getOutroom value in arrival order; only events posted while this
         * object is registered are recorded.
         */
        public final List<String> rooms = new ArrayList<String>();

        @Subscribe
        public void on(MicEvent e) {
            rooms.add(e.getOutroom());
        }
    }

    @Test
    public void myGroupsFamiliesAndRoomsListAndOpen() throws Exception {
        Store.User owner = user("13911000021", "族长");
        Store.User me = user("13911000022", "我");
        Store.User pal = user("13911000023", "朋友");
        logIn("13911000021");
        // The owner creates a type 2 group with me as member, a name and an image through the API,
        // and the reply's group_id is kept to match the chat link later.
        String family = post(URLs.CREATE_GROUP, owner.token, "userIds", me.userId(), "type", "2", "group_name", "快乐家族", "img", "f.png")
                .getAsJsonObject("data").get("group_id").getAsString();
        logIn("13911000022");
        // Creates a type 1 group with pal and no name; the group list must show it as 我、朋友.
        post(URLs.CREATE_GROUP, me.token, "userIds", pal.userId(), "type", "1");
        store.addRoom(me, "我的房间", "聊天", "");
        // The final check expects consecutive room ids: the open room added just before this one
        // must have locked.room_id - 1.
        Store.Room locked = store.addRoom(owner, "族长的房间", "交友", "1234");

        assertEquals(List.of("我、朋友"), names(host(new Fragment_Group())));
        assertEquals(List.of("快乐家族"), names(host(new Fragment_Family())));
        Family_Crowd_Activity crowd = open(Family_Crowd_Activity.class, new Intent());
        ViewGroup crowdRows = crowd.findViewById(R.id.crowd_rv);
        assertEquals(1, crowdRows.getChildCount());
        crowdRows.getChildAt(0).performClick();
        Intent chat = shadowOf(crowd).getNextStartedActivity();
        assertEquals(family, chat.getData().getQueryParameter("targetId"));
        assertEquals("快乐家族", chat.getData().getQueryParameter("title"));

        RoomRequests asked = new RoomRequests();
        EventBus.getDefault().register(asked);
        ViewGroup rooms = host(new Fragment_Room()).findViewById(R.id.attention_iv);
        assertEquals(List.of("我的房间", "族长的房间"), List.of(title(rooms, 0), title(rooms, 1)));
        // Tapping the locked room opens a password popup. A wrong password gives the error toast,
        // and typing the right one is enough to post a MicEvent, with no further click.
        rooms.getChildAt(1).performClick();
        idle();
        EditText password = popup(R.id.password_edt);
        password.setText("4321");
        assertTrue(ShadowToast.showedToast("密码错误"));
        password.setText("1234");
        // The open room posts its event straight away, so the recorded order is locked room first,
        // then open room.
        rooms.getChildAt(0).performClick();
        EventBus.getDefault().unregister(asked);
        assertEquals(List.of(String.valueOf(locked.room_id), String.valueOf(locked.room_id - 1)), asked.rooms);
    }

    private static String title(ViewGroup rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.title_tv)).getText().toString();
    }

    /**
     * Idles first so the list rows exist, then clicks the checkbox in the given sortlist row while
     * it is marked pressed, as a real tap leaves it.
     */
    private static void tick(Activity a, int row) {
        idle();
        View box = ((ViewGroup) a.findViewById(R.id.sortlist)).getChildAt(row).findViewById(R.id.friend_checkBox);
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    @Test
    public void createGroupFromFriendsAndFamilyWithUploadedAvatar() throws Exception {
        Store.User me = user("13911000031", "我");
        // Three mutual followers. The picker lists 安安 first under the catalog letter "A", then 李四
        // and 张三, which is why rows 0, 1 and 2 below pick those users.
        for (String[] f : new String[][]{{"13911000032", "张三"}, {"13911000033", "李四"}, {"13911000034", "安安"}}) {
            Store.User u = user(f[0], f[1]);
            me.follows.add(u);
            u.follows.add(me);
        }
        logIn("13911000031");
        Change_Friend_Actiivty pick = open(Change_Friend_Actiivty.class, new Intent().putExtra("group", "group"));
        // Committing with nobody ticked only shows the prompt toast.
        pick.findViewById(R.id.commit_tv).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请选择群成员"));
        assertEquals("A", ((TextView) ((ViewGroup) pick.findViewById(R.id.sortlist)).getChildAt(0).findViewById(R.id.catalog)).getText().toString());
        tick(pick, 0);
        pick.findViewById(R.id.commit_tv).performClick();
        // Committing with one ticked friend starts a ConversationActivity whose targetId is the
        // new group.
        Intent chat = nextStarted(pick);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        String group = chat.getData().getQueryParameter("targetId");
        JsonObject members = post(URLs.GROUP_MANAGE, me.token, "id", group).getAsJsonObject("data");
        // The group name must be built from me and the one ticked friend.
        assertEquals("我、安安", members.getAsJsonObject("group").get("group_name").getAsString());

        // The family form opened with type "2"; committing before any member is picked shows the
        // member prompt.
        Create_Family_Activity form = open(Create_Family_Activity.class, new Intent().putExtra("type", "2"));
        form.findViewById(R.id.commit_tv).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请选择成员"));
        ((ViewGroup) form.findViewById(R.id.family_rv)).getChildAt(0).findViewById(R.id.family_iv).performClick();
        // The first tile started the member picker for a result. Robolectric does not pass that
        // result between these separately driven activities, so receiveResult hands the picker's
        // result code and intent back to the form.
        Intent asked = shadowOf(form).getNextStartedActivity();
        Change_Friend_Actiivty chosen = open(Change_Friend_Actiivty.class, asked);
        // Rows 1 and 2 pick 李四 and 张三, who end up as members after me.
        tick(chosen, 1);
        tick(chosen, 2);
        chosen.findViewById(R.id.activity_title_include_right_tv).performClick();
        idle();
        shadowOf(form).receiveResult(asked, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());

        form.findViewById(R.id.label_layout).performClick();
        asked = shadowOf(form).getNextStartedActivity();
        LabelActivity labels = open(LabelActivity.class, asked);
        ViewGroup tags = labels.findViewById(R.id.label_rv);
        // Taps the first four labels, idling after each; the form then shows them comma-joined in
        // tag_tv.
        for (int i = 0; i < 4; i++) {
            tags.getChildAt(i).performClick();
            idle();
        }
        labels.findViewById(R.id.activity_title_include_right_tv).performClick();
        idle();
        shadowOf(form).receiveResult(asked, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        assertEquals("游戏,音乐,交友,聊天", ((TextView) form.findViewById(R.id.tag_tv)).getText().toString());

        ((EditText) form.findViewById(R.id.family_edt)).setText("快乐家族");
        form.findViewById(R.id.commit_tv).performClick();
        idle();
        // A name is set but no avatar yet, so commit stops at the avatar toast.
        assertTrue(ShadowToast.showedToast("请上传头像"));

        // The photo path needs the storage permission granted and external storage mounted before
        // the image chooser opens.
        AppDriver.grant(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        form.findViewById(R.id.family_image).performClick();
        popup(R.id.item_popupwindows_Photo).performClick();
        File photo = AppDriver.photo(form, "family31.jpg", 31);
        // Waits for the picked photo to upload before the form is committed.
        AppDriver.settle(form, 500, 8000);
        form.findViewById(R.id.commit_tv).performClick();
        chat = nextStarted(form);
        // A successful commit finishes the form and opens the new family's chat titled with its
        // name.
        assertTrue(form.isFinishing());
        assertEquals("快乐家族", chat.getData().getQueryParameter("title"));
        group = chat.getData().getQueryParameter("targetId");
        JsonObject kept = post(URLs.GRUOPINFO, me.token, "id", group).getAsJsonObject("data").getAsJsonObject("group");
        assertEquals("快乐家族", kept.get("group_name").getAsString());
        assertEquals(List.of("我", "李四", "张三"), memberNames(me, group));
        // Downloads the avatar from the img URL the backend keeps for the group and compares it
        // byte for byte with the picked file, so the upload must carry the file unchanged.
        Request avatar = new Request.Builder().url(kept.get("img").getAsString()).build();
        try (Response r = new OkHttpClient().newCall(avatar).execute()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), r.body().bytes());
        }
    }

    /**
     * Creates a type 2 family owned by owner through the API, named with the owner's nickname plus
     * "的家族", and returns its group_id. Ids are comma-joined with no leading comma, so two members
     * give "id1,id2".
     */
    private static String family(Store.User owner, Store.User... members) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (Store.User m : members) ids.append(ids.length() == 0 ? "" : ",").append(m.userId());
        return post(URLs.CREATE_GROUP, owner.token, "userIds", ids.toString(), "type", "2", "group_name", owner.nick_name + "的家族", "img", "f.png")
                .getAsJsonObject("data").get("group_id").getAsString();
    }

    /**
     * Returns member nicknames in the order the GROUP_MANAGE reply lists its rows, as seen with
     * the given user's token.
     */
    private static List<String> memberNames(Store.User as, String group) throws Exception {
        List<String> out = new ArrayList<String>();
        for (com.google.gson.JsonElement r : post(URLs.GROUP_MANAGE, as.token, "id", group).getAsJsonObject("data").getAsJsonArray("rows")) {
            out.add(r.getAsJsonObject().get("nick_name").getAsString());
        }
        return out;
    }

    @Test
    public void ownerManagesFamilyAndItsJoinRequests() throws Exception {
        // Both applicants log in once before the owner; the owner logs in last, so the screens
        // below act as the owner.
        Store.User asker = user("13911000043", "申请人");
        logIn("13911000043");
        Store.User refused = user("13911000044", "被拒者");
        logIn("13911000044");
        Store.User owner = user("13911000041", "族长");
        Store.User member = user("13911000042", "成员");
        logIn("13911000041");
        String group = family(owner, member);
        // The first application must succeed; the second applicant also applies, so there are two
        // requests to handle.
        assertEquals(1, post(URLs.APPLYGROUP, asker.token, "id", group).get("code").getAsInt());
        post(URLs.APPLYGROUP, refused.token, "id", group);

        Intent manageIntent = new Intent().putExtra("groupid", group).putExtra("title", "族长的家族");
        Family_Manage_Actiivty manage = open(Family_Manage_Actiivty.class, manageIntent);
        // The owner gets no quit button.
        assertEquals(View.GONE, manage.findViewById(R.id.quit_tv).getVisibility());
        // The title's right button opens the join-request list.
        manage.findViewById(R.id.activity_title_include_right_tv).performClick();
        Family_Msg_Activity requests = open(Family_Msg_Activity.class, shadowOf(manage).getNextStartedActivity());
        ViewGroup rows = requests.findViewById(R.id.family_msg_rv);
        assertTrue(texts(rows).contains("申请人"));
        // Advances the main-looper clock by one second before each request click, so the two
        // clicks are spaced apart.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Consent acts on row 0, the first applicant. Neglect then acts on the new row 0, the
        // second applicant, so the list ends empty and only the first applicant joins.
        rows.getChildAt(0).findViewById(R.id.consent_tv).performClick();
        AppDriver.settle(requests, 500, 8000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        rows.getChildAt(0).findViewById(R.id.neglect_tv).performClick();
        AppDriver.settle(requests, 500, 8000);
        assertEquals(0, rows.getChildCount());
        assertEquals(List.of("族长", "成员", "申请人"), memberNames(owner, group));

        ViewGroup tiles = manage.findViewById(R.id.member_rv);
        // The second-to-last member tile opens the removal picker; committing with nothing ticked
        // gives the member prompt toast.
        tiles.getChildAt(tiles.getChildCount() - 2).findViewById(R.id.member_image).performClick();
        Manage_Friend_Actiivty remove = open(Manage_Friend_Actiivty.class, shadowOf(manage).getNextStartedActivity());
        remove.findViewById(R.id.activity_title_include_right_tv).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请选择成员"));
        // Row 0 is 成员, and removing that member leaves 族长 and 申请人.
        tick(remove, 0);
        remove.findViewById(R.id.activity_title_include_right_tv).performClick();
        AppDriver.settle(remove, 500, 8000);
        assertEquals(List.of("族长", "申请人"), memberNames(owner, group));
        // Toggling the switch must set is_shield to 1 for the owner on the backend.
        manage.findViewById(R.id.manage_SwitchView).performClick();
        AppDriver.settle(manage, 500, 8000);
        assertEquals(1, post(URLs.GROUP_MANAGE, owner.token, "id", group).getAsJsonObject("data").getAsJsonObject("group").get("is_shield").getAsInt());

        ((EditText) manage.findViewById(R.id.family_name_edt)).setText("新家族");
        // The back arrow saves the edited family name before the screen finishes.
        manage.findViewById(R.id.activity_title_include_left_iv).performClick();
        AppDriver.settle(manage, 500, 8000);
        assertTrue(manage.isFinishing());
        assertEquals("新家族", post(URLs.GRUOPINFO, owner.token, "id", group).getAsJsonObject("data").getAsJsonObject("group").get("group_name").getAsString());

        // The first applicant, now a member, opens the same screen; quitting returns to
        // MainActivity and leaves only the owner.
        logIn("13911000043");
        Family_Manage_Actiivty mine = open(Family_Manage_Actiivty.class, manageIntent);
        mine.findViewById(R.id.quit_tv).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
        assertEquals(List.of("族长"), memberNames(owner, group));
    }

    @Test
    public void viewFamilyThenApplyOrLeave() throws Exception {
        Store.User owner = user("13911000051", "族长");
        Store.User member = user("13911000052", "成员");
        user("13911000053", "访客");
        logIn("13911000051");
        String group = family(owner, member);
        logIn("13911000053");
        Intent intent = new Intent().putExtra("id", group);

        // The family room has password 5678, so a visitor's tap opens the password popup, and
        // typing that password posts the room's MicEvent.
        Store.Room room = store.addRoom(owner, "家族房间", "聊天", "5678");
        Family_Presentation_Activity page = open(Family_Presentation_Activity.class, intent);
        List<String> shown = texts(page.getWindow().getDecorView());
        // The page text must include the owner, the family name, the member count line, the apply
        // button text and the room title.
        assertTrue(shown.containsAll(List.of("族长", "族长的家族", "家族成员(1/12)", "申请加入", "家族房间")));
        RoomRequests asked = new RoomRequests();
        EventBus.getDefault().register(asked);
        ((ViewGroup) page.findViewById(R.id.presentation_room_rv)).getChildAt(0).performClick();
        idle();
        ((EditText) popup(R.id.password_edt)).setText("5678");
        EventBus.getDefault().unregister(asked);
        assertEquals(List.of(String.valueOf(room.room_id)), asked.rooms);
        // The first apply finishes the page; opening the page again and applying once more gives
        // the pending-review toast.
        page.findViewById(R.id.join_tv).performClick();
        AppDriver.settle(page, 500, 8000);
        assertTrue(page.isFinishing());
        page = open(Family_Presentation_Activity.class, intent);
        page.findViewById(R.id.join_tv).performClick();
        AppDriver.settle(page, 500, 8000);
        assertEquals("已申请，请等待审核", ShadowToast.getTextOfLatestToast());

        logIn("13911000052");
        page = open(Family_Presentation_Activity.class, intent);
        // For a member the same button offers to leave, and leaving sets the group's "in" flag to
        // 0 for that member.
        assertEquals("退出家族", ((TextView) page.findViewById(R.id.join_tv)).getText().toString());
        page.findViewById(R.id.join_tv).performClick();
        AppDriver.settle(page, 500, 8000);
        assertEquals(0, post(URLs.GRUOPINFO, member.token, "id", group).getAsJsonObject("data").getAsJsonObject("group").get("in").getAsInt());
    }

    /**
     * Asserts that the reply is a refusal, with a code other than 1, and returns its msg for
     * comparison.
     */
    private static String refusal(JsonObject answer) {
        assertFalse(answer.get("code").getAsInt() == 1);
        return answer.get("msg").getAsString();
    }

    @Test
    public void familyAndContactRulesAreKeptByTheBackend() throws Exception {
        // Creates fourteen users, each logged in once, with phones 13911000610 to 13911000623.
        Store.User[] u = new Store.User[14];
        for (int i = 0; i < u.length; i++) {
            u[i] = user("139110006" + (10 + i), "人" + i);
            logIn("139110006" + (10 + i));
        }
        // u[1] plus the twelve ids from u[2] to u[13] makes thirteen members; with the owner that
        // is fourteen, over the twelve-person family limit.
        StringBuilder thirteen = new StringBuilder(u[1].userId());
        for (int i = 2; i < 14; i++) thirteen.append(",").append(u[i].userId());
        assertEquals("家族群上限12人", refusal(post(URLs.CREATE_GROUP, u[0].token, "userIds", thirteen.toString(), "type", "2", "group_name", "大家族", "img", "f.png")));
        // An unknown user id makes group creation fail.
        assertEquals("用户不存在", refusal(post(URLs.CREATE_GROUP, u[0].token, "userIds", "99999999", "type", "1")));

        // u[0] owns a family with u[1], and each refusal below breaks one rule. A member cannot
        // found or join another family, the owner cannot leave, a plain member cannot rename or
        // invite, an outsider cannot read the manage data, and a refusal needs a pending
        // application.
        String group = family(u[0], u[1]);
        assertEquals("你已加入家族", refusal(post(URLs.CREATE_GROUP, u[1].token, "userIds", u[2].userId(), "type", "2", "group_name", "另一个", "img", "f.png")));
        String other = family(u[2], u[5]);
        assertEquals("你已加入其他家族", refusal(post(URLs.APPLYGROUP, u[1].token, "id", other)));
        assertEquals("族长不能退出家族", refusal(post(URLs.SINGN_OUT, u[0].token, "id", group)));
        assertEquals("没有管理权限", refusal(post(URLs.CHANGE_NAME, u[1].token, "group_id", group, "group_name", "改名")));
        assertEquals("你不在该群", refusal(post(URLs.GROUP_MANAGE, u[3].token, "id", group)));
        post(URLs.APPLYGROUP, u[3].token, "id", group);
        assertEquals("没有管理权限", refusal(post(URLs.INVITE, u[1].token, "group_id", group, "userIds", u[3].userId(), "type", "1")));
        assertEquals("没有该申请", refusal(post(URLs.REFUSE, u[0].token, "group_id", group, "user_id", u[4].userId())));
        // A plain member may still toggle shielding, and the flag then reads 1 in that member's
        // own manage data.
        post(URLs.SHIELD_EDIT, u[1].token, "id", group);
        assertEquals(1, post(URLs.GROUP_MANAGE, u[1].token, "id", group).getAsJsonObject("data").getAsJsonObject("group").get("is_shield").getAsInt());

        // Removing someone from the blacklist who was never blocked is refused.
        assertEquals("该用户不在黑名单中", refusal(post(URLs.REMOVER, u[0].token, "id", u[1].userId())));
        // A User built by hand with the token "expired" gets code 401 in the reply body.
        Store.User nobody = new Store.User();
        nobody.token = "expired";
        assertEquals(401, post(URLs.FOLLOW_LIST, nobody.token).get("code").getAsInt());
    }
}
