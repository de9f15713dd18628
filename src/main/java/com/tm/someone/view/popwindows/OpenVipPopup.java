/*
 * Shows a full-screen popup at the bottom of a parent view that uses a generic layout as a
 * membership prompt. It sets the message and the action text, hides one text view and reports the
 * user's choice. The which argument picks between two fixed messages, with 1 choosing the first
 * and any other value the second. The confirm text reports 0 and the relabeled action text reports
 * 1, and each then closes the popup.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.someone.R;

public class OpenVipPopup extends PopupWindow {
    RelativeLayout popLayout;
    TextView createChatTv;
    TextView addFriendTv;
    TextView startsTv;
    TextView confirmTv;

    OnOptionSelectedListener listener;

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The popup appears during construction, so the listener should be set immediately after.
     */
    public OpenVipPopup(Context context, View parent, int which) {
        super(context);
        initView(context, parent, which);
    }

    void initView(Context context, View parent, int which) {
        View view = View.inflate(context, R.layout.startimpopwiondow, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popLayout = (RelativeLayout) view.findViewById(R.id.pop_layout);
        addFriendTv = (TextView) view.findViewById(R.id.add_friend_tv);
        startsTv = (TextView) view.findViewById(R.id.starts_tv);
        createChatTv = (TextView) view.findViewById(R.id.create_chat_tv);
        confirmTv = (TextView) view.findViewById(R.id.confirm_tv);
        // Only 1 picks the first message; 0, 2 or any other value falls to the else branch.
        if (which == 1) {
            createChatTv.setText("开通会员身份，尊享线下约玩特权！");
        } else {
            createChatTv.setText("开通会员身份，尊享同城畅聊特权！");
        }
        addFriendTv.setText("开通");
        startsTv.setVisibility(View.GONE);
        // Even though this listener is empty, setting it makes the layout clickable, so taps on it
        // are consumed and do not dismiss the popup.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOptionSelected(0);
                dismiss();
            }
        });
        addFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOptionSelected(1);
                dismiss();
            }
        });
    }

    /**
     * Receives 0 from the confirm text and 1 from the action text.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int which);
    }
}
