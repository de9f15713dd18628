/*
 * Shows a full-screen chooser for a top-up method with two check boxes that act as a single
 * choice. It reports the picked method as an int code to a PayTypeListener when cancelTv is
 * tapped. The row holding weichatCheckBox is hidden unless the "has_wechat" string preference
 * equals "1". The constructor shows the window at once, and setPayTypeListener has to be called
 * before cancelTv is tapped.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.someone.R;
import com.tm.someone.common.AppContext;
import com.tm.someone.utils.CommonUtils;

public class PayPopWindow extends PopupWindow {

    View tgLayout;
    TextView cancelTv;
    CheckBox weichatCheckBox;
    CheckBox alipayCheckBox;

    /**
     * Receives 2 when weichatCheckBox is checked and 1 when alipayCheckBox is checked.
     */
    PayTypeListener payTypeListener;

    /**
     * Holds the weichatCheckBox row and is hidden when the preference check below fails.
     */
    RelativeLayout chatLayout;

    public PayPopWindow(Context context, View anchor) {
        super(context);
        initView(context, anchor);
    }

    void initView(final Context context, View anchor) {
        // No ButterKnife bind here; every view is found by id after the window is shown.
        final View contentView = View.inflate(context, R.layout.member_pay_popwindows, null);
        Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        contentView.startAnimation(scaleAnimation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        tgLayout = contentView.findViewById(R.id.tg_layout);
        cancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);
        weichatCheckBox = (CheckBox) contentView.findViewById(R.id.weichat_checkBox);
        alipayCheckBox = (CheckBox) contentView.findViewById(R.id.alipay_checkBox);

        chatLayout = (RelativeLayout) contentView.findViewById(R.id.chat_layout);

        // The preference is read through AppContext.applicationContext rather than the passed
        // context, and any value other than "1" hides the row.
        if (!CommonUtils.getStringPref(AppContext.applicationContext,"has_wechat").equals("1")){
            chatLayout.setVisibility(View.GONE);
        }

        // Checking either box clears the other, and unchecking clears nothing, so at most one box
        // is checked and both may be off.
        weichatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    alipayCheckBox.setChecked(false);
                }
            }
        });

        alipayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    weichatCheckBox.setChecked(false);
                }
            }
        });
        // Tapping tgLayout closes the chooser without reporting a method.
        tgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // cancelTv acts as the confirm button. The weichat box wins when checked and reports 2,
        // the alipay box reports 1, and with neither checked a toast asks for a method. The popup
        // stays open after reporting, so the listener decides whether to dismiss it.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weichatCheckBox.isChecked()){
                    payTypeListener.onPayType(2);
                }else if (alipayCheckBox.isChecked()){
                    payTypeListener.onPayType(1);
                }else {
                    Toast.makeText(context,"请选择充值方式",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setPayTypeListener(PayTypeListener payTypeListener) {
        this.payTypeListener = payTypeListener;
    }

    /**
     * Callback that takes the chosen method code, 2 or 1 as set in the cancelTv handler.
     */
    public interface PayTypeListener {
        public void onPayType(int type);
    }

}
