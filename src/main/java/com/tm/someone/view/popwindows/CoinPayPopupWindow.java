/*
 * Shows a full-screen prompt asking the user to pay a coin amount before a chat or date invite
 * proceeds. The constructor builds and shows the window, fills the prompt from amount and
 * chatType, and wires three taps. The layout and confirm_tv only dismiss, while add_friend_tv
 * reports onConfirm and then dismisses. setListener must be called before that tap, since the
 * listener is called without a check.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.someone.R;

public class CoinPayPopupWindow extends PopupWindow {
    RelativeLayout popLayout;
    TextView addFriendTv;
    TextView confirmTv;
    TextView createChatTv;
    TextView startsTv;
    OnStartChatListener listener;

    public CoinPayPopupWindow(Context context, View parentView, String amount, int chatType) {
        super(context);
        initView(context, parentView, amount, chatType);
    }

    /**
     * amount is concatenated as given, so "30" appears as 30 inside the prompt text, and a null
     * amount would print the word null.
     */
    void initView(Context context, View parentView, final String amount, final int chatType) {
        View popView = View.inflate(context, R.layout.startimpopwiondow, null);
        Animation animation = AnimationUtils.loadAnimation(
                context, R.anim.pop_anim_fade_ins);
        popView.startAnimation(animation);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        BitmapDrawable dw = new BitmapDrawable();
        setBackgroundDrawable(dw);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popView);
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        popLayout = popView.findViewById(R.id.pop_layout);
        addFriendTv = (TextView) popView.findViewById(R.id.add_friend_tv);
        createChatTv = (TextView) popView.findViewById(R.id.create_chat_tv);
        confirmTv = (TextView) popView.findViewById(R.id.confirm_tv);
        startsTv = popView.findViewById(R.id.starts_tv);
        // chatType 2 selects the invite wording; every other value, 0 and negatives included,
        // falls through to the chat-opening wording.
        if ( chatType == 2) {
            createChatTv.setText("需支付" + amount + "心币邀约此约会\n表示你的诚意，并杜绝骚扰");
        } else {
            createChatTv.setText("需支付" + amount + "心币开启聊天\n表示你的诚意，并杜绝骚扰");
        }
        // A tap on pop_layout that no child handles closes the window without calling the
        // listener, so no payment is confirmed.
        popLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This is the only tap that reaches the listener; confirm_tv just closes the window.
        addFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
                dismiss();
            }
        });

    }

    public void setListener(OnStartChatListener listener) {
        this.listener = listener;
    }

    public interface OnStartChatListener {
        void onConfirm();
    }
}
