/*
 * Connects Style_Activity's view fields to the views inside source and routes clicks on the back
 * icon and the confirm text to the same onViewClicked. The constructor requires every id to be
 * present with the expected type. unbind may run once: it clears all fields and both listeners,
 * and any later call throws.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Style_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private Style_Activity target;

  /**
   * Back icon, kept so unbind can detach its listener.
   */
  private View leftIconView;

  /**
   * Confirm view, kept for the same reason as leftIconView.
   */
  private View confirmView;

  @UiThread
  public Style_Activity_ViewBinding(Style_Activity target, View source) {
    this.target = target;

    View view;
    // The same view object is both stored in the field and given the listener; the string names
    // both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.qualificationStyleRv = Utils.findRequiredViewAsType(source, R.id.qualification_style_rv, "field 'qualificationStyleRv'", RecyclerView.class);
    // Looked up with the same required check, so a layout without confirm_tv fails here and not at
    // click time.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    // Both listeners call onViewClicked, which tells the two apart by view id. Repeat clicks are
    // dropped until re-enabled, so a double tap does not confirm twice.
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
    Style_Activity target = this.target;
    // A second unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.qualificationStyleRv = null;
    target.confirmTv = null;

    // Each stored click view has its listener removed before its reference is dropped.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
