/*
 * Binds the five TextViews of Fragment_Reward_Adapter's row holder for ButterKnife. The
 * constructor finds each id in the row view and stores it in the holder, and unbind sets the
 * fields back to null so the holder no longer references its views.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Fragment_Reward_Adapter$Fragment_Reward_AdapterHolder_ViewBinding implements Unbinder {
  private Fragment_Reward_Adapter.Fragment_Reward_AdapterHolder target;

  @UiThread
  public Fragment_Reward_Adapter$Fragment_Reward_AdapterHolder_ViewBinding(
      Fragment_Reward_Adapter.Fragment_Reward_AdapterHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.bdszTv = Utils.findRequiredViewAsType(source, R.id.bdsz_tv, "field 'bdszTv'", TextView.class);
    target.namedTv = Utils.findRequiredViewAsType(source, R.id.named_tv, "field 'namedTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Reward_Adapter.Fragment_Reward_AdapterHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.bdszTv = null;
    target.namedTv = null;
    target.priceTv = null;
    target.timeTv = null;
  }
}
