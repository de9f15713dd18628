/*
 * Wires a tag row holder to its row: the view with id label_tv goes into tagTv, so the field name
 * differs from the id it is bound to, and the lookup throws if that TextView is missing. unbind
 * nulls tagTv and the target.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Server_Detail_H_Childe_Adapter$Server_Detail_H_Childe_AdapterHolder_ViewBinding implements Unbinder {
  private Server_Detail_H_Childe_Adapter.Server_Detail_H_Childe_AdapterHolder target;

  @UiThread
  public Server_Detail_H_Childe_Adapter$Server_Detail_H_Childe_AdapterHolder_ViewBinding(Server_Detail_H_Childe_Adapter.Server_Detail_H_Childe_AdapterHolder target, View source) {
    this.target = target;

    target.tagTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'tagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Server_Detail_H_Childe_Adapter.Server_Detail_H_Childe_AdapterHolder target = this.target;
    // Only the first unbind passes; later ones throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTv = null;
  }
}
