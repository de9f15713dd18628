/*
 * AppCompatTextView subclass with no behaviour of its own. Its three constructors pass straight to
 * the superclass, so it can be built in code or inflated from XML with or without a default style
 * attribute.
 */
package com.tm.someone.sortlist;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ImageTextView extends AppCompatTextView {
    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
