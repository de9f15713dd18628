/*
 * Connects a provider row's holder to its avatar, name and voice-button views. unbind clears all
 * three and target; because target is null after the first unbind, a second call throws
 * IllegalStateException.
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

public class Call_okami_Adapter$Call_okami_AdapterHolder_ViewBinding implements Unbinder {
  private Call_okami_Adapter.Call_okami_AdapterHolder target;

  @UiThread
  public Call_okami_Adapter$Call_okami_AdapterHolder_ViewBinding(Call_okami_Adapter.Call_okami_AdapterHolder target, View source) {
    this.target = target;

    // Each lookup fails if the row lacks the id or the view there has a different type, and the
    // quoted field name appears in the error.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.voiceTv = Utils.findRequiredViewAsType(source, R.id.voice_tv, "field 'voiceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Call_okami_Adapter.Call_okami_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.voiceTv = null;
  }
}
