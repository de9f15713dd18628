/*
 * Connects Member_H_AdapterHolder's annotated fields to views. The constructor looks up each
 * required view by id in source and assigns it to the holder, and unbind clears those fields
 * again.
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

public class Member_H_Adapter$Member_H_AdapterHolder_ViewBinding implements Unbinder {
  private Member_H_Adapter.Member_H_AdapterHolder target;

  @UiThread
  public Member_H_Adapter$Member_H_AdapterHolder_ViewBinding(Member_H_Adapter.Member_H_AdapterHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field \'vipIv\'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field \'priceTv\'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field \'contentTv\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Member_H_Adapter.Member_H_AdapterHolder target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipIv = null;
    target.priceTv = null;
    target.contentTv = null;
  }
}
