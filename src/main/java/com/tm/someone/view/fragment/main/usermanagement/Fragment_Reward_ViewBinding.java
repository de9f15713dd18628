/*
 * Binds Fragment_Reward's RecyclerView and SmartRefreshLayout fields to the views with IDs
 * online_rv and refresh_find under the given root, and fails at bind time if either view is
 * missing or of the wrong type. unbind nulls both fields and drops the target, so a second call
 * throws IllegalStateException.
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

public class Fragment_Reward_ViewBinding implements Unbinder {
  private Fragment_Reward target;

  @UiThread
  public Fragment_Reward_ViewBinding(Fragment_Reward target, View source) {
    this.target = target;

    target.onlineRv = Utils.findRequiredViewAsType(source, R.id.online_rv, "field 'onlineRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Reward target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineRv = null;
    target.refreshFind = null;
  }
}
