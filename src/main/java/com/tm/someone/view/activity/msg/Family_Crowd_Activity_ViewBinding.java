/*
 * Connects the views of Family_Crowd_Activity's layout to its fields and sends taps on the left
 * title icon to its onViewClicked. The constructor looks each view up by id and fails if one is
 * absent. unbind reverses this by nulling the activity's fields and removing the click listener,
 * and it may be called only once.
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

/**
 * View bindings for {@link Family_Crowd_Activity}.
 */
public class Family_Crowd_Activity_ViewBinding implements Unbinder {
  private Family_Crowd_Activity target;

  /**
   * Kept so unbind can remove the click listener set on it after the activity's field is cleared.
   */
  private View viewLeftIv;

  @UiThread
  public Family_Crowd_Activity_ViewBinding(final Family_Crowd_Activity target, View source) {
    this.target = target;

    View view;
    // The left icon is fetched as a plain View first because the same object gets both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    viewLeftIv = view;
    // A debouncing listener is used so a burst of taps does not reach onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.crowdRv = Utils.findRequiredViewAsType(source, R.id.crowd_rv, "field 'crowdRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Family_Crowd_Activity target = this.target;
    // target is cleared right after this check, so a second call to unbind ends at this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.crowdRv = null;
    target.refreshFind = null;
    target.invite_no_layout = null;

    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
  }
}
