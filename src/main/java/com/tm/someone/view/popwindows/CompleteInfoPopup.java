/*
 * Opens a full-screen popup at the bottom of a parent view that shows eight images and two
 * actions, and reports which action was tapped. The sex argument picks the image set: only the
 * value 1 replaces all eight images with the alternate resources, and any other value keeps the
 * images the layout already has. Tapping the register text reports 1 and tapping the login text
 * reports 2, and either tap then closes the popup. A tap on the outer layout closes it without
 * reporting anything.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.someone.R;

/**
 * 完善信息
 */
public class CompleteInfoPopup extends PopupWindow {

    RelativeLayout popLayout;
    TextView loginTv;
    TextView registerTv;
    ImageView sex1Iv;
    ImageView sex2Iv;
    ImageView sex3Iv;
    ImageView sex4Iv;
    ImageView sex5Iv;
    ImageView sex6Iv;
    ImageView sex7Iv;
    ImageView sex8Iv;

    /**
     * Receives 1 from the register text and 2 from the login text; no other value is sent.
     */
    public interface OnRegisterLoginListener {
        void onRegisterLogin(int which);
    }

    OnRegisterLoginListener listener;

    public void setListener(OnRegisterLoginListener listener) {
        this.listener = listener;
    }

    /**
     * The popup is shown inside the constructor, so setListener has to be called on the new
     * instance before either action text can be tapped.
     */
    public CompleteInfoPopup(Context context, View parent, int sex) {
        super(context);
        initView(context, parent, sex);
    }

    void initView(Context context, View parent, int sex) {
        View view = View.inflate(context, R.layout.comletepopwiondow, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popLayout = (RelativeLayout) view.findViewById(R.id.pop_layout);
        registerTv = (TextView) view.findViewById(R.id.register_tv);
        loginTv = (TextView) view.findViewById(R.id.login_tv);
        sex1Iv = (ImageView) view.findViewById(R.id.come_sex_1_iv);
        sex2Iv = (ImageView) view.findViewById(R.id.come_sex_2_iv);
        sex3Iv = (ImageView) view.findViewById(R.id.come_sex_3_iv);
        sex4Iv = (ImageView) view.findViewById(R.id.come_sex_4_iv);
        sex5Iv = (ImageView) view.findViewById(R.id.come_sex_5_iv);
        sex6Iv = (ImageView) view.findViewById(R.id.come_sex_6_iv);
        sex7Iv = (ImageView) view.findViewById(R.id.come_sex_7_iv);
        sex8Iv = (ImageView) view.findViewById(R.id.come_sex_8_iv);

        // Only 1 switches the images; for example, sex 0 or 2 leaves the layout's own drawables in
        // place.
        if (sex == 1) {
            sex1Iv.setImageResource(R.mipmap.li_nan1);
            sex2Iv.setImageResource(R.mipmap.li_nan2);
            sex3Iv.setImageResource(R.mipmap.li_nan3);
            sex4Iv.setImageResource(R.mipmap.ygbz_nan);
            sex5Iv.setImageResource(R.mipmap.gyzd_nan);
            sex6Iv.setImageResource(R.mipmap.dwfj_nan);
            sex7Iv.setImageResource(R.mipmap.mhbq_nan);
            sex8Iv.setImageResource(R.mipmap.mx_nan);
        }
        // A tap that reaches the outer layout dismisses the popup without calling the listener.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRegisterLogin(1);
                dismiss();
            }
        });
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRegisterLogin(2);
                dismiss();
            }
        });
    }
}
