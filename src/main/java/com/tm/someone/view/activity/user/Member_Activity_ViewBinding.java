/*
 * Wires a Member_Activity to its inflated layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It attaches debounced click listeners to five of
 * those views, and all five forward to the activity's onViewClicked. The five clickable views are
 * also kept in this binding's own fields so unbind can later remove their listeners. unbind may
 * run once; after it, the activity's view fields and this binding's references are all null.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Member_Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and read then cleared first in unbind; a null value marks the binding
   * as already released, which is how a second unbind call is detected.
   */
  private Member_Activity target;

  /**
   * Raw references to the five clickable views, held only so unbind can set their click listeners
   * back to null; the activity's typed fields are nulled separately.
   */
  private View leftIvView;

  private View nobilityTvView;

  private View vipTvView;

  private View buyTvView;

  private View rightTvView;

  @UiThread
  public Member_Activity_ViewBinding(final Member_Activity target, View source) {
    this.target = target;

    View view;
    target.memberIv = Utils.findRequiredViewAsType(source, R.id.member_iv, "field 'memberIv'", ImageView.class);
    // Clickable views are fetched as plain View first so the listener goes on that same object,
    // then cast to the field type. The description names both the field and the method, so a
    // missing id points at both.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // DebouncingOnClickListener ignores a click that comes before its posted re-enable runs on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes the clicked View itself, so onViewClicked receives one of five
        // different views and has to tell them apart from its argument.
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.nobility_tv, "field 'nobilityTv' and method 'onViewClicked'");
    target.nobilityTv = Utils.castView(view, R.id.nobility_tv, "field 'nobilityTv'", TextView.class);
    nobilityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.VIP_tv, "field 'VIPTv' and method 'onViewClicked'");
    target.VIPTv = Utils.castView(view, R.id.VIP_tv, "field 'VIPTv'", TextView.class);
    vipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views: bound to activity fields with no listener, so unbind only nulls them.
    target.memberRvImage = Utils.findRequiredViewAsType(source, R.id.member_rv_image, "field 'memberRvImage'", ImageView.class);
    target.userCenterPBar = Utils.findRequiredViewAsType(source, R.id.user_center_pBar, "field 'userCenterPBar'", ProgressBar.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'levelLayout'", LinearLayout.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.describe_tv, "field 'describeTv'", TextView.class);
    target.canUserTimeTv = Utils.findRequiredViewAsType(source, R.id.can_user_time_tv, "field 'canUserTimeTv'", TextView.class);
    target.memberHRv = Utils.findRequiredViewAsType(source, R.id.member_H_rv, "field 'memberHRv'", RecyclerView.class);
    target.memberVRv = Utils.findRequiredViewAsType(source, R.id.member_v_rv, "field 'memberVRv'", RecyclerView.class);
    target.nobility_layout = Utils.findRequiredViewAsType(source, R.id.nobility_layout, "field 'nobility_layout'", LinearLayout.class);
    target.vip_layout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vip_layout'", LinearLayout.class);
    target.v_tv = Utils.findRequiredViewAsType(source, R.id.v_tv, "field 'v_tv'", TextView.class);
    target.tq_tv = Utils.findRequiredViewAsType(source, R.id.tq_tv, "field 'tq_tv'", TextView.class);
    target.v_next_tv = Utils.findRequiredViewAsType(source, R.id.v_next_tv, "field 'v_next_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buy_tv' and method 'onViewClicked'");
    target.buy_tv = Utils.castView(view, R.id.buy_tv, "field 'buy_tv'", TextView.class);
    buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activity_title_include_right_tv' and method 'onViewClicked'");
    target.activity_title_include_right_tv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activity_title_include_right_tv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noble_time_tv = Utils.findRequiredViewAsType(source, R.id.noble_time_tv, "field 'noble_time_tv'", TextView.class);
    target.member_relayout = Utils.findRequiredViewAsType(source, R.id.member_relayout, "field 'member_relayout'", RelativeLayout.class);
  }

  /**
   * The target is read and cleared before anything else, so calling unbind a second time hits the
   * null check and throws instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    Member_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; activity code that runs
    // after unbind and touches these fields will see null.
    target.memberIv = null;
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.memberLayout = null;
    target.nobilityTv = null;
    target.VIPTv = null;
    target.memberRvImage = null;
    target.userCenterPBar = null;
    target.levelLayout = null;
    target.describeTv = null;
    target.canUserTimeTv = null;
    target.memberHRv = null;
    target.memberVRv = null;
    target.nobility_layout = null;
    target.vip_layout = null;
    target.v_tv = null;
    target.tq_tv = null;
    target.v_next_tv = null;
    target.buy_tv = null;
    target.activity_title_include_right_tv = null;
    target.noble_time_tv = null;
    target.member_relayout = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which captures target,
    // so these views no longer reference the activity.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    nobilityTvView.setOnClickListener(null);
    nobilityTvView = null;
    vipTvView.setOnClickListener(null);
    vipTvView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
