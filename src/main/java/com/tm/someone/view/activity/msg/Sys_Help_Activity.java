/*
 * Shows the recent history of one RongIM private conversation, chosen by the intent's "id" extra,
 * in a list on the same layout as the system notification screen. initData sets up the list and
 * adapter before it calls loadMessages, because the history callback writes into that adapter. The
 * left title icon closes the screen.
 */
package com.tm.someone.view.activity.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.view.adapter.activity.Sys_Help_Adapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class Sys_Help_Activity extends BaseActivity {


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
    LinearLayout orderListLayout;

    String targetId;
    Sys_Help_Adapter adapter;
    @Override
    public int addContentView() {
        return R.layout.ordermgslistactivity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        // Only the title and the adapter differ from SysListActivity; the layout and list setup
        // are the same.
        activityTitleIncludeCenterTv.setText("某人助手");
        orderMsgRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Sys_Help_Adapter();
        orderMsgRv.setAdapter(adapter);

        // Read before loadMessages, because the history query uses it as the conversation target.
        targetId = getIntent().getStringExtra("id");

        loadMessages();
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    public void loadMessages() {
        // -1 starts from the latest message, and 40 caps the count. An error is ignored, which
        // leaves the adapter as it was created.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 40, new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                List<Message> messages = (List<Message>) o;
                showHistory(messages);
            }

            // Reverses the history so the newest message comes last
            private void showHistory(List<Message> messages) {
                List<Message> list = new ArrayList<>();
                // With 40 messages returned, index 39 is added first and index 0 last, and the
                // list then scrolls to row 39.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    list.add(messages.get(i));
                }
                adapter.setMessages(list);
                orderMsgRv.scrollToPosition(messages.size() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
