/*
 * Binds Big_Image_Activity's title bar views, pager and header layout for Butter Knife. The back
 * icon is looked up once, cast to ImageView for its field, and given a debounced listener that
 * calls onViewClicked. The other views are plain required lookups. unbind clears every field and
 * the listener and throws if called twice.
 */
package com.tm.someone.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Big_Image_Activity_ViewBinding implements Unbinder {
    private Big_Image_Activity target;

    /**
     * Held only so unbind can remove the click listener from the back icon.
     */
    private View leftIconView;

    @UiThread
    public Big_Image_Activity_ViewBinding(final Big_Image_Activity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click binding; castView then checks that
        // the view really is an ImageView.
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.big_pager, "field 'viewPager'", ViewPager.class);
        target.include_layout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'include_layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Big_Image_Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;
        target.viewPager = null;
        target.include_layout = null;

        // Detaching the listener drops its hold on the activity through target.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
