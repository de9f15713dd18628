/*
 * Robolectric tests drive the WeChat callback activity and the profile step that a third-party
 * login leads to, against a backend started once for the class whose Store the tests seed and
 * read. A new WXEntryActivity is built for each response, which is handed to onResp directly; the
 * tests then check toasts, whether the activity finishes, and what it posts on the default
 * EventBus. The profile test seeds a user, logs in as them, and walks through phone entry, the
 * code request, the birthday choice and submission before checking the Store and the IM client.
 */
package com.tm.someone.view.activity.login;

import static com.tm.someone.AppDriver.popup;
import static com.tm.someone.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.bean.login.MessageEvent;
import com.tm.someone.common.AppContext;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import standin.backend.Backend;
import standin.backend.Store;
import standin.backend.WeChatSignIn;

/** The WeChat callback screen and the profile step a third-party login continues to. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyJobsTest {
    /**
     * Set once in server() and shared by every test in the class, so users created in one test
     * persist into the others.
     */
    private static Store store;

    @BeforeClass
    public static void server() throws Exception {
        store = Backend.start().store();
    }

    /**
     * Polls at most 100 times at 50 ms each, about 5 s in all, for AppContext.mWxApi, then builds
     * the activity and runs it through setup(); each test response needs a new instance because
     * the activity finishes after onResp.
     */
    private static WXEntryActivity wechatCallback() throws Exception {
        // The app registers its WeChat API a moment after it starts, as on a device.
        for (int i = 0; i < 100 && AppContext.mWxApi == null; i++) Thread.sleep(50);
        return Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).setup().get();
    }

    @Test
    public void wechatShareResultIsToldAndDeniedLoginClosesQuietly() throws Exception {
        WXEntryActivity shared = wechatCallback();
        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();
        // errCode 0 is the WeChat SDK's success code, which the activity answers with the 分享成功
        // toast before finishing.
        ok.errCode = 0;
        shared.onResp(ok);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shared.isFinishing());

        WXEntryActivity denied = wechatCallback();
        SendAuth.Resp auth = new SendAuth.Resp();
        // -4 is the WeChat SDK's code for a login the user denied.
        auth.errCode = -4;
        denied.onResp(auth);
        // Runs work posted to the main looper, so any finish or toast queued by onResp happens
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(denied.isFinishing());
        // The one toast counted is the share toast from the first half of this test, so the denied
        // login showed none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Keeps what WXEntryActivity posts. */
    public static class Posted {
        final List<MessageEvent> events = new ArrayList<MessageEvent>();

        @Subscribe
        public void on(MessageEvent e) {
            events.add(e);
        }
    }

    @Test
    public void wechatLoginCodeBringsTheUsersProfile() throws Exception {
        // The listener is registered for the loop only; the finally block unregisters it so it
        // does not keep receiving events from later tests.
        Posted listener = new Posted();
        List<MessageEvent> posted = listener.events;
        EventBus.getDefault().register(listener);
        try {
            // WeChatSignIn never issued the first code; the second is a fresh code for the
            // nickname 微信用户 and sex 2, and only that one should lead to an event.
            for (String code : new String[]{"not-issued", WeChatSignIn.start().code("微信用户", 2)}) {
                WXEntryActivity callback = wechatCallback();
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = code;
                callback.onResp(auth);
                assertTrue(callback.isFinishing());
                // Waits for the callback's network work to end before the next response or the
                // checks run.
                AppDriver.settle(callback, 1500, 10000);
            }
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // Two responses produced one event, which shows that the unissued code posted nothing.
        assertEquals(1, posted.size());
        assertEquals("微信用户", posted.get(0).nickname);
        assertEquals("2", posted.get(0).sex);
        // The avatar URL ends with the openid followed by /0, for example …/abc/0 for the openid
        // abc.
        assertTrue(posted.get(0).avatar.endsWith("/" + posted.get(0).openid + "/0"));
    }

    @Test
    public void thirdPartyProfileBindsPhoneAndOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account's login name is a WeChat-style id rather than a phone, and its phone starts
        // empty; the profile step binds one.
        Store.User u = store.createUser("wx_o95", "pw", "", 0);
        AppDriver.logIn(app, "wx_o95", "pw");
        // The extras carry what the WeChat step gathered, plus the session token, the refresh
        // token and the uuid as a string.
        Activity perfect = AppDriver.settle(Robolectric.buildActivity(Perfect_Data_Activity.class,
                new Intent(app, Perfect_Data_Activity.class).putExtra("header_ing", "http://wx/head/0")
                        .putExtra("nick_name", "微信用户").putExtra("sex", "2").putExtra("token", u.token)
                        .putExtra("r_token", u.r_token).putExtra("uuid", u.uuid + "")).setup().get(), 1000, 5000);
        // phone_layout is visible because the account has no phone yet.
        assertEquals(View.VISIBLE, perfect.findViewById(R.id.phone_layout).getVisibility());
        type(perfect, R.id.login_phone_edt, "13700000095");
        // Requests a code for the typed phone; the Store records it, and codeSentTo reads it back
        // below.
        perfect.findViewById(R.id.activity_login_code_tv).performClick();
        AppDriver.settle(perfect, 2500, 10000);
        AppDriver.tap(perfect.findViewById(R.id.birthday_edt));
        // Accepts the birthday picker's default date.
        AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定").performClick();

        perfect.findViewById(R.id.login_tv).performClick();
        // The qq_tv entry in the popup that login_tv opens submits the form; with no code typed,
        // it is refused with a toast.
        popup(R.id.qq_tv).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(perfect, R.id.login_code_edt, store.codeSentTo("13700000095"));
        // Lets text watchers and posted work run before the form is submitted again.
        shadowOf(Looper.getMainLooper()).idle();
        perfect.findViewById(R.id.login_tv).performClick();
        popup(R.id.qq_tv).performClick();

        assertEquals(MainActivity.class, AppDriver.settle(perfect, 2500, 15000).getClass());
        // The same user is now found under the new phone and, as the next check shows, no longer
        // under the old login name.
        assertEquals(u, store.byPhone("13700000095"));
        assertNull(store.byPhone("wx_o95"));
        assertEquals("微信用户", u.nick_name);
        // Confirms the IM client is connected as this user after the switch to MainActivity.
        assertEquals(u.userId(), RongIMClient.getInstance().getCurrentUserId());
    }
}
