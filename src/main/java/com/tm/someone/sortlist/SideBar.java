/*
 * Draws a vertical index strip of LETTERS and turns touches on it into letter selections. onDraw
 * splits the height into equal slots and highlights the slot at selectedIndex. dispatchTouchEvent
 * maps the touch y to a slot, reports a newly entered letter to the listener, and shows that
 * letter in an optional overlay TextView given by setTextView. Lifting the finger clears the
 * highlight and hides the overlay.
 */
package com.tm.someone.sortlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tm.someone.R;

public class SideBar extends View {
    /**
     * 28 entries: a star, A to Z, and "#". A slot's index in this array is both its draw position
     * and the letter passed to the listener.
     */
    public static String[] LETTERS={"☆","A","B","C","D","E","F","G","H","I",  "J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z",  "#"};

    private TextView textView;

    /**
     * -1 means no slot is highlighted. It is reset on ACTION_UP.
     */
    private int selectedIndex=-1;

    private OnTouchingLetterChangedListener listener;

    private Paint paint=new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textView){
        this.textView=textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewHeight=getHeight();
        int viewWidth=getWidth();

        // Integer division: a height of 840 gives 30-pixel slots, and any remainder is left blank
        // at the bottom.
        int itemHeight=viewHeight / LETTERS.length;

        for(int i=0;i<LETTERS.length;i++){
            paint.setColor(getResources().getColor(R.color.activity_title_center_text_black));
            paint.setTypeface(Typeface.DEFAULT_BOLD);

            paint.setAntiAlias(true);

            paint.setTextSize(30);

            if(i==selectedIndex){
                paint.setColor(getResources().getColor(R.color.login_bc_tv));
                paint.setFakeBoldText(true);
            }

            float x=viewWidth / 2 - paint.measureText(LETTERS[i]) / 2;
            // The text baseline sits at the bottom of slot i, so slot 0 is drawn between y 0 and
            // itemHeight.
            float y = itemHeight * i + itemHeight;

            canvas.drawText(LETTERS[i], x, y, paint);
            // The paint is reset after each letter so the highlight colour and fake bold do not
            // carry over to the next one. That is why colour, typeface and size are set again
            // inside the loop.
            paint.reset();
        }

    }

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // On a height of 840, y = 45 gives 45 / 840 * 28 = 1.5, cast to 1, which is "A". Touches
        // above or below the view give indices outside the array, and those are filtered out
        // below.
        final int selectedIndex2 = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                setAlpha(0.7f);
                // The listener and overlay are updated only when the finger enters a different
                // slot, so moving within one slot gives no repeated callbacks.
                if (oldSelectedIndex != selectedIndex2) {
                    if (selectedIndex2 >= 0 && selectedIndex2 < LETTERS.length) {
                        if (listener != null) {
                            listener.onLetterChanged(LETTERS[selectedIndex2]);
                        }
                        if (textView != null) {
                            textView.setText(LETTERS[selectedIndex2]);
                            textView.setVisibility(View.VISIBLE);
                        }
                        this.selectedIndex = selectedIndex2;
                        invalidate();
                    }
                }
                break;
        }
        // All events are consumed, so the strip keeps receiving the move and up events of a touch
        // it started.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        public void onLetterChanged(String s);
    }

}
