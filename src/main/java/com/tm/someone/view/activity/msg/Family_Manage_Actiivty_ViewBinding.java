/*
 * Connects Family_Manage_Actiivty's layout views to its fields and sends taps on three views, the
 * left title icon, the right title text and the quit text, to its single onViewClicked, which
 * tells them apart by id. Each lookup must find its view, or construction fails. unbind nulls
 * every field, removes the three listeners, and throws if it is called a second time.
 */
package com.tm.someone.view.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.tm.someone.R;

/**
 * View bindings for {@link Family_Manage_Actiivty}.
 */
public class Family_Manage_Actiivty_ViewBinding implements Unbinder {
  private Family_Manage_Actiivty target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewLeftIv;

  private View viewRightTv;

  private View viewQuitTv;

  @UiThread
  public Family_Manage_Actiivty_ViewBinding(final Family_Manage_Actiivty target, View source) {
    this.target = target;

    View view;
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
    // Looked up as a plain View so the same object is both stored in the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    viewRightTv = view;
    // Every listener passes the tapped view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.memberRv = Utils.findRequiredViewAsType(source, R.id.member_rv, "field 'memberRv'", RecyclerView.class);
    target.familyNameEdt = Utils.findRequiredViewAsType(source, R.id.family_name_edt, "field 'familyNameEdt'", EditText.class);
    // The switch is only bound to the field; its state listener is set by the activity itself.
    target.manageSwitchView = Utils.findRequiredViewAsType(source, R.id.manage_SwitchView, "field 'manageSwitchView'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.quit_tv, "field 'quit_tv' and method 'onViewClicked'");
    target.quit_tv = Utils.castView(view, R.id.quit_tv, "field 'quit_tv'", TextView.class);
    viewQuitTv = view;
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
    Family_Manage_Actiivty target = this.target;
    // Clearing target just below makes a repeated unbind end here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.memberRv = null;
    target.familyNameEdt = null;
    target.manageSwitchView = null;
    target.quit_tv = null;

    // Listeners are removed through the kept views because the activity's fields are already null
    // at this point.
    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewQuitTv.setOnClickListener(null);
    viewQuitTv = null;
  }
}
