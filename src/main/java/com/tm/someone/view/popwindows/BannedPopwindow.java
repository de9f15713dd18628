/*
 * Shows a full-screen, focusable popup anchored to the bottom of the given view and fades it in,
 * offering two actions. The constructor shows the popup at once, through initView. The confirm
 * text only closes it. The relieve text calls the listener registered with setActionListener and
 * leaves the popup open.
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

public class BannedPopwindow extends PopupWindow {

    TextView confirmTv, relieveTv;
    OnBannedActionListener actionListener;

    /**
     * Callback for the relieve action; the popup does not dismiss itself afterwards, so the
     * receiver decides whether to close it.
     */
    public interface OnBannedActionListener {
        void onRelieve();
    }

    public void setActionListener(OnBannedActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public BannedPopwindow(Context context, View anchor) {
        super(context);
        initView(context, anchor);
    }

    /**
     * The content view is set before showAtLocation, and the child views are looked up after
     * showing. An empty BitmapDrawable background with outside-touchable lets PopupWindow treat
     * outside touches and back presses as dismiss.
     */
    void initView(final Context context, View anchor) {
        View view = View.inflate(context, R.layout.popwindows_ffagment_banned, null);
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
        relieveTv = view.findViewById(R.id.relieve_tv);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        relieveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setActionListener must have been called before the user can tap relieve, since
                // the listener is invoked without a check.
                actionListener.onRelieve();
            }
        });

    }
}
