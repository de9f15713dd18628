/*
 * Shows a full-screen notice on the startimoopwiondow layout and rewrites its texts into a
 * purchase-success message with a confirm label. The constructor shows the window at once. Every
 * tap target, whether the root layout, confirmTv or addFriendTv, only dismisses it, so nothing is
 * reported back to the caller.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.someone.R;

public class PurchaseSuccessPopWindow extends PopupWindow {



    TextView addFriendTv;
    TextView createChatTv;
    TextView confirmTv;
    RelativeLayout popLayout;

    public PurchaseSuccessPopWindow(Context context, View anchor) {
        super(context);
        initView(context, anchor);

    }

    void initView(final Context context, View anchor) {
        // TextConfirmPopWindow inflates the same layout; here the ids add_friend_tv and
        // create_chat_tv are reused as the button and the message.
        final View contentView = View.inflate(context, R.layout.startimoopwiondow, null);
        Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        contentView.startAnimation(scaleAnimation);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        popLayout = (RelativeLayout) contentView.findViewById(R.id.pop_layout);
        addFriendTv = (TextView) contentView.findViewById(R.id.add_friend_tv);
        createChatTv = (TextView) contentView.findViewById(R.id.create_chat_tv);
        confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);

        // createChatTv carries the message text and addFriendTv is relabelled as the confirm
        // button.
        createChatTv.setText("购买成功！");
        addFriendTv.setText("确定");

        // The root layout covers the window, so a tap on the backdrop closes the notice.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Unlike in TextConfirmPopWindow, addFriendTv calls no listener here and only dismisses.
        addFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


}
