/*
 * Lets the user choose how to pay for a gift. The alipay text reports 1 and the weichat text
 * reports 2 to the listener, and each then closes the popup. The WeChat option is shown only when
 * the string preference "has_wechat", read through the application context, equals "1". The
 * confirm text and mic_pay_layout close the popup without choosing.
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

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.common.AppContext;
import com.tm.someone.utils.CommonUtils;

public class GiftPayPopwindow extends PopupWindow {

    RelativeLayout micPayLayout;
    TextView alipayTv, weichatTv, confirmTv;

    OnPayTypeListener payTypeListener;


    /**
     * Receives the chosen pay type as a number: 1 for the alipay text and 2 for the weichat text.
     */
    public interface OnPayTypeListener {
        void onPayTypeSelected(int type);
    }

    public void setPayTypeListener(OnPayTypeListener payTypeListener) {
        this.payTypeListener = payTypeListener;
    }

    public GiftPayPopwindow(Context context, View anchor) {
        super(context);
        initView(context, anchor);
    }

    void initView(final Context context, View anchor) {
        View view = View.inflate(context, R.layout.conversation_gift_pay_popwindows, null);
        ButterKnife.bind(this, view);
        Animation fade = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(fade);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        confirmTv = view.findViewById(R.id.confirm_tv);
        weichatTv = view.findViewById(R.id.weichat_tv);
        micPayLayout = view.findViewById(R.id.mic_pay_layout);
        alipayTv = view.findViewById(R.id.alipay_tv);

        // Both pay handlers call payTypeListener directly, so setPayTypeListener must run before
        // the popup is tapped.
        alipayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payTypeListener.onPayTypeSelected(1);
                dismiss();
            }
        });

        weichatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payTypeListener.onPayTypeSelected(2);
                dismiss();
            }
        });

        // Any stored value other than "1" hides the weichat option. GONE also removes its space
        // from the layout.
        if (!CommonUtils.getStringPref(AppContext.applicationContext, "has_wechat").equals("1")) {
            weichatTv.setVisibility(View.GONE);
        }
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        micPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
