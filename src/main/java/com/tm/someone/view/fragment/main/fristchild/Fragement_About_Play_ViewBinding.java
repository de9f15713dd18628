/*
 * Binds the grid and the refresh layout of Fragement_About_Play from its inflated view and clears
 * both on unbind. Construction fails when either id is missing or of another type. A second unbind
 * throws IllegalStateException because the first call already cleared the target.
 */
package com.tm.someone.view.fragment.main.fristchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Fragement_About_Play_ViewBinding implements Unbinder {
  private Fragement_About_Play target;

  @UiThread
  public Fragement_About_Play_ViewBinding(Fragement_About_Play target, View source) {
    this.target = target;

    target.aboutPlayRv = Utils.findRequiredViewAsType(source, R.id.about_play_rv, "field 'aboutPlayRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragement_About_Play target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutPlayRv = null;
    target.refreshFind = null;
  }
}
