/*
 * Shows a full-screen notice about a pending review with two actions. The constructor builds and
 * shows the window, then wires the taps: jin_tv reports option 2 and closes, pay_tv only closes,
 * and pop_layout swallows taps. A reviewType of 2 swaps the tip text, and other values keep the
 * layout's own text. setListener must come before a jin_tv tap, because the listener is called
 * unchecked.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.someone.R;

public class ReviewPopupWindow extends PopupWindow {

    OnReviewListener listener;

    RelativeLayout popLayout;

    TextView jinTv;
    TextView payTv;
    TextView tipTv;

    public ReviewPopupWindow(Context context, View parentView, int reviewType) {
        super(context);
        initView(context, parentView, reviewType);
    }


    void initView(Context context, View parentView, int reviewType) {

        View popView = View.inflate(context, R.layout.truerepopwiondow, null);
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
        jinTv = (TextView) popView.findViewById(R.id.jin_tv);
        payTv = (TextView) popView.findViewById(R.id.pay_tv);
        tipTv = popView.findViewById(R.id.text1);
        // The empty handler makes pop_layout consume the taps that reach it, so tapping there
        // neither closes the window nor passes the touch on.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        jinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option code 2 is the only value this window ever sends to the listener.
                listener.onOption(2);
                dismiss();
            }
        });
        // Any reviewType other than 2, such as 1, leaves text1 showing the text the layout
        // defines.
        if (reviewType == 2) {
            tipTv.setText("真人审核中，请耐心等待");
        }
        // pay_tv closes the window without informing the listener.
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setListener(OnReviewListener listener) {
        this.listener = listener;
    }

    public interface OnReviewListener {
        void onOption(int type);
    }
}
