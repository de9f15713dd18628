/*
 * Attaches Help_Activity's views to its fields by id, using required, type-checked lookups. Clicks
 * on the back icon are sent to onViewClicked through a debouncing listener. The share icon, share
 * layout and both RecyclerViews are bound as fields only. unbind nulls all seven fields, detaches
 * the back icon's listener and rejects a second call.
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

public class Help_Activity_ViewBinding implements Unbinder {
  private Help_Activity target;

  /**
   * Retained so unbind can still reach the back icon after the activity's field has been cleared.
   */
  private View leftIvView;

  @UiThread
  public Help_Activity_ViewBinding(final Help_Activity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, and it appears in the
    // exception thrown when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still
    // pending, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.helpRecycle = Utils.findRequiredViewAsType(source, R.id.help_recycle, "field 'helpRecycle'", RecyclerView.class);
    target.uShareIv = Utils.findRequiredViewAsType(source, R.id.u_share_iv, "field 'uShareIv'", ImageView.class);
    target.uShareLayout = Utils.findRequiredViewAsType(source, R.id.u_share_layout, "field 'uShareLayout'", RelativeLayout.class);
    target.helpBottomRv = Utils.findRequiredViewAsType(source, R.id.help_bottom_rv, "field 'helpBottomRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Help_Activity target = this.target;
    // Nulling target first means a repeated unbind throws IllegalStateException before it touches
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.helpRecycle = null;
    target.uShareIv = null;
    target.uShareLayout = null;
    target.helpBottomRv = null;

    // The listener is removed through this binding's own reference, because the activity's field
    // was set to null just above.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
  }
}
