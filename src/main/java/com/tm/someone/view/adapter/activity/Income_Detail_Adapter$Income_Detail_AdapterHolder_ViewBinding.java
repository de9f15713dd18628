/*
 * Connects an income row's holder to four text views: content, time, price and price name. The
 * constructor fills all four from the row. unbind sets them and target to null, so a second unbind
 * throws IllegalStateException.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Income_Detail_Adapter$Income_Detail_AdapterHolder_ViewBinding implements Unbinder {
  private Income_Detail_Adapter.Income_Detail_AdapterHolder target;

  @UiThread
  public Income_Detail_Adapter$Income_Detail_AdapterHolder_ViewBinding(Income_Detail_Adapter.Income_Detail_AdapterHolder target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing from the row or the view there is not a TextView,
    // and the error names the holder field.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceNameTv = Utils.findRequiredViewAsType(source, R.id.price_name_tv, "field 'priceNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Income_Detail_Adapter.Income_Detail_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the holder no longer refers to the row's views after release.
    target.contentTv = null;
    target.timeTv = null;
    target.priceTv = null;
    target.priceNameTv = null;
  }
}
