/*
 * Fills the holder's tagTv with the item view's TextView of id label_tv and sets it back to null
 * on unbind; the holder's own ButterKnife.bind call creates this binding.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class UserInfoAdapter$UserInfoAdapterHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.UserInfoAdapterHolder target;

  @UiThread
  public UserInfoAdapter$UserInfoAdapterHolder_ViewBinding(UserInfoAdapter.UserInfoAdapterHolder target, View source) {
    this.target = target;

    target.tagTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'tagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.UserInfoAdapterHolder target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTv = null;
  }
}
