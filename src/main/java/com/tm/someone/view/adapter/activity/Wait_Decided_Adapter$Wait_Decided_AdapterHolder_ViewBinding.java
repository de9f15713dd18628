/*
 * Binds the three views of a gift row for ButterKnife. The constructor looks up the image view and
 * two text views by id and stores them on the holder. unbind() clears all three.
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

public class Wait_Decided_Adapter$Wait_Decided_AdapterHolder_ViewBinding implements Unbinder {
  private Wait_Decided_Adapter.Wait_Decided_AdapterHolder target;

  /**
   * Each lookup throws if its id is missing from source or has the wrong view type, so the
   * inflated layout must provide gift_iv, gift_adapter_name_tv and gift_num_tv.
   */
  @UiThread
  public Wait_Decided_Adapter$Wait_Decided_AdapterHolder_ViewBinding(
      Wait_Decided_Adapter.Wait_Decided_AdapterHolder target, View source) {
    this.target = target;

    target.giftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    target.giftAdapterNameTv = Utils.findRequiredViewAsType(source, R.id.gift_adapter_name_tv, "field 'giftAdapterNameTv'", TextView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Wait_Decided_Adapter.Wait_Decided_AdapterHolder target = this.target;
    // A second unbind() finds target already null and throws, so clearing happens only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftIv = null;
    target.giftAdapterNameTv = null;
    target.giftNumTv = null;
  }
}
