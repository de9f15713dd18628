/*
 * Binds Fragment_Msg's title views, root layout, conversation container and RecyclerView into the
 * fragment's fields, and sends clicks on the right title icon to onViewClicked. unbind clears all
 * of these again.
 */
package com.tm.someone.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Fragment_Msg_ViewBinding implements Unbinder {
  private Fragment_Msg target;

  /**
   * Kept only so unbind can remove the click listener from the title icon.
   */
  private View viewActivityTitleRightIv;

  @UiThread
  public Fragment_Msg_ViewBinding(final Fragment_Msg target, View source) {
    this.target = target;

    View view;
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    // Looked up untyped first, so the same view serves both the typed field and the listener. A
    // missing id or a wrong type throws, with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.activity_title_right_iv, "field 'activityTitleRightIv' and method 'onViewClicked'");
    target.activityTitleRightIv = Utils.castView(view, R.id.activity_title_right_iv, "field 'activityTitleRightIv'", ImageView.class);
    viewActivityTitleRightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.msg_fragment_layout = Utils.findRequiredViewAsType(source, R.id.msg_fragment_layout, "field 'msg_fragment_layout'", LinearLayout.class);
    target.rongContent = Utils.findRequiredViewAsType(source, R.id.rong_content, "field 'rongContent'", FrameLayout.class);
    target.text_msg_rv = Utils.findRequiredViewAsType(source, R.id.text_msg_rv, "field 'text_msg_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Msg target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeCenterTv = null;
    target.activityTitleRightIv = null;
    target.msg_fragment_layout = null;
    target.rongContent = null;
    target.text_msg_rv = null;

    viewActivityTitleRightIv.setOnClickListener(null);
    viewActivityTitleRightIv = null;
  }
}
