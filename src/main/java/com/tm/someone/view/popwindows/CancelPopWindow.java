/*
 * Bottom confirmation popup with a text area for a reason, a confirm button and a cancel button.
 * The constructor inflates and shows the popup and binds the three text views. The caller may then
 * fill in the reason with setReason and must register an OnConfirmListener. Confirm notifies the
 * listener and closes the popup; cancel only closes it.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;

public class CancelPopWindow extends PopupWindow {

    TextView cancelTv;
    TextView chanceTv;
    TextView confirmTv;

    OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
    /**
     * Writes into chanceTv, which initView assigns during construction. This works on any
     * constructed instance, including while the popup is visible.
     */
    public void setReason(String reason){
        chanceTv.setText(reason);
    }


    public CancelPopWindow(Context context, View parent){
        super(context);
        initView(context,parent);
    }

    void initView(final Context context, View parent){
        View view = View.inflate(context, R.layout.popwindows_cancel,null);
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

        cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        chanceTv = (TextView) view.findViewById(R.id.chancel_tv);
        confirmTv = (TextView) view.findViewById(R.id.confirm_tv);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then dismiss, so the callback happens while the window
                // is still showing.
                listener.onConfirm();
                dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    public interface OnConfirmListener{
        public void onConfirm();
    }

}
