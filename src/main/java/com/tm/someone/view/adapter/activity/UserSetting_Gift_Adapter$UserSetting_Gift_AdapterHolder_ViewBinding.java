/*
 * Connects a gift row holder to its image and two text views, and clears them again in unbind.
 * Unbind may run only once per binding.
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

public class UserSetting_Gift_Adapter$UserSetting_Gift_AdapterHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Null after unbind, so a repeated call is detected.
   */
  private UserSetting_Gift_Adapter.UserSetting_Gift_AdapterHolder target;

  @UiThread
  public UserSetting_Gift_Adapter$UserSetting_Gift_AdapterHolder_ViewBinding(UserSetting_Gift_Adapter.UserSetting_Gift_AdapterHolder target,
      View source) {
    this.target = target;

    // Each view is looked up by id and cast. The quoted field name is used in the error when the
    // layout lacks the view.
    target.giftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    target.giftAdapterNameTv = Utils.findRequiredViewAsType(source, R.id.gift_adapter_name_tv, "field 'giftAdapterNameTv'", TextView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSetting_Gift_Adapter.UserSetting_Gift_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws instead of clearing again.
    this.target = null;

    target.giftIv = null;
    target.giftAdapterNameTv = null;
    target.giftNumTv = null;
  }
}
