/*
 * Robolectric tests drive the messaging screens: the conversation list on the main screen, the
 * conversation activity with its gift, guard, call, picture, red-packet and follow buttons, the
 * in-app message banner, and the notice lists. A backend is started once for the class; tests seed
 * users and balances in its Store, push traffic through IMServer as if other clients sent it, and
 * read the results back from IMServer history and the Store. logIn prepares a paying, IM-connected
 * user, chatWith opens a private conversation the way the app's RongIM call does, and latest reads
 * the newest message as the partner sees it. Several tests switch to the partner mid-test by
 * logging in again with logIn(User).
 */
package com.tm.someone.view.activity.msg;

import static com.tm.someone.AppDriver.laidOut;
import static com.tm.someone.AppDriver.popup;
import static com.tm.someone.AppDriver.tap;
import static com.tm.someone.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.chatmessage.GiftMessage;
import com.tm.someone.chatmessage.provider.RedPackedMessage;
import com.tm.someone.logic.main.aActivity.MainActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.IMServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;
import standin.backend.Store;

/** The chat jobs, driven from the messages tab and the conversation screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Because this Store lives for the whole class, each test creates its users under phone
     * numbers that no other test uses.
     */
    private static Store store;

    @BeforeClass
    public static void server() throws Exception {
        store = Backend.start().store();
    }

    /** A paying user, logged in and connected to the IM as the app's login does. */
    private static Store.User logIn(String phone, String nick) throws Exception {
        // The password is derived from the phone; for example, 13910000001 gets pw13910000001,
        // which logIn(User) passes back to the app's login.
        Store.User u = store.createUser(phone, "pw" + phone, nick, 1);
        // Marks the user as paid; noticeRowsOpenTheirListsOnceTheUserHasPaid builds an unpaid user
        // directly to see the difference.
        u.is_pay = 1;
        return logIn(u);
    }

    /**
     * Also used mid-test to become the partner: it logs in through the app, then connects the IM
     * with that user's token, so later IM traffic is addressed to that user.
     */
    private static Store.User logIn(Store.User u) throws Exception {
        AppDriver.logIn(RuntimeEnvironment.getApplication(), u.phone, u.password);
        RongIM.connect(u.token, null);
        return u;
    }

    private static void say(Store.User from, String toId, String text) {
        // Hands a private text to IMServer as if the sender's own client had sent it to toId.
        IMServer.get().deliver(from.userId(), Message.obtain(toId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)));
    }

    private static ListView list(Activity a) {
        // The conversation list is the first child of the rong_content container on the main
        // screen.
        return (ListView) ((ViewGroup) a.findViewById(R.id.rong_content)).getChildAt(0);
    }

    /** Opens the chat with the user as RongIM.startConversation does, and lets its requests finish. */
    private static Activity chatWith(Store.User other) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, other.userId(), other.nick_name);
        // Under Robolectric, startConversation only records the intent it starts; the test builds
        // ConversationActivity from that intent itself.
        Intent open = shadowOf(app).getNextStartedActivity();
        return AppDriver.settle(Robolectric.buildActivity(ConversationActivity.class, open).setup().get(), 1500, 8000);
    }

    private static Message latest(Store.User of, Store.User with) {
        // Reads the conversation from the side of `of`, so a message the logged-in user sent shows
        // there with direction RECEIVE, as the first test checks.
        return IMServer.get().history(of.userId(), Conversation.ConversationType.PRIVATE, with.userId(), -1, 1).get(0);
    }

    @Test
    public void messagesTabListsConversationsSystemFirstAndOpensOneToReply() throws Exception {
        Store.User other = store.createUser("13910000002", "x", "小红", 2);
        Store.User other2 = store.createUser("13910000003", "x", "小兰", 2);
        Store.User me = logIn("13910000001", "小明");
        say(other2, me.userId(), "在吗");
        IMServer.get().deliver("system", Message.obtain(me.userId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("欢迎")));
        // Puts the last message's time strictly after the first two, so the order of the list by
        // time is fixed.
        Thread.sleep(5);
        say(other, me.userId(), "你好");
        Activity main = AppDriver.main(0);
        ListView rows = list(main);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) shown.add(String.join("|", texts(rows.getChildAt(i))));
        assertEquals(3, shown.size());
        // The system row comes first even though its message was not the newest; the people's rows
        // follow, newest first: 小红 (你好), then 小兰 (在吗).
        assertTrue(shown.get(0), shown.get(0).contains("系统消息") && shown.get(0).contains("欢迎"));
        assertTrue(shown.get(1), shown.get(1).contains("小红") && shown.get(1).contains("你好"));
        assertTrue(shown.get(2), shown.get(2).contains("小兰") && shown.get(2).contains("在吗"));

        // Opens the third row, 小兰's; settle returns the conversation activity started from main.
        rows.performItemClick(rows.getChildAt(2), 2, 0);
        Activity chat = AppDriver.settle(main, 1500, 8000);
        assertEquals("小兰", ((TextView) chat.findViewById(R.id.activity_title_include_center_tv)).getText().toString());
        ((TextView) chat.findViewById(R.id.rc_edit_text)).setText("晚上好");
        tap(chat.findViewById(R.id.rc_send_toggle));
        AppDriver.settle(chat, 1000, 5000);
        assertEquals("晚上好", ((TextMessage) latest(other2, me).getContent()).getContent());
        // RECEIVE on 小兰's side proves the message went out from the logged-in user.
        assertEquals(Message.MessageDirection.RECEIVE, latest(other2, me).getMessageDirection());

        tap(chat.findViewById(R.id.expression_iv));
        // The second entry in the expression panel's gift_rv sends a GiftMessage carrying that
        // entry's emoji name.
        tap(laidOut((RecyclerView) popup(R.id.gift_rv)).getChildAt(1));
        assertEquals("伴心大哭", ((GiftMessage) latest(other2, me).getContent()).getTt_emoji_name());

        // A picture picked from the album.
        AppDriver.grant(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The album pick needs both the read permission and mounted external storage before the
        // picture button proceeds.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        tap(chat.findViewById(R.id.pic_iv));
        tap(popup(R.id.item_popupwindows_Photo));
        // AppDriver.photo supplies chat01.jpg as the picked picture; the ImageMessage sent for it
        // must keep that file as its thumbnail URI.
        java.io.File photo = AppDriver.photo(chat, "chat01.jpg", 40);
        AppDriver.settle(chat, 1000, 5000);
        assertEquals(photo.getPath(), ((io.rong.message.ImageMessage) latest(other2, me).getContent()).getThumUri().getPath());
    }

    @Test
    public void giftIsPaidFromTheBalanceAndReachesThePartnerUnlessTheBalanceIsTooSmall() throws Exception {
        // The phone's player plays the gift's sound (Robolectric's needs to be told it can).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(sound -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        Store.User her = store.createUser("13910000012", "x", "小芳", 2);
        Store.User me = logIn("13910000011", "小刚");
        // Starts from a balance of 5; the first gift takes it to 3, so it costs 2.
        me.balance = 5;
        Activity chat = chatWith(her);
        tap(chat.findViewById(R.id.gift_iv));
        AppDriver.settle(chat, 1000, 5000);
        View popup = popup().getContentView();
        assertEquals("5", ((TextView) popup.findViewById(R.id.gift_price_tv)).getText().toString());
        tap(popup.findViewById(R.id.gift_reward_tv));
        AppDriver.settle(chat, 1000, 5000);
        assertEquals(3.0, me.balance, 0.001);
        assertTrue(latest(her, me).getContent() instanceof GiftMessage);
        assertTrue(((GiftMessage) latest(her, me).getContent()).getTt_gift_jsonString().contains("玫瑰"));
        // The gift's animation plays in svg_iv as an SVGA drawable.
        assertTrue(((android.widget.ImageView) chat.findViewById(R.id.svg_iv)).getDrawable() instanceof com.opensource.svgaplayer.SVGADrawable);

        tap(chat.findViewById(R.id.gift_iv));
        AppDriver.settle(chat, 1000, 5000);
        popup = popup().getContentView();
        // Picks the third gift; the toast below shows it costs more than the 3 left, so nothing is
        // charged.
        laidOut((RecyclerView) popup.findViewById(R.id.gift_rv)).getChildAt(2).performClick();
        tap(popup.findViewById(R.id.gift_reward_tv));
        AppDriver.settle(chat, 1000, 5000);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(3.0, me.balance, 0.001);

        // The gift is the giver's spending and the partner's income, which she may withdraw.
        Activity spent = AppDriver.open(com.tm.someone.view.activity.user.Disburse_Detail_Activity.class, new Intent());
        assertTrue(texts(laidOut((RecyclerView) spent.findViewById(R.id.income_D_rv))).containsAll(java.util.Arrays.asList("赠送礼物", "-2钻")));
        // Given in a room (as the room screen, not part of this build, sends it), it counts in the room's gift income.
        AppDriver.post(com.tm.someone.common.api.URLs.GIFTGIVING, me.token, "id", "1", "to_user", her.userId(), "num", "1", "room_id", "r" + her.uuid);
        // Logs in as the receiver to read her income screens.
        logIn(her);
        Activity income = AppDriver.open(com.tm.someone.view.activity.user.Income_Detail_Activity.class, new Intent());
        assertTrue(texts(laidOut((RecyclerView) income.findViewById(R.id.income_D_rv))).containsAll(java.util.Arrays.asList("收到礼物", "+2钻")));
        Activity wallet = AppDriver.open(com.tm.someone.view.activity.user.Wallet_Activity.class, new Intent().putExtra("id", "0"));
        // 4.0 is the chat gift plus the room gift, 2 each.
        assertEquals("4.0", ((TextView) wallet.findViewById(R.id.balance_tv)).getText().toString());
        Activity room = AppDriver.open(com.tm.someone.view.activity.home.Income_Detail_Activity.class, new Intent().putExtra("room_id", "r" + her.uuid));
        // The room's total counts only the posted gift, because only that one carried a room_id.
        assertEquals("流水统计:2钻", ((TextView) room.findViewById(R.id.all_price_tv)).getText().toString());
    }

    @Test
    public void callButtonsReachTheCallKitOnceOverlaysAreAllowed() throws Exception {
        Store.User her = store.createUser("13910000022", "x", "小丽", 2);
        logIn("13910000021", "小军");
        Activity chat = chatWith(her);
        tap(chat.findViewById(R.id.video_tv));
        // This toast text marks that the tap reached the call kit.
        assertEquals("Calls are not available here", ShadowToast.getTextOfLatestToast());
        ShadowSettings.setCanDrawOverlays(false);
        // With overlays refused, the voice button stops at the permission toast instead of
        // reaching the call kit.
        tap(chat.findViewById(R.id.voice_tv));
        assertEquals("当前无权限，请授权", ShadowToast.getTextOfLatestToast());
        ShadowSettings.setCanDrawOverlays(true);
        tap(chat.findViewById(R.id.voice_tv));
        assertEquals("Calls are not available here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guardIsBoughtFromTheBalanceAndListedOnTheGuardedUsersPage() throws Exception {
        Store.User her = store.createUser("13910000032", "pw", "小雪", 2);
        Store.User me = logIn("13910000031", "小强");
        // The guard takes the balance from 50 to 20, so it costs 30.
        me.balance = 50;
        Activity chat = chatWith(her);
        tap(chat.findViewById(R.id.guard_tv));
        View popup = popup().getContentView();
        // The popup's title names the partner by her nickname.
        assertEquals("成为小雪的小萌新", ((TextView) popup.findViewById(R.id.guard_title_tv)).getText().toString());
        tap(popup.findViewById(R.id.open_tv));
        AppDriver.settle(chat, 1000, 5000);
        assertEquals(20.0, me.balance, 0.001);

        Intent list = new Intent(RuntimeEnvironment.getApplication(), com.tm.someone.view.activity.home.Cp_ListActivity.class).putExtra("id", her.userId());
        Activity guards = AppDriver.settle(Robolectric.buildActivity(com.tm.someone.view.activity.home.Cp_ListActivity.class, list).setup().get(), 1000, 5000);
        assertTrue(texts(guards.getWindow().getDecorView()).contains("小强"));
        // The guard ranking hosted on its own lists both the guard and the guarded user.
        RecyclerView ranking = laidOut((RecyclerView) AppDriver.host(com.tm.someone.view.fragment.main.startshowchild.Fragment_Guard.newInstance("守护"))
                .findViewById(R.id.guard_rv));
        assertTrue(texts(ranking).containsAll(java.util.Arrays.asList("小强", "小雪")));

        // The guarded user's system notices tell of it, and the notice opens her guard list.
        logIn(her);
        Intent notices = new Intent(RuntimeEnvironment.getApplication(), SysListActivity.class).putExtra("id", "system");
        Activity sys = AppDriver.settle(Robolectric.buildActivity(SysListActivity.class, notices).setup().get(), 1000, 5000);
        RecyclerView rv = laidOut((RecyclerView) sys.findViewById(R.id.order_msg_rv));
        assertTrue(texts(rv).contains("小强成为了你的守护"));
        tap(rv.getChildAt(0));
        // Tapping the notice opens a screen carrying her own id, which opens her guard list.
        assertEquals(her.userId(), shadowOf(sys).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void guardOnAShortBalanceIsPaidThroughAlipayWhichAnswersUnpaid() throws Exception {
        Store.User her = store.createUser("13910000112", "pw", "小月", 2);
        Store.User me = logIn("13910000111", "小林");
        // 5 is below the guard price of 30, so opening the guard leads to the payment choice.
        me.balance = 5;
        // what the app's start keeps from VERSION (wechat_switch off)
        com.tm.someone.utils.CommonUtils.putStringPref(RuntimeEnvironment.getApplication(), "has_wechat", "0");
        Activity chat = chatWith(her);
        tap(chat.findViewById(R.id.guard_tv));
        tap(popup(R.id.open_tv));
        android.widget.PopupWindow pay = popup();
        assertTrue(texts(pay.getContentView()).containsAll(java.util.Arrays.asList("支付宝支付", "取消")));
        tap(popup(R.id.alipay_tv));
        // Choosing Alipay closes the payment popup at once.
        assertTrue(!pay.isShowing());
        // Gives the payment attempt time off the main thread before settling lets its answer reach
        // the screen.
        Thread.sleep(2000);
        AppDriver.settle(chat, 500, 3000);
        assertTrue(ShadowToast.showedToast("支付失败"));
        // The unpaid answer leaves the balance at 5.
        assertEquals(5.0, me.balance, 0.001);
    }

    private static void tapMessage(Activity chat, int position) {
        // The message list of the conversation fragment, as a user sees it.
        ListView messages = (ListView) ((android.support.v4.app.FragmentActivity) chat).getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        // Builds the row through the adapter, so the row need not be laid out, then clicks it as a
        // user would; idling runs the work the click posts.
        messages.performItemClick(messages.getAdapter().getView(position, null, messages), position, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void redPacketIsClaimedOnlyAfterReplying() throws Exception {
        Store.User him = store.createUser("13910000042", "pw", "阿杰", 1);
        Store.User me = logIn("13910000041", "小美");
        RedPackedMessage packet = new RedPackedMessage();
        // State 1 and accept_id set to the logged-in user make a red packet she can claim once she
        // has replied.
        packet.setState(1);
        packet.setOnline(1);
        packet.setAccept_id(me.userId());
        IMServer.get().deliver(him.userId(), Message.obtain(me.userId(), Conversation.ConversationType.PRIVATE, packet));

        Activity chat = chatWith(him);
        tapMessage(chat, 0);
        // Before any reply, the tap only explains that the packet cannot be claimed.
        assertEquals("未回复对方，无法领取红包", ShadowToast.getTextOfLatestToast());
        ((TextView) chat.findViewById(R.id.rc_edit_text)).setText("谢谢");
        tap(chat.findViewById(R.id.rc_send_toggle));

        // Reopens the chat after the reply so the packet's row is read afresh.
        chat = chatWith(him);
        tapMessage(chat, 0);
        AppDriver.settle(chat, 1000, 5000);
        // On the sender's side, the claimed packet now has state 2.
        assertEquals(2, ((RedPackedMessage) latest(him, me).getContent()).getState());
        List<Message> got = IMServer.get().history(him.userId(), Conversation.ConversationType.PRIVATE, me.userId(), -1, 2);
        // The claim also sends a text to the sender, the second of the two entries read.
        assertEquals("我领取你的心动红包！快来聊天吧！", ((TextMessage) got.get(1).getContent()).getContent());

        chat = chatWith(him);
        ListView messages = (ListView) ((android.support.v4.app.FragmentActivity) chat).getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        // A fresh conversation screen shows the packet as claimed.
        assertTrue(texts(messages.getAdapter().getView(0, null, messages)).contains("红包已领取"));
    }

    /** The banner showing once the IM's delivery (on its own thread) has reached the screen. */
    private static String popupText(Activity on) throws InterruptedException {
        // Settles first, because IMServer delivers on its own thread and the banner appears only
        // once that delivery reaches the main thread.
        AppDriver.settle(on, 300, 2000);
        android.widget.PopupWindow p = popup();
        // Returns null when no banner is up; the banner's content view is a single TextView.
        return p != null && p.isShowing() ? ((TextView) p.getContentView()).getText().toString() : null;
    }

    @Test
    public void incomingMessagesShowABannerWhoseTapOpensTheMessagesTab() throws Exception {
        Store.User him = store.createUser("13910000052", "pw", "阿明", 1);
        Store.User me = logIn("13910000051", "小琴");
        Activity main = AppDriver.main(1);
        say(him, me.userId(), "在忙吗");
        // An ordinary message shows a generic banner, not its own text.
        assertEquals("你收到一条消息", popupText(main));

        TextMessage notice = TextMessage.obtain("阿明成为了你的守护");
        notice.setExtra("{\"type\":\"guard\",\"data\":\"" + me.userId() + "\"}");
        IMServer.get().deliver("system", Message.obtain(me.userId(), Conversation.ConversationType.PRIVATE, notice));
        // Delivered while the first banner's time runs, the guard notice still reads as the
        // generic text.
        assertEquals("你收到一条消息", popupText(main));
        // Five idle seconds let the banner time out, and the next check confirms it is gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(null, popupText(main));
        IMServer.get().deliver("system", Message.obtain(me.userId(), Conversation.ConversationType.PRIVATE, notice));
        // Delivered with no banner showing, the guard notice shows its own text.
        assertEquals("阿明成为了你的守护", popupText(main));
        popup().getContentView().performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A banner tap reopens MainActivity with pendingTab set to 0, the messages tab.
        assertEquals(0, MainActivity.pendingTab);
    }

    @Test
    public void helperMessagesShowTheirTitleAndOpenTheHelperChat() throws Exception {
        Store.User me = logIn("13910000061", "小刘");
        // A helper message can be JSON with a title field; the list and the helper screen show the
        // title in place of the raw text.
        String help = "{\"title\":\"如何充值\"}";
        IMServer.get().deliver("sysCustomer", Message.obtain(me.userId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        IMServer.get().deliver("sysCustomer", Message.obtain(me.userId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain(help)));
        Activity main = AppDriver.main(0);
        ListView rows = list(main);
        // The helper row is listed under 某人助手 with the title of its last message.
        assertTrue(texts(rows.getChildAt(0)).containsAll(java.util.Arrays.asList("某人助手", "如何充值")));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity helper = AppDriver.settle(main, 1000, 5000);
        assertTrue(helper instanceof Sys_Help_Activity);
        RecyclerView rv = laidOut((RecyclerView) helper.findViewById(R.id.order_msg_rv));
        assertEquals(java.util.Arrays.asList("在吗", "如何充值"), texts(rv));
        // a plain text as the last message is listed as it is
        IMServer.get().deliver("sysCustomer", Message.obtain(me.userId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("好的")));
        // A plain, non-JSON last message is listed as it is.
        assertTrue(texts(list(AppDriver.main(0)).getChildAt(0)).contains("好的"));
    }

    @Test
    public void followFromTheChatIsKeptAndTheButtonTurnsToGuard() throws Exception {
        Store.User her = store.createUser("13910000072", "pw", "小云", 2);
        Store.User me = logIn("13910000071", "小伟");
        Activity chat = chatWith(her);
        tap(chat.findViewById(R.id.add_attention_tv));
        AppDriver.settle(chat, 1000, 5000);
        // The follow is stored in the Store's follows of the logged-in user.
        assertTrue(me.follows.contains(her));
        // Once followed, the same button reads 守护.
        assertEquals("守护", ((TextView) chat.findViewById(R.id.add_attention_tv)).getText().toString());
    }

    @Test
    public void groupConversationIsListedUnderTheGroupsName() throws Exception {
        Store.User pal = store.createUser("13910000082", "pw", "小周", 2);
        Store.User me = logIn("13910000081", "小吴");
        // Creates the group through the endpoint and takes its id from data.group_id in the reply.
        String group = AppDriver.post(com.tm.someone.common.api.URLs.CREATE_GROUP, me.token, "userIds", pal.userId(), "type", "1",
                "group_name", "周末爬山").getAsJsonObject("data").get("group_id").getAsString();
        // A group message is delivered in the logged-in user's name to the group id.
        IMServer.get().deliver(me.userId(), Message.obtain(group, Conversation.ConversationType.GROUP, TextMessage.obtain("几点出发")));
        Activity main = AppDriver.main(0);
        // The group's row shows the group name with the last message.
        assertTrue(texts(list(main).getChildAt(0)).containsAll(java.util.Arrays.asList("周末爬山", "几点出发")));

        list(main).performItemClick(list(main).getChildAt(0), 0, 0);
        Activity chat = AppDriver.settle(main, 1000, 5000);
        assertEquals("周末爬山", ((TextView) chat.findViewById(R.id.activity_title_include_center_tv)).getText().toString());
        ((TextView) chat.findViewById(R.id.rc_edit_text)).setText("八点");
        tap(chat.findViewById(R.id.rc_send_toggle));
        AppDriver.settle(main, 1000, 5000);
        ListView messages = (ListView) ((android.support.v4.app.FragmentActivity) chat).getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        // The sent text is the last row of the message list and is also the preview of the list's
        // top row.
        assertTrue(texts(messages.getAdapter().getView(messages.getCount() - 1, null, messages)).contains("八点"));
        assertTrue(texts(list(main).getChildAt(0)).contains("八点"));
        tap(chat.findViewById(R.id.activity_title_include_right_iv));
        // The title bar's right icon opens a screen carrying the group id under groupid.
        assertEquals(group, shadowOf(chat).getNextStartedActivity().getStringExtra("groupid"));
    }

    @Test
    public void noticeRowsOpenTheirListsOnceTheUserHasPaid() throws Exception {
        Store.User me = store.createUser("13910000091", "pw", "小陈", 1);
        logIn(me);
        IMServer.get().deliver("system", Message.obtain(me.userId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("欢迎")));
        IMServer.get().deliver("sysOrder", Message.obtain(me.userId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("新订单")));
        Activity main = AppDriver.main(0);
        ListView rows = list(main);
        // Row 0 is the system notices and row 1 the order notices; for an unpaid user, tapping the
        // order row shows a popup whose jin_tv leads to the payment screen.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        popup(R.id.jin_tv).performClick();
        assertEquals(com.tm.someone.view.activity.login.Login_Pay_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        me.is_pay = 1;
        // Logs in again so the app picks up the paid flag now set in the Store.
        logIn(me);
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        assertEquals(OrderMgsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(SysListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void roomNoticeTapAsksForTheLockedRoomsPassword() throws Exception {
        Store.User host = store.createUser("13910000102", "pw", "房主", 1);
        Store.User me = logIn("13910000101", "小宋");
        // The last argument, 1234, is the room's password, used below.
        Store.Room room = store.addRoom(host, "夜聊", "1", "1234");
        Activity main = AppDriver.main(1);
        TextMessage notice = TextMessage.obtain("房主开播了");
        notice.setExtra("{\"type\":\"createRoom\",\"data\":\"" + room.room_id + "\"}");
        IMServer.get().deliver("system", Message.obtain(me.userId(), Conversation.ConversationType.PRIVATE, notice));
        assertEquals("房主开播了", popupText(main));
        popup().getContentView().performClick();
        AppDriver.settle(main, 500, 5000);
        android.widget.PopupWindow ask = popup();
        TextView password = ask.getContentView().findViewById(R.id.password_edt);
        // The password is checked as it is typed; a wrong one shows a toast and keeps the popup
        // open.
        password.setText("0000");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());
        // The right password closes the popup without any submit tap.
        password.setText("1234");
        assertTrue(!ask.isShowing());
        // a room closed before its notice is tapped asks for nothing
        notice.setExtra("{\"type\":\"createRoom\",\"data\":\"0\"}");
        IMServer.get().deliver("system", Message.obtain(me.userId(), Conversation.ConversationType.PRIVATE, notice));
        assertEquals("房主开播了", popupText(main));
        popup().getContentView().performClick();
        AppDriver.settle(main, 500, 5000);
        assertTrue(!popup().isShowing());
    }

    @Test
    public void pushNotificationTapOpensTheMessagesTab() {
        // Presetting 2 shows that the 0 checked at the end comes from the receiver.
        MainActivity.pendingTab = 2;
        Application app = RuntimeEnvironment.getApplication();
        // Sends the push library's click broadcast straight to the app's notification receiver, as
        // a tapped notification would.
        app.sendBroadcast(new Intent(io.rong.push.notification.PushMessageReceiver.ACTION_CLICKED).setClass(app, com.tm.someone.view.SealNotificationReceiver.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, MainActivity.pendingTab);
    }
}
