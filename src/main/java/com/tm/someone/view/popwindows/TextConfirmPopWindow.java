/*
 * Shows a full-screen confirm dialog on the startimoopwiondow layout with a message from the
 * caller. It notifies a ConfirmListener only when addFriendTv is tapped. A tap on the root layout
 * or on confirmTv dismisses silently, so those act as cancel. The constructor shows the window at
 * once, and setConfirmListener has to be called before the user taps addFriendTv.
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
import com.tm.someone.utils.CommonUtils;

public class TextConfirmPopWindow extends PopupWindow {


    /**
     * Set through setConfirmListener and called only from the addFriendTv handler.
     */
    ConfirmListener confirmListener;

    TextView createChatTv;
    RelativeLayout popLayout;
    TextView addFriendTv;
    TextView confirmTv;

    public TextConfirmPopWindow(Context context, View anchor, String message) {
        super(context);
        initView(context, anchor, message);
    }

    void initView(final Context context, View anchor, String message) {
        View contentView = View.inflate(context, R.layout.startimoopwiondow, null);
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

        // A blank message leaves createChatTv with the text from the layout.
        if (!CommonUtils.isBlankString(message)){
            createChatTv.setText(message);
        }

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

        // addFriendTv is the confirming button in this layout.
        addFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the popup is still showing while the
                // callback executes.
                confirmListener.onConfirm();
                dismiss();
            }
        });

    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Callback with no arguments, fired once per tap on addFriendTv.
     */
    public interface ConfirmListener {
        public void onConfirm();
    }


}
