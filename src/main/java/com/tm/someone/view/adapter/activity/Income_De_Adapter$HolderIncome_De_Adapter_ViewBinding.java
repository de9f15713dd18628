/*
 * Connects the three views of an income detail row (the name text, the price and the avatar) to
 * the fields of a HolderIncome_De_Adapter by id. A missing view or a wrong type fails at once,
 * with the quoted field name in the error. unbind clears the target first and nulls the fields, so
 * a second call throws IllegalStateException.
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

public class Income_De_Adapter$HolderIncome_De_Adapter_ViewBinding implements Unbinder {
  private Income_De_Adapter.HolderIncome_De_Adapter target;

  @UiThread
  public Income_De_Adapter$HolderIncome_De_Adapter_ViewBinding(
      Income_De_Adapter.HolderIncome_De_Adapter target, View source) {
    this.target = target;

    target.dszTv = Utils.findRequiredViewAsType(source, R.id.dsz_tv, "field 'dszTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.online_image = Utils.findRequiredViewAsType(source, R.id.online_image, "field 'online_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Income_De_Adapter.HolderIncome_De_Adapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dszTv = null;
    target.priceTv = null;
    target.online_image = null;
  }
}
