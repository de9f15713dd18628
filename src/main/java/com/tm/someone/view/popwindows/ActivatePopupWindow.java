/*
 * Shows a full-screen confirmation popup at the bottom of a parent view as soon as it is
 * constructed, and reports an accept tap through ActivateListener. The constructor inflates,
 * styles and displays the window and then wires the buttons. So setActivateListener is called
 * after the window is already visible, but it has to be called before the user taps accept.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.someone.R;

public class ActivatePopupWindow extends PopupWindow {
    TextView addFriendTv, confirmTv, createChatTv;


    ActivateListener activateListener;

    /**
     * A status of 1 swaps in the account reactivation prompt and its button label; any other value
     * keeps the texts from the layout.
     */
    public ActivatePopupWindow(Context mContext, View parent, int status) {
        super(mContext);
        initView(mContext, parent, status);
    }

    void initView(Context mContext, View parent, int status) {
        View view = View.inflate(mContext, R.layout.logoutpopwiondow, null);

        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        // Focus and outside touch, together with the non-null background set above, let a tap
        // outside the content or the back key close the window.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的布局
        this.setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        addFriendTv = (TextView) view.findViewById(R.id.add_friend_tv);
        confirmTv = (TextView) view.findViewById(R.id.confirm_tv);
        createChatTv = (TextView) view.findViewById(R.id.create_chat_tv);

        if (status == 1) {
            createChatTv.setText("该账号已被注销，未满180天，是否激活？");
            addFriendTv.setText("激活");
        }


        addFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it can be set after construction;
                // it is notified first and the window dismissed afterwards.
                activateListener.onActivate();
                dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setActivateListener(ActivateListener listener) {
        activateListener = listener;
    }

    public interface ActivateListener {
        void onActivate();
    }
}
