/*
 * Binds Create_Family_Activity's annotated fields to views in the given source view by resource id
 * and routes clicks on the back icon, the avatar image, the label row and the submit button to the
 * activity's onViewClicked. unbind reverses this by clearing every field and listener. It can run
 * only once per binding.
 */
package com.tm.someone.view.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Create_Family_Activity_ViewBinding implements Unbinder {
  private Create_Family_Activity target;

  /**
   * References to the four clickable views are kept so that unbind can remove their click
   * listeners.
   */
  private View viewActivityTitleIncludeLeftIv;

  private View viewFamilyImage;

  private View viewLabelLayout;

  private View viewCommitTv;

  @UiThread
  public Create_Family_Activity_ViewBinding(final Create_Family_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    viewActivityTitleIncludeLeftIv = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before forwarding
    // the view to onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.family_image, "field 'familyImage' and method 'onViewClicked'");
    target.familyImage = Utils.castView(view, R.id.family_image, "field 'familyImage'", RoundImageView.class);
    viewFamilyImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.familyEdt = Utils.findRequiredViewAsType(source, R.id.family_edt, "field 'familyEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.label_layout, "field 'labelLayout' and method 'onViewClicked'");
    target.labelLayout = Utils.castView(view, R.id.label_layout, "field 'labelLayout'", RelativeLayout.class);
    viewLabelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.familyRv = Utils.findRequiredViewAsType(source, R.id.family_rv, "field 'familyRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    viewCommitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.create_family_layout = Utils.findRequiredViewAsType(source, R.id.create_family_layout, "field 'create_family_layout'", RelativeLayout.class);
    target.tag_tv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tag_tv'", TextView.class);
    target.chat_name_tv = Utils.findRequiredViewAsType(source, R.id.chat_name_tv, "field 'chat_name_tv'", TextView.class);
    target.chat_head_tv = Utils.findRequiredViewAsType(source, R.id.chat_head_tv, "field 'chat_head_tv'", TextView.class);
    target.chat_type_tv = Utils.findRequiredViewAsType(source, R.id.chat_type_tv, "field 'chat_type_tv'", TextView.class);
    target.chat_num_tv = Utils.findRequiredViewAsType(source, R.id.chat_num_tv, "field 'chat_num_tv'", TextView.class);
  }

  /**
   * Clears the activity's view fields and the stored click listeners so the views no longer point
   * back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    Create_Family_Activity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.familyImage = null;
    target.familyEdt = null;
    target.labelLayout = null;
    target.familyRv = null;
    target.commitTv = null;
    target.create_family_layout = null;
    target.tag_tv = null;
    target.chat_name_tv = null;
    target.chat_head_tv = null;
    target.chat_type_tv = null;
    target.chat_num_tv = null;

    // Each stored clickable view has its listener removed and then its reference dropped.
    viewActivityTitleIncludeLeftIv.setOnClickListener(null);
    viewActivityTitleIncludeLeftIv = null;
    viewFamilyImage.setOnClickListener(null);
    viewFamilyImage = null;
    viewLabelLayout.setOnClickListener(null);
    viewLabelLayout = null;
    viewCommitTv.setOnClickListener(null);
    viewCommitTv = null;
  }
}
