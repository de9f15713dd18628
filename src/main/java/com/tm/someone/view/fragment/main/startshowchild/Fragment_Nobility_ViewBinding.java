/*
 * Finds nobility_rv and refresh_find in the root view and writes them into the fragment. Each
 * lookup throws when the id is absent or the view has a different type.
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
 * Binds Fragment_Nobility's list and refresh layout. unbind nulls them again.
 */
public class Fragment_Nobility_ViewBinding implements Unbinder {
  private Fragment_Nobility target;

  @UiThread
  public Fragment_Nobility_ViewBinding(Fragment_Nobility target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception that a failed lookup throws.
    target.nobilityRv = Utils.findRequiredViewAsType(source, R.id.nobility_rv, "field 'nobilityRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Fragment_Nobility target = this.target;
    // target was cleared by the first unbind, so calling it again throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nobilityRv = null;
    target.refreshFind = null;
  }
}
