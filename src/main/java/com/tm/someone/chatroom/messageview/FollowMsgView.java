/*
 * Shows a follow notice: the given user name followed by a fixed text, in the shared info-row
 * layout.
 */
package com.tm.someone.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tm.someone.R;

import io.rong.imlib.model.MessageContent;

public class FollowMsgView extends BaseMsgView {

    private TextView nameView, infoView;

    public FollowMsgView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_info_view, this);
        nameView = (TextView) view.findViewById(R.id.username);
        infoView = (TextView) view.findViewById(R.id.info_text);
    }

    @Override
    public void bindContent(MessageContent content, String userName) {
        // Two trailing spaces separate the name from the notice; content is ignored and only
        // userName is shown.
        nameView.setText(userName + "  ");
        infoView.setText("关注了主播");
    }
}
