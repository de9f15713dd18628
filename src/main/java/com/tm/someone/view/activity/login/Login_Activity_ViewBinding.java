/*
 * Connects the login screen's views to its fields through ButterKnife. The constructor looks up
 * each view by id in the given root, casts it to its field type and stores it on the target. Ten
 * of these views also get a debounced click listener that forwards to the target's single
 * onViewClicked, which receives the clicked view so it can tell them apart. Each clickable view is
 * also kept in a field here, so that unbind can detach its listener after clearing the target's
 * fields. unbind works once per binding.
 */
package com.tm.someone.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Login_Activity_ViewBinding implements Unbinder {
  private Login_Activity target;

  /**
   * There is one field per clickable view, and unbind uses them to remove the listeners. This
   * includes the two agreement texts, for which the target has no field.
   */
  private View codTView;

  private View pasTView;

  private View getCodeIvView;

  private View forgetTvView;

  private View loginCodeIvView;

  private View loginTvView;

  private View codeVView;

  private View psdVView;

  private View userXieyiTvView;

  private View userSxieyiTvView;

  @UiThread
  public Login_Activity_ViewBinding(final Login_Activity target, View source) {
    this.target = target;

    View view;
    // Plain lookups like this one need no field of their own here, because unbind has no listener
    // to detach from them.
    target.loginPhoneEdt = Utils.findRequiredViewAsType(source, R.id.login_phone_edt, "field 'loginPhoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cod_t, "field 'cod_t' and method 'onViewClicked'");
    target.cod_t = Utils.castView(view, R.id.cod_t, "field 'cod_t'", TextView.class);
    codTView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap produces one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.code_edt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'code_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pas_t, "field 'pas_t' and method 'onViewClicked'");
    target.pas_t = Utils.castView(view, R.id.pas_t, "field 'pas_t'", TextView.class);
    pasTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.psd_layout = Utils.findRequiredViewAsType(source, R.id.psd_layout, "field 'psd_layout'", RelativeLayout.class);
    target.code_layout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'code_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.get_code_iv, "field 'get_code_iv' and method 'onViewClicked'");
    target.get_code_iv = Utils.castView(view, R.id.get_code_iv, "field 'get_code_iv'", TextView.class);
    getCodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginCodeEdt = Utils.findRequiredViewAsType(source, R.id.login_code_edt, "field 'loginCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_tv, "field 'forget_tv' and method 'onViewClicked'");
    target.forget_tv = Utils.castView(view, R.id.forget_tv, "field 'forget_tv'", TextView.class);
    forgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_code_iv, "field 'loginCodeIv' and method 'onViewClicked'");
    target.loginCodeIv = Utils.castView(view, R.id.login_code_iv, "field 'loginCodeIv'", ImageView.class);
    loginCodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.login_layout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'login_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.code_v, "field 'code_v' and method 'onViewClicked'");
    // code_v and psd_v are cast to plain View, so a view of any type with those ids fits.
    target.code_v = Utils.castView(view, R.id.code_v, "field 'code_v'", View.class);
    codeVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.psd_v, "field 'psd_v' and method 'onViewClicked'");
    target.psd_v = Utils.castView(view, R.id.psd_v, "field 'psd_v'", View.class);
    psdVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox gets no click listener from this binding.
    target.xy_box = Utils.findRequiredViewAsType(source, R.id.xy_box, "field 'xy_box'", CheckBox.class);
    // This view and the next are bound for their click only: the lookup text names just the
    // method, and the target gets no field for them.
    view = Utils.findRequiredView(source, R.id.user_xieyi_tv, "method 'onViewClicked'");
    userXieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sxieyi_tv, "method 'onViewClicked'");
    userSxieyiTvView = view;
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
    Login_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.loginPhoneEdt = null;
    target.cod_t = null;
    target.code_edt = null;
    target.pas_t = null;
    target.psd_layout = null;
    target.code_layout = null;
    target.get_code_iv = null;
    target.loginCodeEdt = null;
    target.forget_tv = null;
    target.loginCodeIv = null;
    target.loginTv = null;
    target.login_layout = null;
    target.code_v = null;
    target.psd_v = null;
    target.xy_box = null;

    // Listeners are removed through the views held here, after the fields are cleared. Without
    // this step, each view would keep a listener that references the target.
    codTView.setOnClickListener(null);
    codTView = null;
    pasTView.setOnClickListener(null);
    pasTView = null;
    getCodeIvView.setOnClickListener(null);
    getCodeIvView = null;
    forgetTvView.setOnClickListener(null);
    forgetTvView = null;
    loginCodeIvView.setOnClickListener(null);
    loginCodeIvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    codeVView.setOnClickListener(null);
    codeVView = null;
    psdVView.setOnClickListener(null);
    psdVView = null;
    userXieyiTvView.setOnClickListener(null);
    userXieyiTvView = null;
    userSxieyiTvView.setOnClickListener(null);
    userSxieyiTvView = null;
  }
}
