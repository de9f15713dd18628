/*
 * Binds True_Verify_Activity's @BindView fields to views found by id, and routes clicks on four of
 * those views to its onViewClicked. The constructor keeps the four clickable views so unbind can
 * later remove their listeners and null every bound field. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.tm.someone.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

/**
 * Provides a binding from {@link True_Verify_Activity} to its data.
 */
public class True_Verify_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private True_Verify_Activity target;

  /**
   * This and the next three fields hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View leftIconView;

  private View loginView;

  private View skipView;

  private View headLayoutView;

  @UiThread
  public True_Verify_Activity_ViewBinding(True_Verify_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming this field and method in the error; view
    // is then cast to the field's type.
    leftIconView =view=  Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    leftIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.shoushiIv = Utils.findRequiredViewAsType(source, R.id.shoushi_iv, "field 'shoushiIv'", ImageView.class);
    target.shoushiExampleIv = Utils.findRequiredViewAsType(source, R.id.shoushi_example_iv, "field 'shoushiExampleIv'", ImageView.class);
    loginView =view=  Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    skipView = view =Utils.findRequiredView(source, R.id.tiaoguo_tv, "field 'tiaoguoTv' and method 'onViewClicked'");
    target.tiaoguoTv = Utils.castView(view, R.id.tiaoguo_tv, "field 'tiaoguoTv'", TextView.class);
    skipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Clicks here reach onViewClicked, which has no case for this id and so does nothing.
    headLayoutView = view =Utils.findRequiredView(source, R.id.up_head_layout, "field 'up_head_layout' and method 'onViewClicked'");
    target.up_head_layout = Utils.castView(view, R.id.up_head_layout, "field 'up_head_layout'", RelativeLayout.class);
    headLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.true_verify_layout = Utils.findRequiredViewAsType(source, R.id.true_verify_layout, "field 'true_verify_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    True_Verify_Activity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.shoushiIv = null;
    target.shoushiExampleIv = null;
    target.loginTv = null;
    target.tiaoguoTv = null;
    target.up_head_layout = null;
    target.true_verify_layout = null;

    // Listeners are removed so the views no longer call into the released activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
  }
}
