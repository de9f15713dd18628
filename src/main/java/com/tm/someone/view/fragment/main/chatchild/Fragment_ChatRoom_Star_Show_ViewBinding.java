/*
 * Links Fragment_ChatRoom_Star_Show's tab strip and pager fields to views in an inflated layout,
 * and later clears them. The constructor looks up each view by id and type. unbind releases the
 * references and may be called only once.
 */
package com.tm.someone.view.fragment.main.chatchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.someone.R;
import com.tm.someone.common.widget.CustomViewPager;

public class Fragment_ChatRoom_Star_Show_ViewBinding implements Unbinder {
  private Fragment_ChatRoom_Star_Show target;

  @UiThread
  public Fragment_ChatRoom_Star_Show_ViewBinding(Fragment_ChatRoom_Star_Show target, View source) {
    this.target = target;

    // Throws if the id is not found or the view has another type, and names the field in the
    // message.
    target.chatRoomStartTl = Utils.findRequiredViewAsType(source, R.id.chat_room_start_tl, "field 'chatRoomStartTl'", SlidingTabLayout.class);
    target.chatroomVp = Utils.findRequiredViewAsType(source, R.id.chat_room_vp, "field 'chatroomVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_ChatRoom_Star_Show target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatRoomStartTl = null;
    target.chatroomVp = null;
  }
}
