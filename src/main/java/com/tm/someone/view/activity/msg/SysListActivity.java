/*
 * Shows a system-notification conversation and reacts when the user acts on one of its messages.
 * initData sets up the list and starts two independent requests. loadSysInfo posts the
 * conversation id to URLs.SYSINFO and, only on a successful reply, fetches the RongIM private-chat
 * history for that id and hands it to the adapter together with the returned header image.
 * loadUserInfo fetches the current user into currentUser. The adapter calls back
 * onMessageReceived, which parses the message's JSON extra and opens a screen chosen by its type;
 * the real_check branch depends on currentUser having arrived.
 */
package com.tm.someone.view.activity.msg;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;
import com.tm.someone.bean.activity.MegTextBean;
import com.tm.someone.bean.activity.UserInfoBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.view.activity.home.Cp_ListActivity;
import com.tm.someone.view.activity.login.TwoTrueActivity;
import com.tm.someone.view.adapter.activity.SysListAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SysListActivity extends BaseActivity implements SysListAdapter.MessageListener {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.order_msg_rv)
    RecyclerView orderMsgRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.order_list_layout)
    LinearLayout order_list_layout;

    /**
     * Conversation id read from the intent's "id" extra. Both the SYSINFO request and the history
     * query use it.
     */
    String targetId;
    SysListAdapter adapter;
    @Override
    public int addContentView() {
        return R.layout.ordermgslistactivity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("系统通知");
        orderMsgRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SysListAdapter();
        orderMsgRv.setAdapter(adapter);
        // Registers this activity so the adapter can route message actions to onMessageReceived.
        adapter.setMessageListener(this);

        targetId = getIntent().getStringExtra("id");

        // The two loads run at the same time with no order between them. currentUser stays null
        // until the user-info reply arrives.
        loadSysInfo(targetId);

        loadUserInfo();
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    UserInfo userInfo;
    /**
     * Set by the SYSINFO reply. Its header image is read when the history is shown, which only
     * happens after this field has been assigned.
     */
    BaseBean<UserInfoBean> sysInfo;
    /**
     * Set later by loadUserInfo and null until then, which makes the real_check branch do nothing.
     */
    BaseBean<com.tm.someone.bean.login.UserInfo> currentUser;


    /**
     * Only starts the request. The history is requested from inside its success callback, because
     * the adapter needs the header image from sysInfo.
     */
    public UserInfo loadSysInfo(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        OkGo.<String>post(URLs.SYSINFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<UserInfoBean>>() {
                        }.getType();

                        sysInfo = GsonHelper.gson.fromJson(response.body(), type);
                        if (sysInfo.isSuccess()) {
                            // -1 as the oldest message id asks RongIM for the latest messages,
                            // here at most 20. Errors are ignored, which leaves the list empty.
                            RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 20, new RongIMClient.ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    List<Message> messages = (List<Message>) o;
                                    showHistory(messages);
                                }

                                // Reverses the history so the newest message comes last
                                private void showHistory(List<Message> messages) {
                                    List<Message> list = new ArrayList<>();
                                    // For example, history [m3, m2, m1] becomes [m1, m2, m3], and
                                    // the list scrolls to index 2, the last row.
                                    for (int i = messages.size() - 1; i >= 0; i--) {
                                        list.add(messages.get(i));
                                    }
                                    adapter.setMessages(list, sysInfo.getData().getHeader_img());
                                    orderMsgRv.scrollToPosition(messages.size() - 1);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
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
        // Returns the userInfo field as it stands at call time. The request above finishes later,
        // and its callback never assigns this field.
        if (userInfo != null) {
            return userInfo;
        }
        return null;
    }



    private void loadUserInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<com.tm.someone.bean.login.UserInfo>>() {
                        }.getType();
                        // Stored without checking success. onMessageReceived checks isSuccess
                        // before it uses the value.
                        currentUser = GsonHelper.gson.fromJson(response.body(), type);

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


    @Override
    public void onMessageReceived(Message message) {
        // Acts only on text messages whose target id contains "system"; all other messages are
        // ignored.
        if (message.getTargetId().contains("system") && message.getContent() instanceof TextMessage) {
            TextMessage textContent = (TextMessage) message.getContent();
            Type type = new TypeToken<MegTextBean>() {
            }.getType();
            // The message's extra string holds JSON with a type and a data value. A null result or
            // a missing type ends the handling.
            MegTextBean bean = GsonHelper.gson.fromJson(textContent.getExtra(), type);
            if (bean == null || bean.getType() == null) {
                return;
            }
            // Dispatch by type. apply opens Family_Msg_Activity with data as "groupid", guard
            // opens Cp_ListActivity with data as "id", and real_check may open TwoTrueActivity.
            // createRoom and any unknown type do nothing.
            if (bean.getType().equals("createRoom")) {

            } else if (bean.getType().equals("apply")) {
                startActivity(new Intent(this, Family_Msg_Activity.class).putExtra("groupid",bean.getData()));
            } else if (bean.getType().equals("guard")) {
                startActivity(new Intent(this, Cp_ListActivity.class).putExtra("id", bean.getData()));
            } else if (bean.getType().equals("real_check")) {
                // Needs a successful user-info reply; if it has not arrived yet, the tap is
                // dropped. Only a user whose is_real is 0 is sent to TwoTrueActivity, and this
                // screen then finishes so it is not left underneath.
                if (currentUser != null && currentUser.isSuccess()) {
                    if (currentUser.getData().getIs_real() != 0) {
                        return;
                    }
                    startActivity(new Intent(this, TwoTrueActivity.class));
                    finish();
                }
            }
        }
    }

    /**
     * Scans every running service that ActivityManager reports and returns true on the first one
     * whose class name equals className. An empty list returns false.
     */
    @Override
    public boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceInfos = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        if (serviceInfos.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceInfos.size(); i++) {
            if (serviceInfos.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

}
