/*
 * Draws three expanding, fading rings while a repeating two-second ValueAnimator runs. Its update
 * listener stores the 0-to-1 value in phase and redraws, and onDraw maps phase to each ring's
 * radius and alpha. A null animator means stopped, so a second start is ignored and nothing is
 * drawn after stopWave.
 */
package com.tm.someone.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread from the centre and fade out, three at a time, while the wave runs (a user
 * talking on a mic seat, or an order waiting for takers).
 */
public class WaveCircleView extends View {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public WaveCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFD54F"));
    }

    /** The rings' colour, given as a colour resource id. */
    public void setColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void start() {
        startWave();
    }

    public void startWave() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopWave() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopWave();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int color = paint.getColor();
        for (int i = 0; i < RINGS; i++) {
            // Ring i is offset by i/3 of a cycle and wraps at 1, so at phase 0.5 the rings sit at
            // 0.5, 0.83 and 0.17 of the maximum radius, evenly spaced.
            float f = (phase + (float) i / RINGS) % 1f;
            // Alpha falls as the ring grows, from the colour's own alpha down to 0 when the ring
            // reaches the edge.
            paint.setAlpha((int) (Color.alpha(color) * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
        // setAlpha changed the paint's colour, so the original is put back; otherwise the next
        // frame would start from the last ring's faded alpha.
        paint.setColor(color);
    }
}
