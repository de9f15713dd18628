/*
 * Bottom popup with a continue button and a second button that triggers OnCallListener. Continue
 * only dismisses the popup. The other button calls the listener and leaves the window open, so
 * closing it after that choice is up to the listener's owner. The popup is shown as soon as it is
 * constructed.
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

public class CancelCallPopWindow extends PopupWindow {

    TextView chanceTv;
    TextView continueTv;

    OnCallListener listener;

    public CancelCallPopWindow(Context context, View parent){
        super(context);
        initView(context,parent);
    }

    void initView(final Context context, View parent){
        View view = View.inflate(context, R.layout.popwindows_cancel_call,null);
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

        chanceTv = (TextView) view.findViewById(R.id.chancel_tv);
        continueTv = (TextView) view.findViewById(R.id.continue_tv);


        continueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        chanceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the continue button, this handler does not dismiss. The popup stays
                // visible until the caller closes it.
                listener.onCall();
            }
        });

    }

    /**
     * Must be called before the user taps chanceTv, which invokes the listener directly.
     */
    public void setCallOnclickListener(OnCallListener listener){
        this.listener = listener;
    }

    public interface OnCallListener{
        public void onCall();
    }

}
