/*
 * Exercises the voice room's screens: user management tabs for online users, log, bans and mutes;
 * gift rankings and leaderboards; pickers for room category, seat and music; and the
 * FloatingService that keeps the room's audio. Each test opens a room through RoomEndpoints on the
 * class-wide Backend, enters users, logs one in and opens a screen with the intent extras the room
 * screen passes. It then acts on the screen, settles it and checks the room's managers, muted,
 * kicked and online sets on the backend. fragment(), row(), tab() and manage() locate shown
 * fragments and build list rows, and some tests set fields directly or through reflection to act
 * as a popup choice would.
 */
package com.tm.someone.view.fragment.main.usermanagement;

import static com.tm.someone.AppDriver.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.bean.activity.MicEvent;
import com.tm.someone.contacts.ContactsJobsTest;
import com.tm.someone.service.FloatingService;
import com.tm.someone.utils.EmojiResources;
import com.tm.someone.view.activity.home.User_Management_Activity;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;
import standin.backend.RoomEndpoints;
import standin.backend.Store;

/** The voice room's parts that this build has, each started as the room screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class RoomPartsTest {
    /**
     * Shared by all tests; each test opens its own room on it.
     */
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Returns the first attached fragment of the type. A missing tab fails with the type's
        // name rather than with a NullPointerException further on.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type + " not shown");
    }

    /** The view of one row of a list, made and bound by its own adapter. */
    @SuppressWarnings("unchecked")
    private static android.view.View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creating and binding a holder directly yields a row's view even when the list has not
        // been laid out or the row is off screen. The view is not attached to the list, so clicks
        // reach only the listeners the adapter's bind set on it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void ownerManagesTheUsersOfHisRoom() throws Exception {
        // The owner is created first, and all three users end up in the room, so the online list
        // counts three.
        Store.User owner = user("15500000001", "房主"), guest = user("15500000002", "访客甲"), noisy = user("15500000003", "访客乙");
        RoomEndpoints.Room room = RoomEndpoints.of(backend).open(owner);
        room.enter(guest);
        room.enter(noisy);
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.logIn(app, owner.phone, owner.password);

        // manage() opens the screen with the same room_id, power and roomType extras.
        FragmentActivity manage = AppDriver.open(User_Management_Activity.class, new Intent().putExtra("room_id", room.id)
                .putExtra("power", 1).putExtra("roomType", 1));
        Fragment_Online online = fragment(manage, Fragment_Online.class);
        RecyclerView list = online.getView().findViewById(R.id.online_rv);
        // Owner plus both guests.
        assertEquals(3, list.getAdapter().getItemCount());

        // Row selection is set on the fragment directly and the handlers a popup choice would
        // reach are called, with no tap on the list.
        online.selectedPosition = 1;          // 访客甲: made a manager
        online.onLineOptionSelected(4);
        // selectedPosition stays 2 across both following calls, so the mute time and the kick both
        // apply to the second guest.
        online.selectedPosition = 2;          // 访客乙: muted for 5 minutes, then kicked out
        online.onTimeSelected(5);
        online.onLineOptionSelected(1);
        // Lets the management requests complete before the backend's sets are read.
        AppDriver.settle(manage, 800, 5000);

        assertTrue(room.managers().contains(guest.userId()));
        assertTrue(room.muted().contains(noisy.userId()));
        assertTrue(room.kicked().contains(noisy.userId()));
        // A kick also removes the user from the room's online set.
        assertFalse(room.online().contains(noisy.userId()));

        ((android.support.v4.view.ViewPager) manage.findViewById(R.id.manage_vp)).setCurrentItem(4);      // 日志: the latest line first
        AppDriver.settle(manage, 800, 5000);
        // The log fragment reuses the online_rv id; its three entries are the manager, mute and
        // kick actions above.
        RecyclerView log = fragment(manage, Frament_Log.class).getView().findViewById(R.id.online_rv);
        assertEquals(3, log.getAdapter().getItemCount());
        // Row 0 is the kick, since the newest entry is listed first. Its four texts are joined
        // with spaces, so the expected string ends with a trailing space.
        View line = row(log, 0);
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.manage_user_name_tv, R.id.do_tv, R.id.user_name_tv, R.id.kick_tv}) {
            shown.append(((TextView) line.findViewById(id)).getText()).append(' ');
        }
        assertEquals("房主 将 访客乙 踢出房间 ", shown.toString());
        // The backend's Refusal proves the kick persists; the empty catch is the passing path.
        try {
            room.enter(noisy);
            throw new AssertionError("a kicked user came back");
        } catch (Backend.Refusal expected) {
        }
    }

    /** The management screen's list on the tab of the title, as tapping the tab shows it. */
    private static RecyclerView tab(FragmentActivity manage, String title, Class<? extends Fragment> type) throws Exception {
        // Taps the tab's title text, settles, and returns the list after laidOut so getChildAt
        // finds its rows.
        AppDriver.tap(AppDriver.find(manage.findViewById(R.id.manage_tl), TextView.class, title));
        AppDriver.settle(manage, 800, 5000);
        return AppDriver.laidOut((RecyclerView) fragment(manage, type).getView().findViewById(R.id.online_rv));
    }

    private static FragmentActivity manage(Store.User owner, RoomEndpoints.Room room) throws Exception {
        // The owner is logged in first, so the screen's requests carry the owner's token.
        AppDriver.logIn(RuntimeEnvironment.getApplication(), owner.phone, owner.password);
        return AppDriver.open(User_Management_Activity.class, new Intent().putExtra("room_id", room.id)
                .putExtra("power", 1).putExtra("roomType", 1));
    }

    @Test
    public void tappingARoomUserOffersTheOwnersOptions() throws Exception {
        Store.User owner = user("15500000041", "房主丁"), guest = user("15500000042", "访客丁");
        RoomEndpoints.Room room = RoomEndpoints.of(backend).open(owner);
        room.enter(guest);
        FragmentActivity manage = manage(owner, room);
        // With only the owner and one guest in the room, child 1 is the guest, as the kicked
        // assertion below confirms.
        AppDriver.tap(tab(manage, "在线", Fragment_Online.class).getChildAt(1));
        assertTrue(AppDriver.popup().isShowing());
        assertTrue(AppDriver.texts(AppDriver.popup().getContentView()).containsAll(
                java.util.Arrays.asList("踢出房间", "设为管理", "赠送礼物", "查看资料", "禁言", "取消")));
        AppDriver.tap(AppDriver.popup(R.id.kick_tv));
        AppDriver.settle(manage, 800, 5000);
        // Choosing kick_tv must also close the popup.
        assertFalse(AppDriver.popup().isShowing());
        assertTrue(room.kicked().contains(guest.userId()));
    }

    @Test
    public void kickedUserIsLetBackFromTheBanTab() throws Exception {
        Store.User owner = user("15500000051", "房主戊"), noisy = user("15500000052", "访客戊");
        RoomEndpoints.Room room = RoomEndpoints.of(backend).open(owner);
        room.enter(noisy);
        FragmentActivity manage = manage(owner, room);
        // The ban is placed straight through the ADDBLACK endpoint with the owner's token, so the
        // ban tab has exactly one row, at child 0.
        AppDriver.post(com.tm.someone.common.api.URLs.ADDBLACK, owner.token, "id", noisy.userId(), "room_id", room.id, "time", "60");
        AppDriver.tap(tab(manage, "封禁", Fragment_Banned.class).getChildAt(0));
        assertTrue(AppDriver.texts(AppDriver.popup().getContentView()).contains("解除封禁"));
        AppDriver.tap(AppDriver.popup(R.id.relieve_tv));
        AppDriver.settle(manage, 800, 5000);
        assertFalse(room.kicked().contains(noisy.userId()));
        // room.enter throws a Refusal if the ban was not lifted, so reaching the end is the check.
        room.enter(noisy);
    }

    @Test
    public void mutedUserIsListedAndUnmutedFromTheMuteTab() throws Exception {
        Store.User owner = user("15500000061", "房主己"), noisy = user("15500000062", "访客己");
        RoomEndpoints.Room room = RoomEndpoints.of(backend).open(owner);
        room.enter(noisy);
        FragmentActivity manage = manage(owner, room);
        // The mute is placed through BANNED with a time of "5", so the mute tab lists one row with
        // an end time.
        AppDriver.post(com.tm.someone.common.api.URLs.BANNED, owner.token, "id", noisy.userId(), "room_id", room.id, "time", "5");
        RecyclerView muted = tab(manage, "禁言", Fragment_Shutup.class);
        assertEquals(1, muted.getChildCount());
        String row = String.join("|", AppDriver.texts(muted.getChildAt(0)));
        // The row's texts are joined with "|" and passed as the failure message, so a failing run
        // shows the whole row.
        assertTrue(row, row.contains("访客己") && row.contains("结束时间:"));
        AppDriver.tap(muted.getChildAt(0));
        AppDriver.tap(AppDriver.popup(R.id.confirm_tv));
        AppDriver.settle(manage, 800, 5000);
        assertFalse(room.muted().contains(noisy.userId()));
    }

    @Test
    public void rankingsAndLeaderboardsShowTheGiftsGiven() throws Exception {
        Store.User host = user("15500000011", "主播"), fan = user("15500000012", "大哥"), other = user("15500000013", "路人");
        RoomEndpoints area = RoomEndpoints.of(backend);
        RoomEndpoints.Room room = area.open(host);
        // The fan gives 10 roses worth 100 and the other user 3 worth 30, so the host receives 100
        // + 30 = 130.
        area.give(fan, host, room.id, "玫瑰", 10, 100);
        area.give(other, host, room.id, "玫瑰", 3, 30);
        // Guard expiry one day ahead: 86400000 ms is 24 hours.
        area.guard(fan, host, System.currentTimeMillis() + 86400000L);
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.logIn(app, fan.phone, fan.password);

        FragmentActivity crunchies = AppDriver.open(com.tm.someone.view.activity.home.Crunchies_Activity.class,
                new Intent().putExtra("room_id", room.id));
        boolean seen = false;
        // Only fragments that have a view are read. The test passes if any tab's top entry shows
        // either the fan's spend of 100 or the host's received total of 130.
        for (Fragment f : crunchies.getSupportFragmentManager().getFragments()) {
            if (f.getView() == null) continue;
            String top = ((TextView) f.getView().findViewById(R.id.m_mun_tv1)).getText().toString();
            seen |= top.equals("钻石 100") || top.equals("魅力值 130");
        }
        assertTrue(seen);

        // The star-show fragment is hosted alone by AppDriver.host, outside the room screen.
        RecyclerView trueLove = AppDriver.host(new com.tm.someone.view.fragment.main.chatchild.Fragment_ChatRoom_Star_Show())
                .findViewById(R.id.true_love_rv);
        assertTrue(AppDriver.texts(AppDriver.laidOut(trueLove)).containsAll(java.util.Arrays.asList("大哥", "路人", "主播")));
        // a tap on a row asks to go into the room the gifts were given in
        ContactsJobsTest.RoomRequests asked = new ContactsJobsTest.RoomRequests();
        // The listener is registered only around the single click, so it collects exactly the room
        // request that tap posts; one room id, this room, is expected.
        EventBus.getDefault().register(asked);
        trueLove.getChildAt(0).performClick();
        EventBus.getDefault().unregister(asked);
        assertEquals(java.util.Arrays.asList(room.id), asked.rooms);

        // The balance of 3000 is set on the stored user before BUY_VIP. The list must then show
        // the fan with 郡王 and leave out the user who bought nothing.
        fan.balance = 3000;
        AppDriver.post(com.tm.someone.common.api.URLs.BUY_VIP, fan.token, "noble_id", "2");
        RecyclerView nobles = AppDriver.host(com.tm.someone.view.fragment.main.startshowchild.Fragment_Nobility.newInstance("爵位"))
                .findViewById(R.id.nobility_rv);
        java.util.List<String> rows = AppDriver.texts(AppDriver.laidOut(nobles));
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("大哥", "郡王")) && !rows.contains("路人"));
    }

    @Test
    public void pickersReturnTheirChoice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Store.User me = user("15500000021", "选择者");
        AppDriver.logIn(app, me.phone, me.password);
        Activity cates = AppDriver.open(com.tm.someone.view.activity.msg.Create_Room_Class_Activity.class, new Intent());
        RecyclerView list = cates.findViewById(R.id.room_cate_rv);
        // The category picker lists four categories. Clicking row 1 must finish with result code
        // 1205 and a bean named 娱乐.
        assertEquals(4, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        assertEquals(1205, shadowOf(cates).getResultCode());
        assertEquals("娱乐", ((com.tm.someone.bean.activity.RoomCateBean.DataBean) shadowOf(cates).getResultIntent()
                .getSerializableExtra("bean")).getCate_name());

        Store.User owner = user("15500000022", "房主乙"), guest = user("15500000023", "访客丙");
        RoomEndpoints.Room room = RoomEndpoints.of(backend).open(owner);
        room.enter(me);
        room.enter(guest);
        Activity seats = AppDriver.open(com.tm.someone.view.activity.home.OnLine_Activity.class,
                new Intent().putExtra("room_id", room.id).putExtra("wheat_id", "3").putExtra("roomType", 2));
        RecyclerView people = seats.findViewById(R.id.online_rv);
        assertEquals(3, people.getAdapter().getItemCount());
        row(people, 1).performClick();                    // oneself is not offered the seat
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("不能选择自己"));
        row(people, 2).performClick();
        // Picking the guest returns result code 12345 with the guest's id as user_id.
        assertEquals(12345, shadowOf(seats).getResultCode());
        assertEquals(guest.userId(), shadowOf(seats).getResultIntent().getStringExtra("user_id"));

        com.tm.someone.service.DownloadService service = Robolectric.buildService(com.tm.someone.service.DownloadService.class).create().get();
        // Registers this DownloadService's binder for bindService, so the music screen's binding
        // reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.tm.someone.service.DownloadService.class), service.onBind(null));
        Activity music = AppDriver.open(com.tm.someone.view.activity.home.ChangeMusicActivity.class, new Intent());
        RecyclerView songs = music.findViewById(R.id.music_rv);
        assertEquals(2, songs.getAdapter().getItemCount());
        row(songs, 0).findViewById(R.id.action_tv).performClick();
        // The download completes asynchronously. The loop idles the main looper and sleeps 10 ms
        // per pass, up to 300 passes or about 3 s, until row 0 shows 使用.
        for (int i = 0; i < 300 && !AppDriver.texts(row(songs, 0)).contains("使用"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        row(songs, 0).findViewById(R.id.action_tv).performClick();       // the finished download is picked at once
        // The second click on a finished song returns result code 11112 with the file's path.
        assertEquals(11112, shadowOf(music).getResultCode());
        assertTrue(shadowOf(music).getResultIntent().getStringExtra("music").endsWith("/sausage/1_晴天.mp3"));
    }

    @Test
    public void aSeatOfAGuardRoomGoesToAGuardOfTheHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Store.User host = user("15500000041", "主持"), me = user("15500000042", "排麦"), fan = user("15500000043", "白银");
        RoomEndpoints.Room room = RoomEndpoints.of(backend).open(host);
        room.enter(me);
        room.enter(user("15500000044", "路人"));
        room.enter(fan);
        // The fan's balance of 100 pays for the type 2 guard of the host, bought under the fan's
        // login before the test switches to me.
        fan.balance = 100;
        AppDriver.logIn(app, fan.phone, fan.password);
        AppDriver.post(com.tm.someone.common.api.URLs.GUARDUSER, fan.token, "guard_user", host.userId(), "type", "2");
        AppDriver.logIn(app, me.phone, me.password);
        // One intent serves both opens. The second putExtra("position", …) replaces the first
        // value on the same Intent.
        Intent seat = new Intent().putExtra("room_id", room.id).putExtra("wheat_id", "2").putExtra("roomType", 1).putExtra("User_id", host.userId());
        Activity seats = AppDriver.open(com.tm.someone.view.activity.home.OnLine_Activity.class, seat.putExtra("position", 1));
        // The rows are host, me, the passer-by and then the fan, so row 3 is the fan; the final
        // user_id assertion confirms this.
        row((RecyclerView) seats.findViewById(R.id.online_rv), 3).performClick();      // seat 1 asks for a 黄金 guard, wherever he stands
        AppDriver.settle(seats, 800, 5000);
        assertEquals("对方没有开通黄金守护，不可抱上麦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A refused seat leaves the picker open, with no result set.
        assertFalse(seats.isFinishing());
        seats = AppDriver.open(com.tm.someone.view.activity.home.OnLine_Activity.class, seat.putExtra("position", 2));
        row((RecyclerView) seats.findViewById(R.id.online_rv), 3).performClick();      // seat 2 asks for a 白银 guard: the tapped user goes
        AppDriver.settle(seats, 800, 5000);
        assertEquals(12345, shadowOf(seats).getResultCode());
        assertEquals(fan.userId(), shadowOf(seats).getResultIntent().getStringExtra("user_id"));
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on the class itself, not on its
        // superclasses.
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void floatingServiceKeepsTheRoomsVoiceAndLeavesTheRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Store.User owner = user("15500000031", "房主丙"), me = user("15500000032", "听众");
        RoomEndpoints.Room room = RoomEndpoints.of(backend).open(owner);
        room.enter(me);
        AppDriver.logIn(app, me.phone, me.password);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("name", "房间");
        extras.putString("id", room.id);
        FloatingService service = Robolectric.buildService(FloatingService.class,
                new Intent(app, FloatingService.class).putExtra("room", extras)).create().startCommand(0, 1).get();
        RtcEngine engine = (RtcEngine) field(FloatingService.class, "mRtcEngine").get(service);
        // The engine, read through reflection, must have joined the room's channel as a muted
        // audience member, with the overlay still hidden.
        assertEquals(room.id, engine.channel);
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, engine.role);
        assertTrue(engine.localMuted);
        View overlay = (View) field(FloatingService.class, "floatView").get(service);
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // Only show has a setter call here; the other MicEvent fields are written through
        // reflection. The assertions right after post() expect the service to have handled the
        // event before post returns.
        MicEvent event = new MicEvent();          // what the room screen posts: show the overlay, take a seat, play music
        event.setShow(3);
        field(MicEvent.class, "enableLocalAudio").set(event, 2);
        field(MicEvent.class, "state").set(event, 2);
        field(MicEvent.class, "music_file").set(event, "/sdcard/1_晴天.mp3");
        EventBus.getDefault().post(event);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, engine.role);
        assertFalse(engine.localMuted);
        assertTrue(engine.mixing);

        // expressionCount is static, so it is put back to 0 both to allow the second close and to
        // keep it from leaking into other tests.
        EmojiResources.expressionCount = 1;        // no leaving while the dragon balls run
        overlay.findViewById(R.id.close).performClick();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("龙珠开启中，无法退出房间"));
        EmojiResources.expressionCount = 0;
        overlay.findViewById(R.id.close).performClick();
        // Polls for up to 300 passes of about 10 ms each while leaving the room completes, until
        // the service has called stopSelf.
        for (int i = 0; i < 300 && !shadowOf(service).isStoppedBySelf(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(room.online().contains(me.userId()));
        assertTrue(engine.destroyed);
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Robolectric only records stopSelf, so the service's teardown is run by hand.
        service.onDestroy();
    }
}
