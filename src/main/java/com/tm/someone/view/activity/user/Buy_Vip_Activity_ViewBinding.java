/*
 * Generated ButterKnife binding for Buy_Vip_Activity. The constructor finds each required view in
 * `source` by id, casts it to the field's type and writes it into the activity's fields. It also
 * routes clicks on the back arrow and the pay button to `target.onViewClicked`. `unbind()` undoes
 * this by nulling every field and detaching both listeners, and it may run only once per binding.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Buy_Vip_Activity_ViewBinding implements Unbinder {
  /**
   * Kept so `unbind()` knows which activity to clear; set to null in `unbind()`, which is how a
   * second call is detected.
   */
  private Buy_Vip_Activity target;

  /**
   * Raw view reference kept separately so `unbind()` can still remove the click listener after the
   * activity's own field has been nulled.
   */
  private View activityTitleIncludeLeftIvView;

  private View payTvView;

  @UiThread
  public Buy_Vip_Activity_ViewBinding(final Buy_Vip_Activity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent from `source`; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    activityTitleIncludeLeftIvView = view;
    // ButterKnife's `DebouncingOnClickListener` filters rapid repeat clicks before calling
    // `doClick`, so a double tap reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `findRequiredViewAsType` combines lookup and cast, and throws if the view is missing or of
    // another class.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.payRv = Utils.findRequiredViewAsType(source, R.id.pay_rv, "field 'payRv'", RecyclerView.class);
    target.weichatTv = Utils.findRequiredViewAsType(source, R.id.weichat_tv, "field 'weichatTv'", TextView.class);
    target.weichatCheck = Utils.findRequiredViewAsType(source, R.id.weichat_check, "field 'weichatCheck'", CheckBox.class);
    target.alipayTv = Utils.findRequiredViewAsType(source, R.id.alipay_tv, "field 'alipayTv'", TextView.class);
    target.alipayCheck = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipayCheck'", CheckBox.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // Reuses the local `view` variable; `payTvView` keeps this second clickable view for
    // `unbind()`.
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onViewClicked'");
    target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", TextView.class);
    payTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wei_chat_layout = Utils.findRequiredViewAsType(source, R.id.wei_chat_layout, "field 'wei_chat_layout'", RelativeLayout.class);
    target.buy_vip_layout = Utils.findRequiredViewAsType(source, R.id.buy_vip_layout, "field 'buy_vip_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Buy_Vip_Activity target = this.target;
    // A second `unbind()` throws here because `this.target` was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.payRv = null;
    target.weichatTv = null;
    target.weichatCheck = null;
    target.alipayTv = null;
    target.alipayCheck = null;
    target.priceTv = null;
    target.payTv = null;
    target.wei_chat_layout = null;
    target.buy_vip_layout = null;

    // Listeners are detached through the saved views, since the matching activity fields are
    // already null at this point.
    activityTitleIncludeLeftIvView.setOnClickListener(null);
    activityTitleIncludeLeftIvView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;
  }
}
