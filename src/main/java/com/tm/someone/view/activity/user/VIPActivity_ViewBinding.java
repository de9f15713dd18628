/*
 * Connects VIPActivity to its inflated layout. The constructor finds each required view by id,
 * checks its type and assigns it to the activity's matching field. The back icon and both purchase
 * buttons also get a debounced click listener that forwards to target.onViewClicked. unbind clears
 * those fields and removes the three listeners, and may be called only once per instance.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class VIPActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings that have already been released.
   */
  private VIPActivity target;

  /**
   * These fields hold only the views that got a listener, so unbind can reach each one again to
   * detach it.
   */
  private View viewTitleLeft;

  private View viewBuyVip;

  private View viewOpenVip;

  @UiThread
  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException with this description if the id is absent under source, so a
    // layout change that drops a bound id fails at bind time.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    viewTitleLeft = view;
    // The listener forwards the clicked view to onViewClicked, whose switch picks the action by
    // view id. Rapid repeat taps are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.uHeadImage = Utils.findRequiredViewAsType(source, R.id.u_head_image, "field 'uHeadImage'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.datyedTv = Utils.findRequiredViewAsType(source, R.id.datyed_tv, "field 'datyedTv'", TextView.class);
    // buy_vip_tv and open_vip_tv lead to the same case in onViewClicked, so either button opens
    // the purchase screen once data has loaded.
    view = Utils.findRequiredView(source, R.id.buy_vip_tv, "field 'buyVipTv' and method 'onViewClicked'");
    target.buyVipTv = Utils.castView(view, R.id.buy_vip_tv, "field 'buyVipTv'", TextView.class);
    viewBuyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipTopLayout = Utils.findRequiredViewAsType(source, R.id.vip_top_layout, "field 'vipTopLayout'", RelativeLayout.class);
    target.vip1Layout = Utils.findRequiredViewAsType(source, R.id.vip1_layout, "field 'vip1Layout'", LinearLayout.class);
    target.vip2Layout = Utils.findRequiredViewAsType(source, R.id.vip2_layout, "field 'vip2Layout'", LinearLayout.class);
    target.vip3Layout = Utils.findRequiredViewAsType(source, R.id.vip3_layout, "field 'vip3Layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.open_vip_tv, "field 'openVipTv' and method 'onViewClicked'");
    target.openVipTv = Utils.castView(view, R.id.open_vip_tv, "field 'openVipTv'", TextView.class);
    viewOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nian_iv = Utils.findRequiredViewAsType(source, R.id.nian_iv, "field 'nian_iv'", ImageView.class);
    target.nian_tv = Utils.findRequiredViewAsType(source, R.id.nian_tv, "field 'nian_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPActivity target = this.target;
    // A repeated unbind call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads null.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.uHeadImage = null;
    target.nameTv = null;
    target.datyedTv = null;
    target.buyVipTv = null;
    target.vipTopLayout = null;
    target.vip1Layout = null;
    target.vip2Layout = null;
    target.vip3Layout = null;
    target.openVipTv = null;
    target.nian_iv = null;
    target.nian_tv = null;

    // Each listener holds target, so removing the listeners drops the last references these views
    // keep to the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewBuyVip.setOnClickListener(null);
    viewBuyVip = null;
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
  }
}
