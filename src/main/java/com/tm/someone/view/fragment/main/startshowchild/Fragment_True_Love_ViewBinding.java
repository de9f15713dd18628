/*
 * Looks up true_love_rv and refresh_find in the root view and assigns them to the fragment's
 * fields. A missing id or a wrong view type makes the lookup throw.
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
 * Binds Fragment_True_Love's list and refresh layout. unbind nulls them again.
 */
public class Fragment_True_Love_ViewBinding implements Unbinder {
  private Fragment_True_Love target;

  @UiThread
  public Fragment_True_Love_ViewBinding(Fragment_True_Love target, View source) {
    this.target = target;

    // The quoted name is used only in the message of the exception that a failed lookup throws.
    target.trueLoveRv = Utils.findRequiredViewAsType(source, R.id.true_love_rv, "field 'trueLoveRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Fragment_True_Love target = this.target;
    // Because the first unbind nulls target, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trueLoveRv = null;
    target.refreshFind = null;
  }
}
