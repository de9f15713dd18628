/*
 * Connects the login and register buttons of Change_Login_Activity to its onViewClicked. No fields
 * are injected because that activity declares no bound views, so only the two clicked views are
 * kept, for unbind. unbind nulls target first, which makes a second call throw, and then detaches
 * both listeners.
 */
package com.tm.someone.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Change_Login_Activity_ViewBinding implements Unbinder {
  private Change_Login_Activity target;

  private View loginTvView;

  private View registerTvView;

  @UiThread
  public Change_Login_Activity_ViewBinding(final Change_Login_Activity target, View source) {
    this.target = target;

    View view;
    // The description names only the handler method, since no field is bound to this view.
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    registerTvView = view;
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
    // No local copy of target is taken here because there are no activity fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginTvView.setOnClickListener(null);
    loginTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
