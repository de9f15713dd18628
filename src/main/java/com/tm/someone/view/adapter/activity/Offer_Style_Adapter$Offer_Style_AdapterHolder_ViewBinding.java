/*
 * Connects the label_tv text view of an Offer_Style_Adapter row to the holder field formTv, and
 * releases it on unbind. The lookup fails if the id is missing or is not a TextView, and a second
 * unbind throws.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Offer_Style_Adapter$Offer_Style_AdapterHolder_ViewBinding implements Unbinder {
  private Offer_Style_Adapter.Offer_Style_AdapterHolder target;

  @UiThread
  public Offer_Style_Adapter$Offer_Style_AdapterHolder_ViewBinding(Offer_Style_Adapter.Offer_Style_AdapterHolder target, View source) {
    this.target = target;

    // The field is named formTv but reads the shared label_tv id, because the row reuses the
    // label_adapter layout.
    target.formTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'formTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Offer_Style_Adapter.Offer_Style_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formTv = null;
  }
}
