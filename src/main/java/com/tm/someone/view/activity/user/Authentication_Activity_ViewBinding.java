/*
 * Binds the views of Authentication_Activity's layout to the activity's fields and routes taps on
 * five of them to its onViewClicked method. The constructor looks up each required view by id
 * under the source view, casts it to the field's type and assigns it. The five clickable views are
 * also kept in this object's own fields. unbind later uses them to detach the listeners, after
 * nulling every activity field. unbind works once: after the first call the target is null, and a
 * second call throws.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Authentication_Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null in unbind, and that null is what marks the binding as
   * cleared.
   */
  private Authentication_Activity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the other
   * four view fields.
   */
  private View viewLeftIv;

  private View viewIdCardZImage;

  private View viewIdCardFImage;

  private View viewCommitTv;

  private View viewZpImage;

  /**
   * Must run on the UI thread. Every lookup is required, so an id missing from source makes
   * ButterKnife throw with a message that names the field.
   */
  @UiThread
  public Authentication_Activity_ViewBinding(final Authentication_Activity target, View source) {
    this.target = target;

    // Temporary reused for each view that both fills a field and gets a click listener, so it can
    // be cast, stored and wired in three steps.
    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    viewLeftIv = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so onViewClicked must tell the views apart by
        // the View it receives.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.explainRv = Utils.findRequiredViewAsType(source, R.id.explain_rv, "field 'explainRv'", RecyclerView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.idCardEdt = Utils.findRequiredViewAsType(source, R.id.id_card_edt, "field 'idCardEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_card_z_image, "field 'idCardZImage' and method 'onViewClicked'");
    target.idCardZImage = Utils.castView(view, R.id.id_card_z_image, "field 'idCardZImage'", RoundImageView.class);
    viewIdCardZImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_f_image, "field 'idCardFImage' and method 'onViewClicked'");
    target.idCardFImage = Utils.castView(view, R.id.id_card_f_image, "field 'idCardFImage'", RoundImageView.class);
    viewIdCardFImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zp_image, "field 'zpImage' and method 'onViewClicked'");
    target.zpImage = Utils.castView(view, R.id.zp_image, "field 'zpImage'", RoundImageView.class);
    viewZpImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    viewCommitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aithentication_layout = Utils.findRequiredViewAsType(source, R.id.aithentication_layout, "field 'aithentication_layout'", RelativeLayout.class);
    target.img_idcard_iv = Utils.findRequiredViewAsType(source, R.id.img_idcard_iv, "field 'img_idcard_iv'", ImageView.class);
    target.img_idcard_fm_iv = Utils.findRequiredViewAsType(source, R.id.img_idcard_fm_iv, "field 'img_idcard_fm_iv'", ImageView.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.cd_card_tv = Utils.findRequiredViewAsType(source, R.id.cd_card_tv, "field 'cd_card_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Authentication_Activity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that no
    // longer belongs to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy is used for the nulling below, so the field can be cleared first.
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.explainRv = null;
    target.nameEdt = null;
    target.idCardEdt = null;
    target.idCardZImage = null;
    target.idCardFImage = null;
    target.zpImage = null;
    target.commitTv = null;
    target.aithentication_layout = null;
    target.img_idcard_iv = null;
    target.img_idcard_fm_iv = null;
    target.head_iv = null;
    target.cd_card_tv = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable after unbind.
    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
    viewIdCardZImage.setOnClickListener(null);
    viewIdCardZImage = null;
    viewIdCardFImage.setOnClickListener(null);
    viewIdCardFImage = null;
    viewZpImage.setOnClickListener(null);
    viewZpImage = null;
    viewCommitTv.setOnClickListener(null);
    viewCommitTv = null;
  }
}
