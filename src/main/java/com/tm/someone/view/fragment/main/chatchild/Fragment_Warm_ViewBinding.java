/*
 * Links Fragment_Warm's grid and refresh-layout fields to views in an inflated layout, and clears
 * them on unbind. Fragment_Warm's reply handler relies on the cleared, null grid to skip view
 * updates.
 */
package com.tm.someone.view.fragment.main.chatchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Fragment_Warm_ViewBinding implements Unbinder {
  private Fragment_Warm target;

  @UiThread
  public Fragment_Warm_ViewBinding(Fragment_Warm target, View source) {
    this.target = target;

    // Throws if either id is missing or the view is of another type.
    target.aboutPlayRv = Utils.findRequiredViewAsType(source, R.id.about_play_rv, "field 'aboutPlayRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Warm target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutPlayRv = null;
    target.refreshFind = null;
  }
}
