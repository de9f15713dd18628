// Stands in for RongCloud IMKit 2.x io.rong.imkit.widget.ProviderContainerView: holds the view a
// template made for a list row, and makes it again only when the row's template changes.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ProviderContainerView extends FrameLayout {

    private IContainerItemProvider<?> provider;

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The template's view in this container. */
    public View inflate(IContainerItemProvider<?> itemProvider) {
        if (itemProvider != provider || getChildCount() == 0) {
            removeAllViews();
            addView(itemProvider.newView(getContext(), this));
            provider = itemProvider;
        }
        return getChildAt(0);
    }
}
