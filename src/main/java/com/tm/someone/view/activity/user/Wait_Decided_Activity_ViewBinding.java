/*
 * Connects Wait_Decided_Activity's view fields to the views in a given source hierarchy and routes
 * clicks on six of them to the activity's onViewClicked. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the target. Each clickable view is also kept in a
 * private field so that unbind can detach its listener later. unbind is the single teardown step:
 * it clears the target's fields and listeners, and it may run only once per binding.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

/**
 * Holds the target and the clickable views from construction until unbind; a null target marks the
 * binding as cleared.
 */
public class Wait_Decided_Activity_ViewBinding implements Unbinder {
  private Wait_Decided_Activity target;

  /**
   * Each of these six view fields keeps one clicked view so unbind can remove its listener; the
   * target's own fields are nulled separately.
   */
  private View viewActivityTitleIncludeLeftIv;

  private View viewDecidedImage;

  private View viewChatIv;

  private View viewRefundTv;

  private View viewBottomTv;

  private View viewGiftIv;

  @UiThread
  public Wait_Decided_Activity_ViewBinding(Wait_Decided_Activity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first, so the same instance can be cast into the
    // target field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    viewActivityTitleIncludeLeftIv = view;
    // DebouncingOnClickListener filters rapid repeat clicks and then forwards the clicked view.
    // All six listeners call the same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    // decidedImage must be a RoundImageView, the app's own widget, not a plain ImageView, or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.decided_image, "field 'decidedImage' and method 'onViewClicked'");
    target.decidedImage = Utils.castView(view, R.id.decided_image, "field 'decidedImage'", RoundImageView.class);
    viewDecidedImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_iv, "field 'chatIv' and method 'onViewClicked'");
    target.chatIv = Utils.castView(view, R.id.chat_iv, "field 'chatIv'", ImageView.class);
    viewChatIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    target.styleTv = Utils.findRequiredViewAsType(source, R.id.style_tv, "field 'styleTv'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // Layouts and containers bound here are only stored as fields; the binding attaches nothing to
    // them.
    target.decided_layout = Utils.findRequiredViewAsType(source, R.id.decided_layout, "field 'decided_layout'", RelativeLayout.class);
    target.decided_bottom_layout = Utils.findRequiredViewAsType(source, R.id.decided_bottom_layout, "field 'decided_bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refund_tv, "field 'refund_tv' and method 'onViewClicked'");
    target.refund_tv = Utils.castView(view, R.id.refund_tv, "field 'refund_tv'", TextView.class);
    viewRefundTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_tv, "field 'bottom_tv' and method 'onViewClicked'");
    target.bottom_tv = Utils.castView(view, R.id.bottom_tv, "field 'bottom_tv'", TextView.class);
    viewBottomTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.accomplish_layout = Utils.findRequiredViewAsType(source, R.id.accomplish_layout, "field 'accomplish_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gift_iv, "field 'gift_iv' and method 'onViewClicked'");
    target.gift_iv = Utils.castView(view, R.id.gift_iv, "field 'gift_iv'", ImageView.class);
    viewGiftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gift_num_tv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'gift_num_tv'", TextView.class);
    target.gift_adapter_name_tv = Utils.findRequiredViewAsType(source, R.id.gift_adapter_name_tv, "field 'gift_adapter_name_tv'", TextView.class);
    // user_posture_rb is bound as a RatingBar and label_rv as a RecyclerView; neither gets a
    // listener here.
    target.user_posture_rb = Utils.findRequiredViewAsType(source, R.id.user_posture_rb, "field 'user_posture_rb'", RatingBar.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.commit_layout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'commit_layout'", LinearLayout.class);
    target.label_rv = Utils.findRequiredViewAsType(source, R.id.label_rv, "field 'label_rv'", RecyclerView.class);
    target.reason_tv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reason_tv'", TextView.class);
  }

  /**
   * Tears down in a fixed order: it first takes and nulls target so that a second call fails fast,
   * then nulls every bound field on the activity, then detaches the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    Wait_Decided_Activity target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the discarded layout.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.decidedImage = null;
    target.nameTv = null;
    target.levelTv = null;
    target.chatIv = null;
    target.stateTv = null;
    target.classTv = null;
    target.styleTv = null;
    target.remark = null;
    target.remarkTv = null;
    target.timeTv = null;
    target.decided_layout = null;
    target.decided_bottom_layout = null;
    target.refund_tv = null;
    target.bottom_tv = null;
    target.accomplish_layout = null;
    target.gift_iv = null;
    target.gift_num_tv = null;
    target.gift_adapter_name_tv = null;
    target.user_posture_rb = null;
    target.content_tv = null;
    target.commit_layout = null;
    target.label_rv = null;
    target.reason_tv = null;

    // Removing each listener drops the anonymous class that captured target, so the view no longer
    // reaches the activity; each saved view field is nulled right after.
    viewActivityTitleIncludeLeftIv.setOnClickListener(null);
    viewActivityTitleIncludeLeftIv = null;
    viewDecidedImage.setOnClickListener(null);
    viewDecidedImage = null;
    viewChatIv.setOnClickListener(null);
    viewChatIv = null;
    viewRefundTv.setOnClickListener(null);
    viewRefundTv = null;
    viewBottomTv.setOnClickListener(null);
    viewBottomTv = null;
    viewGiftIv.setOnClickListener(null);
    viewGiftIv = null;
  }
}
