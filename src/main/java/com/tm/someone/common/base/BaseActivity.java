/*
 * Serves as the base for screens that supply a layout id and an init step. Each setContentView
 * overload runs initConfig, which binds views, registers with EventBus, pushes the activity onto
 * the AppManager stack and sets up the status bar. When chat is enabled, onCreate and onResume
 * install a RongIM receive listener that hands each incoming message to the main-thread handler.
 * The handler picks a notice text and shows a MessagePopup on AppManager's current activity.
 * Tapping the popup opens the order list, the family messages, the main screen, or a room check
 * that may ask for a password.
 */
package com.tm.someone.common.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tm.someone.bean.Gift_PushBean;
import com.tm.someone.bean.activity.BoxBean;
import com.tm.someone.bean.activity.ConversationCheckBean;
import com.tm.someone.bean.activity.MegTextBean;
import com.tm.someone.bean.activity.OrderMsgsBean;
import com.tm.someone.chatmessage.InviteMessage;
import com.tm.someone.chatroom.config.ChatRoomConfig;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.utils.AppManager;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.MessagePopup;
import com.tm.someone.view.activity.msg.Family_Msg_Activity;
import com.tm.someone.view.activity.msg.OrderMgsListActivity;
import com.tm.someone.view.popwindows.PasswordPopWindow;
import com.tm.someone.view.popwindows.OpenBoxPopWindow;
import com.tm.someone.view.popwindows.GiftPushPopupWindow;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Returns the layout resource id that onCreate passes to setContentView, so views are bound
     * before initData runs.
     */
    public abstract int addContentView();

    /**
     * Called once from onCreate after the layout is set and initConfig has bound views, so bound
     * fields are usable here.
     */
    public abstract void initData();

    /**
     * Set only when isImmerseBar returns true and stays null otherwise, which is why
     * darkImmerseFontColor and onDestroy check it.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Sorts each incoming message by target id and posts it to the handler, so popup work runs on
     * the main thread rather than the thread that delivered the message.
     */
    public RongIMClient.OnReceiveMessageListener onReceiveMessageListener = new RongIMClient.OnReceiveMessageListener() {

        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int i) {
            // An id of exactly sysOrder, or any id containing system, goes to code 158, where the
            // handler tells the two apart again; every other id goes to 159.
            if (message.getTargetId().equals("sysOrder")) {
                handlers.obtainMessage(158, message).sendToTarget();
            } else if (message.getTargetId().contains("system")){
                handlers.obtainMessage(158, message).sendToTarget();
            } else {
                handlers.obtainMessage(159, message).sendToTarget();
            }
            return false;
        }
    };
    /**
     * Holds the last popup shown, so a newer message can replace it and onDestroy can dismiss it.
     */
    MessagePopup messagePopup;
    View view;
    @SuppressLint("HandlerLeak")
    public Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 158:
                    io.rong.imlib.model.Message obj = (io.rong.imlib.model.Message) msg.obj;
                    String content = "";
                    // A system message whose content is not a TextMessage keeps the empty text and
                    // still opens a popup.
                    if (obj.getTargetId().equals("sysOrder")) {
                        content = "你接收到一条抢单消息!";
                    } else if (obj.getTargetId().contains("system")){
                        if (obj.getContent() instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) obj.getContent();
                            content = textMessage.getContent();
                        }
                    }
                    // A new popup is shown only when none exists or the existing one is hidden;
                    // while one is on screen, a newly arriving message gets no popup.
                    if (messagePopup != null) {
                        if (!messagePopup.isShowing()) {
                            messagePopup.dismiss();
                            showPop(content, obj);
                        }
                    } else {
                        showPop(content, obj);
                    }

                    break;
                case 159:

                    io.rong.imlib.model.Message obj1 = (io.rong.imlib.model.Message) msg.obj;
                    String content1;
                    if (messagePopup != null) {
                        if (!messagePopup.isShowing()) {
                            messagePopup.dismiss();
                            // Only a private conversation carrying an InviteMessage gets the
                            // invite text; every other case gets the generic text.
                            if (obj1.getConversationType() == Conversation.ConversationType.PRIVATE) {
                                if (obj1.getContent() instanceof InviteMessage) {
                                    content1 = "你收到一条邀约消息";
                                    showPop(content1, obj1);
                                } else {
                                    content1 = "你收到一条消息";
                                    showPop(content1, obj1);
                                }
                            } else {
                                content1 = "你收到一条消息";
                                showPop(content1, obj1);
                            }
                        }
                    } else {
                        if (obj1.getConversationType() == Conversation.ConversationType.PRIVATE) {
                            if (obj1.getContent() instanceof InviteMessage) {
                                content1 = "你收到一条邀约消息";
                                showPop(content1, obj1);
                            } else {
                                content1 = "你收到一条消息";
                                showPop(content1, obj1);
                            }
                        } else {
                            content1 = "你收到一条消息";
                            showPop(content1, obj1);
                        }
                    }

                    break;
            }
        }
    };
    /**
     * When false, tapping the popup of an ordinary chat message only dismisses it; order and
     * system popups ignore this flag.
     */
    public boolean openMessagesOnPopupTap = true;

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading dialog once the screen is no longer visible.
        UIhelper.stopLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause to mark the analytics session of this
        // screen.
        MobclickAgent.onResume(this);
        // Re-registers this activity's listener each time it returns to the front, after another
        // screen may have set its own.
        if (ChatRoomConfig.isEnabled()) {
            RongIM.setOnReceiveMessageListener(onReceiveMessageListener);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs initConfig, so binding and EventBus registration happen before
        // initData.
        setContentView(addContentView());
        initData();
        if (ChatRoomConfig.isEnabled()) {
            RongIM.setOnReceiveMessageListener(onReceiveMessageListener);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initConfig();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initConfig();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initConfig();
    }

    /**
     * Runs after every content view is set.
     */
    private void initConfig() {
        // 绑定到butterknife
        ButterKnife.bind(this);
        // 注册EventBus
        EventBus.getDefault().register(this);
        // 添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);
        // 状态栏的设置 注意这个位置要放在 bind后面调用
        if (isImmerseBar()) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.init();
        }
    }

    /**
     * 设置状态栏字体深色
     */
    public void darkImmerseFontColor() {
        // Has no effect when isImmerseBar returned false, because no ImmersionBar was created.
        if (mImmersionBar != null)
            mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initConfig.
        EventBus.getDefault().unregister(this);
        if (messagePopup != null) {
            messagePopup.dismiss();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Removes the activity so AppManager's currentActivity no longer returns this screen.
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * Subclasses return false to skip ImmersionBar setup, leaving mImmersionBar null.
     */
    public boolean isImmerseBar() {
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard before the screen leaves the foreground.
        hideSoftInput();
        MobclickAgent.onPause(this);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput() {
        // With no focused view there is no window token to hide the keyboard from.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示软键盘
     */
    protected void showSoftInput(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .showSoftInput(view, 0);
    }

    @Subscribe
    public void onEventRefresh(Message message) {

    }

    /**
     * Any BoxBean posted to EventBus opens the box popup on the main thread with type 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BoxBean event) {
        showPack(event, 4);
    }

    /**
     * Anchors the popup to the first child of android.R.id.content, which is the root view of the
     * layout passed to setContentView.
     */
    public void showPack(BoxBean event, int type) {
        /**
         * 获取activity最外层布局
         */
        ViewGroup frameLayout = (ViewGroup) findViewById(android.R.id.content);
        /**
         * 获取到activity的跟布局
         */
        View view = frameLayout.getChildAt(0);
        new OpenBoxPopWindow(getApplicationContext(), view, event, type);
    }

    /**
     * Builds the popup on AppManager's current activity, which may differ from this one, and
     * returns early when either activity is already destroyed.
     */
    void showPop(String content, io.rong.imlib.model.Message message) {
        /**
         * 判断内存中是否有popwindow
         */
        if (isDestroyed()) {
            return;
        }
        if (messagePopup != null) {
            if (messagePopup.isShowing()) {
                messagePopup.dismiss();
            }
        }
        if (AppManager.getAppManager().currentActivity().isDestroyed()) {
            return;
        }

        // Compares the runtime class name, so only that exact subclass passes true to
        // MessagePopup.
        if (!getClass().getName().equals("com.tm.someone.view.activity.home.MicrophoneActivity")) {


            messagePopup = new MessagePopup(AppManager.getAppManager().currentActivity(), content, false);
        } else {
            messagePopup = new MessagePopup(AppManager.getAppManager().currentActivity(), content, true);
        }

        messagePopup.setPopOnclickListener(new MessagePopup.PopupClickListener() {
            @Override
            public void Onclik() {
                messagePopup.dismiss();
                // For an order message, the extra JSON is parsed as MegTextBean and the content
                // JSON as OrderMsgsBean; type fast clears unread and opens the order list, any
                // other type runs a room check on the order's room id and opens MainActivity.
                if (message.getTargetId().equals("sysOrder")) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    Type extraType = new TypeToken<MegTextBean>() {
                    }.getType();
                    MegTextBean msgExtra = GsonHelper.gson.fromJson(textMessage.getExtra(), extraType);

                    Type type = new TypeToken<OrderMsgsBean>() {
                    }.getType();
                    OrderMsgsBean msgBean = GsonHelper.gson.fromJson(textMessage.getContent(), type);


                    if (msgExtra.getType().equals("fast")) {

                        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, message.getTargetId(), null);
                        startActivity(new Intent(BaseActivity.this, OrderMgsListActivity.class));
                    } else {
                        getRoomCheck(msgBean.getRoom().getRoom_id());
                        // The tab index is stored in the static MainActivity.pendingTab before
                        // MainActivity is started.
                        MainActivity.pendingTab = 0;
                        startActivity(new Intent(BaseActivity.this, MainActivity.class).putExtra("add", "add"));
                    }
                } else {

                    if (message.getTargetId().contains("system")){
                        // A system message that is not text is only dismissed on tap.
                        if (!(message.getContent() instanceof TextMessage)) {
                            return;
                        }
                        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, message.getTargetId(), null);

                        TextMessage textMessage = (TextMessage) message.getContent();
                        Type extraType = new TypeToken<MegTextBean>() {
                        }.getType();
                        MegTextBean msgExtra = GsonHelper.gson.fromJson(textMessage.getExtra(), extraType);
                        // The extra type picks the action: createRoom checks the room whose id is
                        // in data, apply opens family messages for the group id in data, guard
                        // opens the main screen, band shows the content as a toast, and any other
                        // type does nothing after dismissing.
                        if (msgExtra.getType().equals("createRoom")) {
                            getRoomCheck(msgExtra.getData());
                        } else if (msgExtra.getType().equals("apply")) {
                            startActivity(new Intent(BaseActivity.this, Family_Msg_Activity.class).putExtra("groupid", msgExtra.getData()));
                        } else if (msgExtra.getType().equals("guard")) {
                            MainActivity.pendingTab = 0;
                            startActivity(new Intent(BaseActivity.this, MainActivity.class).putExtra("add", "add"));
                        } else if (msgExtra.getType().equals("band")) {
                            Toast.makeText(BaseActivity.this, "" + textMessage.getContent(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        if (openMessagesOnPopupTap) {
                            MainActivity.pendingTab = 0;
                            startActivity(new Intent(BaseActivity.this, MainActivity.class).putExtra("add", "add"));
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the gift popup on AppManager's current activity; a tap finishes this activity unless
     * it is the microphone screen, which also gets the true flag.
     */
    public void showGiftPop(Gift_PushBean giftPushBean) {
        GiftPushPopupWindow giftPushPopupWindow;
        if (!getClass().getName().equals("com.tm.someone.view.activity.home.MicrophoneActivity")) {
            giftPushPopupWindow = new GiftPushPopupWindow(AppManager.getAppManager().currentActivity(), giftPushBean, false);
        } else {
            giftPushPopupWindow = new GiftPushPopupWindow(AppManager.getAppManager().currentActivity(), giftPushBean, true);
        }
        giftPushPopupWindow.setPopOnclickListener(new GiftPushPopupWindow.GiftClickListener() {
            @Override
            public void Onclik() {
                if (!BaseActivity.this.getClass().getName().equals("com.tm.someone.view.activity.home.MicrophoneActivity")) {
                    finish();
                }
            }
        });
    }

    /**
     * Posts the room id to the room check endpoint and parses the reply as BaseBean of
     * ConversationCheckBean.
     */
    private void getRoomCheck(String messageData) {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("room_id", messageData);
        ((com.lzy.okgo.request.PostRequest) OkGo.post(URLs.ROOMCHECK).params(params)).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Type type = new TypeToken<BaseBean<ConversationCheckBean>>() {
                }.getType();
                final BaseBean<ConversationCheckBean> baseBean = GsonHelper.gson.fromJson(response.body(),
                        type);
                // A room that has closed since its notice is answered without data and asks nothing.
                if (baseBean.isSuccess() && baseBean.getData().getIs_lock() == 1 && baseBean.getData().getPower() == 4) {
                    // The password popup opens only for a successful reply with is_lock 1 and
                    // power 4, anchored to the layout root the same way as in showPack.
                    ViewGroup frameLayout = (ViewGroup) findViewById(android.R.id.content);
                    View view = frameLayout.getChildAt(0);
                    PasswordPopWindow password_popwindows = new PasswordPopWindow(BaseActivity.this, view);
                    password_popwindows.setPasswordListener(new PasswordPopWindow.PasswordListener() {
                        @Override
                        public void onPasswordEntered(String pay_password) {
                            // A match with the password from the reply dismisses the popup, and a
                            // mismatch keeps it open with an error toast.
                            if (pay_password.equals(baseBean.getData().getPassword())) {
                                password_popwindows.dismiss();
                            } else {
                                Toast.makeText(BaseActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 判断服务是否开启
     */
    public boolean isServiceExisted(Context context, String className ) {
        // Asks for up to Integer.MAX_VALUE running services and returns true on the first exact
        // class name match; an empty list returns false.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

}
