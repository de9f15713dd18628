/*
 * Wires a recharge option row holder to its row: money_tv goes into moneyTv and price_tv into
 * priceTv, each required to exist as a TextView. unbind nulls both and clears the target, after
 * which another unbind throws.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Top_Uping_Adapter$Top_Uping_AdapterHolder_ViewBinding implements Unbinder {
  private Top_Uping_Adapter.Top_Uping_AdapterHolder target;

  @UiThread
  public Top_Uping_Adapter$Top_Uping_AdapterHolder_ViewBinding(Top_Uping_Adapter.Top_Uping_AdapterHolder target, View source) {
    this.target = target;

    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the fields can still be nulled below.
    Top_Uping_Adapter.Top_Uping_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.priceTv = null;
  }
}
