/*
 * Connects the six views of a Fragment_ChatRoom_V_Adapter room row to the holder's fields. The
 * constructor looks each one up, and unbind() sets them back to null a single time.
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

public class Fragment_ChatRoom_V_Adapter$Fragment_ChatRoom_V_AdapterHolder_ViewBinding implements Unbinder {
  /**
   * Holder under binding. unbind() nulls this, which is how a repeated unbind() is detected.
   */
  private Fragment_ChatRoom_V_Adapter.Fragment_ChatRoom_V_AdapterHolder target;

  @UiThread
  public Fragment_ChatRoom_V_Adapter$Fragment_ChatRoom_V_AdapterHolder_ViewBinding(
      Fragment_ChatRoom_V_Adapter.Fragment_ChatRoom_V_AdapterHolder target, View source) {
    this.target = target;

    // Finds each view by id inside source and casts it to the stated class. A missing or wrongly
    // typed view raises an error naming the quoted field.
    target.chatRoomVIv = Utils.findRequiredViewAsType(source, R.id.chat_room_v_iv, "field 'chatRoomVIv'", ImageView.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.hotNumTv = Utils.findRequiredViewAsType(source, R.id.hot_num_tv, "field 'hotNumTv'", TextView.class);
    target.lock_iv = Utils.findRequiredViewAsType(source, R.id.lock_iv, "field 'lock_iv'", ImageView.class);
    target.chaRoomClassTv = Utils.findRequiredViewAsType(source, R.id.cha_room_class_tv, "field 'chaRoomClassTv'", TextView.class);
    target.firstChildTopRightIv = Utils.findRequiredViewAsType(source, R.id.first_child_top_right_iv, "field 'firstChildTopRightIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_ChatRoom_V_Adapter.Fragment_ChatRoom_V_AdapterHolder target = this.target;
    // Throws on a second call rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatRoomVIv = null;
    target.roomNameTv = null;
    target.hotNumTv = null;
    target.lock_iv = null;
    target.chaRoomClassTv = null;
    target.firstChildTopRightIv = null;
  }
}
