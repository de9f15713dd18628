/*
 * Connects a Fragment_Online_AdapterHolder to its row view for ButterKnife. The constructor,
 * reached through ButterKnife.bind in the holder, looks up the four views by id and assigns them
 * to the holder fields that bind fills. unbind sets all four fields back to null and refuses a
 * second call.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Fragment_Online_Adapter$Fragment_Online_AdapterHolder_ViewBinding implements Unbinder {
  private Fragment_Online_Adapter.Fragment_Online_AdapterHolder target;

  @UiThread
  public Fragment_Online_Adapter$Fragment_Online_AdapterHolder_ViewBinding(
      Fragment_Online_Adapter.Fragment_Online_AdapterHolder target, View source) {
    this.target = target;

    // Each lookup's description string names the holder field, which identifies that field in the
    // error raised when the view is missing or has another type.
    target.onlineImage = Utils.findRequiredViewAsType(source, R.id.online_image, "field 'onlineImage'", RoundImageView.class);
    target.onlineImageTv = Utils.findRequiredViewAsType(source, R.id.online_image_tv, "field 'onlineImageTv'", TextView.class);
    target.vipNumTv = Utils.findRequiredViewAsType(source, R.id.vip_num_tv, "field 'vipNumTv'", TextView.class);
    target.agTv = Utils.findRequiredViewAsType(source, R.id.ag_tv, "field 'agTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Online_Adapter.Fragment_Online_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineImage = null;
    target.onlineImageTv = null;
    target.vipNumTv = null;
    target.agTv = null;
  }
}
