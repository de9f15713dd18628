/*
 * Connects the five views of an Invite_Adapter row to its holder fields, and clears them again on
 * unbind. The constructor is annotated for the UI thread. Each lookup fails if its id is absent
 * from the row or has the wrong view type, and unbind works only once per binding.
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

public class Invite_Adapter$Invite_AdapterHolder_ViewBinding implements Unbinder {
  private Invite_Adapter.Invite_AdapterHolder target;

  @UiThread
  public Invite_Adapter$Invite_AdapterHolder_ViewBinding(Invite_Adapter.Invite_AdapterHolder target, View source) {
    this.target = target;

    // The quoted field name serves only to describe the failure when head_iv is missing or is not
    // an ImageView.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.skillTv = Utils.findRequiredViewAsType(source, R.id.skill_tv, "field 'skillTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Invite_Adapter.Invite_AdapterHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.skillTv = null;
    target.timeTv = null;
    target.stateTv = null;
  }
}
