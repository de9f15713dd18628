/*
 * Wires a search-result row holder to its row: head_iv is stored in headIv as an ImageView and
 * name_tv in nameTv as a TextView. Each lookup throws if the view is absent or of the wrong class.
 * unbind nulls both fields and the target.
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

public class Search_Add_Friend_Adapter$Search_Add_Friend_AdapterHolder_ViewBinding implements Unbinder {
  private Search_Add_Friend_Adapter.Search_Add_Friend_AdapterHolder target;

  @UiThread
  public Search_Add_Friend_Adapter$Search_Add_Friend_AdapterHolder_ViewBinding(Search_Add_Friend_Adapter.Search_Add_Friend_AdapterHolder target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_Add_Friend_Adapter.Search_Add_Friend_AdapterHolder target = this.target;
    // Guards against a repeated unbind, which would find the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
  }
}
