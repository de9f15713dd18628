/*
 * Connects a Condition_Serach_Activity to the views of an inflated layout. The constructor looks
 * up each view by resource id, stores it in the target's fields, and attaches debouncing click
 * listeners that forward to the target's onViewClicked(View). unbind() later clears those fields
 * and listeners. The constructor must run on the UI thread after the layout exists. unbind() may
 * be called only once per instance, because it nulls target first and throws on any later call.
 * Eight views receive listeners, and the one with id class_layout gets a listener but no target
 * field.
 */
package com.tm.someone.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.rangseekbar.RangeSeekBar;

public class Condition_Serach_Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind() sets it to null, which is how a repeated
   * unbind is detected.
   */
  private Condition_Serach_Activity target;

  /**
   * Each of the *View fields keeps a clickable view so that unbind() can detach its listener after
   * the target's matching field has already been cleared.
   */
  private View leftIvView;

  private View searchTvView;

  private View manTvView;

  private View womanTvView;

  private View allSexTvView;

  private View addressNoTvView;

  private View addressCityTvView;

  private View classLayoutView;

  @UiThread
  public Condition_Serach_Activity_ViewBinding(final Condition_Serach_Activity target,
      View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener. findRequiredView throws
    // IllegalStateException naming the quoted field or method if the id is missing from source, so
    // a layout lacking any of these ids fails here rather than later.
    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a double tap triggers onViewClicked once. The handler
    // receives the clicked view and must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType are only stored, not listened to. The class argument
    // makes a view of the wrong type in the layout fail with an exception that names the field.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name_Tv, "field 'classNameTv'", TextView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.man_tv, "field 'man_tv' and method 'onViewClicked'");
    target.man_tv = Utils.castView(view, R.id.man_tv, "field 'man_tv'", TextView.class);
    manTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.woman_tv, "field 'woman_tv' and method 'onViewClicked'");
    target.woman_tv = Utils.castView(view, R.id.woman_tv, "field 'woman_tv'", TextView.class);
    womanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_sex_tv, "field 'all_sex_tv' and method 'onViewClicked'");
    target.all_sex_tv = Utils.castView(view, R.id.all_sex_tv, "field 'all_sex_tv'", TextView.class);
    allSexTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.min_age_tv = Utils.findRequiredViewAsType(source, R.id.min_age_tv, "field 'min_age_tv'", TextView.class);
    target.max_age_tv = Utils.findRequiredViewAsType(source, R.id.max_age_tv, "field 'max_age_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_no_tv, "field 'address_no_tv' and method 'onViewClicked'");
    target.address_no_tv = Utils.castView(view, R.id.address_no_tv, "field 'address_no_tv'", TextView.class);
    addressNoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_city_tv, "field 'address_city_tv' and method 'onViewClicked'");
    target.address_city_tv = Utils.castView(view, R.id.address_city_tv, "field 'address_city_tv'", TextView.class);
    addressCityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.condition_layout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'condition_layout'", RelativeLayout.class);
    // class_layout is looked up only for its click listener. The activity holds no field for it,
    // so unbind() reaches it solely through classLayoutView.
    view = Utils.findRequiredView(source, R.id.class_layout, "method 'onViewClicked'");
    classLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing this.target, so the fields can still be nulled
    // on the activity after the binding itself is marked cleared.
    Condition_Serach_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity outlive its layout without holding the views.
    // After this the activity must not touch these fields.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.classNameTv = null;
    target.searchBar = null;
    target.searchTv = null;
    target.man_tv = null;
    target.woman_tv = null;
    target.all_sex_tv = null;
    target.age_tv = null;
    target.min_age_tv = null;
    target.max_age_tv = null;
    target.address_no_tv = null;
    target.address_city_tv = null;
    target.condition_layout = null;

    // The anonymous listeners capture the activity, so each one is removed from its view before
    // the view reference is dropped.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    manTvView.setOnClickListener(null);
    manTvView = null;
    womanTvView.setOnClickListener(null);
    womanTvView = null;
    allSexTvView.setOnClickListener(null);
    allSexTvView = null;
    addressNoTvView.setOnClickListener(null);
    addressNoTvView = null;
    addressCityTvView.setOnClickListener(null);
    addressCityTvView = null;
    classLayoutView.setOnClickListener(null);
    classLayoutView = null;
  }
}
