/*
 * Connects a circle-list row holder to the six views of its row and disconnects them again in
 * unbind. The constructor must run before the holder reads any view field. Unbind may run only
 * once per binding.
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
import com.tm.someone.common.widget.RoundImageView;

public class UserSetting_Circle_Adapter$UserSetting_Circle_AdapterHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private UserSetting_Circle_Adapter.UserSetting_Circle_AdapterHolder target;

  @UiThread
  public UserSetting_Circle_Adapter$UserSetting_Circle_AdapterHolder_ViewBinding(UserSetting_Circle_Adapter.UserSetting_Circle_AdapterHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in the row and casts it to the given type. The quoted field
    // name appears in the error raised when the layout lacks that view.
    target.uCircleImage = Utils.findRequiredViewAsType(source, R.id.u_circle_image, "field 'uCircleImage'", RoundImageView.class);
    target.circleNameTv = Utils.findRequiredViewAsType(source, R.id.circle_name_tv, "field 'circleNameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'classNameTv'", TextView.class);
    target.right_iv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'right_iv'", ImageView.class);
    target.room_t = Utils.findRequiredViewAsType(source, R.id.room_t, "field 'room_t'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSetting_Circle_Adapter.UserSetting_Circle_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above instead of clearing
    // twice.
    this.target = null;

    target.uCircleImage = null;
    target.circleNameTv = null;
    target.numTv = null;
    target.classNameTv = null;
    target.right_iv = null;
    target.room_t = null;
  }
}
