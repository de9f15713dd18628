/*
 * Looks up forty views from the user-profile layout and stores them in the activity's fields. Taps
 * on five of them go to the activity's single onViewClicked(View), which has to tell them apart by
 * the view it receives. Every lookup happens in the constructor, so an absent id or a view of an
 * unexpected class throws there with a message naming the field. The five clickable views are also
 * kept in private fields so unbind() can detach their listeners. unbind() then nulls every
 * activity field and is allowed once only.
 */
package com.tm.someone.view.activity.home;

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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); when it is null, a further unbind() throws.
   */
  private UserInfoActivity target;

  /**
   * These fields exist only so unbind() can remove listeners. They hold the same view objects as
   * the matching activity fields, but they stay reachable after those fields are nulled.
   */
  private View leftClickView;
  private View rightClickView;
  private View offerClickView;
  private View bottomLayoutClickView;
  private View onlineImageClickView;

  /**
   * Must run on the UI thread. source must contain every id used below. The first one missing
   * stops the constructor, and the fields after it stay unassigned.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears only in the exception message that findRequiredView or castView
    // raises when the view is missing or not an ImageView.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftClickView = view;
    // DebouncingOnClickListener drops clicks until the main thread re-enables them after the
    // previous click, so a rapid double tap calls onViewClicked once. Each clickable view below
    // uses the same wiring.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both title text views are display-only here. Of the title bar, only the left and right icons
    // get listeners.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv' and method 'onViewClicked'");
    target.activityTitleIncludeRightIv = Utils.castView(view, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler id must be a CardViewPager in the layout, or castView throws.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", CardViewPager.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.professionTv = Utils.findRequiredViewAsType(source, R.id.profession_tv, "field 'professionTv'", TextView.class);
    target.profession_layout = Utils.findRequiredViewAsType(source, R.id.profession_layout, "field 'profession_layout'", LinearLayout.class);
    target.circleTv = Utils.findRequiredViewAsType(source, R.id.circle_tv, "field 'circleTv'", TextView.class);
    target.real_tv = Utils.findRequiredViewAsType(source, R.id.real_tv, "field 'real_tv'", TextView.class);
    target.circleRv = Utils.findRequiredViewAsType(source, R.id.circle_rv, "field 'circleRv'", RecyclerView.class);
    target.room_rv = Utils.findRequiredViewAsType(source, R.id.room_rv, "field 'room_rv'", RecyclerView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
    target.gitfRv = Utils.findRequiredViewAsType(source, R.id.gitf_rv, "field 'gitfRv'", RecyclerView.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allTv'", TextView.class);
    target.profession_tv1 = Utils.findRequiredViewAsType(source, R.id.profession_tv1, "field 'profession_tv1'", TextView.class);
    target.LevelRv = Utils.findRequiredViewAsType(source, R.id.Level_rv, "field 'LevelRv'", RecyclerView.class);
    target.videoTv = Utils.findRequiredViewAsType(source, R.id.video_tv, "field 'videoTv'", TextView.class);
    target.videoRv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'videoRv'", RecyclerView.class);
    // connection_tv gets a field but no listener in this binding, unlike offer_tv, which follows.
    target.connectionTv = Utils.findRequiredViewAsType(source, R.id.connection_tv, "field 'connectionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offer_tv, "field 'offerTv' and method 'onViewClicked'");
    target.offerTv = Utils.castView(view, R.id.offer_tv, "field 'offerTv'", TextView.class);
    offerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom LinearLayout itself gets a listener. onViewClicked has to distinguish it by id
    // from offer_tv and the other clickable views.
    view = Utils.findRequiredView(source, R.id.userinfo_bottom_layout, "field 'userinfoBottomLayout' and method 'onViewClicked'");
    target.userinfoBottomLayout = Utils.castView(view, R.id.userinfo_bottom_layout, "field 'userinfoBottomLayout'", LinearLayout.class);
    bottomLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_info_layout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'user_info_layout'", RelativeLayout.class);
    // online_image is the last clickable view. The lookups after it only assign fields.
    view = Utils.findRequiredView(source, R.id.online_image, "field 'online_image' and method 'onViewClicked'");
    target.online_image = Utils.castView(view, R.id.online_image, "field 'online_image'", ImageView.class);
    onlineImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // None of the remaining lookups depends on another. Each only needs its id to exist in source.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.guard_layout = Utils.findRequiredViewAsType(source, R.id.guard_layout, "field 'guard_layout'", RelativeLayout.class);
    target.circle_layout = Utils.findRequiredViewAsType(source, R.id.circle_layout, "field 'circle_layout'", RelativeLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.Level_layout = Utils.findRequiredViewAsType(source, R.id.Level_layout, "field 'Level_layout'", RelativeLayout.class);
    target.tag_layout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tag_layout'", RelativeLayout.class);
    target.tag_rv = Utils.findRequiredViewAsType(source, R.id.tag_rv, "field 'tag_rv'", RecyclerView.class);
    target.guard_iv = Utils.findRequiredViewAsType(source, R.id.guard_iv, "field 'guard_iv'", ImageView.class);
    target.id_tv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'id_tv'", TextView.class);
    target.noble_iv = Utils.findRequiredViewAsType(source, R.id.noble_iv, "field 'noble_iv'", ImageView.class);
    target.real_iv = Utils.findRequiredViewAsType(source, R.id.real_iv, "field 'real_iv'", ImageView.class);
    target.gift_layout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'gift_layout'", RelativeLayout.class);
  }

  /**
   * Throws IllegalStateException if called again. target is cleared before anything else, so a
   * repeated call is refused even if the first one stopped partway.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All forty activity fields are nulled, so the activity no longer holds the view tree. Code
    // that touches them after unbind() sees null.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.recycler = null;
    target.userName = null;
    target.classTv = null;
    target.onlineTv = null;
    target.signatureTv = null;
    target.addressTv = null;
    target.professionTv = null;
    target.profession_layout = null;
    target.circleTv = null;
    target.real_tv = null;
    target.circleRv = null;
    target.room_rv = null;
    target.giftNumTv = null;
    target.gitfRv = null;
    target.allTv = null;
    target.profession_tv1 = null;
    target.LevelRv = null;
    target.videoTv = null;
    target.videoRv = null;
    target.connectionTv = null;
    target.offerTv = null;
    target.userinfoBottomLayout = null;
    target.user_info_layout = null;
    target.online_image = null;
    target.name_tv = null;
    target.guard_layout = null;
    target.circle_layout = null;
    target.video_layout = null;
    target.Level_layout = null;
    target.tag_layout = null;
    target.tag_rv = null;
    target.guard_iv = null;
    target.id_tv = null;
    target.noble_iv = null;
    target.real_iv = null;
    target.gift_layout = null;

    // Detaching the five listeners drops the anonymous classes' reference to the activity. The
    // kept views can then no longer keep it reachable.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    offerClickView.setOnClickListener(null);
    offerClickView = null;
    bottomLayoutClickView.setOnClickListener(null);
    bottomLayoutClickView = null;
    onlineImageClickView.setOnClickListener(null);
    onlineImageClickView = null;
  }
}
