/*
 * Binds the six views of a Mic_Change_Place_PopwindowsAdapter row holder through ButterKnife's
 * Unbinder contract. The constructor looks up each view by id in source and assigns it to the
 * matching holder field. unbind clears those fields and drops the holder reference, so a second
 * call can be detected.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Mic_Change_Place_PopwindowsAdapter$Mic_Change_Place_PopwindowsAdapterHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private Mic_Change_Place_PopwindowsAdapter.Mic_Change_Place_PopwindowsAdapterHolder target;

  @UiThread
  public Mic_Change_Place_PopwindowsAdapter$Mic_Change_Place_PopwindowsAdapterHolder_ViewBinding(
      Mic_Change_Place_PopwindowsAdapter.Mic_Change_Place_PopwindowsAdapterHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so the row layout must contain all six ids.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vipTv'", TextView.class);
    target.noIv = Utils.findRequiredViewAsType(source, R.id.no_iv, "field 'noIv'", ImageView.class);
    target.yesIv = Utils.findRequiredViewAsType(source, R.id.yes_iv, "field 'yesIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mic_Change_Place_PopwindowsAdapter.Mic_Change_Place_PopwindowsAdapterHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views.
    target.headImage = null;
    target.nameTv = null;
    target.levelTv = null;
    target.vipTv = null;
    target.noIv = null;
    target.yesIv = null;
  }
}
