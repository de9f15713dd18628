/*
 * Generated ButterKnife binding for Change_User_Info_Activity. The constructor fills 17 activity
 * fields from `source`, each found by id and cast to the field's declared class, and any missing
 * view or class mismatch throws during construction. Six views get a debounced listener that
 * forwards to `target.onViewClicked`: the back arrow, the avatar, the label, birthday and
 * profession rows, and the confirm button. `unbind()` nulls all 17 fields and detaches those six
 * listeners, and throws if the binding was already cleared.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Change_User_Info_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind()`; that null is the only record that the binding has been cleared.
   */
  private Change_User_Info_Activity target;

  /**
   * These six view fields mirror the six clickable views so `unbind()` can still detach their
   * listeners after nulling the activity's fields.
   */
  private View activityTitleIncludeLeftIvView;

  private View uHeadImageView;

  private View labelLayoutView;

  private View birthdayLayoutView;

  private View professionLayoutView;

  private View affirmTvView;

  @UiThread
  public Change_User_Info_Activity_ViewBinding(final Change_User_Info_Activity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredView` is used instead of the typed variant because the raw view is also needed
    // to attach a listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    activityTitleIncludeLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.u_head_image, "field 'uHeadImage' and method 'onViewClicked'");
    // Cast to RoundImageView, so the layout must hold that exact widget class (or a subclass) at
    // `u_head_image`.
    target.uHeadImage = Utils.castView(view, R.id.u_head_image, "field 'uHeadImage'", RoundImageView.class);
    uHeadImageView = view;
    // Every listener in this constructor calls the same `onViewClicked`, which must switch on the
    // view id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field `noScrollgridview` is bound to the id `gridview`; field name and id differ.
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'noScrollgridview'", GridView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // `signTv` is cast to EditText even though its name ends in Tv, so the view at `sign_tv` must
    // be editable.
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.label_layout, "field 'labelLayout' and method 'onViewClicked'");
    target.labelLayout = Utils.castView(view, R.id.label_layout, "field 'labelLayout'", RelativeLayout.class);
    labelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `sexLayout` is bound without a click listener, unlike the birthday and profession rows next
    // to it.
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'onViewClicked'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", RelativeLayout.class);
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profession_layout, "field 'professionLayout' and method 'onViewClicked'");
    target.professionLayout = Utils.castView(view, R.id.profession_layout, "field 'professionLayout'", RelativeLayout.class);
    professionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `affirmTv` is the last clickable view; after it, only plain typed lookups follow.
    view = Utils.findRequiredView(source, R.id.affirm_tv, "field 'affirmTv' and method 'onViewClicked'");
    target.affirmTv = Utils.castView(view, R.id.affirm_tv, "field 'affirmTv'", TextView.class);
    affirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are only looked up and cast; none of them gets a listener.
    target.change_user_info_layout = Utils.findRequiredViewAsType(source, R.id.change_user_info_layout, "field 'change_user_info_layout'", RelativeLayout.class);
    target.sex_tv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sex_tv'", TextView.class);
    target.birthday_tv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthday_tv'", TextView.class);
    target.profession_tv = Utils.findRequiredViewAsType(source, R.id.profession_tv, "field 'profession_tv'", TextView.class);
    // Field `label` is bound to id `label_tv`, again with a field name that differs from its id.
    target.label = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Change_User_Info_Activity target = this.target;
    // Rejects a second call; `this.target` is cleared on the line after, so the check works only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 17 fields bound in the constructor are nulled, so the activity no longer references the
    // views afterwards.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.uHeadImage = null;
    target.noScrollgridview = null;
    target.nameTv = null;
    target.signTv = null;
    target.labelLayout = null;
    target.sexLayout = null;
    target.birthdayLayout = null;
    target.professionLayout = null;
    target.affirmTv = null;
    target.change_user_info_layout = null;
    target.sex_tv = null;
    target.birthday_tv = null;
    target.profession_tv = null;
    target.label = null;

    // Detaches listeners through the saved views in the order they were attached; each reference
    // is then dropped.
    activityTitleIncludeLeftIvView.setOnClickListener(null);
    activityTitleIncludeLeftIvView = null;
    uHeadImageView.setOnClickListener(null);
    uHeadImageView = null;
    labelLayoutView.setOnClickListener(null);
    labelLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    professionLayoutView.setOnClickListener(null);
    professionLayoutView = null;
    affirmTvView.setOnClickListener(null);
    affirmTvView = null;
  }
}
