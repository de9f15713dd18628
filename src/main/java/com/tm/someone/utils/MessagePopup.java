package com.tm.someone.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.someone.R;

/**
 * A banner at the top of the current screen telling of an incoming message. It shows as soon as
 * it is made and closes by itself after 4 s; tapping it calls the click listener. In a voice room
 * (isRoom) it is dark with white text, elsewhere white with dark text, like the gift banner.
 */
public class MessagePopup {
    private final PopupWindow popupWindow;
    private PopupClickListener clickListener;

    public MessagePopup(Activity activity, String content, boolean isRoom) {
        TextView textView = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(content);
        textView.setMaxLines(2);
        textView.setTextColor(isRoom ? Color.WHITE : Color.parseColor("#333333"));
        textView.setBackgroundResource(isRoom ? R.drawable.boder_all_circular_t_ : R.drawable.boder_all_circular_white);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.Onclik();
                }
            }
        });
        popupWindow = new PopupWindow(textView, activity.getResources().getDisplayMetrics().widthPixels - 60,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View anchor = (View) activity.findViewById(android.R.id.content);
        popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 120);
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                dismiss();
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 4000);
    }

    public void setPopOnclickListener(PopupClickListener listener) {
        this.clickListener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface PopupClickListener {
        void Onclik();
    }
}
