/*
 * Connects the BindView fields of a Family_Presentation_Activity to views in a given source view,
 * looked up by resource id and cast to each field's type. The back icon, the owner image and the
 * join button also get debouncing click listeners that forward to the activity's onViewClicked.
 * Those three views are kept in this object so unbind can detach their listeners after nulling the
 * activity's fields. unbind works once per instance and throws on a second call.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Family_Presentation_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The unbind guard relies on it becoming null.
   */
  private Family_Presentation_Activity target;

  /**
   * joinTvView, leftIvView and ownerImageView hold the three clickable views so their listeners
   * can be removed in unbind.
   */
  private View joinTvView;

  private View leftIvView;

  private View ownerImageView;

  @UiThread
  public Family_Presentation_Activity_ViewBinding(final Family_Presentation_Activity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, makes the lookup fail here, naming the field from
    // the description string.
    target.presentationImage = Utils.findRequiredViewAsType(source, R.id.presentation_image, "field 'presentationImage'", ImageView.class);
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
    target.presentationHeadImage = Utils.findRequiredViewAsType(source, R.id.presentation_head_image, "field 'presentationHeadImage'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // Clicks are wired as soon as the view is bound, but onViewClicked ignores them until
    // familyInfo holds a code-1 response.
    view = Utils.findRequiredView(source, R.id.owner_image, "field 'ownerImage' and method 'onViewClicked'");
    target.ownerImage = Utils.castView(view, R.id.owner_image, "field 'ownerImage'", RoundImageView.class);
    ownerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ownerNameTv = Utils.findRequiredViewAsType(source, R.id.owner_name_tv, "field 'ownerNameTv'", TextView.class);
    target.vTv = Utils.findRequiredViewAsType(source, R.id.v_tv, "field 'vTv'", TextView.class);
    target.ownerLayout = Utils.findRequiredViewAsType(source, R.id.owner_layout, "field 'ownerLayout'", RelativeLayout.class);
    target.presentationRv = Utils.findRequiredViewAsType(source, R.id.presentation_rv, "field 'presentationRv'", RecyclerView.class);
    target.presentationRoomRv = Utils.findRequiredViewAsType(source, R.id.presentation_room_rv, "field 'presentationRoomRv'", RecyclerView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    // onViewClicked reads this button's text to choose between the apply request and the sign-out
    // request.
    view = Utils.findRequiredView(source, R.id.join_tv, "field 'join_tv' and method 'onViewClicked'");
    target.join_tv = Utils.castView(view, R.id.join_tv, "field 'join_tv'", TextView.class);
    joinTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tag_tv1 = Utils.findRequiredViewAsType(source, R.id.tag_tv1, "field 'tag_tv1'", TextView.class);
    target.tag_tv2 = Utils.findRequiredViewAsType(source, R.id.tag_tv2, "field 'tag_tv2'", TextView.class);
    target.tag_tv3 = Utils.findRequiredViewAsType(source, R.id.tag_tv3, "field 'tag_tv3'", TextView.class);
    target.tag_tv4 = Utils.findRequiredViewAsType(source, R.id.tag_tv4, "field 'tag_tv4'", TextView.class);
    target.family_lyout = Utils.findRequiredViewAsType(source, R.id.family_lyout, "field 'family_lyout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Family_Presentation_Activity target = this.target;
    // A second call throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presentationImage = null;
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.presentationHeadImage = null;
    target.nameTv = null;
    target.ownerImage = null;
    target.ownerNameTv = null;
    target.vTv = null;
    target.ownerLayout = null;
    target.presentationRv = null;
    target.presentationRoomRv = null;
    target.num_tv = null;
    target.join_tv = null;
    target.tag_tv1 = null;
    target.tag_tv2 = null;
    target.tag_tv3 = null;
    target.tag_tv4 = null;
    target.family_lyout = null;

    // The listeners capture the activity, so removing them prevents the views from keeping it
    // alive after the fields are nulled.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    ownerImageView.setOnClickListener(null);
    ownerImageView = null;
    joinTvView.setOnClickListener(null);
    joinTvView = null;
  }
}
