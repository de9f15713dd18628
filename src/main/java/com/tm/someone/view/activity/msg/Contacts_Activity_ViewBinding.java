/*
 * Binds the views of the Contacts_Activity layout to the activity's fields and sends clicks on the
 * left title image to onViewClicked; unbind reverses both. The lookups fail during construction
 * when an id is missing or a view has another type, so the layout must contain every view listed
 * here.
 */
package com.tm.someone.view.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Contacts_Activity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the binding is already released.
     */
    private Contacts_Activity target;

    /**
     * The only clickable view, kept so unbind can remove its listener.
     */
    private View viewLeftIv;

    @UiThread
    public Contacts_Activity_ViewBinding(final Contacts_Activity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id or the view is not a RecyclerView, naming the field
        // in the message.
        target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", RecyclerView.class);
        target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
        target.refreshFind=Utils.findRequiredViewAsType(source,R.id.refresh_find,"field 'refreshFind'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        viewLeftIv = view;
        // Debounced, so a fast double tap on the back image calls onViewClicked, and therefore
        // finish, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Contacts_Activity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attentionIv = null;
        target.invite_no_layout = null;
        target.refreshFind=null;
        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;

        // The listener captures the activity, so detaching it stops the view from keeping the
        // activity reachable.
        viewLeftIv.setOnClickListener(null);
        viewLeftIv = null;

    }
}
