/*
 * Connects a form chip's holder to its label_tv view: the constructor fills formTv from the row.
 * unbind clears formTv and target, and throws IllegalStateException if it is called a second time.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class CJ_Adapter$CJ_AdapterHolder_ViewBinding implements Unbinder {
  private CJ_Adapter.CJ_AdapterHolder target;

  @UiThread
  public CJ_Adapter$CJ_AdapterHolder_ViewBinding(CJ_Adapter.CJ_AdapterHolder target, View source) {
    this.target = target;

    // label_tv is the same id the plan chips use, so this holder depends on the shared label
    // layout being inflated.
    target.formTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'formTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CJ_Adapter.CJ_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formTv = null;
  }
}
