/*
 * Connects a plan row's holder to its label_tv view and later releases it. The constructor stores
 * the holder and fills priceTv; unbind clears both, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Buy_Vip_Adapter$Buy_Vip_AdapterHolder_ViewBinding implements Unbinder {
  private Buy_Vip_Adapter.Buy_Vip_AdapterHolder target;

  @UiThread
  public Buy_Vip_Adapter$Buy_Vip_AdapterHolder_ViewBinding(Buy_Vip_Adapter.Buy_Vip_AdapterHolder target, View source) {
    this.target = target;

    // This lookup fails if the row has no label_tv TextView, and the quoted field name appears in
    // that error.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Buy_Vip_Adapter.Buy_Vip_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
  }
}
