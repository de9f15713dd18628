// Stands in for the support-library com.google.android.flexbox.FlexboxLayoutManager (the served
// flexbox is androidx-only): lays items left to right in rows, wrapping onto a new row when full.
package com.google.android.flexbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private static final int WRAP = 1, FLEX_END = 1, CENTER = 2, STRETCH = 4;
    private int flexWrap, justifyContent, alignItems;

    /** Items always run in rows (FlexDirection.ROW, the one the app asks for). */
    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * All items are laid out at once and nothing scrolls, unlike flexbox's manager, which scrolls
     * and recycles items.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight(), top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0, rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View item = recycler.getViewForPosition(i);
            addView(item);
            measureChildWithMargins(item, 0, 0);
            int w = getDecoratedMeasuredWidth(item);
            if (flexWrap == WRAP && !row.isEmpty() && rowWidth + w > width) {
                layoutRow(row, top, width - rowWidth, rowHeight);
                top += rowHeight;
                row.clear();
                rowWidth = rowHeight = 0;
            }
            row.add(item);
            rowWidth += w;
            rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(item));
        }
        layoutRow(row, top, width - rowWidth, rowHeight);
    }

    private void layoutRow(List<View> row, int top, int free, int rowHeight) {
        // Other justifyContent values, such as SPACE_BETWEEN, start the row at the left here,
        // where flexbox spreads the free space between items.
        int left = getPaddingLeft() + (justifyContent == CENTER ? free / 2 : justifyContent == FLEX_END ? free : 0);
        for (View item : row) {
            int w = getDecoratedMeasuredWidth(item);
            int h = getDecoratedMeasuredHeight(item);
            if (alignItems == STRETCH && h < rowHeight) {
                item.measure(View.MeasureSpec.makeMeasureSpec(item.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(item.getMeasuredHeight() + rowHeight - h, View.MeasureSpec.EXACTLY));
                h = rowHeight;
            }
            layoutDecorated(item, left, top, left + w, top + h);
            left += w;
        }
    }
}
