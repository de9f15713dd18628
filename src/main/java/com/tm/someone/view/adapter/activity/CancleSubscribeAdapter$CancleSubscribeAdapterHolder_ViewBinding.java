package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class CancleSubscribeAdapter$CancleSubscribeAdapterHolder_ViewBinding implements Unbinder {
  private CancleSubscribeAdapter.CancleSubscribeAdapterHolder target;

  @UiThread
  public CancleSubscribeAdapter$CancleSubscribeAdapterHolder_ViewBinding(CancleSubscribeAdapter.CancleSubscribeAdapterHolder target, View source) {
    this.target = target;

    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'reasonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleSubscribeAdapter.CancleSubscribeAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonTv = null;
  }
}
