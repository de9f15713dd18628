package com.tm.someone.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The gift banner's body: showTip() slides it down from above the top edge (the status bar's
 * height set with setTitleHeight is added to the distance), holds it for 3 s, slides it back up
 * and then tells the listener set with setAnimationEnd.
 */
public class TipRelativeLayout extends RelativeLayout {
    private static final long SLIDE = 300, HOLD = 3000;
    private int titleHeight;
    private OnTipHiddenListener listener;

    public TipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setAnimationEnd(OnTipHiddenListener listener) {
        this.listener = listener;
    }

    public void showTip() {
        setVisibility(VISIBLE);
        float hidden = -(titleHeight + Math.max(getHeight(), getResources().getDisplayMetrics().density * 55));
        setTranslationY(hidden);
        animate().translationY(0).setDuration(SLIDE).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().translationY(hidden).setStartDelay(HOLD).setDuration(SLIDE).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                        if (listener != null) {
                            listener.onTipHidden();
                        }
                    }
                });
            }
        });
    }

    public interface OnTipHiddenListener {
        void onTipHidden();
    }
}
