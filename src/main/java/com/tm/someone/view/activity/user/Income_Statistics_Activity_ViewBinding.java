/*
 * Connects Income_Statistics_Activity's view fields to views under source, and sends back-icon
 * clicks to onViewClicked through a DebouncingOnClickListener. unbind clears the fields and
 * detaches the one listener. It must be called only once, since a second call throws.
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

public class Income_Statistics_Activity_ViewBinding implements Unbinder {
  private Income_Statistics_Activity target;

  /**
   * The back icon is the only view here with a listener, so it is the only one kept for unbind.
   */
  private View viewLeftIv;

  @UiThread
  public Income_Statistics_Activity_ViewBinding(final Income_Statistics_Activity target, View source) {
    this.target = target;

    View view;
    // Bound by type only. A missing view or a view of another class throws during binding.
    target.walletIv = Utils.findRequiredViewAsType(source, R.id.wallet_iv, "field 'walletIv'", ImageView.class);
    // The description names the field and the handler, so a missing back icon produces a message
    // pointing at both.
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
    // Layout and total-price views are bound, with no click routing.
    target.incomeLayout = Utils.findRequiredViewAsType(source, R.id.income_layout, "field 'incomeLayout'", RelativeLayout.class);
    target.allPriceTv = Utils.findRequiredViewAsType(source, R.id.all_price_tv, "field 'allPriceTv'", TextView.class);
    target.incomeRv = Utils.findRequiredViewAsType(source, R.id.income_rv, "field 'incomeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Income_Statistics_Activity target = this.target;
    // Clearing the target below makes this check fail on any repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletIv = null;
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.incomeLayout = null;
    target.allPriceTv = null;
    target.incomeRv = null;

    // Detaches the debounced listener so the view no longer calls into the finished activity.
    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
  }
}
