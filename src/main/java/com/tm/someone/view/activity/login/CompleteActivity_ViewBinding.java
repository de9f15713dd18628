/*
 * Connects CompleteActivity's annotated fields to views in the inflated layout and sends clicks on
 * six of them to onViewClicked. The constructor looks up each id in source, casts it to the
 * declared type, and keeps the clickable views so unbind can remove their listeners. unbind clears
 * the activity's fields and these references; it works once, and a second call throws
 * IllegalStateException.
 */
package com.tm.someone.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class CompleteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CompleteActivity target;

  /**
   * Kept only so unbind can detach the click listener; the five fields below serve the same
   * purpose.
   */
  private View viewLeftIv;

  private View viewCompleIv;

  private View viewBirthdayLayout;

  private View viewStatureLayout;

  private View viewWeightLayout;

  private View viewLoginTv;

  @UiThread
  public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string in its message when the id is missing
    // from the layout, and castView checks the view type in the same way.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    viewLeftIv = view;
    // Debounced listener: rapid repeat taps are collapsed, so onViewClicked does not run twice for
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.comple_iv, "field 'compleIv' and method 'onViewClicked'");
    target.compleIv = Utils.castView(view, R.id.comple_iv, "field 'compleIv'", ImageView.class);
    viewCompleIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'onViewClicked'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", RelativeLayout.class);
    viewBirthdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statureTv = Utils.findRequiredViewAsType(source, R.id.stature_tv, "field 'statureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stature_layout, "field 'statureLayout' and method 'onViewClicked'");
    target.statureLayout = Utils.castView(view, R.id.stature_layout, "field 'statureLayout'", RelativeLayout.class);
    viewStatureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weight_layout, "field 'weightLayout' and method 'onViewClicked'");
    target.weightLayout = Utils.castView(view, R.id.weight_layout, "field 'weightLayout'", RelativeLayout.class);
    viewWeightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    viewLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.complete_layout = Utils.findRequiredViewAsType(source, R.id.complete_layout, "field 'complete_layout'", LinearLayout.class);
    target.nickNameEdt = Utils.findRequiredViewAsType(source, R.id.nick_name_edt, "field 'nickNameEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteActivity target = this.target;
    // The target is read and cleared first, so any later call fails here before touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.compleIv = null;
    target.birthdayTv = null;
    target.birthdayLayout = null;
    target.statureTv = null;
    target.statureLayout = null;
    target.weightTv = null;
    target.weightLayout = null;
    target.loginTv = null;
    target.complete_layout = null;
    target.nickNameEdt = null;

    // Removing each listener drops the view's reference to the activity held by the forwarding
    // listener.
    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
    viewCompleIv.setOnClickListener(null);
    viewCompleIv = null;
    viewBirthdayLayout.setOnClickListener(null);
    viewBirthdayLayout = null;
    viewStatureLayout.setOnClickListener(null);
    viewStatureLayout = null;
    viewWeightLayout.setOnClickListener(null);
    viewWeightLayout = null;
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
  }
}
