/*
 * Connects the payment-account screen's seven views to the target activity's fields and routes
 * taps on three of them to one handler. The constructor finds each view by id in source. The left
 * icon, the right title text and the submit text each get a listener that calls
 * target.onViewClicked, which tells them apart by view id. unbind reverses this once, clearing the
 * fields and all three listeners.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Alipay_Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null here means the bindings were
   * already cleared.
   */
  private Alipay_Activity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach exactly the listeners the
   * constructor set.
   */
  private View leftClickView;

  private View rightClickView;

  private View submitClickView;

  @UiThread
  public Alipay_Activity_ViewBinding(final Alipay_Activity target, View source) {
    this.target = target;

    View view;
    // For clickable views, lookup and cast are split so the found view can be both stored and
    // given a listener; a missing id fails with this description.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.alipayEdt = Utils.findRequiredViewAsType(source, R.id.alipay_edt, "field 'alipayEdt'", EditText.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    // Submit taps go through the same debouncing listener as the title taps, so repeat taps that
    // arrive before it resets are dropped and do not cause a second submission.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitClickView = view;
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
    Alipay_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.nameEdt = null;
    target.alipayEdt = null;
    target.stateTv = null;
    target.submitTv = null;

    // All three listeners are removed so none of these views can call into the activity after its
    // view fields were nulled above.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
