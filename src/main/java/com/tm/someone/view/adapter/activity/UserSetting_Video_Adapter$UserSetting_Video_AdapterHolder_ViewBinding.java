/*
 * Binds the video holder's single player view for ButterKnife. The constructor looks up
 * back_play_player in the inflated row and stores it as an IjkVideoView. unbind() later clears
 * that reference.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.tm.someone.R;

public class UserSetting_Video_Adapter$UserSetting_Video_AdapterHolder_ViewBinding implements Unbinder {
  private UserSetting_Video_Adapter.UserSetting_Video_AdapterHolder target;

  /**
   * Throws if back_play_player is absent from source or is not an IjkVideoView, so the row layout
   * must contain a view with that id and type.
   */
  @UiThread
  public UserSetting_Video_Adapter$UserSetting_Video_AdapterHolder_ViewBinding(
      UserSetting_Video_Adapter.UserSetting_Video_AdapterHolder target, View source) {
    this.target = target;

    target.backPlayPlayer = Utils.findRequiredViewAsType(source, R.id.back_play_player, "field 'backPlayPlayer'", IjkVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSetting_Video_Adapter.UserSetting_Video_AdapterHolder target = this.target;
    // A second unbind() call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backPlayPlayer = null;
  }
}
