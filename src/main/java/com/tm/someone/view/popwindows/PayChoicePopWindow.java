/*
 * Shows a full-screen payment picker at the bottom as soon as it is constructed, with the given
 * price prefixed by a currency sign. The two check boxes work as a radio pair: when the user
 * presses either one, it becomes checked and the other is cleared. The pay view reports the choice
 * to PayMethodListener as a code, 2 for weichatCheck and 1 for alipayCheck, and then dismisses. If
 * neither box is checked, it shows a toast and stays open. The weichatLayout row is hidden unless
 * the "has_wechat" preference equals "1".
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.someone.R;
import com.tm.someone.common.AppContext;
import com.tm.someone.utils.CommonUtils;

public class PayChoicePopWindow extends PopupWindow {
    RelativeLayout popLayout,weichatLayout;
    ImageView closeIv;
    TextView priceTv;
    CheckBox weichatCheck,alipayCheck;
    TextView payTv;

    public interface PayMethodListener{
        void onPayMethodChosen(int payMethod);
    }
    PayMethodListener callback;
    public PayChoicePopWindow(final Context context, View w,String price) {
        super(context);
        initView(context,w,price);
    }

    void initView(final Context context, View w, String price){
        View view = View.inflate(context, R.layout.login_pay_popwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(w, Gravity.BOTTOM, 0, 0);
        popLayout = view.findViewById(R.id.pop_layout);
        closeIv = view.findViewById(R.id.close_tv);
        priceTv = view.findViewById(R.id.price_tv);
        weichatCheck = view.findViewById(R.id.weichat_check);
        payTv = view.findViewById(R.id.pay_tv);
        alipayCheck = view.findViewById(R.id.alipay_check);
        weichatLayout = view.findViewById(R.id.weichat_layout);
        // The price string is shown as given, with no formatting; for example "9.90" appears as "¥
        // 9.90".
        priceTv.setText("¥ "+price);
        // A blank value and any value other than "1" both hide the row. The isBlankString test
        // runs first, so equals is only reached when that test is false.
        if (CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "has_wechat"))||
                !CommonUtils.getStringPref(AppContext.applicationContext, "has_wechat").equals("1")){
            weichatLayout.setVisibility(View.GONE);
        }
        weichatCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed separates real taps from the setChecked calls in the other listener,
                // which fire this listener again. Without this check the two listeners would keep
                // toggling each other.
                if (compoundButton.isPressed()){
                    // Re-checking the pressed box means a tap on a box that is already checked
                    // keeps it checked. Once a method is chosen it can be switched but never
                    // cleared.
                    weichatCheck.setChecked(true);
                    alipayCheck.setChecked(false);
                }
            }
        });
        alipayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()){
                    alipayCheck.setChecked(true);
                    weichatCheck.setChecked(false);
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // weichatCheck is tested first, so if both boxes were checked, code 2 would be
                // sent.
                if (weichatCheck.isChecked()){
                    // Here the listener is called before dismiss, so the popup is still showing
                    // while onPayMethodChosen runs.
                    callback.onPayMethodChosen(2);
                    dismiss();
                }else if(alipayCheck.isChecked()){
                    callback.onPayMethodChosen(1);
                    dismiss();
                }else {
                    Toast.makeText(context, "请选择支付方式！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setCallback(PayMethodListener callback) {
        this.callback = callback;
    }
}
