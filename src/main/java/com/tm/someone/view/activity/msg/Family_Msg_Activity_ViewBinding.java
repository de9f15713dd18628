/*
 * Binds the views of the family message layout into Family_Msg_Activity's fields and routes
 * back-arrow clicks to its onViewClicked. The constructor must run after the layout is inflated,
 * and unbind reverses it by clearing the fields and detaching the click listener.
 */
package com.tm.someone.view.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Family_Msg_Activity_ViewBinding implements Unbinder {
    private Family_Msg_Activity target;

    /**
     * Kept only so unbind can remove the click listener it sets.
     */
    private View leftIvView;

    @UiThread
    public Family_Msg_Activity_ViewBinding(final Family_Msg_Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        leftIvView = view;
        // The debouncing listener filters repeated clicks in quick succession, so one tap cannot
        // call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
        target.familyMsgRv = Utils.findRequiredViewAsType(source, R.id.family_msg_rv, "field 'familyMsgRv'", RecyclerView.class);
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Family_Msg_Activity target = this.target;
        // A second unbind call throws rather than failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so that even a partial unbind marks the bindings as gone.
        this.target = null;

        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;
        target.familyMsgRv = null;
        target.refreshFind = null;

        // Detaching the listener drops the view's reference to the anonymous listener, which
        // captures the activity.
        leftIvView.setOnClickListener(null);
        leftIvView = null;
    }
}
