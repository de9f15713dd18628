/*
 * Binds a Crunchies_Activity to its layout. The constructor stores the back icon, tab layout,
 * container, divider and pager in the activity's fields and routes back-icon clicks to
 * onViewClicked(View). unbind() clears them once and throws if called again.
 */
package com.tm.someone.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.someone.R;
import com.tm.someone.common.widget.CustomViewPager;

public class Crunchies_Activity_ViewBinding implements Unbinder {
  private Crunchies_Activity target;

  private View leftIvView;

  @UiThread
  public Crunchies_Activity_ViewBinding(final Crunchies_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    // Kept so unbind() can detach the back icon's listener.
    leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chatRoomTl = Utils.findRequiredViewAsType(source, R.id.chat_room_tl, "field 'chatRoomTl'", SlidingTabLayout.class);
    target.chatRoomLayout = Utils.findRequiredViewAsType(source, R.id.chat_room_layout, "field 'chatRoomLayout'", RelativeLayout.class);
    // lineV is declared as a plain View, so no type check or cast is needed.
    target.lineV = Utils.findRequiredView(source, R.id.line_v, "field 'lineV'");
    target.crunVp = Utils.findRequiredViewAsType(source, R.id.crun_vp, "field 'crunVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Crunchies_Activity target = this.target;
    // target becomes null after the first unbind, which makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.chatRoomTl = null;
    target.chatRoomLayout = null;
    target.lineV = null;
    target.crunVp = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
  }
}
