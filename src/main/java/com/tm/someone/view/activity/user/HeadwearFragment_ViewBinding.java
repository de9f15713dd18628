/*
 * Binds the fragment's grid and refresh layout by id onto its fields, and fails at once if either
 * view is missing or of the wrong type. unbind nulls both fields and throws IllegalStateException
 * on a second call. No click listeners are bound, so there is nothing else to detach.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class HeadwearFragment_ViewBinding implements Unbinder {
  private HeadwearFragment target;

  @UiThread
  public HeadwearFragment_ViewBinding(HeadwearFragment target, View source) {
    this.target = target;

    target.inviteRv = Utils.findRequiredViewAsType(source, R.id.invite_rv, "field 'inviteRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadwearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteRv = null;
    target.refreshFind = null;
  }
}
