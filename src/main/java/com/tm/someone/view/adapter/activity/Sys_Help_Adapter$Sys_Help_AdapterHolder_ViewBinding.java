/*
 * Binds a Sys_Help_AdapterHolder's contentTv to the content_tv TextView under source when
 * constructed. unbind clears both that field and the kept holder, so neither still points at the
 * row.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Sys_Help_Adapter$Sys_Help_AdapterHolder_ViewBinding implements Unbinder {
  private Sys_Help_Adapter.Sys_Help_AdapterHolder target;

  @UiThread
  public Sys_Help_Adapter$Sys_Help_AdapterHolder_ViewBinding(Sys_Help_Adapter.Sys_Help_AdapterHolder target, View source) {
    this.target = target;

    // Throws when source has no content_tv view, or when that view is not a TextView; the error
    // message names the field 'contentTv'.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sys_Help_Adapter.Sys_Help_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
  }
}
