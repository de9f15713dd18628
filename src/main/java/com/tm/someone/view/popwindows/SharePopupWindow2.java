/*
 * Shows a full-screen popup at the bottom of a parent view as soon as it is constructed, with the
 * given price text placed in tTv. Tapping tgLayout only dismisses, while tapping qqTv calls
 * ShareListener.onShare and then dismisses. The listener is set with setShareListener after
 * construction and is read when the tap happens.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.someone.R;

public class SharePopupWindow2 extends PopupWindow {
    TextView tTv,qqTv;
    LinearLayout tgLayout;
    ShareListener shareListener;

    public SharePopupWindow2(Context mContext, View parent, String price) {
        super(mContext);
       initView(mContext,parent,price);
    }

    void initView(Context mContext, View parent, String price){
        View view = View.inflate(mContext, R.layout.gift_t_popwindows, null);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        // A non-null background plus focus and outside touch let outside taps and the back key
        // dismiss the window.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的布局
        this.setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        tgLayout = (LinearLayout)view.findViewById(R.id.tg_p_layout);
        qqTv = (TextView)view.findViewById(R.id.qq_tv);
        tTv = (TextView)view.findViewById(R.id.t_tv);
        // The price is shown exactly as passed in, with no formatting applied here.
        tTv.setText(price);

        tgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        qqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.onShare();
                dismiss();
            }
        });

    }

    public void setShareListener(ShareListener listener){
        shareListener = listener;
    }

    public interface ShareListener{
        void onShare();
    }
}
