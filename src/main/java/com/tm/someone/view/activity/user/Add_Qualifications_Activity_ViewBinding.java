/*
 * Connects the qualifications screen's views to fields of the target activity and wires one click
 * handler, then undoes both on unbind. The constructor looks up each view by id inside the given
 * source view and stores it on the target. Only the left title icon gets a listener, and that
 * listener forwards to target.onViewClicked. unbind can run once after the constructor: it clears
 * the stored views and the listener so the activity no longer holds them.
 */
package com.tm.someone.view.activity.user;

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

public class Add_Qualifications_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call; unbind uses it to detect a
   * repeated call.
   */
  private Add_Qualifications_Activity target;

  /**
   * Kept so unbind can detach the single listener that the constructor set.
   */
  private View clickView;

  @UiThread
  public Add_Qualifications_Activity_ViewBinding(final Add_Qualifications_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that quotes this description if the id is absent from
    // source, so a layout without the left icon fails at bind time.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    clickView = view;
    // The debouncing listener drops repeat taps that arrive before it resets, which keeps a quick
    // double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views need no listener, so lookup and cast happen in one step; a view of the wrong
    // type fails here instead of at first use.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.hadLayout = Utils.findRequiredViewAsType(source, R.id.had_layout, "field 'hadLayout'", LinearLayout.class);
    target.classifyRv = Utils.findRequiredViewAsType(source, R.id.classify_rv, "field 'classifyRv'", RecyclerView.class);
    target.qualification_rv = Utils.findRequiredViewAsType(source, R.id.qualification_rv, "field 'qualification_rv'", RecyclerView.class);
    target.hadOneTv = Utils.findRequiredViewAsType(source, R.id.had_one_tv, "field 'hadOneTv'", TextView.class);
    target.hadOneLayout = Utils.findRequiredViewAsType(source, R.id.had_one_layout, "field 'hadOneLayout'", LinearLayout.class);
    target.hadTwoTv = Utils.findRequiredViewAsType(source, R.id.had_two_tv, "field 'hadTwoTv'", TextView.class);
    target.hadTwoLayout = Utils.findRequiredViewAsType(source, R.id.had_two_layout, "field 'hadTwoLayout'", LinearLayout.class);
    target.classifytwoRv = Utils.findRequiredViewAsType(source, R.id.classifytwo_rv, "field 'classifytwoRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Add_Qualifications_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views means a second unbind call throws instead of quietly
    // nulling the fields again.
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.hadLayout = null;
    target.classifyRv = null;
    target.qualification_rv = null;
    target.hadOneTv = null;
    target.hadOneLayout = null;
    target.hadTwoTv = null;
    target.hadTwoLayout = null;
    target.classifytwoRv = null;

    // Detaching the listener stops the view from calling back into the activity after its fields
    // were nulled.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
