// Stands in for WheelView's com.wx.wheelview.widget.WheelView (not served by any registry):
// a list that settles its middle row as the selection and reports it to the listener.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView extends ListView implements AbsListView.OnScrollListener {
    private final Paint border = new Paint();
    private ArrayWheelAdapter adapter;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener listener;
    private int wheelSize = 3;
    private int current;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClipToPadding(false);
        setOnScrollListener(this);
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        setWheelSize(wheelSize);
    }

    /** Only Skin.None exists here: no frame is drawn round the wheel. */
    public void setSkin(Skin skin) {
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        setBackgroundColor(style.backgroundColor);
        invalidate();
    }

    public void setWheelData(List<?> data) {
        adapter.setData(data);
        if (current >= data.size()) current = 0;
    }

    /** Rows visible at once; the middle one is the selection. */
    public void setWheelSize(int size) {
        wheelSize = size;
        int pad = adapter == null ? 0 : size / 2 * adapter.rowHeight();
        setPadding(0, pad, 0, pad);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = adapter == null ? 0 : wheelSize * adapter.rowHeight();
        super.onMeasure(widthMeasureSpec, h == 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    public void setSelection(int position) {
        current = position;
        setSelectionFromTop(position, getPaddingTop());
        post(new Runnable() {
            @Override
            public void run() {
                notifySelected();
            }
        });
    }

    public int getCurrentPosition() {
        return current;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (state != SCROLL_STATE_IDLE || getChildCount() == 0) return;
        int middle = getPaddingTop() + adapter.rowHeight() / 2, best = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (Math.abs(rowMiddle(i) - middle) < Math.abs(rowMiddle(best) - middle)) best = i;
        }
        int position = getFirstVisiblePosition() + best;
        setSelectionFromTop(position, getPaddingTop());
        if (position != current) {
            current = position;
            notifySelected();
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            boolean selected = getFirstVisiblePosition() + i == current;
            row.setTextColor(style.textColor);
            float zoom = !selected ? 1f : style.selectedTextSize > 0
                    ? style.selectedTextSize * getResources().getDisplayMetrics().scaledDensity / row.getTextSize()
                    : style.selectedTextZoom;
            row.setScaleX(zoom);
            row.setScaleY(zoom);
        }
        super.dispatchDraw(canvas);
        // The two lines are drawn whenever holoBorderColor is non-zero, because setSkin is
        // ignored. In WheelView this border belongs to the Holo skin.
        if (style.holoBorderColor != 0 && adapter != null) {
            border.setColor(style.holoBorderColor);
            int top = getPaddingTop(), bottom = top + adapter.rowHeight();
            canvas.drawLine(0, top, getWidth(), top, border);
            canvas.drawLine(0, bottom, getWidth(), bottom, border);
        }
    }

    private int rowMiddle(int child) {
        return (getChildAt(child).getTop() + getChildAt(child).getBottom()) / 2;
    }

    private void notifySelected() {
        if (listener != null && current < adapter.getCount()) listener.onItemSelected(current, adapter.getItem(current));
    }

    public enum Skin {
        None
    }

    public static class WheelViewStyle {
        public int backgroundColor;
        public int holoBorderColor;
        public int textColor = 0xFF000000;
        /** Text size (sp) of the selected row; -1 keeps the row's size. */
        public int selectedTextSize = -1;
        public float selectedTextZoom = 1f;
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object data);
    }
}
