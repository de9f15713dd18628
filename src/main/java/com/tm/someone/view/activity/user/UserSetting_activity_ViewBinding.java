/*
 * Connects UserSetting_activity's view fields to the views under a given layout root, and
 * ButterKnife fails at once if any id is missing or has the wrong type. Four views get debounced
 * click listeners that all call the activity's onViewClicked: the title's left icon, the title's
 * right text, the upload-video layout and the online image. This binding keeps its own references
 * to those four views, so unbind can detach their listeners after clearing the activity's fields.
 * unbind works once, and a second call throws.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardViewPager;
import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class UserSetting_activity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind so a repeated unbind is detected and rejected.
   */
  private UserSetting_activity target;

  /**
   * This field and the three after it hold the views that have click listeners, kept apart from
   * the activity's fields, which unbind clears first.
   */
  private View leftIvView;

  private View rightTvView;

  private View upVideoLayoutView;

  private View onlineImageView;

  @UiThread
  public UserSetting_activity_ViewBinding(final UserSetting_activity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onViewClicked, so a missing id reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    // Only the right text view forwards clicks; the right icon bound further down gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // recycler holds a CardViewPager from the card-slide library, not a RecyclerView, so code on
    // the activity side must treat it as a pager.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", CardViewPager.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.professionTv = Utils.findRequiredViewAsType(source, R.id.profession_tv, "field 'professionTv'", TextView.class);
    target.profession_tv1 = Utils.findRequiredViewAsType(source, R.id.profession_tv1, "field 'profession_tv1'", TextView.class);
    target.circleTv = Utils.findRequiredViewAsType(source, R.id.circle_tv, "field 'circleTv'", TextView.class);
    target.circleRv = Utils.findRequiredViewAsType(source, R.id.circle_rv, "field 'circleRv'", RecyclerView.class);
    target.room_rv = Utils.findRequiredViewAsType(source, R.id.room_rv, "field 'room_rv'", RecyclerView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
    target.gitfRv = Utils.findRequiredViewAsType(source, R.id.gitf_rv, "field 'gitfRv'", RecyclerView.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allTv'", TextView.class);
    target.LevelRv = Utils.findRequiredViewAsType(source, R.id.Level_rv, "field 'LevelRv'", RecyclerView.class);
    target.videoTv = Utils.findRequiredViewAsType(source, R.id.video_tv, "field 'videoTv'", TextView.class);
    // The upload-video layout is a clickable RelativeLayout, and its id reaches onViewClicked
    // through the listener below.
    view = Utils.findRequiredView(source, R.id.up_video_layout, "field 'upVideoLayout' and method 'onViewClicked'");
    target.upVideoLayout = Utils.castView(view, R.id.up_video_layout, "field 'upVideoLayout'", RelativeLayout.class);
    upVideoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoRv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'videoRv'", RecyclerView.class);
    target.activity_user_layout = Utils.findRequiredViewAsType(source, R.id.activity_user_layout, "field 'activity_user_layout'", LinearLayout.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    target.circle_layout = Utils.findRequiredViewAsType(source, R.id.circle_layout, "field 'circle_layout'", RelativeLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.Level_layout = Utils.findRequiredViewAsType(source, R.id.Level_layout, "field 'Level_layout'", RelativeLayout.class);
    // online_image is cast to RoundImageView, so the layout must declare that widget type for this
    // id or the cast fails here.
    view = Utils.findRequiredView(source, R.id.online_image, "field 'online_image' and method 'onViewClicked'");
    target.online_image = Utils.castView(view, R.id.online_image, "field 'online_image'", RoundImageView.class);
    onlineImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.guard_iv = Utils.findRequiredViewAsType(source, R.id.guard_iv, "field 'guard_iv'", ImageView.class);
    target.guard_iv1 = Utils.findRequiredViewAsType(source, R.id.guard_iv1, "field 'guard_iv1'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.guard_layout = Utils.findRequiredViewAsType(source, R.id.guard_layout, "field 'guard_layout'", RelativeLayout.class);
    target.noble_iv = Utils.findRequiredViewAsType(source, R.id.noble_iv, "field 'noble_iv'", ImageView.class);
    target.real_iv = Utils.findRequiredViewAsType(source, R.id.real_iv, "field 'real_iv'", ImageView.class);
    target.profession_layout = Utils.findRequiredViewAsType(source, R.id.profession_layout, "field 'profession_layout'", LinearLayout.class);
    target.real_tv = Utils.findRequiredViewAsType(source, R.id.real_tv, "field 'real_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSetting_activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.recycler = null;
    target.userName = null;
    target.onlineTv = null;
    target.addressTv = null;
    target.professionTv = null;
    target.profession_tv1 = null;
    target.circleTv = null;
    target.circleRv = null;
    target.room_rv = null;
    target.giftNumTv = null;
    target.gitfRv = null;
    target.allTv = null;
    target.LevelRv = null;
    target.videoTv = null;
    target.upVideoLayout = null;
    target.videoRv = null;
    target.activity_user_layout = null;
    target.activityTitleIncludeRightIv = null;
    target.classTv = null;
    target.signatureTv = null;
    target.circle_layout = null;
    target.video_layout = null;
    target.Level_layout = null;
    target.online_image = null;
    target.guard_iv = null;
    target.guard_iv1 = null;
    target.name_tv = null;
    target.guard_layout = null;
    target.noble_iv = null;
    target.real_iv = null;
    target.profession_layout = null;
    target.real_tv = null;

    // The target's fields are already null at this point, so the kept views are the only way left
    // to remove the listeners.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    upVideoLayoutView.setOnClickListener(null);
    upVideoLayoutView = null;
    onlineImageView.setOnClickListener(null);
    onlineImageView = null;
  }
}
