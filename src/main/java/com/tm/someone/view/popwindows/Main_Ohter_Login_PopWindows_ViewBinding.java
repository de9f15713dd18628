/*
 * Attaches the login popup's fields to views in its inflated content and sends taps on the four
 * login icons to onViewClicked. The constructor resolves each id, fails on a missing or mistyped
 * view, and keeps each clickable view so unbind can detach its listener. main_v is looked up as a
 * plain View with no click handling. unbind may run only once: it clears target first so a second
 * call throws, then nulls the popup's fields and removes every listener set here.
 */
package com.tm.someone.view.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Main_Ohter_Login_PopWindows_ViewBinding implements Unbinder {
  private Main_Ohter_Login_PopWindows target;

  /**
   * These four references are kept here, apart from the popup's own fields, so unbind can still
   * reach the views after it has nulled those fields.
   */
  private View weichatIvView;

  private View qqIvView;

  private View wbIvView;

  private View phoneIvView;

  @UiThread
  public Main_Ohter_Login_PopWindows_ViewBinding(final Main_Ohter_Login_PopWindows target, View source) {
    this.target = target;

    // Reused for each lookup in turn; each clickable view is copied to its own field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.weichat_iv, "field 'weichatIv' and method 'onViewClicked'");
    target.weichatIv = Utils.castView(view, R.id.weichat_iv, "field 'weichatIv'", ImageView.class);
    weichatIvView = view;
    // The debouncing listener filters rapid repeated clicks; every icon forwards to the same
    // onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_iv, "field 'qqIv' and method 'onViewClicked'");
    target.qqIv = Utils.castView(view, R.id.qq_iv, "field 'qqIv'", ImageView.class);
    qqIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wb_iv, "field 'wbIv' and method 'onViewClicked'");
    target.wbIv = Utils.castView(view, R.id.wb_iv, "field 'wbIv'", ImageView.class);
    wbIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_iv, "field 'phoneIv' and method 'onViewClicked'");
    target.phoneIv = Utils.castView(view, R.id.phone_iv, "field 'phoneIv'", ImageView.class);
    phoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only required to exist; no listener is attached, so unbind has nothing to remove for it.
    target.main_v = Utils.findRequiredView(source, R.id.main_v, "field 'main_v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Main_Ohter_Login_PopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail here rather than partway
    // through.
    this.target = null;

    target.weichatIv = null;
    target.qqIv = null;
    target.wbIv = null;
    target.phoneIv = null;
    target.main_v = null;

    // Removing each listener drops the anonymous listener's reference to the popup.
    weichatIvView.setOnClickListener(null);
    weichatIvView = null;
    qqIvView.setOnClickListener(null);
    qqIvView = null;
    wbIvView.setOnClickListener(null);
    wbIvView = null;
    phoneIvView.setOnClickListener(null);
    phoneIvView = null;
  }
}
