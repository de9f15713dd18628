/*
 * Shows the order messages from the "sysOrder" private chat and lets the user accept them.
 * initData sets up the list and registers this activity as the adapter's listener, then
 * loadUserInfo posts the system info request; on success it fetches recent "sysOrder" history from
 * RongIM, trims the static acceptedOrders list to ids still in that history, and passes the
 * messages and header image to the adapter. When the adapter hands back a message through
 * onMessageReceived, the extra JSON chooses between a group accept and a room accept. A response
 * with code 1 appends a BeanOrderMsgCheckBean to acceptedOrders and redraws the list.
 */
package com.tm.someone.view.activity.msg;

import android.app.ActivityManager;
import android.content.Context;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;
import com.tm.someone.bean.activity.BeanOrderMsgCheckBean;
import com.tm.someone.bean.activity.MegTextBean;
import com.tm.someone.bean.activity.OrderMsgsBean;
import com.tm.someone.bean.activity.UserInfoBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.OrderMgsListAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class OrderMgsListActivity extends BaseActivity implements OrderMgsListAdapter.MessageListener {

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
    /**
     * Created in initData before any request starts, so every network callback below can use it.
     */
    OrderMgsListAdapter adapter;
    UserInfo userInfo;
    /**
     * Kept as a field because the nested history callback reads the header image from it after the
     * outer callback has returned.
     */
    BaseBean<UserInfoBean> userInfoResponse;
    @BindView(R.id.order_list_layout)
    LinearLayout order_list_layout;
    OutputStream outputStream;
    private Socket socket;

    /**
     * Static, so accepted entries outlive this activity and are seen by the next instance in the
     * same process. Entries are appended by the accept callbacks and pruned in handleHistory.
     */
    public static List<BeanOrderMsgCheckBean> acceptedOrders = new ArrayList<>();
    /**
     * The most recently parsed order message. It is overwritten on each onMessageReceived call,
     * which is why the accept methods copy it first.
     */
    OrderMsgsBean orderMsg;

    @Override
    public int addContentView() {
        return R.layout.ordermgslistactivity;
    }

    @Override
    public void initData() {

        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("抢单消息");

        orderMsgRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderMgsListAdapter();
        orderMsgRv.setAdapter(adapter);
        adapter.setMessageListener(this);
        // The same id is used for the info request and as the RongIM conversation target, so both
        // refer to the system order sender.
        loadUserInfo("sysOrder");
    }

    /**
     * Only queues the request and returns at once. The list is filled later by the callbacks, so
     * the return value carries nothing from this response.
     */
    public UserInfo loadUserInfo(String userId) {
        HttpParams infos = new HttpParams();
        infos.put("id", userId, new boolean[0]);
        PostRequest<String> req = OkGo.post(URLs.SYSINFO);
        req.params(infos);
        req.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {

                Type type = new TypeToken<BaseBean<UserInfoBean>>() {
                }.getType();
                userInfoResponse = GsonHelper.gson.fromJson(response.body(), type);
                // On failure nothing else happens, so the list stays empty.
                if (userInfoResponse.isSuccess()) {
                    // Asks for at most 20 messages, starting from the newest (-1). The raw result
                    // is cast to List<Message> in onSuccess.
                    RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "sysOrder", -1, 20, new RongIMClient.ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            List<Message> messages = (List<Message>) o;
                            handleHistory(messages);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }

                        // Keeps each accepted entry whose id matches a history message id, in
                        // history order. Example: history ids 5 and 7 with accepted ids 7 and 9
                        // leave only 7. An id stored twice in acceptedOrders is kept twice.
                        public void handleHistory(List<Message> messages) {
                            List<BeanOrderMsgCheckBean> acceptedBeanList = new ArrayList<>();
                            // keep only accepted orders whose message is still in the history
                            for (int i = 0; i < messages.size(); i++) {
                                for (int j = 0; j < acceptedOrders.size(); j++) {
                                    if (messages.get(i).getMessageId() == acceptedOrders.get(j).getId()) {
                                        acceptedBeanList.add(acceptedOrders.get(j));
                                    }
                                }
                            }
                            // The static list is rebuilt in place rather than replaced, so the
                            // object stays the same.
                            acceptedOrders.clear();
                            acceptedOrders.addAll(acceptedBeanList);

                            // The messages are handed over only after acceptedOrders has been
                            // pruned.
                            adapter.setMessages(messages, userInfoResponse.getData().getHeader_img());
                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
        if (userInfo != null) {
            return userInfo;
        }
        return null;
    }

    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs every time the activity leaves the foreground, not only when it finishes.
        closeSocket();
    }

    void closeSocket() {
        // A null outputStream means there is nothing to close. The socket is closed only after the
        // stream has closed without an exception.
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.close();
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMessageReceived(io.rong.imlib.model.Message message) {

        // Assumes text content. Any other content type throws ClassCastException here.
        TextMessage messageData = (TextMessage) message.getContent();

        Type type = new TypeToken<MegTextBean>() {
        }.getType();
        // The extra JSON only selects the accept path. The order data itself comes from the
        // content JSON.
        MegTextBean textContent = GsonHelper.gson.fromJson(messageData.getExtra(), type);

        Type type2 = new TypeToken<OrderMsgsBean>() {
        }.getType();
        OrderMsgsBean orderMsgsBean = GsonHelper.gson.fromJson(messageData.getContent(), type2);

        Type type3 = new TypeToken<OrderMsgsBean>() {
        }.getType();
        // acceptGroupOrder and acceptOrder capture this field when called, so it must be set
        // before either is called.
        orderMsg = GsonHelper.gson.fromJson(messageData.getContent(), type3);
        orderMsg.setMessageId(message.getMessageId());

        // "fast" accepts by group id. Any other type uses the room id and tips id. A null type
        // makes equals throw.
        if (textContent.getType().equals("fast")) {
            acceptGroupOrder(orderMsg.getGroup_id());
        } else {
            acceptOrder(orderMsgsBean.getRoom().getRoom_id(), orderMsgsBean.getTips_id());
        }
    }

    private void acceptGroupOrder(String groupId) {
        // Copies the field so that a message arriving before this response cannot change which
        // message id gets recorded.
        final OrderMsgsBean acceptedMsg = orderMsg;
        HttpParams httpParams = new HttpParams();
        httpParams.put("group_id", groupId);
        PostRequest<String> req = OkGo.post(URLs.ACCEPT);
        req.params(httpParams);
        req.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                // Only code 1 records the order and redraws its row. Other codes are dropped with no
                // message, unlike acceptOrder.
                if (baseBean.getCode() == 1) {
                    BeanOrderMsgCheckBean beanOrderMsgCheckBean = new BeanOrderMsgCheckBean();
                    beanOrderMsgCheckBean.setId(acceptedMsg.getMessageId());
                    // Concatenating with an empty string turns the create time into text.
                    beanOrderMsgCheckBean.setTime(acceptedMsg.getCreate_time() + "");
                    acceptedOrders.add(beanOrderMsgCheckBean);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Hides any loading dialog. Nothing is added to acceptedOrders on a network error.
                UIhelper.stopLoadingDialog();
            }
        });
    }

    private void acceptOrder(String roomId, String tipsId) {
        // Same copy as in acceptGroupOrder, so the recorded id belongs to the message that started
        // this request.
        final OrderMsgsBean acceptedMsg = orderMsg;
        HttpParams httpParams = new HttpParams();
        httpParams.put("room_id", roomId);
        httpParams.put("id", tipsId);
        PostRequest<String> req = OkGo.post(URLs.ACCEPTORDer);
        req.params(httpParams);
        req.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                // Only code 1 records the order and redraws its row. Any other code shows the server
                // message instead.
                if (baseBean.getCode() == 1) {
                    BeanOrderMsgCheckBean beanOrderMsgCheckBean = new BeanOrderMsgCheckBean();
                    beanOrderMsgCheckBean.setId(acceptedMsg.getMessageId());
                    beanOrderMsgCheckBean.setTime(acceptedMsg.getCreate_time() + "");
                    acceptedOrders.add(beanOrderMsgCheckBean);
                    adapter.notifyDataSetChanged();
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }


    @Override
    public boolean isServiceExisted(Context context, String className) {
        // Returns true only if a running service's class name equals className exactly. An empty
        // service list returns false. Integer.MAX_VALUE sets no limit on how many services are
        // listed.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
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
