/*
 * Binds Help_Detail_Activity's three title-bar views by id, failing at once if any is missing or
 * of the wrong type. Taps on the back icon go to onViewClicked through a debouncing listener.
 * unbind nulls the three fields, detaches that listener and throws on a second call.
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

public class Help_Detail_Activity_ViewBinding implements Unbinder {
  private Help_Detail_Activity target;

  /**
   * Holds the back icon so its listener can still be removed after the activity's field is nulled.
   */
  private View leftIvView;

  @UiThread
  public Help_Detail_Activity_ViewBinding(final Help_Detail_Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing under source, the exception message names the field
    // and the click method given here.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // The debouncing listener ignores a click arriving while an earlier one is still pending, so a
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Help_Detail_Activity target = this.target;
    // Because target is nulled right after this check, a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;

    // Done last, through the kept reference, because the activity's own field was already cleared
    // above.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
  }
}
