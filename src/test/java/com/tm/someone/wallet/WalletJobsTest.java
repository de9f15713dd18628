/*
 * Drives the wallet screens under Robolectric against Backend and its Store, and checks both what
 * each screen shows and what the Store holds afterwards. Each test makes a fresh logged-in user
 * through user(), which writes the balances straight onto the Store user. It then opens a screen
 * with AppDriver, fills and clicks its views, and reads texts, toasts, list rows and whether the
 * screen is finishing. The helpers wrap repeated gestures: confirming the last popup, binding
 * Alipay, picking a month or a photo, and reading a list row. server() starts the Backend before
 * the tests, and the static phones counter carries over from test to test so that each user is
 * new.
 */
package com.tm.someone.wallet;

import static com.tm.someone.AppDriver.click;
import static com.tm.someone.AppDriver.find;
import static com.tm.someone.AppDriver.open;
import static com.tm.someone.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.user.Alipay_Activity;
import com.tm.someone.view.activity.user.Top_Up_Activity;
import com.tm.someone.view.activity.user.Top_Uping_Activity;
import com.tm.someone.view.activity.user.Wallet_Activity;
import com.tm.someone.view.activity.user.Withdraw_Activity;
import com.tm.someone.view.activity.user.Withdraw_Detaile_Activity;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.DatePicker;

import com.google.gson.Gson;
import com.tm.someone.bean.usercenter.WithdrawBean;
import com.tm.someone.view.activity.user.Authentication_Activity;
import com.tm.someone.view.activity.user.Bank_Activity;
import com.tm.someone.view.activity.user.Disburse_Detail_Activity;
import com.tm.someone.view.activity.user.Income_Detail_Activity;

import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.robolectric.shadows.ShadowEnvironment;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tm.someone.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Calendar;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;
import standin.backend.Store;

/** The wallet's jobs, from the screen each caller starts, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Shared by every user() call in the run and never reset, so phones and nicknames stay
     * distinct across tests.
     */
    private static int phones = 0;

    /**
     * Runs once before any test, so the Backend is up before the first screen asks it; user()
     * calls Backend.start() again and takes store() from its result.
     */
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /** A new logged-in user with the given 钻 balance and withdrawable cash. */
    private static Store.User user(double balance, double cash) throws Exception {
        // The counter is padded to four digits: the first call gives 13912000000 and the seventh
        // 13912000006. Because of the post-increment, the nickname on the next line already uses
        // the new count, so those users are 钱包1 and 钱包7.
        String phone = "1391200" + String.format("%04d", phones++);
        // Nicknames must differ between users, since the room-income test searches by b.nick_name
        // and expects only b's rows.
        Store.User u = Backend.start().store().createUser(phone, "pw1234", "钱包" + phones, 1);
        // Balance and cash are written onto the Store's user, not through the app; screens opened
        // afterwards read them, as the withdraw test shows by setting cash to 10.36 and reopening.
        u.balance = balance;
        u.cash = cash;
        AppDriver.logIn(RuntimeEnvironment.getApplication(), phone, "pw1234");
        // what the app's start keeps from VERSION (wechat_switch off)
        CommonUtils.putStringPref(RuntimeEnvironment.getApplication(), "has_wechat", "0");
        return u;
    }

    /** Clicks the confirming word of the popup the screen shows last. */
    private static Activity confirmPopup(Activity a, String message) throws Exception {
        // The message in t_tv is asserted before confirming, so a wrong gate fails here rather
        // than at the screen that opens. qq_tv is the confirming word, and the Activity returned
        // by click is what callers check, such as Authentication_Activity or Alipay_Activity.
        PopupWindow p = AppDriver.popup();
        assertEquals(message, ((TextView) p.getContentView().findViewById(R.id.t_tv)).getText().toString());
        return click(a, p.getContentView().findViewById(R.id.qq_tv));
    }

    /**
     * An empty name is refused with a toast and the screen stays open, while a filled pair
     * finishes it; the result of click is returned and mostly ignored.
     */
    private static Activity bindAlipay(Activity alipay, String name, String account) throws Exception {
        ((EditText) alipay.findViewById(R.id.name_edt)).setText(name);
        ((EditText) alipay.findViewById(R.id.alipay_edt)).setText(account);
        return click(alipay, alipay.findViewById(R.id.submit_tv));
    }

    @Test
    public void walletShowsBalancesAndGatesWithdrawOnIdentityThenAlipay() throws Exception {
        Store.User u = user(120.5, 30);
        // The wallet gets the user's identity as a string extra "id"; with the identity createUser
        // gave, withdraw only brings up the identity popup.
        Wallet_Activity wallet = open(Wallet_Activity.class, new Intent().putExtra("id", u.identity + ""));
        // The same kind of double is shown two ways: the balance 120.5 keeps its own digits plus
        // 钻, while cash 30 becomes 30.0 with no unit.
        assertEquals("120.5钻", text(wallet, R.id.my_balance_tv));
        assertEquals("30.0", text(wallet, R.id.balance_tv));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the loading dialog closed with the answer
        wallet.findViewById(R.id.withdraw_tv).performClick();
        assertTrue(confirmPopup(wallet, "请先进行身份认证").getClass().getSimpleName().equals("Authentication_Activity"));

        // Setting identity to 5 on the Store and reopening the wallet with "5" moves the gate on
        // to Alipay binding.
        u.identity = 5;
        wallet = open(Wallet_Activity.class, new Intent().putExtra("id", u.identity + ""));
        wallet.findViewById(R.id.withdraw_tv).performClick();
        Activity alipay = confirmPopup(wallet, "请先进行支付宝绑定");
        assertTrue(alipay instanceof Alipay_Activity);
        // The first submit leaves the name empty to check the toast, and the same screen is then
        // reused for the real bind.
        bindAlipay(alipay, "", "a@b.cn");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        bindAlipay(alipay, "王五", "a@b.cn");
        // isFinishing is how the test sees the bind succeed; the third wallet then opens the
        // withdraw screen with no popup.
        assertTrue(alipay.isFinishing());

        wallet = open(Wallet_Activity.class, new Intent().putExtra("id", u.identity + ""));
        assertTrue(click(wallet, wallet.findViewById(R.id.withdraw_tv)) instanceof Withdraw_Activity);
    }

    @Test
    public void withdrawTakesCashAndRefusesMoreThanThere() throws Exception {
        // The Alipay account is bound first so that Withdraw_Activity has it to show in
        // account_tv.
        Store.User u = user(0, 30);
        bindAlipay(open(Alipay_Activity.class, new Intent()), "赵六", "zl@pay.cn");
        Withdraw_Activity w = open(Withdraw_Activity.class, new Intent());
        assertEquals("30.0", text(w, R.id.cash_tv));
        assertEquals("zl@pay.cn", text(w, R.id.account_tv));
        ((EditText) w.findViewById(R.id.money_edt)).setText("50");
        // 50 is more than the 30 on hand, so the request is refused with a toast and cash stays at
        // 30.
        click(w, w.findViewById(R.id.withdraw_tv));
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(30, u.cash, 0);
        ((EditText) w.findViewById(R.id.money_edt)).setText("20");
        // 20 fits: the screen closes and the Store's cash drops by exactly that amount, 30 − 20 =
        // 10.
        click(w, w.findViewById(R.id.withdraw_tv));
        assertTrue(w.isFinishing());
        assertEquals(10, u.cash, 0);
        // cash is cut, not rounded, to the one decimal shown, so it never shows more than can be taken
        u.cash = 10.36;
        assertEquals("10.3", text(open(Withdraw_Activity.class, new Intent()), R.id.cash_tv));

        // Only the accepted 20 shows in the records, as one row labelled -20.0魅力值; the refused 50
        // left no row.
        Withdraw_Detaile_Activity records = open(Withdraw_Detaile_Activity.class, new Intent());
        RecyclerView rv = records.findViewById(R.id.withdraw_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("-20.0魅力值", ((TextView) rv.getChildAt(0).findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void topUpKeepsAnUnpaidOrderAndLeavesTheBalance() throws Exception {
        Store.User u = user(8, 0);
        Top_Uping_Activity t = open(Top_Uping_Activity.class, new Intent());
        // On this screen the balance 8 shows as 8钻 with no decimal, and four amounts are listed.
        assertEquals("8钻", text(t, R.id.balance_tv));
        RecyclerView rv = t.findViewById(R.id.activity_top_rv);
        assertEquals(4, rv.getAdapter().getItemCount());
        // Pressing top up before choosing an amount gives a toast and starts nothing.
        click(t, t.findViewById(R.id.top_up_tv));
        assertEquals("请选择充值类型", ShadowToast.getTextOfLatestToast());
        // getChildAt counts laid-out rows, so index 1 is the second amount; with Alipay checked,
        // the payment ends in a 支付失败 toast and the balance is untouched.
        rv.getChildAt(1).performClick();
        ((CheckBox) t.findViewById(R.id.alipay_checkBox)).setChecked(true);
        click(t, t.findViewById(R.id.top_up_tv));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(8, u.balance, 0);

        // The failed attempt still left one order, +300.0钻 for the second amount, shown as 待支付.
        Top_Up_Activity records = open(Top_Up_Activity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.income_D_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("+300.0钻", ((TextView) list.getChildAt(0).findViewById(R.id.content_tv)).getText().toString());
        assertEquals("待支付", ((TextView) list.getChildAt(0).findViewById(R.id.wiht_tv)).getText().toString());
    }

    @Test
    public void serverSwitchesWechatPayOnAndItStaysUnpaid() throws Exception {
        Store.User u = user(8, 0);
        // user() stored has_wechat as 0; after the launch settles, the WeChat row is visible, so
        // the start has replaced that value.
        AppDriver.settle(AppDriver.launch(false), 1000, 8000);      // the start asks the server's switches
        Top_Uping_Activity t = open(Top_Uping_Activity.class, new Intent());
        assertEquals(View.VISIBLE, t.findViewById(R.id.wechat_layout).getVisibility());
        ((RecyclerView) t.findViewById(R.id.activity_top_rv)).getChildAt(0).performClick();
        ((CheckBox) t.findViewById(R.id.weichat_checkBox)).setChecked(true);
        // Choosing the first amount with WeChat sets the pref "pay" to "pay" and leaves the
        // balance at 8, because no answer from WeChat is delivered in this test.
        click(t, t.findViewById(R.id.top_up_tv));
        assertEquals("pay", CommonUtils.getStringPref(RuntimeEnvironment.getApplication(), "pay"));     // waiting for WeChat's answer
        assertEquals(8, u.balance, 0);
    }

    /** Picks the month of the given time in the month picker the screen opens from its month row. */
    private static Activity pickMonth(Activity a, long time) throws Exception {
        click(a, a.findViewById(R.id.income_D_layout));
        // The month picker opens as a dialog, so its views are reached through the latest dialog's
        // decor view.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // The day is set to 1 because only the year and month matter here, and day 1 exists in
        // every month; find is given null as the text when locating the DatePicker.
        find(picker, DatePicker.class, null).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        // The confirm button is found by its label 確定's form 确定; what click returns is handed
        // back, and callers ignore it.
        return click(a, find(picker, Button.class, "确定"));
    }

    /**
     * item counts rows that are laid out, so the list must already show at least item + 1 rows.
     */
    private static String row(Activity a, int list, int item, int id) {
        return ((TextView) ((RecyclerView) a.findViewById(list)).getChildAt(item).findViewById(id)).getText().toString();
    }

    @Test
    public void monthlyRecordsListIncomeAndSpendingOfTheChosenMonth() throws Exception {
        Store.User u = user(0, 0);
        // The entries made with 1, 1 appear on the income screen, and the one made with 2, 2 on
        // the spending screen.
        Store.Entry old = new Store.Entry(1, 1, "订单收入", 5, "订单");
        // 40 days in milliseconds is 3,456,000,000, which is above Integer.MAX_VALUE
        // (2,147,483,647), so the first factor must be long. Moving back 40 days always lands in
        // an earlier month, since no month is longer than 31 days.
        old.time -= 40L * 24 * 3600 * 1000;
        u.entries.add(old);
        u.entries.add(new Store.Entry(1, 1, "收到礼物", 20, "礼物"));
        u.entries.add(new Store.Entry(2, 2, "开通守护", 10, "守护"));

        Activity income = open(Income_Detail_Activity.class, new Intent());
        // The income screen starts on the current month, so only the gift of 20 is listed, shown
        // as +20钻.
        assertEquals(1, ((RecyclerView) income.findViewById(R.id.income_D_rv)).getAdapter().getItemCount());
        assertEquals("+20钻", row(income, R.id.income_D_rv, 0, R.id.price_tv));
        pickMonth(income, old.time);
        // After picking, month_tv shows the chosen month as yyyy-MM, and the list holds just the
        // old 订单收入 entry.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date(old.time)), text(income, R.id.month_tv));
        assertEquals(1, ((RecyclerView) income.findViewById(R.id.income_D_rv)).getAdapter().getItemCount());
        assertEquals("订单收入", row(income, R.id.income_D_rv, 0, R.id.content_tv));

        Activity spent = open(Disburse_Detail_Activity.class, new Intent());
        // The spending screen shows the 10 entry with a minus sign and its own unit, -10心币.
        assertEquals("-10心币", row(spent, R.id.income_D_rv, 0, R.id.price_tv));
    }

    @Test
    public void bankCardIsBoundOnceEveryFieldIsFilled() throws Exception {
        user(0, 0);
        // The card arrives as the "state" extra with an empty account_id and status "0", which the
        // screen shows as 未审核.
        WithdrawBean.CardBean card = new Gson().fromJson("{\"account_id\":\"\",\"status\":\"0\"}", WithdrawBean.CardBean.class);
        Activity bank = open(Bank_Activity.class, new Intent().putExtra("state", card));
        assertEquals("未审核", text(bank, R.id.state_tv));
        ((EditText) bank.findViewById(R.id.name_edt)).setText("钱七");
        ((EditText) bank.findViewById(R.id.card_id_edt)).setText("6222020200112233445");
        ((EditText) bank.findViewById(R.id.bank_name_edt)).setText("工商银行");
        // Name, card number and bank are filled but the branch is not, so the submit is refused
        // with a toast asking for it; once the branch is filled, the screen finishes.
        click(bank, bank.findViewById(R.id.submit_tv));
        assertEquals("请输入开户支行", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.bank_name_child_edt)).setText("城东支行");
        click(bank, bank.findViewById(R.id.submit_tv));
        assertTrue(bank.isFinishing());
    }

    @Test
    public void roomGiftIncomeSumsEachReceiverInTheRoomByKeyword() throws Exception {
        // a has gifts of 30 (three days old) and 12 in room 77; b has 8 in room 77 and 100 with no
        // room.
        Store.User a = user(0, 0), b = user(0, 0);
        for (double m : new double[]{30, 12}) {
            Store.Entry e = new Store.Entry(1, 1, "收到礼物", m, "礼物");
            e.room = "77";
            // Only the 30 entry is moved back three days; the 12 keeps the time Entry gave it.
            e.time -= m == 30 ? 3L * 24 * 3600 * 1000 : 0;
            a.entries.add(e);
        }
        Store.Entry e = new Store.Entry(1, 1, "收到礼物", 8, "礼物");
        e.room = "77";
        b.entries.add(e);
        b.entries.add(new Store.Entry(1, 1, "收到礼物", 100, "礼物"));

        // The home package's Income_Detail_Activity is named in full because the user package's
        // class with the same simple name is imported.
        Activity room = open(com.tm.someone.view.activity.home.Income_Detail_Activity.class, new Intent().putExtra("room_id", "77"));
        // Only room-77 gifts count: 30 + 12 + 8 = 50, and b's 100 outside the room is left out.
        // The list has two rows, one per receiver.
        assertEquals("流水统计:50钻", text(room, R.id.all_price_tv));
        assertEquals(2, ((RecyclerView) room.findViewById(R.id.income_d_rv)).getAdapter().getItemCount());
        // Setting the start time to yesterday drops the three-day-old 30, leaving 12 + 8 = 20.
        click(room, room.findViewById(R.id.start_time));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        find(picker, DatePicker.class, null).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(room, find(picker, Button.class, "确定"));
        assertEquals("流水统计:20钻", text(room, R.id.all_price_tv));
        ((EditText) room.findViewById(R.id.search_edt)).setText(b.nick_name);
        // The search runs on an Enter key press in the field and its answer is awaited with
        // settle; b's nickname narrows the sum to b's 8.
        room.findViewById(R.id.search_edt).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppDriver.settle(room, 1500, 10000);
        assertEquals("流水统计:8钻", text(room, R.id.all_price_tv));
        assertEquals("+8钻", row(room, R.id.income_d_rv, 0, R.id.price_tv));
    }

    /** What a screen waiting on WeChat Pay hears. */
    public static class Heard {
        /**
         * Holds events in the order EventBus delivered them; only String events reach on().
         */
        final List<String> events = new ArrayList<String>();

        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }

    /** The intent WeChat starts the app's pay callback with, after a payment ended with errCode. */
    private static Intent fromWechat(int errCode) {
        Bundle b = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The PayResp writes its errCode into the bundle that becomes the intent's extras.
        resp.toBundle(b);
        String content = "weixin://sendresp", wx = "com.tencent.mm";
        // The checksum extra is computed from the same content string, version 1 and package name
        // that are passed in the other extras, so these values must change together.
        return new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", wx).putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, wx));
    }

    @Test
    public void wechatPayCallbackTellsTheWaitingScreenOnlyOnSuccess() throws Exception {
        Heard heard = new Heard();
        // EventBus.getDefault() is one bus for the whole process, so the finally unregisters the
        // subscriber to keep it from hearing later tests.
        EventBus.getDefault().register(heard);
        try {
            CommonUtils.putStringPref(RuntimeEnvironment.getApplication(), "pay", "pay");
            // A non-zero errCode closes the callback screen and posts nothing.
            assertTrue(open(WXPayEntryActivity.class, fromWechat(-2)).isFinishing());
            assertEquals(0, heard.events.size());
            // errCode 0 posts "pay" once and clears the pref to the empty string.
            assertTrue(open(WXPayEntryActivity.class, fromWechat(0)).isFinishing());
            assertEquals(Arrays.asList("pay"), heard.events);
            assertEquals("", CommonUtils.getStringPref(RuntimeEnvironment.getApplication(), "pay"));
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    /** Answers the picker the photo popup opened (gallery or camera) with a new photo of the given size. */
    private static byte[] pickPhoto(Activity a, int image, int button, int size) throws Exception {
        click(a, a.findViewById(image));
        AppDriver.popup().getContentView().findViewById(button).performClick();
        // The picker is answered with a new file whose name is built from size, so each call gets
        // its own file; its bytes are returned for comparison with the server's copy.
        File f = AppDriver.photo(a, "id" + size + ".jpg", size);
        byte[] taken = Files.readAllBytes(f.toPath());   // read before the upload, which deletes a camera file
        AppDriver.settle(a, 1500, 10000);
        return taken;
    }

    private static Activity walletFromMineTab() throws Exception {
        // The wallet is reached through the main screen's wallet_tv, not opened with an id extra.
        Activity main = AppDriver.main(2);
        return click(main, main.findViewById(R.id.wallet_tv));
    }

    @Test
    public void identityCheckUploadsItsPhotosAndThenLetsTheWithdrawThrough() throws Exception {
        Store.User u = user(0, 30);
        u.is_pay = 1;
        AppDriver.logIn(RuntimeEnvironment.getApplication(), u.phone, "pw1234");
        bindAlipay(open(Alipay_Activity.class, new Intent()), "孙八", "sb@pay.cn");
        Activity wallet = walletFromMineTab();
        wallet.findViewById(R.id.withdraw_tv).performClick();
        Activity check = confirmPopup(wallet, "请先进行身份认证");
        // Before any input, the ID field shows its hint. Commits then fail one field at a time:
        // the ID number first, then the front photo once the number and name are filled.
        assertTrue(text(check, R.id.cd_card_tv).startsWith("请填写身份证号"));
        click(check, check.findViewById(R.id.commit_tv));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) check.findViewById(R.id.id_card_edt)).setText("11010519491231002X");
        ((EditText) check.findViewById(R.id.name_edt)).setText("孙八");
        click(check, check.findViewById(R.id.commit_tv));
        assertEquals("请上传正面照", ShadowToast.getTextOfLatestToast());

        // Camera and storage permissions are granted and external storage is mounted before the
        // photo pickers run.
        AppDriver.grant(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The order is front by gallery, back by camera, portrait by gallery; it matches face,
        // back and img below, so photos[i] is compared with kept[i].
        byte[][] photos = {pickPhoto(check, R.id.id_card_z_image, R.id.item_popupwindows_Photo, 30),
                pickPhoto(check, R.id.id_card_f_image, R.id.item_popupwindows_camera, 31),
                pickPhoto(check, R.id.zp_image, R.id.item_popupwindows_Photo, 32)};
        click(check, check.findViewById(R.id.commit_tv));
        // A full commit toasts 成功, closes the screen, and leaves a positive identity and the
        // entered number on the Store.
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
        assertTrue(u.identity > 0);
        assertEquals("11010519491231002X", u.identityCheck.get("ID_num"));
        String[] kept = {u.identityCheck.get("face"), u.identityCheck.get("back"), u.identityCheck.get("img")};
        for (int i = 0; i < 3; i++) {
            // Each kept value is a URL whose bytes must equal the photo as read before upload; the
            // URL is the assert message, so a failure names which photo it was.
            try (java.io.InputStream in = new URL(kept[i]).openStream()) {
                assertTrue(kept[i], Arrays.equals(photos[i], in.readAllBytes()));
            }
        }

        wallet = walletFromMineTab();
        // With the identity checked and Alipay bound at the start, withdraw now opens
        // Withdraw_Activity with no popup.
        assertTrue(click(wallet, wallet.findViewById(R.id.withdraw_tv)) instanceof Withdraw_Activity);
    }
}
