/*
 * Connects Fragment_Guard's RecyclerView and refresh layout fields to the views with ids guard_rv
 * and refresh_find, and clears them and the target again in unbind.
 */
package com.tm.someone.view.fragment.main.startshowchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Fragment_Guard_ViewBinding implements Unbinder {
  private Fragment_Guard target;

  @UiThread
  public Fragment_Guard_ViewBinding(Fragment_Guard target, View source) {
    this.target = target;

    target.guardRv = Utils.findRequiredViewAsType(source, R.id.guard_rv, "field 'guardRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Fragment_Guard target = this.target;
    // A second unbind finds target already null and throws rather than touching a fragment it no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guardRv = null;
    target.refreshFind = null;
  }
}
