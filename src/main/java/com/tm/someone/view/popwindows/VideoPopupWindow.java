/*
 * Offers play and delete actions for a video in a full-screen, bottom-anchored popup. The
 * constructor builds and shows the window, hides delete when videoState is -1, and wires the taps.
 * confirm_tv only closes, while play_tv and delete_tv call onPlay and onDelete and then close.
 * setListener must come before either action tap, since the listener is called without a check.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;

public class VideoPopupWindow extends PopupWindow {

    /**
     * The interface has two callbacks, and each action tap triggers exactly one of them.
     */
    OnVideoActionListener listener;
    TextView confirmTv;
    TextView deleteTv;
    TextView playTv;

    public VideoPopupWindow(Context context, View parentView, int videoState) {
        super(context);
        initView(context, parentView , videoState);
    }

    public void setListener(OnVideoActionListener listener) {
        this.listener = listener;
    }

    void initView(Context context, View parentView, int videoState) {
        View popView = View.inflate(context, R.layout.popwindows_usersetting_video, null);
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
        confirmTv = (TextView) popView.findViewById(R.id.confirm_tv);
        deleteTv = (TextView) popView.findViewById(R.id.delete_tv);
        playTv = (TextView) popView.findViewById(R.id.play_tv);
        // Only -1 hides delete_tv; 0, 1 or any other state keeps it visible. A hidden view
        // receives no clicks, so onDelete cannot fire in that case.
        if (videoState == -1) {
            deleteTv.setVisibility(View.GONE);
        }
        confirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        playTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the listener may start playback while the
                // popup is still on screen.
                listener.onPlay();
                dismiss();
            }
        });
        deleteTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete();
                dismiss();
            }
        });
    }

    public interface OnVideoActionListener {
        void onDelete();

        void onPlay();
    }
}
