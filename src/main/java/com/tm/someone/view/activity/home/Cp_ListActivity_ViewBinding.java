/*
 * Binds a Cp_ListActivity to its layout. The constructor stores seven views in the activity's
 * fields and routes clicks on the back icon and the right title text to onViewClicked(View).
 * unbind() clears those fields and listeners. The constructor runs on the UI thread after the
 * layout is inflated. unbind() may run only once, because it nulls target and throws on a second
 * call.
 */
package com.tm.someone.view.activity.home;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Cp_ListActivity_ViewBinding implements Unbinder {
  private Cp_ListActivity target;

  /**
   * Kept only so unbind() can remove the listeners of the two clickable views.
   */
  private View leftIvView;

  private View rightTvView;

  @UiThread
  public Cp_ListActivity_ViewBinding(final Cp_ListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // The listener is debounced so a rapid double tap yields one onViewClicked call. The
    // activity's switch on the view id then chooses between finishing and the popup branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    // These views are only stored, not listened to, and each lookup fails with the field's name if
    // the id is missing or the type differs.
    target.cRv = Utils.findRequiredViewAsType(source, R.id.c_rv, "field 'cRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.cp_layout = Utils.findRequiredViewAsType(source, R.id.cp_layout, "field 'cp_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Cp_ListActivity target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.cRv = null;
    target.refreshFind = null;
    target.cp_layout = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through them.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
