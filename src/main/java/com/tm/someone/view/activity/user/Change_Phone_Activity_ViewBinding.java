/*
 * Generated ButterKnife binding for Change_Phone_Activity. It casts eight views from `source` into
 * the activity's fields and sends clicks from the back arrow, the get-code button and the submit
 * button to one `onViewClicked`, which dispatches by view id. `unbind()` nulls the fields and
 * detaches those three listeners, and throws on a second call.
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

public class Change_Phone_Activity_ViewBinding implements Unbinder {
  private Change_Phone_Activity target;

  /**
   * Each clickable view is also kept here so `unbind()` can remove its listener after the activity
   * fields are nulled.
   */
  private View activityTitleIncludeLeftIvView;

  private View getCodeTvView;

  private View submitTvView;

  @UiThread
  public Change_Phone_Activity_ViewBinding(final Change_Phone_Activity target, View source) {
    this.target = target;

    View view;
    // Fails construction if the id is missing; the message string names both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    activityTitleIncludeLeftIvView = view;
    // Debounced, so a fast double tap on the back arrow reaches `onViewClicked` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    // `phoneEdt` and `codeEdt` must be EditText in the layout; another class makes the cast inside
    // this call throw.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    // The get-code button gets the same debounced listener, which also filters double taps before
    // the activity's own `setEnabled(false)` takes effect.
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit routes into the same `onViewClicked`, which tells the buttons apart by
    // `view.getId()`.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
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
    Change_Phone_Activity target = this.target;
    // A cleared binding rejects another `unbind()` with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.phoneEdt = null;
    target.codeTv = null;
    target.codeEdt = null;
    target.getCodeTv = null;
    target.submitTv = null;

    // Detaches each of the three listeners attached in the constructor, in the same order.
    activityTitleIncludeLeftIvView.setOnClickListener(null);
    activityTitleIncludeLeftIvView = null;
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
