/*
 * Connects Fragment_CP's RecyclerView and refresh layout fields to the views with ids cp_rv and
 * refresh_find in the inflated layout, and nulls them again in unbind.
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

public class Fragment_CP_ViewBinding implements Unbinder {
  private Fragment_CP target;

  @UiThread
  public Fragment_CP_ViewBinding(Fragment_CP target, View source) {
    this.target = target;

    target.cpRv = Utils.findRequiredViewAsType(source, R.id.cp_rv, "field 'cpRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Fragment_CP target = this.target;
    // unbind clears target first, so a second call finds null and throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpRv = null;
    target.refreshFind = null;
  }
}
