/*
 * Connects an About_Activity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and routes clicks on the back icon to onViewClicked, and
 * unbind later undoes all of that. The constructor must run before the activity reads those
 * fields, and unbind may run only once.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class About_Activity_ViewBinding implements Unbinder {
    private About_Activity target;

    /**
     * Kept only so unbind can remove the click listener, which holds a reference to the activity.
     */
    private View leftIvView;

    @UiThread
    public About_Activity_ViewBinding(final About_Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        leftIvView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        target.v_tv = Utils.findRequiredViewAsType(source, R.id.v_tv, "field 'v_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        About_Activity target = this.target;
        // Clearing target below makes a second unbind call throw here instead of clearing the
        // fields twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.v_tv = null;

        leftIvView.setOnClickListener(null);
        leftIvView = null;
    }
}
