/*
 * Connects the image, name and price views of an Offer_Gtft_Adapter row to its holder, and clears
 * all three on unbind. Each lookup fails if its id is missing or has the wrong type, and unbind
 * may run only once.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Offer_Gtft_Adapter$Offer_Gtft_AdapterHolder_ViewBinding implements Unbinder {
  private Offer_Gtft_Adapter.Offer_Gtft_AdapterHolder target;

  @UiThread
  public Offer_Gtft_Adapter$Offer_Gtft_AdapterHolder_ViewBinding(Offer_Gtft_Adapter.Offer_Gtft_AdapterHolder target, View source) {
    this.target = target;

    target.giftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    target.giftNameTv = Utils.findRequiredViewAsType(source, R.id.gift_adapter_name_tv, "field 'giftNameTv'", TextView.class);
    // The price field is bound to the gift_num_tv id, so that view shows the price text set in
    // bind.
    target.giftPriceTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Offer_Gtft_Adapter.Offer_Gtft_AdapterHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftIv = null;
    target.giftNameTv = null;
    target.giftPriceTv = null;
  }
}
