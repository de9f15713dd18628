/*
 * Robolectric tests that walk skill orders, lightning and room dispatches, refunds and appeals,
 * skill shelving and skill applications through the app's screens and the Backend's Store. Each
 * test calls customerAndProvider with its own phone number to get a new provider with two services
 * and a customer with a set balance, logged into the app and RongIM. logIn switches both to the
 * other side when a step belongs to the provider. Steps without a screen are posted straight to
 * endpoints with the user's token. Results are read back from Store balances, IMServer histories
 * and the state labels of reopened detail screens.
 */
package com.tm.someone.order;

import static com.tm.someone.AppDriver.click;
import static com.tm.someone.AppDriver.popup;
import static com.tm.someone.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.someone.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tm.someone.R;
import com.tm.someone.common.api.URLs;
import com.tm.someone.bean.home.OfferBean;
import com.tm.someone.chatmessage.InviteMessage;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.Call_okami_Activity;
import com.tm.someone.view.activity.home.Offer_Activity;
import com.tm.someone.view.activity.msg.OrderMgsListActivity;
import com.tm.someone.view.activity.home.PayOrderActivity;
import com.tm.someone.view.activity.home.SendOrder_Activity;
import com.tm.someone.view.activity.user.Add_Detail_Acticity;
import com.tm.someone.view.activity.user.Add_Qualifications_Activity;
import com.tm.someone.view.activity.user.Explain_Activity;
import com.tm.someone.view.activity.user.HasPutaway_Activity;
import com.tm.someone.view.activity.user.Invite_Activity;
import com.tm.someone.view.activity.user.Wait_Decided_Activity;
import com.tm.someone.view.fragment.main.usermanagement.Fragment_Invite_Receiving;
import com.tm.someone.view.fragment.main.usermanagement.Fragment_Invite_Record;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import io.rong.imlib.IMServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import standin.backend.Backend;
import standin.backend.Store;

/** Orders, offers and skills: each job from its screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Started once for the class; every test adds its own users to it.
     */
    private static Store store;

    @BeforeClass
    public static void server() throws Exception {
        store = Backend.start().store();
    }

    /** A provider offering two skills, and a logged-in customer holding the given balance. */
    private static Store.User[] customerAndProvider(String phone, double balance) throws Exception {
        // The provider's phone is the customer's with a 9 appended, so each test's pair is new.
        // Skill 1 at "10" and skill 4 at "30" are the two services the tests order.
        Store.User provider = store.createUser(phone + "9", "pw", "大神", 2);
        store.addService(provider, store.skill(1), "10", "");
        store.addService(provider, store.skill(4), "30", "");
        Store.User me = store.createUser(phone, "pw", "老板", 1);
        me.balance = balance;
        Application app = RuntimeEnvironment.getApplication();
        // The provider logs in first so u[1].token is set for later posts. The customer logs in
        // last, leaving the app's session and the r_token preference on the customer.
        AppDriver.logIn(app, phone + "9", "pw");
        AppDriver.logIn(app, phone, "pw");
        CommonUtils.putStringPref(app, "has_wechat", "0");
        // r_token is read from the preference, which now belongs to the customer.
        RongIM.connect(CommonUtils.getStringPref(app, "r_token"), null);
        // Index 0 is the customer and index 1 the provider in every test.
        return new Store.User[]{me, provider};
    }

    /**
     * Switches the app's session and the IM connection to the given user, so screens opened
     * afterwards act as that user.
     */
    private static void logIn(Store.User u) throws Exception {
        AppDriver.logIn(RuntimeEnvironment.getApplication(), u.phone, "pw");
        RongIM.connect(u.r_token, null);
    }

    /**
     * Callers pass 1 when the customer is logged in and -1 for the provider; only 1 adds the
     * cus_isReceipt extra.
     */
    private static Activity detail(String orderId, int receipt) throws Exception {
        Intent i = new Intent().putExtra("order_id", orderId);
        if (receipt == 1) i.putExtra("cus_isReceipt", 1);
        return AppDriver.open(Wait_Decided_Activity.class, i);
    }

    /**
     * Reads the order's state label, the value each step of the order tests is checked by.
     */
    private static String state(Activity a) {
        return ((TextView) a.findViewById(R.id.state_tv)).getText().toString();
    }

    @Test
    public void orderIsCancelledOrConfirmedStartedFinishedAndRatedInTurn() throws Exception {
        Store.User[] u = customerAndProvider("13900090002", 100);
        String id = post(URLs.SkiLL_ORDER, u[0].token, "to_user", u[1].userId(), "skill_id", "1", "form_id", "1",
                "gift_id", "2", "num", "2", "order_time", "1800000000", "type", "integral")
                .getAsJsonObject("data").get("order_id").getAsString();
        logIn(u[1]);
        // order() posts with u[0].token, so the customer places this second order while the app is
        // logged in as the provider.
        String other = order(u, "2", "2");
        Activity a = detail(other, -1);
        // The provider refuses this order through refund_tv and the confirm popup; it becomes
        // cancelled and its price goes back.
        click(a, R.id.refund_tv);
        popup(R.id.confirm_tv).performClick();
        AppDriver.settle(a, 300, 5000);
        assertEquals("已取消", state(detail(other, -1)));
        // From 100, two orders were placed and one returned, leaving 90, so each costs 10. That is
        // also what the provider is paid on finishing.
        assertEquals(90.0, u[0].balance, 0.001);
        a = detail(id, -1);
        assertEquals("待确定", state(a));
        // bottom_tv on the provider's view accepts the other order, and the screen closes.
        click(a, R.id.bottom_tv);
        popup(R.id.confirm_tv).performClick();
        AppDriver.settle(a, 300, 5000);
        assertTrue(a.isFinishing());

        logIn(u[0]);
        // On the customer's view each bottom_tv tap moves 待开始 to 进行中 to 已完成, and the screen is
        // reopened to read the new state.
        a = detail(id, 1);
        assertEquals("待开始", state(a));
        click(a, R.id.bottom_tv);
        a = detail(id, 1);
        assertEquals("进行中", state(a));
        click(a, R.id.bottom_tv);
        // Finishing pays the provider the order's 10.
        assertEquals(10.0, u[1].balance, 0.001);
        // the customer's wallet records both payments and the cancelled order's return
        Activity spent = AppDriver.open(com.tm.someone.view.activity.user.Disburse_Detail_Activity.class, new Intent());
        assertEquals(2, ((RecyclerView) spent.findViewById(R.id.income_D_rv)).getAdapter().getItemCount());
        Activity income = AppDriver.open(com.tm.someone.view.activity.user.Income_Detail_Activity.class, new Intent());
        // The return of the cancelled order shows in the income list as +10.
        assertTrue(AppDriver.texts(AppDriver.laidOut((RecyclerView) income.findViewById(R.id.income_D_rv))).containsAll(java.util.Arrays.asList("邀约取消退回", "+10钻")));
        a = detail(id, 1);
        assertEquals("已完成", state(a));
        click(a, R.id.bottom_tv);
        // In the rating popup the second tag is chosen before commit.
        RecyclerView tags = popup(R.id.evapop_rv);
        tags.getChildAt(1).performClick();
        popup(R.id.commit_tv).performClick();
        AppDriver.settle(a, 300, 5000);
        a = detail(id, 1);
        // commit_layout showing on the reopened detail marks the order as rated.
        assertEquals(View.VISIBLE, a.findViewById(R.id.commit_layout).getVisibility());
        // The latest message from the customer in the provider's conversation is an InviteMessage
        // whose JSON carries status 5 after rating.
        Message sent = IMServer.get().history(u[1].userId(), Conversation.ConversationType.PRIVATE, u[0].userId(), -1, 1).get(0);
        assertTrue(((InviteMessage) sent.getContent()).getTt_invite_jsonString().contains("\"status\":5"));
    }

    @Test
    public void lightningInviteIsGrabbedByAProviderThenCancelled() throws Exception {
        Store.User[] u = customerAndProvider("13900090003", 0);
        // Opening this screen sends a lightning invite for skill 4, form 3, sex 0, one person,
        // which reaches the provider's order list.
        Activity call = AppDriver.open(Call_okami_Activity.class, new Intent()
                .putExtra("skill_id", "4").putExtra("form_id", "3").putExtra("order_time", "2030-01-01 20:00:00")
                .putExtra("grade", "").putExtra("tag", "").putExtra("sex", "0").putExtra("num", "1"));

        logIn(u[1]);
        Activity grab = AppDriver.open(OrderMgsListActivity.class, new Intent());
        RecyclerView rows = grab.findViewById(R.id.order_msg_rv);
        // The provider's order message list holds this one invite, and its text shows the invite
        // label with the time cut to minutes.
        assertEquals(1, rows.getAdapter().getItemCount());
        String shown = ((TextView) rows.getChildAt(0).findViewById(R.id.content_tv)).getText().toString();
        assertTrue(shown, shown.matches("闪电邀约 \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        rows.getChildAt(0).findViewById(R.id.action_tv).performClick();
        AppDriver.settle(grab, 500, 3000);
        assertEquals("已抢单", ((TextView) AppDriver.laidOut(rows).getChildAt(0).findViewById(R.id.action_tv)).getText().toString());

        logIn(u[0]);
        // Three seconds on the main looper let the calling screen pick up the grab before it is
        // settled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        AppDriver.settle(call, 500, 3000);
        assertEquals(1, ((RecyclerView) call.findViewById(R.id.call_ok_rv)).getAdapter().getItemCount());
        // Leaving through the back icon asks for a cancel reason; chancel_tv and then commit
        // cancel the invite and close the screen.
        click(call, R.id.activity_title_include_left_iv);
        popup(R.id.chancel_tv).performClick();
        popup(R.id.commit_tv).performClick();
        AppDriver.settle(call, 500, 3000);
        assertTrue(call.isFinishing());
        // The group_id is taken from the latest sysOrder text message to the provider, whose
        // content is JSON.
        String group = new JsonParser().parse(((io.rong.message.TextMessage) IMServer.get().history(u[1].userId(),
                Conversation.ConversationType.PRIVATE, "sysOrder", -1, 1).get(0).getContent()).getContent()).getAsJsonObject().get("group_id").getAsString();
        // Accepting the cancelled invite answers 订单已结束.
        assertEquals("订单已结束", post(URLs.ACCEPT, u[1].token, "group_id", group).get("msg").getAsString());
    }

    @Test
    public void alipayAnswersUnpaidSoTheInvitationStaysUnpaidAndUnsent() throws Exception {
        Store.User[] u = customerAndProvider("13900090011", 0);
        // A bean with only nick_name set, passed as the userInfo extra.
        OfferBean.UserInfoBean who = new com.google.gson.Gson().fromJson("{\"nick_name\":\"大神\"}", OfferBean.UserInfoBean.class);
        Activity pay = AppDriver.open(PayOrderActivity.class, new Intent()
                .putExtra("skill_id", "1").putExtra("form_id", "1").putExtra("order_time", "2030-01-01 20:00")
                .putExtra("gift_id", "2").putExtra("num", "1").putExtra("to_user", u[1].userId()).putExtra("string", "语音聊天【语音】")
                .putExtra("price", "5.0").putExtra("total", "0").putExtra("remark", "").putExtra("userInfo", who));
        // alipay_check is chosen instead of balance_check, and in this environment that payment
        // answers unpaid.
        pay.findViewById(R.id.alipay_check).performClick();
        click(pay, R.id.pay_tv);
        // A real two-second sleep lets the payment's answer arrive from another thread before the
        // looper is settled.
        Thread.sleep(2000);
        AppDriver.settle(pay, 500, 3000);
        assertTrue(ShadowToast.showedToast("支付失败"));
        // SKILL_RECEIOT lists the customer's orders. Empty means no order was kept for the failed
        // payment, and the provider's empty conversations mean no invite went out.
        assertEquals(0, post(URLs.SKILL_RECEIOT, u[0].token).getAsJsonObject("data").getAsJsonArray("data").size());
        assertTrue(IMServer.get().conversations(u[1].userId()).isEmpty());
    }

    /** An order paid from the balance by the customer, as PayOrderActivity places it. */
    private static String order(Store.User[] u, String gift, String num) throws Exception {
        // Returns the new order_id; type integral takes the price from the customer's balance at
        // once, as the cancel and refund checks show.
        return post(URLs.SkiLL_ORDER, u[0].token, "to_user", u[1].userId(), "skill_id", "1", "form_id", "1",
                "gift_id", gift, "num", num, "order_time", "1800000000", "type", "integral")
                .getAsJsonObject("data").get("order_id").getAsString();
    }

    @Test
    public void refusedRefundIsAppealedFromTheAppealScreen() throws Exception {
        Store.User[] u = customerAndProvider("13900090004", 20);
        String id = order(u, "1", "1");
        // Confirm by the provider, start and refund request by the customer, then a check with
        // status 8 from the provider gives the refused refund that the appeal needs.
        post(URLs.SKILL_CONFIRM, u[1].token, "id", id);
        post(URLs.SKILL_START, u[0].token, "id", id);
        post(URLs.SKILL_REFUNDAPPLY, u[0].token, "id", id, "reason", "没有来");
        post(URLs.SKILL_CHECK, u[1].token, "id", id, "status", "8");
        Activity appeal = AppDriver.open(Explain_Activity.class, new Intent().putExtra("order_id", id));
        click(appeal, R.id.commit_tv);
        assertTrue(ShadowToast.showedToast("请填写申诉理由"));
        ((TextView) appeal.findViewById(R.id.evalute_edt)).setText("服务没有开始");
        // Once a reason is given the appeal is sent, the screen sets result code 5789, and the
        // order's detail answers status 9.
        click(appeal, R.id.commit_tv);
        assertEquals(5789, shadowOf(appeal).getResultCode());
        assertEquals(9, post(URLs.SKILL_INVITEDETAIL, u[0].token, "id", id).getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void refundIsAskedFromTheDetailThenAgreedOrRefusedByTheProvider() throws Exception {
        Store.User[] u = customerAndProvider("13900090012", 10);
        // Two orders of 2 each from a balance of 10; both are confirmed, started and asked for
        // refund from the customer's detail screen.
        String[] ids = {order(u, "1", "1"), order(u, "1", "1")};
        for (String id : ids) {
            post(URLs.SKILL_CONFIRM, u[1].token, "id", id);
            post(URLs.SKILL_START, u[0].token, "id", id);
            Activity a = detail(id, 1);
            click(a, R.id.refund_tv);
            // Commit with no reason only toasts; refund_tv1 picks the first reason.
            popup(R.id.commit_tv).performClick();
            assertTrue(ShadowToast.showedToast("请选择退款原因"));
            popup(R.id.refund_tv1).performClick();
            popup(R.id.commit_tv).performClick();
            AppDriver.settle(a, 300, 5000);
            assertTrue(a.isFinishing());
        }
        // The stored reason keeps a trailing 、 after the chosen text.
        assertEquals("服务与描述不符、", post(URLs.SKILL_INVITEDETAIL, u[0].token, "id", ids[0]).getAsJsonObject("data").get("reason").getAsString());
        logIn(u[1]);
        // As provider, refund_tv and confirm agree to the first refund, and bottom_tv and confirm
        // refuse the second.
        Activity a = detail(ids[0], -1);
        assertEquals("申请退款中", state(a));
        click(a, R.id.refund_tv);
        popup(R.id.confirm_tv).performClick();
        AppDriver.settle(a, 300, 5000);
        click(a = detail(ids[1], -1), R.id.bottom_tv);
        popup(R.id.confirm_tv).performClick();
        AppDriver.settle(a, 300, 5000);
        assertEquals("已退款", state(detail(ids[0], -1)));
        assertEquals("退款驳回", state(detail(ids[1], -1)));
        // 10 - 2 - 2 + 2 = 8: both orders were paid and only the agreed one was refunded.
        assertEquals(8.0, u[0].balance, 0.001);
    }

    @Test
    public void orderRecordsListEachSideItsOrders() throws Exception {
        Store.User[] u = customerAndProvider("13900090005", 20);
        order(u, "1", "1");
        order(u, "1", "2");
        // The customer, logged in last, placed two orders and received none, so the records
        // fragment lists 2 and the receiving fragment 0.
        Activity records = AppDriver.open(Invite_Activity.class, new Intent());
        int lists = 0;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) records).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof Fragment_Invite_Record || f instanceof Fragment_Invite_Receiving)) continue;
            RecyclerView rv = f.getView().findViewById(R.id.invite_rv);
            assertEquals(f instanceof Fragment_Invite_Record ? 2 : 0, rv.getAdapter().getItemCount());
            lists++;
        }
        // Both list fragments must be present, so the loop's checks are known to have run.
        assertEquals(2, lists);
    }

    @Test
    public void skillIsTakenOffTheShelfThenPutBackFromTheTwinScreen() throws Exception {
        Store.User[] u = customerAndProvider("13900090006", 0);
        logIn(u[1]);
        // The provider's shelf screen lists the two services made in customerAndProvider.
        Activity shelf = AppDriver.open(HasPutaway_Activity.class, new Intent());
        RecyclerView rv = shelf.findViewById(R.id.qualification_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        rv.getChildAt(0).findViewById(R.id.shelf_tv).performClick();
        AppDriver.settle(shelf, 500, 5000);
        // Once the service is off the shelf the label turns to 上架, and the customer's SkiLL_INVITE
        // list for the provider drops to one row.
        assertEquals("上架", ((TextView) rv.getChildAt(0).findViewById(R.id.shelf_tv)).getText().toString());
        assertEquals(1, post(URLs.SkiLL_INVITE, u[0].token, "id", u[1].userId()).getAsJsonObject("data").getAsJsonArray("rows").size());

        // Qualification_Activity shows the same list; tapping its first row puts the service back,
        // so the label reads 下架 and there are two rows again.
        Activity twin = AppDriver.open(com.tm.someone.view.activity.user.Qualification_Activity.class, new Intent());
        rv = twin.findViewById(R.id.qualification_rv);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        rv.getChildAt(0).findViewById(R.id.shelf_tv).performClick();
        AppDriver.settle(twin, 500, 5000);
        assertEquals("下架", ((TextView) rv.getChildAt(0).findViewById(R.id.shelf_tv)).getText().toString());
        assertEquals(2, post(URLs.SkiLL_INVITE, u[0].token, "id", u[1].userId()).getAsJsonObject("data").getAsJsonArray("rows").size());
    }

    @Test
    public void backendRefusesTooSmallBalanceAndStepsOutOfOrder() throws Exception {
        Store.User[] u = customerAndProvider("13900090007", 9);
        // Gift 2 times 2 costs 10, more than 9, so the order is refused and nothing is taken.
        assertEquals("余额不足", post(URLs.SkiLL_ORDER, u[0].token, "to_user", u[1].userId(), "skill_id", "1", "form_id", "1",
                "gift_id", "2", "num", "2", "order_time", "1800000000", "type", "integral").get("msg").getAsString());
        assertEquals(9.0, u[0].balance, 0.001);
        // An order of 2 leaves 7.
        String id = order(u, "1", "1");
        // Code 0 answers each out-of-order or wrong-side step: start before confirm, and confirm
        // or cancel by the customer.
        assertEquals(0, post(URLs.SKILL_START, u[0].token, "id", id).get("code").getAsInt());
        assertEquals(0, post(URLs.SKILL_CONFIRM, u[0].token, "id", id).get("code").getAsInt());
        assertEquals(0, post(URLs.SKILL_CANCEL, u[0].token, "id", id).get("code").getAsInt());
        // The provider's cancel succeeds and returns the 2, so the balance is 9 again.
        assertEquals(1, post(URLs.SKILL_CANCEL, u[1].token, "id", id).get("code").getAsInt());
        assertEquals(9.0, u[0].balance, 0.001);
        // After the cancel, a confirm, a refund request and a check with status 11 are all refused
        // with 0.
        assertEquals(0, post(URLs.SKILL_CONFIRM, u[1].token, "id", id).get("code").getAsInt());
        assertEquals(0, post(URLs.SKILL_REFUNDAPPLY, u[0].token, "id", id, "reason", "没有来").get("code").getAsInt());
        assertEquals(0, post(URLs.SKILL_CHECK, u[1].token, "id", id, "status", "11").get("code").getAsInt());
    }

    @Test
    public void skillApplicationUploadsVoiceAndCoverAndKeepsTheChosenForms() throws Exception {
        Store.User[] u = customerAndProvider("13900090008", 0);
        logIn(u[1]);
        Activity add = AppDriver.open(Add_Qualifications_Activity.class, new Intent());
        RecyclerView online = add.findViewById(R.id.classify_rv);
        // Two categories are listed, and the first opens the detail form.
        assertEquals(2, online.getAdapter().getItemCount());
        online.getChildAt(0).performClick();
        Activity detail = AppDriver.settle(add, 500, 5000);
        assertTrue(detail instanceof Add_Detail_Acticity);
        ((TextView) detail.findViewById(R.id.explain_edt)).setText("唱歌好听");
        // With only the explanation filled, commit stops at the voice check.
        click(detail, R.id.commit_tv);
        assertTrue(ShadowToast.showedToast("请语音介绍说明"));

        Application app = RuntimeEnvironment.getApplication();
        AppDriver.grant(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Any data source now prepares with a 7000 ms duration.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(7000, 0));
        // a device's idle player answers a duration of 0; Robolectric's has none to answer with
        org.robolectric.util.ReflectionHelpers.setField(shadowOf((android.media.MediaPlayer) org.robolectric.util.ReflectionHelpers
                .getField(detail, "voicePlayer")), "mediaInfo", new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(0, 0));
        // voice_layout opens RecordAudioDialogFragment. Its record_tv starts the recording, and
        // after seven seconds on the looper the second tap stops it.
        click(detail, R.id.voice_layout);
        View recorder = ((android.support.v4.app.DialogFragment) ((android.support.v4.app.FragmentActivity) detail)
                .getSupportFragmentManager().findFragmentByTag("RecordAudioDialogFragment")).getDialog().findViewById(R.id.record_tv);
        recorder.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        recorder.performClick();
        byte[] voice = "voice".getBytes();
        // The recorder's path is read from the sp_name_audio preferences and filled with the bytes
        // "voice", which the voice URL from the detail endpoint must later serve.
        java.nio.file.Files.write(new java.io.File(app.getSharedPreferences("sp_name_audio", 0).getString("audio_path", "")).toPath(), voice);
        AppDriver.settle(detail, 1000, 8000);

        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // change_cover_tv and then the photo entry start a picker for a result. That result is
        // handed back with a file URI to a cover holding the bytes "cover".
        click(detail, R.id.change_cover_tv);
        popup(R.id.item_popupwindows_Photo).performClick();
        java.io.File cover = new java.io.File(app.getCacheDir(), "cover08.jpg");
        java.nio.file.Files.write(cover.toPath(), "cover".getBytes());
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(cover)));
        AppDriver.settle(detail, 1000, 8000);

        // In the style picker, the first gift of the first style is chosen.
        Activity style = pick(detail, R.id.style_layout);
        ((RecyclerView) ((RecyclerView) style.findViewById(R.id.qualification_style_rv)).getChildAt(0).findViewById(R.id.gift_rv)).getChildAt(0).performClick();
        click(style, R.id.confirm_tv);
        returnTo(detail, style);
        click(detail, R.id.commit_tv);
        // Commit now stops at the grade check.
        assertTrue(ShadowToast.showedToast("请选择等级"));
        Activity grade = pick(detail, R.id.grade_layout);
        ((RecyclerView) grade.findViewById(R.id.grade_rv)).getChildAt(1).performClick();
        // Grade row 1 is the one later stored as 高手.
        returnTo(detail, grade);
        click(detail, R.id.commit_tv);
        assertTrue(detail.isFinishing());
        // Row 2 is the third service, since the provider already had two.
        JsonObject row = post(URLs.SkiLL_INVITE, u[0].token, "id", u[1].userId()).getAsJsonObject("data").getAsJsonArray("rows").get(2).getAsJsonObject();
        assertEquals("连麦唱歌", row.get("skill_name").getAsString());
        // The chosen form carries three gifts.
        assertEquals(3, row.getAsJsonArray("forms").get(0).getAsJsonObject().getAsJsonArray("gifts").size());
        // The my object from SKILL_DETAIL is the provider's own application. Its voice and img
        // URLs are fetched to compare the uploaded bytes.
        JsonObject my = post(URLs.SKILL_DETAIL, u[1].token, "id", row.get("skill_id").getAsString()).getAsJsonObject("data").getAsJsonObject("my");
        assertEquals("voice", fetch(my.get("voice").getAsString()));
        assertEquals("cover", fetch(my.get("img").getAsString()));
        assertEquals("高手", my.get("my_grade").getAsString());
    }

    /**
     * Fetches the URL with a plain GET and returns the body as a string; try-with-resources closes
     * the response.
     */
    private static String fetch(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void roomDispatchReachesProvidersOfTheSkillWithTheRoom() throws Exception {
        Store.User[] u = customerAndProvider("13900090010", 0);
        Activity send = AppDriver.open(SendOrder_Activity.class, new Intent().putExtra("room_id", "88"));
        Activity skills = pick(send, R.id.server_layout);
        ((RecyclerView) skills.findViewById(R.id.classifytwo_rv)).getChildAt(0).performClick();
        returnTo(send, skills);
        // The first entry of classifytwo_rv sets the category to 线下陪玩.
        assertEquals("线下陪玩", ((TextView) send.findViewById(R.id.class_tv)).getText().toString());

        click(send, R.id.time_layout);
        popup(R.id.confirm_TV).performClick();
        ((TextView) send.findViewById(R.id.evalute_edt)).setText("来房间唱歌");
        click(send, R.id.call_tv);
        // Sending closes the screen and posts a sysOrder text to the provider whose JSON carries
        // room_id 88.
        assertTrue(send.isFinishing());
        io.rong.message.TextMessage sent = (io.rong.message.TextMessage) IMServer.get()
                .history(u[1].userId(), Conversation.ConversationType.PRIVATE, "sysOrder", -1, 1).get(0).getContent();
        assertTrue(sent.getContent().contains("\"room_id\":\"88\""));
        String group = new JsonParser().parse(sent.getContent()).getAsJsonObject().get("tips_id").getAsString();
        // Accepting with room 99 instead of 88 is refused with code 0.
        assertEquals(0, post(URLs.ACCEPTORDer, u[1].token, "room_id", "99", "id", group).get("code").getAsInt());
        logIn(u[1]);
        Activity grab = AppDriver.open(OrderMgsListActivity.class, new Intent());
        ((RecyclerView) grab.findViewById(R.id.order_msg_rv)).getChildAt(0).findViewById(R.id.action_tv).performClick();
        AppDriver.settle(grab, 500, 3000);
        // After the provider grabs from the order list, a second accept for room 88 answers
        // 已抢过该订单.
        assertEquals("已抢过该订单", post(URLs.ACCEPTORDer, u[1].token, "room_id", "88", "id", group).get("msg").getAsString());
    }

    @Test
    public void roomDispatchKeepsTheLoadedSkillDetailWhenAnotherIsRefused() throws Exception {
        customerAndProvider("13900090020", 0);
        Activity send = AppDriver.open(SendOrder_Activity.class, new Intent().putExtra("room_id", "88"));
        Activity skills = pick(send, R.id.server_layout);
        ((RecyclerView) skills.findViewById(R.id.classifytwo_rv)).getChildAt(0).performClick();
        returnTo(send, skills);
        pick(send, R.id.server_layout);
        // A second pick is answered by hand with result code 11112, id 999 and the name 已下架. The
        // screen must keep the skill from the first pick, so the time picker still fills time_tv.
        shadowOf(send).receiveResult(picking, 11112, new Intent().putExtra("id", "999").putExtra("name", "已下架"));
        AppDriver.settle(send, 300, 3000);
        click(send, R.id.time_layout);
        popup(R.id.confirm_TV).performClick();
        assertTrue(((TextView) send.findViewById(R.id.time_tv)).getText().length() > 0);
    }

    /**
     * Intent of the last picker started by pick(). returnTo and the refusal test hand results back
     * against it, so pick must be called first.
     */
    private static Intent picking;

    /** Taps a view that starts a picker screen for a result; returns that screen, started. */
    private static Activity pick(Activity from, int id) throws Exception {
        // The tap's intent started for a result is opened as an activity of its own class, so the
        // picker gets the same extras.
        from.findViewById(id).performClick();
        picking = shadowOf(from).getNextStartedActivityForResult().intent;
        Class<? extends Activity> cls = Class.forName(picking.getComponent().getClassName()).asSubclass(Activity.class);
        return AppDriver.open(cls, picking);
    }

    /** Hands the picker's result back to the screen that started it. */
    private static void returnTo(Activity from, Activity picker) throws Exception {
        // Passes the picker's result code and intent back, then settles the starting screen so it
        // applies them.
        shadowOf(from).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.settle(from, 300, 3000);
    }

    @Test
    public void inviteIsComposedAndPaidFromBalanceThenSentInTheChat() throws Exception {
        Store.User[] u = customerAndProvider("13900090001", 50);
        Activity offer = AppDriver.open(Offer_Activity.class, new Intent().putExtra("user_id", u[1].userId()));
        // The offer screen starts on 语音聊天 before anything is picked.
        assertEquals("语音聊天", ((TextView) offer.findViewById(R.id.class_tv)).getText().toString());

        Activity category = pick(offer, R.id.class_layout);
        ((RecyclerView) category.findViewById(R.id.offline_rv)).getChildAt(0).performClick();
        // An offline category only shows a popup and picks nothing, so the online one is chosen
        // after it.
        assertTrue(popup().isShowing());
        ((RecyclerView) category.findViewById(R.id.online_rv)).getChildAt(0).performClick();
        returnTo(offer, category);
        Activity form = pick(offer, R.id.style_layout);
        ((RecyclerView) form.findViewById(R.id.offer_rv)).getChildAt(1).performClick();
        returnTo(offer, form);
        // Form row 1 is 视频.
        assertEquals("视频", ((TextView) offer.findViewById(R.id.style_tv)).getText().toString());

        click(offer, R.id.time_layout);
        PopupWindow time = popup();
        time.getContentView().findViewById(R.id.confirm_TV).performClick();
        RecyclerView gifts = offer.findViewById(R.id.offer_rv);
        // The first gift on the offer screen sets the price.
        gifts.getChildAt(0).performClick();
        offer.findViewById(R.id.offer_tv).performClick();
        Activity pay = AppDriver.settle(offer, 500, 8000);
        assertTrue(pay instanceof PayOrderActivity);

        pay.findViewById(R.id.balance_check).performClick();
        pay.findViewById(R.id.pay_tv).performClick();
        Intent chat = AppDriver.nextStarted(pay);
        assertEquals(u[1].userId(), chat.getData().getQueryParameter("targetId"));
        // 50 - 2 = 48.
        assertEquals(48.0, u[0].balance, 0.001);
        Message sent = IMServer.get().history(u[1].userId(), Conversation.ConversationType.PRIVATE, u[0].userId(), -1, 1).get(0);
        // The invite JSON carries status "1" as a string.
        assertTrue(((InviteMessage) sent.getContent()).getTt_invite_jsonString().contains("\"status\":\"1\""));
    }

    @Test
    public void chatWithTheProviderShowsTheLatestPaidOrderNotAnUnpaidOne() throws Exception {
        Store.User[] u = customerAndProvider("13900090041", 100);
        // First a paid order of gift 2, num 3, then an unpaid one (no type) for form 2, gift 1,
        // num 1.
        post(URLs.SkiLL_ORDER, u[0].token, "to_user", u[1].userId(), "skill_id", "1", "form_id", "1",
                "gift_id", "2", "num", "3", "order_time", "1800000000", "type", "integral");
        post(URLs.SkiLL_ORDER, u[0].token, "to_user", u[1].userId(), "skill_id", "1", "form_id", "2",
                "gift_id", "1", "num", "1", "order_time", "1800000000");
        Application app = RuntimeEnvironment.getApplication();
        // startConversation starts the chat through an intent, which is then opened as
        // ConversationActivity.
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, u[1].userId(), u[1].nick_name);
        Activity chat = AppDriver.open(com.tm.someone.view.activity.msg.ConversationActivity.class, shadowOf(app).getNextStartedActivity());
        // The header shows num 3 and the paid order's skill and form, not those of the later
        // unpaid order.
        assertEquals("3", ((TextView) chat.findViewById(R.id.gift_num_tv)).getText().toString());
        assertEquals("语音聊天[语音]", ((TextView) chat.findViewById(R.id.content_tv)).getText().toString());
    }
}
