/*
 * Binds Bank_Activity's fields to the views in its layout and routes taps on the back icon and the
 * submit button to its onViewClicked. The constructor finds each required view by id under the
 * source view and casts it to the field's type. It keeps the two clickable views so unbind can
 * remove their listeners after nulling every field on the activity. unbind can be called once; a
 * second call throws because the target has already been cleared.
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

public class Bank_Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private Bank_Activity target;

  /**
   * Kept only so unbind can detach the listener from the back icon; viewSubmitTv serves the same
   * purpose for the submit button.
   */
  private View viewLeftIv;

  private View viewSubmitTv;

  /**
   * Must run on the UI thread; any id missing from source makes ButterKnife throw with a message
   * naming the field.
   */
  @UiThread
  public Bank_Activity_ViewBinding(final Bank_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    viewLeftIv = view;
    // The debounced listener ignores a repeat tap that arrives before the first has been handled,
    // so the activity does not finish twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.cardIdEdt = Utils.findRequiredViewAsType(source, R.id.card_id_edt, "field 'cardIdEdt'", EditText.class);
    target.bankNameEdt = Utils.findRequiredViewAsType(source, R.id.bank_name_edt, "field 'bankNameEdt'", EditText.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The branch field is bound last, but the activity still needs it for submit validation.
    target.bank_name_child_edt = Utils.findRequiredViewAsType(source, R.id.bank_name_child_edt, "field 'bank_name_child_edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Bank_Activity target = this.target;
    // Prevents unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.nameEdt = null;
    target.cardIdEdt = null;
    target.bankNameEdt = null;
    target.stateTv = null;
    target.submitTv = null;
    target.bank_name_child_edt = null;

    // The anonymous listeners capture the activity, so they are removed here to stop the views
    // from keeping it reachable.
    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
  }
}
