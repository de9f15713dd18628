/*
 * Connects Activiity_AllClassify's fields to views found by id in the source view. Clicks on the
 * left title icon and on the classify image both go to the single onViewClicked method, which
 * tells them apart by view id. unbind reverses this once: it nulls every bound field, then
 * detaches both click listeners.
 */
package com.tm.someone.view.activity.home;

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

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Activiity_AllClassify_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind uses that to detect a second call.
   */
  private Activiity_AllClassify target;

  /**
   * Kept because unbind nulls the activity's own fields before it removes the listeners.
   */
  private View titleLeftView;

  /**
   * Same purpose as titleLeftView, for the classify image.
   */
  private View classifyImageView;

  @UiThread
  public Activiity_AllClassify_ViewBinding(final Activiity_AllClassify target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    titleLeftView = view;
    // The listener calls target.onViewClicked with the clicked view. The method then tells the two
    // views apart by id. Debouncing drops a second click that lands before the first finishes
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    // The local view variable is reused. The first view is already saved in titleLeftView, so
    // overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.classify_image, "field 'classifyImage' and method 'onViewClicked'");
    target.classifyImage = Utils.castView(view, R.id.classify_image, "field 'classifyImage'", RoundImageView.class);
    classifyImageView = view;
    // This listener also captures the target parameter, not the field. It keeps calling the
    // activity after unbind nulls the field, until it is removed below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of these lookups throws IllegalStateException if its id is missing. The constructor
    // then stops, and the fields after it stay unset.
    target.classifyChildRv = Utils.findRequiredViewAsType(source, R.id.classify_child_rv, "field 'classifyChildRv'", RecyclerView.class);
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'classNameTv'", TextView.class);
    target.recreation_layout = Utils.findRequiredViewAsType(source, R.id.recreation_layout, "field 'recreation_layout'", LinearLayout.class);
    target.game_layout = Utils.findRequiredViewAsType(source, R.id.game_layout, "field 'game_layout'", LinearLayout.class);
    target.gameRv = Utils.findRequiredViewAsType(source, R.id.game_rv, "field 'gameRv'", RecyclerView.class);
    target.all_allclas_layout = Utils.findRequiredViewAsType(source, R.id.all_allclas_layout, "field 'all_allclas_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activiity_AllClassify target = this.target;
    // Calling unbind twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.classifyImage = null;
    target.classifyChildRv = null;
    target.classNameTv = null;
    target.recreation_layout = null;
    target.game_layout = null;
    target.gameRv = null;
    target.all_allclas_layout = null;

    // Detaching here drops the listeners' captured references to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    classifyImageView.setOnClickListener(null);
    classifyImageView = null;
  }
}
