/*
 * Connects the views of a Perfect_Data_Activity layout to that activity's fields and routes clicks
 * on five of them to its onViewClicked method. The constructor finds each required view by ID in
 * source, checks its type and stores it on target. It also keeps its own reference to every
 * clickable view. unbind() later clears the target's fields and detaches those listeners, and it
 * may run only once per binding.
 */
package com.tm.someone.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Perfect_Data_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() clears it; a null value here is how a second unbind()
   * call is detected.
   */
  private Perfect_Data_Activity target;

  /**
   * These five view references exist only so unbind() can remove the click listeners after the
   * target's own fields have been set to null.
   */
  private View viewActivityTitleIncludeLeftIv;

  private View viewPerfectImage;

  private View viewBirthdayEdt;

  private View viewLoginTv;

  private View viewActivityLoginCodeTv;
  /**
   * Runs on the UI thread and must see every listed ID in source, or the first missing one stops
   * the binding with an exception before later fields are set.
   */
  @UiThread
  public Perfect_Data_Activity_ViewBinding(final Perfect_Data_Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler, and is used in the exception message
    // when the ID is absent from source.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and assigns it to the activity field.
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    viewActivityTitleIncludeLeftIv = view;
    // Each clickable view forwards to the same target.onViewClicked(v), so the activity has to
    // tell the views apart by v's ID; the debouncing listener drops a second click that arrives
    // before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no click handler are found and type-checked in a single call and are not
    // kept on this binding.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.perfect_image, "field 'perfectImage' and method 'onViewClicked'");
    target.perfectImage = Utils.castView(view, R.id.perfect_image, "field 'perfectImage'", RoundImageView.class);
    viewPerfectImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nickNameEdt = Utils.findRequiredViewAsType(source, R.id.nick_name_edt, "field 'nickNameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.birthday_edt, "field 'birthdayEdt' and method 'onViewClicked'");
    target.birthdayEdt = Utils.castView(view, R.id.birthday_edt, "field 'birthdayEdt'", TextView.class);
    viewBirthdayEdt = view;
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
    target.man_radiobtn = Utils.findRequiredViewAsType(source, R.id.man_radiobtn, "field 'man_radiobtn'", RadioButton.class);
    target.woman_radiobtn = Utils.findRequiredViewAsType(source, R.id.woman_radiobtn, "field 'woman_radiobtn'", RadioButton.class);
    target.perfect_layout = Utils.findRequiredViewAsType(source, R.id.perfect_layout, "field 'perfect_layout'", LinearLayout.class);
    target.phone_layout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phone_layout'", LinearLayout.class);
    target.pas_layout = Utils.findRequiredViewAsType(source, R.id.pas_layout, "field 'pas_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_login_code_tv, "field 'activityLoginCodeTv' and method 'onViewClicked'");
    target.activityLoginCodeTv = Utils.castView(view, R.id.activity_login_code_tv, "field 'activityLoginCodeTv'", TextView.class);
    viewActivityLoginCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginPhoneEdt = Utils.findRequiredViewAsType(source, R.id.login_phone_edt, "field 'loginPhoneEdt'", EditText.class);
    target.loginCodeIv = Utils.findRequiredViewAsType(source, R.id.login_code_iv, "field 'loginCodeIv'", ImageView.class);
    // loginCodeV is bound as a plain View, so no type cast is checked for it.
    target.loginCodeV = Utils.findRequiredView(source, R.id.login_code_v, "field 'loginCodeV'");
    target.loginCodeEdt = Utils.findRequiredViewAsType(source, R.id.login_code_edt, "field 'loginCodeEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Perfect_Data_Activity target = this.target;
    // Calling unbind() twice fails here instead of failing silently or with a NullPointerException
    // later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the work below means a failure partway through still counts as
    // unbound.
    this.target = null;

    // All eighteen bound fields are set to null so the activity holds no view references after
    // unbinding.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.perfectImage = null;
    target.nickNameEdt = null;
    target.birthdayEdt = null;
    target.loginTv = null;
    target.man_radiobtn = null;
    target.woman_radiobtn = null;
    target.perfect_layout = null;
    target.phone_layout = null;
    target.pas_layout = null;
    target.activityLoginCodeTv = null;
    target.loginPhoneEdt = null;
    target.loginCodeIv = null;
    target.loginCodeV = null;
    target.loginCodeEdt = null;

    // Listeners are removed through the binding's own references because the activity's copies
    // were just cleared.
    viewActivityTitleIncludeLeftIv.setOnClickListener(null);
    viewActivityTitleIncludeLeftIv = null;
    viewPerfectImage.setOnClickListener(null);
    viewPerfectImage = null;
    viewBirthdayEdt.setOnClickListener(null);
    viewBirthdayEdt = null;
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
    viewActivityLoginCodeTv.setOnClickListener(null);
    viewActivityLoginCodeTv = null;
  }
}
