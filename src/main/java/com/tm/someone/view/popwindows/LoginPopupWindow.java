/*
 * Shows a full-screen, bottom-anchored prompt with a single login action that reports onLogin and
 * then closes. The window is already visible when the constructor returns. setListener therefore
 * has to be called after construction and before the user taps login_tv, which calls the listener
 * without a null check.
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
import android.widget.TextView;

import com.tm.someone.R;

public class LoginPopupWindow extends PopupWindow {

    OnLoginListener listener;

    TextView loginTv;

    public LoginPopupWindow(Context context, View parentView) {
        super(context);
        initView(context, parentView);
    }

    void initView(Context context, View parentView) {

        View popView = View.inflate(context, R.layout.truepopwiondow, null);
        Animation animation = AnimationUtils.loadAnimation(
                context, R.anim.pop_anim_fade_ins);
        popView.startAnimation(animation);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // With focusable and outside-touchable set below, this non-null empty background lets an
        // outside touch or the back key dismiss the popup without any listener call.
        BitmapDrawable dw = new BitmapDrawable();

        setBackgroundDrawable(dw);

        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popView);

        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        loginTv = (TextView) popView.findViewById(R.id.login_tv);

        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener runs before dismiss, so its code still sees the window showing.
               listener.onLogin();
               dismiss();
            }
        });
    }

    public void setListener(OnLoginListener listener) {
        this.listener = listener;
    }

    public interface OnLoginListener {
        void onLogin();
    }
}
