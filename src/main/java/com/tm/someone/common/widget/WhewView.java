package com.tm.someone.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tm.someone.utils.WaveCircleView;

/**
 * Spreading rings around a mic seat, running whenever the view is on screen.
 */
public class WhewView extends WaveCircleView {

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startWave();
    }
}
