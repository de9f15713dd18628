/*
 * Bottom popup with two choices that report fixed codes to OnSelectListener and then close: jinTv
 * sends 2 and payTv sends 1. There is no cancel button, and the backdrop layout has an empty click
 * handler, so taps on it do nothing. The popup is shown as soon as it is constructed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.someone.R;

public class WalkPopWindow extends PopupWindow {

    TextView jinTv;
    TextView payTv;
    RelativeLayout layout;
    OnSelectListener listener;

    public WalkPopWindow(Context context, View parent){
        super(context);
        initView(context,parent);
    }

    void initView(Context context, View parent){
        View view = View.inflate(context, R.layout.walkpopwiondow,null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        layout =(RelativeLayout) view.findViewById(R.id.pop_layout);
        jinTv = (TextView) view.findViewById(R.id.jin_tv);
        payTv  =(TextView) view.findViewById(R.id.pay_tv);

        // Empty handler. Setting a click listener makes the layout clickable, so backdrop taps are
        // consumed here and do not close the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        jinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set by this point; it is called before dismiss.
                listener.onSelect(2);
                dismiss();
            }
        });
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as jinTv: report the code, then close.
                listener.onSelect(1);
                dismiss();
            }
        });

    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener{
        public void onSelect(int pos);
    }



}
