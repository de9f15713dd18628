/*
 * Wires a Disburse_Detail_AdapterHolder's four TextView fields to views found by resource id in
 * its row layout, and later nulls them again. The holder's ButterKnife.bind call runs this
 * constructor before bind uses the fields.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Disburse_Detail_Adapter$Disburse_Detail_AdapterHolder_ViewBinding implements Unbinder {
  private Disburse_Detail_Adapter.Disburse_Detail_AdapterHolder target;

  @UiThread
  public Disburse_Detail_Adapter$Disburse_Detail_AdapterHolder_ViewBinding(
      Disburse_Detail_Adapter.Disburse_Detail_AdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the layout lacks the id or the view
    // has another type, so a layout change fails at holder creation.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceNameTv = Utils.findRequiredViewAsType(source, R.id.price_name_tv, "field 'priceNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Disburse_Detail_Adapter.Disburse_Detail_AdapterHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.timeTv = null;
    target.priceTv = null;
    target.priceNameTv = null;
  }
}
