/*
 * Shows a full-screen, bottom-anchored choice between camera and photo as the video source. The
 * constructor inflates the layout, starts a fade-in, configures and shows the window, and only
 * then wires the three taps, so the caller receives a window that is already visible. setListener
 * must be called before the user picks a source, because both source taps call the listener
 * without a check; cancel only dismisses.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;

public class ChangeVideoPopupWindow extends PopupWindow {

    /**
     * Read at tap time rather than at construction, so setting it after the constructor has shown
     * the window still works.
     */
    OnVideoSourceListener listener;
    TextView cancelTv;
    TextView cameraTv;
    TextView photoTv;

    public void setListener(OnVideoSourceListener listener) {
        this.listener = listener;
    }

    public ChangeVideoPopupWindow(Context context, View parentView) {
        super(context);
        initView(context, parentView);
    }

    void initView(Context context, View parentView) {
        View popView = View.inflate(context, R.layout.popwindows_usersetting_change_video, null);
        ButterKnife.bind(this, popView);
        Animation animation = AnimationUtils.loadAnimation(
                context, R.anim.pop_anim_fade_ins);
        popView.startAnimation(animation);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // An empty drawable gives PopupWindow a non-null background, which it uses together with
        // focusable and outside-touchable to close on an outside touch or the back key.
        BitmapDrawable dw = new BitmapDrawable();
        setBackgroundDrawable(dw);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popView);
        // Zero offsets with Gravity.BOTTOM pin the content to the bottom of parentView's window;
        // MATCH_PARENT makes it cover the whole screen.
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        cancelTv = (TextView) popView.findViewById(R.id.item_popupwindows_cancel);
        cameraTv = (TextView) popView.findViewById(R.id.item_popupwindows_camera);
        photoTv = (TextView) popView.findViewById(R.id.item_popupwindows_Photo);
        cancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cameraTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera reports 1 and photo reports 2; the window closes only after the listener
                // returns.
                listener.onSourceSelected(1);
                dismiss();
            }
        });
        photoTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSourceSelected(2);
                dismiss();
            }
        });
    }

    public interface OnVideoSourceListener {
        void onSourceSelected(int i);
    }
}
