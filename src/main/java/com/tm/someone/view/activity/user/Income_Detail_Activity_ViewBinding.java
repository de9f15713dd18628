/*
 * Connects Income_Detail_Activity's view fields to views found under source, and sends clicks on
 * the back icon and the month row to onViewClicked. unbind undoes both. A second unbind call
 * throws. Clicks go through ButterKnife's DebouncingOnClickListener, which filters out rapid
 * repeated clicks.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Income_Detail_Activity_ViewBinding implements Unbinder {
  private Income_Detail_Activity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewLeftIv;

  /**
   * The month row has no field in the activity, so this reference is the only hold on it for later
   * listener removal.
   */
  private View viewIncomeDLayout;

  @UiThread
  public Income_Detail_Activity_ViewBinding(final Income_Detail_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names both
    // the field and the handler that need it.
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
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
    target.incomeDRv = Utils.findRequiredViewAsType(source, R.id.income_D_rv, "field 'incomeDRv'", RecyclerView.class);
    target.income_detail_layout = Utils.findRequiredViewAsType(source, R.id.income_detail_layout, "field 'income_detail_layout'", LinearLayout.class);
    // Looked up only to route clicks. No activity field receives this view.
    view = Utils.findRequiredView(source, R.id.income_D_layout, "method 'onViewClicked'");
    viewIncomeDLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Income_Detail_Activity target = this.target;
    // The target is cleared on the first unbind, so a repeat call fails here instead of touching
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.monthTv = null;
    target.incomeDRv = null;
    target.income_detail_layout = null;

    // Listeners are removed through the kept view references, because the activity's own fields
    // were already set to null above.
    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
    viewIncomeDLayout.setOnClickListener(null);
    viewIncomeDLayout = null;
  }
}
