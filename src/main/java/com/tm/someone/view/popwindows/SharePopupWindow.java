/*
 * Shows a full-screen share sheet and reports which share target the user taps. The constructor
 * builds and shows the window, then looks up the five target layouts, the cancel text and the
 * pop_v view, and wires each of them. Target taps call onTargetSelected with a fixed index and
 * then dismiss; cancel and pop_v only dismiss. Because the window is visible before the
 * constructor returns, setListener has to follow construction and precede any target tap.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;

public class SharePopupWindow extends PopupWindow {

    TextView cancelTv;
    LinearLayout wbLayout;
    LinearLayout spaceLayout;
    LinearLayout qqLayout;
    LinearLayout friendLayout;
    LinearLayout weChatLayout;
    /**
     * Holds the pop_v child, not the inflated root: initView's local popView shadows this field,
     * and only the findViewById result is stored here.
     */
    View popView;

    OnShareTargetListener listener;

    public SharePopupWindow(Context context, View parentView) {
        super(context);
        initView(context, parentView);
    }

    public void setListener(OnShareTargetListener listener) {
        this.listener = listener;
    }

    void initView(Context context, View parentView) {
        // This local has the same name as the field; every lookup down to pop_v runs against this
        // inflated root.
        View popView = View.inflate(context, R.layout.popwindows_u_center, null);
        ButterKnife.bind(this, popView);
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
        cancelTv = popView.findViewById(R.id.cancel_tv);
        wbLayout = popView.findViewById(R.id.share_wb_layout);
        spaceLayout = popView.findViewById(R.id.share_space_layout);
        qqLayout = popView.findViewById(R.id.share_qq_layout);
        friendLayout = popView.findViewById(R.id.share_friend_layout);
        weChatLayout = popView.findViewById(R.id.share_weichat_layout);
        // The this. qualifier is required here; without it, the assignment would overwrite the
        // local root instead of setting the field.
        this.popView = popView.findViewById(R.id.pop_v);
        // A tap on pop_v closes the sheet without a callback, the same as cancel.
        this.popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        weChatLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index mapping: weChatLayout 0, friendLayout 1, qqLayout 2, spaceLayout 3,
                // wbLayout 4; the listener must switch on these exact numbers.
                listener.onTargetSelected(0);
                dismiss();
            }
        });
        friendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTargetSelected(1);
                dismiss();
            }
        });
        qqLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTargetSelected(2);
                dismiss();
            }
        });
        spaceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTargetSelected(3);
                dismiss();
            }
        });
        wbLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTargetSelected(4);
                dismiss();
            }
        });
    }

    public interface OnShareTargetListener {
        void onTargetSelected(int i);
    }
}
