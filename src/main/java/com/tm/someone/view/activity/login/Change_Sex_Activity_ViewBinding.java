/*
 * Wires Change_Sex_Activity's thirteen annotated fields to views in its layout. Clicks on the back
 * icon, both sex icons and the login button are sent to its onViewClicked through debouncing
 * listeners. The constructor looks up each view by id and casts it to the field's type, keeping
 * the four clickable views for unbind. unbind works only once: it clears target, nulls all
 * thirteen fields and detaches the four listeners, and a second call throws IllegalStateException.
 */
package com.tm.someone.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Change_Sex_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private Change_Sex_Activity target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View leftIvView;

  private View girlIvView;

  private View manIvView;

  private View loginTvView;

  @UiThread
  public Change_Sex_Activity_ViewBinding(final Change_Sex_Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler for the error ButterKnife raises when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    // Both sex icons feed the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.man_iv, "field 'manIv' and method 'onViewClicked'");
    target.manIv = Utils.castView(view, R.id.man_iv, "field 'manIv'", ImageView.class);
    manIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.girl_iv, "field 'girlIv' and method 'onViewClicked'");
    target.girlIv = Utils.castView(view, R.id.girl_iv, "field 'girlIv'", ImageView.class);
    girlIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four tag text views are only looked up and typed; refreshTags sets their text and
    // visibility.
    target.sex1Tv = Utils.findRequiredViewAsType(source, R.id.sex_1_tv, "field 'sex1Tv'", TextView.class);
    target.sex2Tv = Utils.findRequiredViewAsType(source, R.id.sex_2_tv, "field 'sex2Tv'", TextView.class);
    target.sex3Tv = Utils.findRequiredViewAsType(source, R.id.sex_3_tv, "field 'sex3Tv'", TextView.class);
    target.sex4Tv = Utils.findRequiredViewAsType(source, R.id.sex_4_tv, "field 'sex4Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sex_iv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sex_iv'", ImageView.class);
    // This layout is passed to SexSelectPopupWindow as the view it is anchored on.
    target.change_sex_layout = Utils.findRequiredViewAsType(source, R.id.change_sex_layout, "field 'change_sex_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable so its fields can be cleared after this.target is
    // set to null.
    Change_Sex_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.manIv = null;
    target.girlIv = null;
    target.sex1Tv = null;
    target.sex2Tv = null;
    target.sex3Tv = null;
    target.sex4Tv = null;
    target.loginTv = null;
    target.sex_iv = null;
    target.change_sex_layout = null;

    // Each listener is detached before its reference is dropped, in the same set of four views
    // bound in the constructor.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    manIvView.setOnClickListener(null);
    manIvView = null;
    girlIvView.setOnClickListener(null);
    girlIvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
