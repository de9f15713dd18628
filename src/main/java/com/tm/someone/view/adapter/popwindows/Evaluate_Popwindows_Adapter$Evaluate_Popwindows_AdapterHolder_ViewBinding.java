/*
 * Connects an Evaluate_Popwindows_AdapterHolder to its row view for ButterKnife. The constructor,
 * reached through ButterKnife.bind in the holder, looks up eva_pop_adapter_tv and stores it in the
 * holder's evaPopAdapterTv field, and unbind clears that field again.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Evaluate_Popwindows_Adapter$Evaluate_Popwindows_AdapterHolder_ViewBinding implements Unbinder {
  private Evaluate_Popwindows_Adapter.Evaluate_Popwindows_AdapterHolder target;

  @UiThread
  public Evaluate_Popwindows_Adapter$Evaluate_Popwindows_AdapterHolder_ViewBinding(
      Evaluate_Popwindows_Adapter.Evaluate_Popwindows_AdapterHolder target, View source) {
    this.target = target;

    target.evaPopAdapterTv = Utils.findRequiredViewAsType(source, R.id.eva_pop_adapter_tv, "field 'evaPopAdapterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Evaluate_Popwindows_Adapter.Evaluate_Popwindows_AdapterHolder target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaPopAdapterTv = null;
  }
}
