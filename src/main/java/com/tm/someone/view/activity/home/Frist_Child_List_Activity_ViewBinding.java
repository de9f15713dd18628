/*
 * Binds Frist_Child_List_Activity's view fields to the views in the layout passed as source, and
 * clears them again in unbind. The constructor looks up each id, casts it to the field's type and
 * assigns it on the target. The left title icon and right_image also get click listeners that both
 * forward to the target's single onViewClicked, which tells them apart by the view passed in.
 * Those two views are kept in fields so unbind can remove their listeners.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Frist_Child_List_Activity_ViewBinding implements Unbinder {
  private Frist_Child_List_Activity target;

  private View activityTitleIncludeLeftIvView;

  private View rightImageView;

  @UiThread
  public Frist_Child_List_Activity_ViewBinding(final Frist_Child_List_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    activityTitleIncludeLeftIvView = view;
    // Both listeners call the same target method, so a change to onViewClicked affects the back
    // icon and right_image alike.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType both finds and casts; a layout view of another class makes it throw
    // rather than assign.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onViewClicked'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.frist_child_rv = Utils.findRequiredViewAsType(source, R.id.frist_child_rv, "field 'frist_child_rv'", RecyclerView.class);
    target.check_layout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'check_layout'", RelativeLayout.class);
    target.cj_rv = Utils.findRequiredViewAsType(source, R.id.cj_rv, "field 'cj_rv'", RecyclerView.class);
    target.hotListRv = Utils.findRequiredViewAsType(source, R.id.hot_list_rv, "field 'hotListRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
    target.first_child_layout = Utils.findRequiredViewAsType(source, R.id.first_child_layout, "field 'first_child_layout'", RelativeLayout.class);
    // firstChildTv is bound as an ImageView, so the layout's first_child_tv must be one.
    target.firstChildTv = Utils.findRequiredViewAsType(source, R.id.first_child_tv, "field 'firstChildTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frist_Child_List_Activity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first so the binding stops holding the activity.
    this.target = null;

    // Each bound field is nulled so the activity stops holding the views.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.rightImage = null;
    target.activityTitleIncludeRightIv = null;
    target.activityTitleIncludeRightTv = null;
    target.frist_child_rv = null;
    target.check_layout = null;
    target.cj_rv = null;
    target.hotListRv = null;
    target.refreshFind = null;
    target.titleLayout = null;
    target.invite_no_layout = null;
    target.first_child_layout = null;
    target.firstChildTv = null;

    // Listeners are detached so the views stop referring back to the target through the anonymous
    // classes.
    activityTitleIncludeLeftIvView.setOnClickListener(null);
    activityTitleIncludeLeftIvView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
  }
}
