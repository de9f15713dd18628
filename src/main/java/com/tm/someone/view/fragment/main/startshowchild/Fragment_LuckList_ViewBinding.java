/*
 * Looks up luck_rv and refresh_find in the fragment's root view and assigns them to the fragment's
 * fields. Each lookup throws if the id is missing or the view has another type.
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

/**
 * Binds Fragment_LuckList's list and refresh layout. unbind nulls them again.
 */
public class Fragment_LuckList_ViewBinding implements Unbinder {
  private Fragment_LuckList target;

  @UiThread
  public Fragment_LuckList_ViewBinding(Fragment_LuckList target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message that a failed lookup throws.
    target.luckRv = Utils.findRequiredViewAsType(source, R.id.luck_rv, "field 'luckRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Fragment_LuckList target = this.target;
    // A second unbind throws because the first one nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.luckRv = null;
    target.refreshFind = null;
  }
}
