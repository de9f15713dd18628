/*
 * Wires the search-and-add-friend screen's views into Search_Add_Friend_Activity fields and sends
 * clicks on six of them to the activity's onViewClicked. The constructor looks up each view by id
 * under source, casts it to the field's widget type and assigns it. unbind later undoes every
 * assignment and detaches the listeners. The constructor needs the layout to be in place under
 * source, and unbind may be called only once for each binding.
 */
package com.tm.someone.view.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Search_Add_Friend_Activity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields. The first unbind sets it to null, which is how
   * a second call is detected.
   */
  private Search_Add_Friend_Activity target;

  /**
   * Each of these keeps a clickable view, so unbind can still remove its listener after the
   * matching activity field has been cleared.
   */
  private View leftIvView;

  private View searchIvView;

  private View searchLayoutView;

  private View searchWechatLayoutView;

  private View searchQqLayoutView;

  private View cancelTvView;

  @UiThread
  public Search_Add_Friend_Activity_ViewBinding(final Search_Add_Friend_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description string, when the id is absent from source.
    // A layout that lacks any of these views therefore fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable has run on the main
    // thread, so rapid taps give one onViewClicked call. Each clickable view passes the clicked
    // view itself, which is the only clue to which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that get no listener use findRequiredViewAsType, which finds and casts in one step and
    // throws the same way when the id is missing.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_wechat_layout, "field 'searchWechatLayout' and method 'onViewClicked'");
    target.searchWechatLayout = Utils.castView(view, R.id.search_wechat_layout, "field 'searchWechatLayout'", RelativeLayout.class);
    searchWechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_qq_layout, "field 'searchQqLayout' and method 'onViewClicked'");
    target.searchQqLayout = Utils.castView(view, R.id.search_qq_layout, "field 'searchQqLayout'", RelativeLayout.class);
    searchQqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchTwoEdt = Utils.findRequiredViewAsType(source, R.id.search_two_edt, "field 'searchTwoEdt'", EditText.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    target.inviteNoLayout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'inviteNoLayout'", LinearLayout.class);
    target.search_one_layout = Utils.findRequiredViewAsType(source, R.id.search_one_layout, "field 'search_one_layout'", LinearLayout.class);
    target.search_two_layout = Utils.findRequiredViewAsType(source, R.id.search_two_layout, "field 'search_two_layout'", LinearLayout.class);
    // cancel_tv is the last clickable view and follows the same pattern: it is stored in
    // cancelTvView for unbind and forwards to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClicked'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's fields first, then the listeners on the stored click views. After that
   * no view keeps a listener that points back at the activity through this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    Search_Add_Friend_Activity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.searchEdt = null;
    target.searchIv = null;
    target.searchLayout = null;
    target.searchWechatLayout = null;
    target.searchQqLayout = null;
    target.searchTwoEdt = null;
    target.searchRv = null;
    target.inviteNoLayout = null;
    target.search_one_layout = null;
    target.search_two_layout = null;
    target.cancel_tv = null;

    // Setting the listener to null drops the anonymous listener, which had captured target.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    searchWechatLayoutView.setOnClickListener(null);
    searchWechatLayoutView = null;
    searchQqLayoutView.setOnClickListener(null);
    searchQqLayoutView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
