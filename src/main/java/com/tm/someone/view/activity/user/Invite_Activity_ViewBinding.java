/*
 * Connects Invite_Activity's view fields to views under source, and sends back-icon clicks to
 * onViewClicked through a DebouncingOnClickListener. The tab bar and pager are bound here, but
 * Invite_Activity configures them itself in initData. unbind clears every field and the one
 * listener, and it throws if called twice.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Invite_Activity_ViewBinding implements Unbinder {
  private Invite_Activity target;

  /**
   * The back icon is the only view with a listener here, so it is the only one kept for unbind.
   */
  private View viewLeftIv;

  @UiThread
  public Invite_Activity_ViewBinding(final Invite_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The message names both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    viewLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    // The right icon and right text are bound as fields only. No click handler is attached to
    // either.
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.contactsTabHost = Utils.findRequiredViewAsType(source, R.id.contacts_tabHost, "field 'contactsTabHost'", TabLayout.class);
    target.contactsViewpager = Utils.findRequiredViewAsType(source, R.id.contacts_viewpager, "field 'contactsViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Invite_Activity target = this.target;
    // The target is cleared on the first call, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.contactsTabHost = null;
    target.contactsViewpager = null;

    // Removes the back-icon listener through the kept reference, since the activity's field is
    // already null.
    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
  }
}
