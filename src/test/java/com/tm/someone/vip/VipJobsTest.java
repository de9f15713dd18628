/*
 * Walks paid and unpaid users through buying VIP and noble tiers, a limited offer, the pay gate,
 * heart-coin recharge, the dress-up store tabs and treasure boxes. Each test checks toasts,
 * popups, preferences and the stored user's balance and fields. logIn() creates a user, sets
 * is_pay and balance on the stored record and logs in; screens are then opened directly or from
 * the Mine tab after a launcher start. Every payment here that chooses alipay ends in the 支付失败
 * toast, so only balance-paid purchases change the user. The @After hook blanks the token
 * preference so that no test inherits a session.
 */
package com.tm.someone.vip;

import static com.tm.someone.AppDriver.click;
import static com.tm.someone.AppDriver.open;
import static com.tm.someone.AppDriver.popup;
import static com.tm.someone.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.bean.activity.BoxBean;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.HeartBRechargeActivity;
import com.tm.someone.view.activity.home.LimitActivity;
import com.tm.someone.view.activity.home.LuckList_Activity;
import com.tm.someone.view.activity.login.Login_Pay_Activity;
import com.tm.someone.view.activity.user.Member_Activity;
import com.tm.someone.view.activity.user.StoreActivitty;
import com.tm.someone.view.activity.user.Top_Uping_Activity;
import com.tm.someone.view.activity.user.VIPActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;
import standin.backend.Store;

/** The VIP, noble, offer, pay-gate, dress-up and treasure-box jobs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before the tests; logIn() reaches the store through Backend.start() again.
        Backend.start();
    }

    /** The app keeps its preferences object across tests: later tests start logged out. */
    @After
    public void logOut() {
        CommonUtils.putStringPref(RuntimeEnvironment.getApplication(), "token", "");
    }

    private static Store.User logIn(String phone, int isPay, double balance) throws Exception {
        // The nickname is 阿花 followed by phone.substring(9), the last two digits of an
        // eleven-digit phone; for example, "13913000001" gives 阿花01.
        Store.User u = Backend.start().store().createUser(phone, "pw1313", "阿花" + phone.substring(9), 2);
        u.is_pay = isPay;
        u.balance = balance;
        AppDriver.logIn(RuntimeEnvironment.getApplication(), phone, "pw1313");
        return u;
    }

    /** Starts the app from its launcher, as a returning user, and opens the Mine tab. */
    private static Activity mineTab() throws Exception {
        // Launches as a returning user and settles before tapping the Mine tab.
        return click(AppDriver.settle(AppDriver.launch(true)), R.id.main_tab_mine);
    }

    @Test
    public void memberCentreLeadsToBuyVipWhichStaysUnpaid() throws Exception {
        Store.User u = logIn("13913000001", 1, 0);
        Activity vip = click(mineTab(), R.id.huiyuan_iv);
        assertTrue(vip instanceof VIPActivity);
        assertEquals(u.nick_name, text(vip, R.id.name_tv));
        Activity buy = click(vip, R.id.buy_vip_tv);
        assertEquals("总价：30元", text(buy, R.id.price_tv));
        // Paying with no method chosen only shows a toast; paying with alipay fails. Afterwards
        // member_time is still 0 and the is_member preference reads "0".
        click(buy, R.id.pay_tv);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        buy.findViewById(R.id.alipay_check).performClick();
        click(buy, R.id.pay_tv);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, u.member_time);
        assertEquals("0", CommonUtils.getStringPref(vip, "is_member"));
    }

    @Test
    public void nobleTierIsBoughtFromBalanceOnlyWhenItCovers() throws Exception {
        Store.User u = logIn("13913000002", 1, 1500);
        Activity member = open(Member_Activity.class, new Intent());
        assertEquals("暂无特权", text(member, R.id.tq_tv));
        // With a balance of 1500 and no privilege yet, buy_tv pays from the balance and closes the
        // screen: 1500 − 900 leaves 600.
        click(member, R.id.buy_tv);
        assertTrue(member.isFinishing());
        assertEquals(600, u.balance, 0.001);
        member = open(Member_Activity.class, new Intent());
        assertEquals("藩王特权", text(member, R.id.tq_tv));
        // Reopened, the screen shows 藩王特权. A further buy with only 600 left goes to the payment
        // popup, whose alipay path fails and leaves the balance at 600.
        click(member, R.id.buy_tv);
        popup(R.id.alipay_checkBox).performClick();
        click(member, popup(R.id.cancel_tv));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(600, u.balance, 0.001);
    }

    @Test
    public void limitedOfferBuysWithBalanceAndSendsShortBalanceToTopUp() throws Exception {
        Store.User u = logIn("13913000003", 1, 400);
        Activity limit = open(LimitActivity.class, new Intent());
        // A balance of 400 is displayed as 400.0; buying costs 300, leaving 100.
        assertEquals("剩余钻石：400.0钻", text(limit, R.id.price_tv));
        assertEquals("2", text(limit, R.id.daty_tv));
        assertEquals(3, ((RecyclerView) limit.findViewById(R.id.limit_rv)).getAdapter().getItemCount());
        click(limit, R.id.buy_tv);
        assertEquals("购买成功！", ((TextView) popup(R.id.create_chat_tv)).getText().toString());
        assertEquals(100, u.balance, 0.001);
        // With 100 left, a second buy offers the popup whose add_friend_tv starts
        // Top_Uping_Activity, and nothing is deducted.
        click(limit, R.id.buy_tv);
        popup(R.id.add_friend_tv).performClick();
        assertEquals(Top_Uping_Activity.class.getName(), shadowOf(limit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(100, u.balance, 0.001);
    }

    @Test
    public void payGateLeadsToUnlockWhichOpensOnlyWhenServerSaysPaid() throws Exception {
        Store.User u = logIn("13913000004", 0, 0);
        Activity mine = mineTab();
        click(mine, R.id.member_tv);
        Activity pay = click(mine, popup(R.id.jin_tv));
        assertTrue(pay instanceof Login_Pay_Activity);
        assertEquals("¥68", text(pay, R.id.price_tv));
        click(pay, R.id.pay_tv);
        popup(R.id.alipay_check).performClick();
        click(pay, popup(R.id.pay_tv));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Posting "Main" makes the pay screen recheck with the server while the user is still
        // unpaid. The is_pay preference is read with default 1, so reading 0 proves it was
        // written.
        EventBus.getDefault().post("Main");
        AppDriver.settle(pay, 1500, 5000);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CommonUtils.getIntPref(pay, "is_pay", 1));
        // Once the server reports paid, the same event leads to MainActivity. The read default of
        // 0 makes the 1 a real write.
        u.is_pay = 1;
        EventBus.getDefault().post("Main");
        assertTrue(AppDriver.settle(pay, 1500, 10000) instanceof MainActivity);
        assertEquals(1, CommonUtils.getIntPref(pay, "is_pay", 0));
    }

    @Test
    public void heartCoinRechargeOffersFirstPriceAndStaysUnpaid() throws Exception {
        Store.User u = logIn("13913000005", 1, 0);
        Activity heart = click(mineTab(), R.id.member_tv);
        assertTrue(heart instanceof HeartBRechargeActivity);
        RecyclerView rv = heart.findViewById(R.id.heart_rv);
        // Of the four offers, the first shows pay_layout and the third hides it. Each scroll is
        // settled so that findViewHolderForAdapterPosition has a holder to return.
        assertEquals(4, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.pay_layout).getVisibility());
        rv.scrollToPosition(2);
        AppDriver.settle(heart, 100, 1000);
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pay_layout).getVisibility());
        rv.scrollToPosition(0);
        AppDriver.settle(heart, 100, 1000);
        // Tapping the first row's price opens the payment popup priced ¥ 1; its alipay path fails
        // and the balance stays 0.
        click(heart, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pay_price_tv));
        assertEquals("¥ 1", ((TextView) popup(R.id.price_tv)).getText().toString());
        popup(R.id.alipay_check).performClick();
        click(heart, popup(R.id.pay_tv));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, u.balance, 0.001);
    }

    @Test
    public void dressUpShowsHeadwearAndMountTabs() throws Exception {
        logIn("13913000006", 1, 0);
        Activity store = click(mineTab(), R.id.store_tv);
        assertTrue(store instanceof StoreActivitty);
        android.support.design.widget.TabLayout tabs = store.findViewById(R.id.contacts_tabHost);
        // The store's first two tabs must be headwear and mount, in that order.
        assertEquals("头饰", tabs.getTabAt(0).getText().toString());
        assertEquals("坐骑", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void treasureBoxOpensFromBalanceAndReachesTheLuckList() throws Exception {
        Store.User u = logIn("13913000007", 1, 50);
        Activity host = open(LuckList_Activity.class, new Intent());
        // Gson's fromJson(String) reads leniently, so the unquoted names and single-quoted strings
        // parse.
        String box = "{box4:{gift:{img:'',name:'钻戒'}},lastInfo:{nick_name:'小明',name:'玫瑰',create_time:'12:00'}}";
        EventBus.getDefault().post(new Gson().fromJson(box, BoxBean.class));
        // add_tv and then open_more_tv open the box from the balance: 50 − 40 leaves 10.
        popup(R.id.add_tv).performClick();
        click(host, popup(R.id.open_more_tv));
        assertEquals(10, u.balance, 0.001);
        assertEquals("你在开启铜宝箱中获得了", ((TextView) popup(R.id.back_tv)).getText().toString());
        EventBus.getDefault().post(new Gson().fromJson(box, BoxBean.class));
        // With 10 left, a single open is refused with 余额不足.
        click(host, popup(R.id.open_one_tv));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // more_tv opens a new LuckList_Activity, whose first row must be this user's nickname.
        Activity luck = click(host, popup(R.id.more_tv));
        assertTrue(luck != host && luck instanceof LuckList_Activity);
        RecyclerView rv = luck.findViewById(R.id.family_msg_rv);
        assertEquals(u.nick_name, ((TextView) rv.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
    }
}
