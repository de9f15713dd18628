/*
 * Full-screen bottom popup with a single confirm action. Tapping confirm notifies
 * OnConfirmListener and then closes the popup. Tapping the backdrop layout closes it with no
 * callback. The popup is shown from the constructor, so the caller only needs to build it and set
 * the listener before the user taps confirm.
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

public class CanBandTimePopWindow extends PopupWindow {

    TextView confirmTv;
    RelativeLayout layout;
    OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public CanBandTimePopWindow(Context context, View parent){
        super(context);
        initView(context,parent);
    }

    void initView(final Context context, View parent){
        View view = View.inflate(context, R.layout.canbannd_time_popwindows,null);
        ButterKnife.bind(this,view);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        confirmTv = (TextView)view.findViewById(R.id.confirm_tv);
        layout = (RelativeLayout) view.findViewById(R.id.time_layout);

        // The backdrop layout fills the window, so a tap anywhere outside the inner controls
        // dismisses without notifying the listener.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, then the window is dismissed. setListener must have
                // been called before this tap, because the listener is invoked directly.
                listener.onConfirm();
                dismiss();

            }
        });

    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
