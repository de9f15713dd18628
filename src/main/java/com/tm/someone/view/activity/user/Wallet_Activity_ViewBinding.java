/*
 * Connects Wallet_Activity's view fields to views found by id in a source hierarchy and sends
 * clicks on seven of them to the activity's onViewClicked. The constructor fills every field in
 * one pass and also keeps each clickable view in a private field. unbind later nulls the
 * activity's fields and then uses those saved views to clear the listeners. One binding serves one
 * target and can be unbound once.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

/**
 * target is non-null from construction until unbind, so it also serves as the cleared flag.
 */
public class Wallet_Activity_ViewBinding implements Unbinder {
  private Wallet_Activity target;

  private View viewActivityTitleIncludeLeftIv;

  private View viewIncomeLayout;

  private View viewDisburseLayout;

  private View viewTopUpLayout;

  private View viewWithdrawLayout;

  private View viewWithdrawTv;

  private View viewTopUpTv;

  @UiThread
  public Wallet_Activity_ViewBinding(Wallet_Activity target, View source) {
    this.target = target;

    View view;
    // walletIv and the labels are bound without listeners, since Wallet_Activity only reads or
    // writes them.
    target.walletIv = Utils.findRequiredViewAsType(source, R.id.wallet_iv, "field 'walletIv'", ImageView.class);
    // Clickable views are first found as a View, then cast into the target field, remembered for
    // unbind, and given a debouncing listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    viewActivityTitleIncludeLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.walletLayout = Utils.findRequiredViewAsType(source, R.id.wallet_layout, "field 'walletLayout'", RelativeLayout.class);
    target.myBalanceTv = Utils.findRequiredViewAsType(source, R.id.my_balance_tv, "field 'myBalanceTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'balanceLayout'", LinearLayout.class);
    // Each of the four detail rows opens a separate screen through onViewClicked's switch on the
    // view id.
    view = Utils.findRequiredView(source, R.id.income_layout, "field 'incomeLayout' and method 'onViewClicked'");
    target.incomeLayout = Utils.castView(view, R.id.income_layout, "field 'incomeLayout'", RelativeLayout.class);
    viewIncomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.disburse_layout, "field 'disburseLayout' and method 'onViewClicked'");
    target.disburseLayout = Utils.castView(view, R.id.disburse_layout, "field 'disburseLayout'", RelativeLayout.class);
    viewDisburseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_up_layout, "field 'topUpLayout' and method 'onViewClicked'");
    target.topUpLayout = Utils.castView(view, R.id.top_up_layout, "field 'topUpLayout'", RelativeLayout.class);
    viewTopUpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_layout, "field 'withdrawLayout' and method 'onViewClicked'");
    target.withdrawLayout = Utils.castView(view, R.id.withdraw_layout, "field 'withdrawLayout'", RelativeLayout.class);
    viewWithdrawLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // withdraw_tv is bound before top_up_tv, unlike the field order; each lookup is independent,
    // so this order has no effect on behavior.
    view = Utils.findRequiredView(source, R.id.withdraw_tv, "field 'withdrawTv' and method 'onViewClicked'");
    target.withdrawTv = Utils.castView(view, R.id.withdraw_tv, "field 'withdrawTv'", TextView.class);
    viewWithdrawTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_up_tv, "field 'topUpTv' and method 'onViewClicked'");
    target.topUpTv = Utils.castView(view, R.id.top_up_tv, "field 'topUpTv'", TextView.class);
    viewTopUpTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // walletlayout is bound last; Wallet_Activity uses it as the anchor for its withdraw popups.
    target.walletlayout = Utils.findRequiredViewAsType(source, R.id.walletlayout, "field 'walletlayout'", RelativeLayout.class);
  }

  /**
   * Throws if already unbound. Otherwise it nulls target first, then all fifteen activity fields,
   * then clears the seven listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    Wallet_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletIv = null;
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.walletLayout = null;
    target.myBalanceTv = null;
    target.balanceTv = null;
    target.balanceLayout = null;
    target.incomeLayout = null;
    target.disburseLayout = null;
    target.topUpLayout = null;
    target.withdrawLayout = null;
    target.withdrawTv = null;
    target.topUpTv = null;
    target.walletlayout = null;

    // Setting each listener to null releases the anonymous listener that holds target, so the
    // clicked views stop referencing the activity.
    viewActivityTitleIncludeLeftIv.setOnClickListener(null);
    viewActivityTitleIncludeLeftIv = null;
    viewIncomeLayout.setOnClickListener(null);
    viewIncomeLayout = null;
    viewDisburseLayout.setOnClickListener(null);
    viewDisburseLayout = null;
    viewTopUpLayout.setOnClickListener(null);
    viewTopUpLayout = null;
    viewWithdrawLayout.setOnClickListener(null);
    viewWithdrawLayout = null;
    viewWithdrawTv.setOnClickListener(null);
    viewWithdrawTv = null;
    viewTopUpTv.setOnClickListener(null);
    viewTopUpTv = null;
  }
}
