/*
 * Binds the user-management screen's six views into the activity's fields and routes taps on the
 * left title icon to onViewClicked. Missing or wrongly typed views throw in the constructor.
 * unbind() clears the fields and the single listener, and may be called only once.
 */
package com.tm.someone.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.someone.R;
import com.tm.someone.common.widget.CustomViewPager;

public class User_Management_Activity_ViewBinding implements Unbinder {
  private User_Management_Activity target;

  /**
   * This is the only view given a listener here. It is kept so unbind() can remove that listener.
   */
  private View leftClickView;

  /**
   * Must run on the UI thread. source must contain all six ids, or the lookup throws with a
   * message naming the field.
   */
  @UiThread
  public User_Management_Activity_ViewBinding(User_Management_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftClickView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables them,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    // The right icon gets a field but no listener here, so taps on it never reach onViewClicked.
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.manageTl = Utils.findRequiredViewAsType(source, R.id.manage_tl, "field 'manageTl'", SlidingTabLayout.class);
    target.manageVp = Utils.findRequiredViewAsType(source, R.id.manage_vp, "field 'manageVp'", CustomViewPager.class);
  }

  /**
   * A second call throws IllegalStateException, because target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    User_Management_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.manageTl = null;
    target.manageVp = null;

    // Removing the listener drops its reference to the activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
  }
}
