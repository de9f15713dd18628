/*
 * Links Fragment_Blacklist's list, refresh-layout and empty-state fields to views in an inflated
 * layout, and clears them on unbind. The lookup order here does not matter; each field is resolved
 * on its own by id.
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

public class Fragment_Blacklist_ViewBinding implements Unbinder {
  private Fragment_Blacklist target;

  @UiThread
  public Fragment_Blacklist_ViewBinding(Fragment_Blacklist target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, with the field name in
    // the message.
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Blacklist target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null until the layout is bound again.
    target.attentionIv = null;
    target.refreshFind = null;
    target.invite_no_layout = null;
  }
}
