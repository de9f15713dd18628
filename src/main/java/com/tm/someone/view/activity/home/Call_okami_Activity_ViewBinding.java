/*
 * Connects Call_okami_Activity to its layout. The constructor looks up each required view by id
 * and assigns it to the matching activity field, and the left title icon is wired to onViewClicked
 * through a debouncing click listener. unbind reverses this: it nulls every field, detaches the
 * listener, and then refuses a second call.
 */
package com.tm.someone.view.activity.home;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.WaveCircleView;

public class Call_okami_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; unbind uses a null value here to
   * detect that it was already called.
   */
  private Call_okami_Activity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View leftIvView;

  @UiThread
  public Call_okami_Activity_ViewBinding(final Call_okami_Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup is a required one, so a layout that lacks any of these ids fails while binding
    // instead of leaving a null field.
    target.bcIv = Utils.findRequiredViewAsType(source, R.id.bc_iv, "field 'bcIv'", ImageView.class);
    // One lookup serves both the field and the click handler, so the icon is cast to ImageView and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // The debouncing listener forwards the click to the activity's onViewClicked, which checks the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.callImage = Utils.findRequiredViewAsType(source, R.id.call_image, "field 'callImage'", RoundImageView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.callOkRv = Utils.findRequiredViewAsType(source, R.id.call_ok_rv, "field 'callOkRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.call_layout = Utils.findRequiredViewAsType(source, R.id.call_layout, "field 'call_layout'", RelativeLayout.class);
    target.text_waveView = Utils.findRequiredViewAsType(source, R.id.text_waveView, "field 'text_waveView'", WaveCircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Call_okami_Activity target = this.target;
    // Clearing twice throws an IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bcIv = null;
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.titleLayout = null;
    target.callImage = null;
    target.headLayout = null;
    target.num_tv = null;
    target.callOkRv = null;
    target.refreshFind = null;
    target.call_layout = null;
    target.text_waveView = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view reference.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
  }
}
