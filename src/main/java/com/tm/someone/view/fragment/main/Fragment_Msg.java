/*
 * Hosts the messaging screen. It embeds the Rong IM conversation list as a child fragment, feeds
 * the SDK user and group names and portraits fetched over HTTP, and intercepts taps on
 * conversations and portraits. User and group lookups are asynchronous, so each provider call
 * returns the last loaded answer or null, and the response later pushes fresh data into the SDK
 * cache. Each tap handled here first checks the is_pay preference, and while it is 0 a
 * WalkPopWindow is shown instead of navigating. onAttach must run before initAllMembersView and
 * the click handlers, because they use the activity field.
 */
package com.tm.someone.view.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.activity.Family_InfoBean;
import com.tm.someone.bean.activity.UserInfoBean;
import com.tm.someone.bean.fragment.Msg_CircleBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.login.Login_Pay_Activity;
import com.tm.someone.view.activity.msg.OrderMgsListActivity;
import com.tm.someone.view.activity.msg.Search_Add_Friend_Activity;
import com.tm.someone.view.activity.msg.SysListActivity;
import com.tm.someone.view.activity.msg.Sys_Help_Activity;
import com.tm.someone.view.adapter.conversation.ConversationListItemAdapter;
import com.tm.someone.view.adapter.fragment.MsgAdapter;
import com.tm.someone.view.popwindows.WalkPopWindow;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Type;

public class Fragment_Msg extends BaseFragment implements RongIM.UserInfoProvider {

    /**
     * loadMyCircle copies these from the circle response on each successful load. They stay 0
     * until then.
     */
    private int roomId = 0;
    private int groupId = 0;
    private int nobleId = 0;
    /**
     * Host set in onAttach. It serves as the Context for intents, preferences, popups and the
     * conversation adapter.
     */
    Activity activity;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_right_iv)
    ImageView activityTitleRightIv;
    MsgAdapter msgAdapter;
    ConversationListFragment conversationFragment;

    /**
     * group, familyInfo, userInfo and the two BaseBean fields are overwritten by each network
     * callback. group and userInfo act as one-entry caches that the providers read.
     */
    Group group;
    Family_InfoBean familyInfo;
    UserInfo userInfo;
    BaseBean<UserInfoBean> userInfoBean;
    BaseBean<Msg_CircleBean> circleBean;

    @BindView(R.id.msg_fragment_layout)
    LinearLayout msg_fragment_layout;

    @BindView(R.id.rong_content)
    FrameLayout rongContent;


    @BindView(R.id.text_msg_rv)
    RecyclerView text_msg_rv;

    /**
     * Stores from in the arguments Bundle under the key from, so it is still available after the
     * system recreates the fragment.
     */
    public static Fragment_Msg newInstance(String from) {
        Fragment_Msg fragmentOne = new Fragment_Msg();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragmentOne.setArguments(bundle);
        return fragmentOne;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-blank login preference acts as a one-shot flag. It is reset to empty first, so the
        // list is rebuilt once for each time the flag is set. The conversation list then gets a
        // fresh URI and rebuilds its UI. isAdded keeps this from running while the fragment is
        // detached.
        if (isAdded() && !CommonUtils.isBlankString(CommonUtils.getStringPref(activity, "login"))) {
            CommonUtils.putStringPref(activity, "login", "");
            Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                    .build();
            conversationFragment.setUri(uri);
            // Any exception from onRestoreUI is swallowed. A failed refresh leaves the old list on
            // screen, and onResume still goes on to loadMyCircle.
            try {
                conversationFragment.onRestoreUI();
            } catch (Exception e) {
            }

        }

        // Runs on every resume, so the circle ids are reloaded each time the screen comes back.
        loadMyCircle();

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // The adapter and URI are set before the transaction is committed, so the list fragment
        // already has them when it builds its view.
        conversationFragment = new ConversationListFragment();
        conversationFragment.setAdapter(new ConversationListItemAdapter(activity));
        Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();
        conversationFragment.setUri(uri);
        // The list fragment is placed through getChildFragmentManager() into rong_content, which is part
        // of this fragment's layout.
        FragmentTransaction facePre = getChildFragmentManager().beginTransaction();
        facePre.replace(R.id.rong_content, conversationFragment);
        facePre.commit();


        // The RecyclerView is hidden and given a vertical layout manager built on the host
        // activity.
        text_msg_rv.setVisibility(View.GONE);
        text_msg_rv.setLayoutManager(new LinearLayoutManager(activity));
        msgAdapter = new MsgAdapter();

        // Pins the private conversation with target id system to the top of the list. The null
        // argument means no result callback is wanted.
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, "system", true, null);

        // This setter is static on RongIM, so the listener applies process-wide. Being an inner
        // class, it also keeps a reference to this fragment.
        RongIM.setConversationListBehaviorListener(new ConversationBehaviorListener());


        // The SDK calls this provider with a group id. The true flag asks the SDK to cache the
        // info it receives.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(final String s) {
                // Posts id=s to GRUOPINFO. On code 1, a Group is built from the returned name and
                // image URL and pushed with refreshGroupInfoCache. On any other code, the server
                // message is shown as a toast.
                HttpParams params = new HttpParams();
                params.put("id", s);
                OkGo.<String>post(URLs.GRUOPINFO)
                        .params(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                Type type = new TypeToken<Family_InfoBean>() {
                                }.getType();
                                // Parses straight into Family_InfoBean. Here getCode() == 1 is the
                                // success test, unlike the isSuccess checks used for BaseBean
                                // responses.
                                familyInfo = GsonHelper.gson.fromJson(response.body(), type);
                                if (familyInfo.getCode() == 1) {
                                    group = new Group(s, familyInfo.getData().getGroup().getGroup_name(), Uri.parse(familyInfo.getData().getGroup().getImg()));
                                    RongIM.getInstance().refreshGroupInfoCache(group);

                                } else {
                                    UIhelper.ToastMessage(familyInfo.getMsg());
                                }
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                            }
                        });

                // The request is asynchronous: this returns the last loaded group only if it has the requested id, the callback refreshes the cache later.
                if (group != null && s.equals(group.getId())) {
                    return group;
                }
                return null;

            }
        }, true);

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_msg;
    }

    /**
     * Handles taps in the conversation list. Returning true marks the tap as handled by the app.
     * Returning false leaves it to the SDK's own handling.
     */
    public class ConversationBehaviorListener implements RongIM.ConversationListBehaviorListener {
        @Override
        public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, final String s) {
            // While is_pay is 0, the popup is shown and the tap is consumed. Only selection 2 in
            // the popup opens Login_Pay_Activity.
            if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0) {
                WalkPopWindow walkPopWindow = new WalkPopWindow(activity, msg_fragment_layout);
                walkPopWindow.setListener(new WalkPopWindow.OnSelectListener() {
                    @Override
                    public void onSelect(int id) {
                        if (id == 2) {
                            startActivity(new Intent(activity, Login_Pay_Activity.class));
                        }
                    }
                });
                return true;
            }
            // Routes by target id. The exact id sysOrder opens the order list, an id containing
            // system opens SysListActivity, and one containing sysCustomer opens
            // Sys_Help_Activity; each first clears the unread mark. The tests run in this order,
            // so an id containing both system and sysCustomer goes to SysListActivity. Any other
            // id returns false.
            if (s.equals("sysOrder")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, s, null);

                activity.startActivity(new Intent(activity, OrderMgsListActivity.class));
                return true;

            } else if (s.contains("system")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, s, null);

                activity.startActivity(new Intent(activity, SysListActivity.class).putExtra("id", s));
                return true;
            } else if (s.contains("sysCustomer")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, s, null);
                activity.startActivity(new Intent(activity, Sys_Help_Activity.class).putExtra("id", s));
                return true;
            }
            return false;
        }

        /**
         * Long presses are not handled here. Both long-press handlers return false, so the SDK
         * acts on them.
         */
        @Override
        public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
            return false;
        }

        @Override
        public boolean onConversationLongClick(final Context context, View view, UIConversation uiConversation) {
            return false;
        }

        /**
         * Same is_pay gate and routing as onConversationPortraitClick, keyed by the conversation's
         * target id instead of the tapped portrait's id.
         */
        @Override
        public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
            if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0) {
                WalkPopWindow walkPopWindow = new WalkPopWindow(activity, msg_fragment_layout);
                walkPopWindow.setListener(new WalkPopWindow.OnSelectListener() {
                    @Override
                    public void onSelect(int id) {
                        if (id == 2) {
                            startActivity(new Intent(activity, Login_Pay_Activity.class));
                        }
                    }
                });
                return true;
            }
            if (uiConversation.getConversationTargetId().equals("sysOrder")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, uiConversation.getConversationTargetId(), null);
                activity.startActivity(new Intent(activity, OrderMgsListActivity.class));
                return true;

            } else if (uiConversation.getConversationTargetId().contains("system")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, uiConversation.getConversationTargetId(), null);
                activity.startActivity(new Intent(activity, SysListActivity.class).putExtra("id", uiConversation.getConversationTargetId()));
                return true;
            } else if (uiConversation.getConversationTargetId().contains("sysCustomer")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, uiConversation.getConversationTargetId(), null);
                activity.startActivity(new Intent(activity, Sys_Help_Activity.class).putExtra("id", uiConversation.getConversationTargetId()));
                return true;
            }
            return false;
        }
    }

    /**
     * Starts a fetch and returns at once with the last loaded userInfo if it has the requested id, else null.
     * The fetched entry reaches the SDK through refreshUserInfoCache once the request succeeds.
     */
    @Override
    public UserInfo getUserInfo(final String userId) {

        // Posts id=userId to USERINFO. On isSuccess, the nickname and header image become a
        // UserInfo that replaces the cached one and is pushed with refreshUserInfoCache. Example:
        // a first call for id 42 returns null, and after the reply a second call for 42 returns
        // the cached entry. A later call for 43 then returns null, and its reply replaces the
        // cached entry.
        HttpParams params = new HttpParams();
        params.put("id", userId);
        OkGo.<String>post(URLs.USERINFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<UserInfoBean>>() {
                        }.getType();
                        userInfoBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (userInfoBean.isSuccess()) {
                            userInfo = new UserInfo(userId, userInfoBean.getData().getNick_name(), Uri.parse(userInfoBean.getData().getHeader_img()));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

        if (userInfo != null && userId.equals(userInfo.getUserId())) {
            return userInfo;
        }
        return null;//根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK。

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity. Any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    /**
     * Only the title's right icon is bound to this method. With is_pay 0 it shows the popup;
     * otherwise it opens Search_Add_Friend_Activity.
     */
    @OnClick({R.id.activity_title_right_iv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.activity_title_right_iv:
                if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0) {
                    WalkPopWindow walkPopWindow = new WalkPopWindow(activity, msg_fragment_layout);
                    walkPopWindow.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int id) {
                            if (id == 2) {
                                startActivity(new Intent(activity, Login_Pay_Activity.class));
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(activity, Search_Add_Friend_Activity.class));
                }
                break;
        }
    }


    /**
     * Posts an empty parameter set to MY_CIRCLE. A null parse result or an unsuccessful response
     * leaves the three ids unchanged. Errors get only the default StringCallback handling.
     */
    private void loadMyCircle() {
        HttpParams params = new HttpParams();

        OkGo.<String>post(URLs.MY_CIRCLE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Msg_CircleBean>>() {
                        }.getType();
                        circleBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (circleBean != null) {
                            if (circleBean.isSuccess()) {
                                nobleId = circleBean.getData().getNoble_id();
                                groupId = circleBean.getData().getGroup_id();
                                roomId = circleBean.getData().getRoom_id();
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

}
