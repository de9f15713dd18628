/*
 * Links Fragment_Attention's list, empty-state and refresh-layout fields to views in an inflated
 * layout, and clears all three on unbind. Fragment_Attention checks the cleared empty-state field
 * to skip view updates after the view is gone.
 */
package com.tm.someone.view.fragment.main.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Fragment_Attention_ViewBinding implements Unbinder {
  private Fragment_Attention target;

  @UiThread
  public Fragment_Attention_ViewBinding(Fragment_Attention target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, with the field name in
    // the message.
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", RecyclerView.class);
    target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Attention target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, Fragment_Attention's late replies see a null invite_no_layout and skip view
    // updates.
    target.attentionIv = null;
    target.invite_no_layout = null;
    target.refreshFind = null;
  }
}
