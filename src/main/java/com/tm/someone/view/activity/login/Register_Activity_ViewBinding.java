/*
 * Connects Register_Activity's fields to views found by ID in a source view. Clicks on the code
 * button, the password-visibility icon and the submit button are forwarded to the activity's
 * onViewClicked. The clickable views are also kept here so unbind() can remove their listeners
 * after clearing the activity's fields. unbind() may be called only once.
 */
package com.tm.someone.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Register_Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null means the binding has already been
   * released.
   */
  private Register_Activity target;

  /**
   * These three fields are kept only so unbind() can detach listeners once the activity's own
   * references are null.
   */
  private View viewGetCodeIv;

  private View viewLoginCodeIv;

  private View viewLoginTv;

  /**
   * Every listed ID must exist in source with the expected type, otherwise the lookup throws and
   * binding stops at that view.
   */
  @UiThread
  public Register_Activity_ViewBinding(final Register_Activity target, View source) {
    this.target = target;

    View view;
    target.loginPhoneEdt = Utils.findRequiredViewAsType(source, R.id.login_phone_edt, "field 'loginPhoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    // Clickable views are looked up and cast in two steps so the raw view can also be stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.get_code_iv, "field 'getCodeIv' and method 'onViewClicked'");
    target.getCodeIv = Utils.castView(view, R.id.get_code_iv, "field 'getCodeIv'", TextView.class);
    viewGetCodeIv = view;
    // All three listeners call the same onViewClicked, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginCodeEdt = Utils.findRequiredViewAsType(source, R.id.login_code_edt, "field 'loginCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_code_iv, "field 'loginCodeIv' and method 'onViewClicked'");
    target.loginCodeIv = Utils.castView(view, R.id.login_code_iv, "field 'loginCodeIv'", ImageView.class);
    viewLoginCodeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userXieyiTv = Utils.findRequiredViewAsType(source, R.id.user_xieyi_tv, "field 'userXieyiTv'", TextView.class);
    target.userSxieyiTv = Utils.findRequiredViewAsType(source, R.id.user_sxieyi_tv, "field 'userSxieyiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    viewLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register_Activity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneEdt = null;
    target.codeEdt = null;
    target.getCodeIv = null;
    target.loginCodeEdt = null;
    target.loginCodeIv = null;
    target.userXieyiTv = null;
    target.userSxieyiTv = null;
    target.loginTv = null;
    target.loginLayout = null;

    // Listeners are detached through the stored views because the activity's fields were nulled
    // just above.
    viewGetCodeIv.setOnClickListener(null);
    viewGetCodeIv = null;
    viewLoginCodeIv.setOnClickListener(null);
    viewLoginCodeIv = null;
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
  }
}
