/*
 * Values 0-100 map to x positions running from one thumb radius in from the left edge to one
 * radius in from the right, so the thumb never leaves the view. Drawing uses this mapping, and
 * touches invert it with clamping.
 */
package com.tm.someone.common.widget.rangseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar from 0 to 100 with one thumb, the left value, as its caller reads it: touching or dragging
 * moves the thumb to the touch, and the listener hears each change (the right value stays at the
 * bar's end, 100).
 */
public class RangeSeekBar extends View {
    private static final float MAX = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float leftValue = 0, rightValue = MAX;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float xOf(float value) {
        // For example, with width 300 and density 2 the radius is 20, and a value of 50 gives 20 +
        // 260 × 0.5 = 150.
        return thumbRadius() + (getWidth() - 2 * thumbRadius()) * value / MAX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is one thumb diameter plus the vertical padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius() / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), cy, xOf(MAX), cy, paint);
        paint.setColor(Color.parseColor("#FFD54F"));
        canvas.drawLine(xOf(0), cy, xOf(leftValue), cy, paint);
        canvas.drawCircle(xOf(leftValue), cy, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float span = getWidth() - 2 * thumbRadius();
        // If the view is no wider than the thumb, there is no track to map onto, so the touch is
        // not handled.
        if (span <= 0) {
            return false;
        }
        // For example, with radius 20 and span 260, a touch at x = 85 gives (85 - 20) / 260 × 100
        // = 25. Touches past either end clamp to 0 or 100.
        float value = Math.max(0, Math.min(MAX, (event.getX() - thumbRadius()) / span * MAX));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                leftValue = value;
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, leftValue, rightValue, true);
                }
                // Returning true on ACTION_DOWN is what makes the view receive the following move
                // and up events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return true;
        }
    }
}
