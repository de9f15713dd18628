/*
 * Wires the views of a Change_Friend_Actiivty layout into that activity's fields, sends clicks on
 * three of them to its onViewClicked method, and undoes both on unbind. The constructor finds each
 * view in the source hierarchy by id and casts it to the field's type. It also keeps the three
 * clickable views in its own fields so unbind can detach their listeners. The binding stays usable
 * only from construction until the first unbind call.
 */
package com.tm.someone.view.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Change_Friend_Actiivty_ViewBinding implements Unbinder {
    /**
     * Owning activity, set to null by unbind, which is how a second unbind call is detected.
     */
    private Change_Friend_Actiivty target;

    /**
     * Kept only so unbind can clear the click listener; the activity field holds the same view as
     * an ImageView.
     */
    private View viewLeftIv;
    private View viewRightTv;
    private View viewCommitTv;

    @UiThread
    public Change_Friend_Actiivty_ViewBinding(final Change_Friend_Actiivty target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout or the view has another type; the quoted text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        viewLeftIv = view;
        // After one click, the debouncing listener ignores further clicks until the main thread
        // has run once more, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
        target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        viewRightTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
        target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
        target.sortlist = Utils.findRequiredViewAsType(source, R.id.sortlist, "field 'sortlist'", ListView.class);
        target.refreshFind=Utils.findRequiredViewAsType(source,R.id.refresh_find,"field 'refreshFind'", SmartRefreshLayout.class);

        // Third clickable view; all three share onViewClicked, which must tell them apart by the
        // passed view's id.
        view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
        target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
        viewCommitTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Change_Friend_Actiivty target = this.target;
        // Calling unbind twice fails here instead of touching the views of a torn-down screen.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;
        target.invite_no_layout = null;
        target.sortlist = null;
        target.refreshFind=null;
        target.commitTv = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable.
        viewLeftIv.setOnClickListener(null);
        viewLeftIv = null;
        viewRightTv.setOnClickListener(null);
        viewRightTv = null;
        viewCommitTv.setOnClickListener(null);
        viewCommitTv = null;

    }
}
