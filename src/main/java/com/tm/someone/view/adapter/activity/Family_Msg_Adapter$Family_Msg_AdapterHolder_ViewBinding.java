/*
 * Binds a Family_Msg_AdapterHolder's six view fields, one RoundImageView and five TextViews, to
 * views in the inflated row by resource id, and clears them in unbind. The fields are usable only
 * between construction and unbind.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Family_Msg_Adapter$Family_Msg_AdapterHolder_ViewBinding implements Unbinder {
  private Family_Msg_Adapter.Family_Msg_AdapterHolder target;

  @UiThread
  public Family_Msg_Adapter$Family_Msg_AdapterHolder_ViewBinding(
      Family_Msg_Adapter.Family_Msg_AdapterHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // naming the field in the message.
    target.attentionImage = Utils.findRequiredViewAsType(source, R.id.attention_image, "field 'attentionImage'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.neglectTv = Utils.findRequiredViewAsType(source, R.id.neglect_tv, "field 'neglectTv'", TextView.class);
    target.consentTv = Utils.findRequiredViewAsType(source, R.id.consent_tv, "field 'consentTv'", TextView.class);
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Family_Msg_Adapter.Family_Msg_AdapterHolder target = this.target;
    // unbind works once; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionImage = null;
    target.nameTv = null;
    target.neglectTv = null;
    target.consentTv = null;
    target.age_tv = null;
    target.levelTv = null;
  }
}
