/*
 * Finds the RecyclerView and SmartRefreshLayout by id in the given view and sets them on the
 * Frament_Log fields. Unbind nulls its own target before clearing both fields, so calling unbind a
 * second time throws IllegalStateException instead of touching the fragment again.
 */
package com.tm.someone.view.fragment.main.usermanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Frament_Log_ViewBinding implements Unbinder {
  private Frament_Log target;

  @UiThread
  public Frament_Log_ViewBinding(Frament_Log target, View source) {
    this.target = target;

    target.onlineRv = Utils.findRequiredViewAsType(source, R.id.online_rv, "field 'onlineRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frament_Log target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineRv = null;
    target.refreshFind = null;
  }
}
