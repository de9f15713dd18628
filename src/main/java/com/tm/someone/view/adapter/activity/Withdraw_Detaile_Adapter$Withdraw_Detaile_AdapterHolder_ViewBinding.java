/*
 * Binds the four text views of a withdrawal-detail row for ButterKnife. The constructor looks up
 * content_tv, time_tv, price_name_tv and wiht_tv in the row and stores them on the holder.
 * unbind() clears them all.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Withdraw_Detaile_Adapter$Withdraw_Detaile_AdapterHolder_ViewBinding implements Unbinder {
  private Withdraw_Detaile_Adapter.Withdraw_Detaile_AdapterHolder target;

  /**
   * Any id missing from source, or not a TextView, makes the constructor throw, so the
   * withdraw_detaile_adapter layout must contain all four.
   */
  @UiThread
  public Withdraw_Detaile_Adapter$Withdraw_Detaile_AdapterHolder_ViewBinding(
      Withdraw_Detaile_Adapter.Withdraw_Detaile_AdapterHolder target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.priceNameTv = Utils.findRequiredViewAsType(source, R.id.price_name_tv, "field 'priceNameTv'", TextView.class);
    target.wiht_tv = Utils.findRequiredViewAsType(source, R.id.wiht_tv, "field 'wiht_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Withdraw_Detaile_Adapter.Withdraw_Detaile_AdapterHolder target = this.target;
    // Calling unbind() twice throws on the second call, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.timeTv = null;
    target.priceNameTv = null;
    target.wiht_tv = null;
  }
}
