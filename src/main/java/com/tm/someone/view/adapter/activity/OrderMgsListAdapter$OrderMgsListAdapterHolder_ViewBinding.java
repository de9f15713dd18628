/*
 * Connects the avatar, text and action views of an OrderMgsListAdapter row to its holder, and
 * clears all three on unbind. Each lookup fails if its id is missing or has the wrong view type,
 * and unbind may run only once per binding.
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

public class OrderMgsListAdapter$OrderMgsListAdapterHolder_ViewBinding implements Unbinder {
  private OrderMgsListAdapter.OrderMgsListAdapterHolder target;

  @UiThread
  public OrderMgsListAdapter$OrderMgsListAdapterHolder_ViewBinding(OrderMgsListAdapter.OrderMgsListAdapterHolder target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // action_tv becomes the grab button that the adapter shows, hides and rewires on each bind.
    target.actionTv = Utils.findRequiredViewAsType(source, R.id.action_tv, "field 'actionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMgsListAdapter.OrderMgsListAdapterHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.contentTv = null;
    target.actionTv = null;
  }
}
