/*
 * Connects Top_Up_Activity's view fields to the views inside source and routes clicks on the back
 * icon and the month row to onViewClicked. The constructor requires each id with the expected
 * type. unbind clears every field and both click listeners once and throws on a second call.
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

import com.tm.someone.R;

public class Top_Up_Activity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards means bindings are gone.
   */
  private Top_Up_Activity target;

  /**
   * Back icon, kept so unbind can remove its listener.
   */
  private View leftIconView;

  /**
   * The month row that opens the picker, kept for the same reason.
   */
  private View incomeDLayoutView;

  @UiThread
  public Top_Up_Activity_ViewBinding(Top_Up_Activity target, View source) {
    this.target = target;

    View view;
    // The description names field and method, so a missing back icon reports both in the error.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
    // The month row is bound both as a RelativeLayout field and as a click source, so it needs the
    // same required lookup.
    view = Utils.findRequiredView(source, R.id.income_D_layout, "field 'incomeDLayout' and method 'onViewClicked'");
    target.incomeDLayout = Utils.castView(view, R.id.income_D_layout, "field 'incomeDLayout'", RelativeLayout.class);
    incomeDLayoutView = view;
    // Both listeners share onViewClicked, which branches on view id. Quick repeat taps are
    // ignored, so the picker is not asked to show twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.incomeDRv = Utils.findRequiredViewAsType(source, R.id.income_D_rv, "field 'incomeDRv'", RecyclerView.class);
    // incomeDetailLayout is the view passed to the picker's show call in onViewClicked.
    target.incomeDetailLayout = Utils.findRequiredViewAsType(source, R.id.income_detail_layout, "field 'incomeDetailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Top_Up_Activity target = this.target;
    // The local copy taken before nulling the field is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.monthTv = null;
    target.incomeDLayout = null;
    target.incomeDRv = null;
    target.incomeDetailLayout = null;

    // Both click views lose their listeners before the references are dropped, so neither keeps
    // the activity reachable.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    incomeDLayoutView.setOnClickListener(null);
    incomeDLayoutView = null;
  }
}
