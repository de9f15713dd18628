/*
 * Connects Fragment_SameCity's three view fields to views found by id in the inflated layout and
 * clears them on unbind. The constructor looks up samecity_rv, refresh_find and invite_no_layout
 * in source and casts each one to its field's type. unbind nulls those fields and the stored
 * target, so it can run only once.
 */
package com.tm.someone.view.fragment.main.fristchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Fragment_SameCity_ViewBinding implements Unbinder {
  private Fragment_SameCity target;

  @UiThread
  public Fragment_SameCity_ViewBinding(Fragment_SameCity target, View source) {
    this.target = target;

    target.samecityRv = Utils.findRequiredViewAsType(source, R.id.samecity_rv, "field 'samecityRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Fragment_SameCity target = this.target;
    // A second unbind finds target null and throws, because the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.samecityRv = null;
    target.refreshFind = null;
    target.invite_no_layout = null;
  }
}
