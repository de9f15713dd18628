/*
 * Binds the six views of Fragment_Nobility_Adapter's row holder in the form that ButterKnife.bind
 * expects. The constructor looks each id up in the row view and stores it in the holder's field,
 * and unbind clears them again. One instance belongs to one holder for the life of the binding.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Fragment_Nobility_Adapter$Fragment_Nobility_AdapterHolder_ViewBinding implements Unbinder {
  private Fragment_Nobility_Adapter.Fragment_Nobility_AdapterHolder target;

  @UiThread
  public Fragment_Nobility_Adapter$Fragment_Nobility_AdapterHolder_ViewBinding(
      Fragment_Nobility_Adapter.Fragment_Nobility_AdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has
    // another type, so the layout and the holder's field types must match.
    target.nobilityImage = Utils.findRequiredViewAsType(source, R.id.nobility_image, "field 'nobilityImage'", RoundImageView.class);
    target.nobilityNameTv = Utils.findRequiredViewAsType(source, R.id.nobility_name_tv, "field 'nobilityNameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.v_class_tv, "field 'levelTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    target.memberRvImage = Utils.findRequiredViewAsType(source, R.id.member_rv_image, "field 'memberRvImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Nobility_Adapter.Fragment_Nobility_AdapterHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nobilityImage = null;
    target.nobilityNameTv = null;
    target.levelTv = null;
    target.signTv = null;
    target.onlineTv = null;
    target.memberRvImage = null;
  }
}
