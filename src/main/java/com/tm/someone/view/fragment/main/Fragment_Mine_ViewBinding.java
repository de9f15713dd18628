/*
 * Wires the views of Fragment_Mine's layout into that fragment. The constructor looks up each view
 * in the given root by id, stores it in the fragment's field, and hooks every clickable one to the
 * fragment's single onViewClicked handler. unbind later reverses all of this. The binding keeps
 * its own reference to each clicked view so that unbind can detach the listeners, even for views
 * the fragment has no field for. Construction must happen on the UI thread once the layout is
 * inflated, and unbind may be called only once.
 */
package com.tm.someone.view.fragment.main;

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
import com.tm.someone.common.widget.RoundImageView;

public class Fragment_Mine_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private Fragment_Mine target;

  /**
   * Each viewX field holds the raw view that received a click listener, kept so unbind can remove
   * that listener. For huiyuan_iv, user_xieyi_tv and user_sxieyi_tv these fields are the only
   * handle, since the fragment has no field for those views.
   */
  private View viewUHeadImage;

  private View viewQualificationTv;

  private View viewWalletTv;

  private View viewMemberTv;

  private View viewInviteTv;

  private View viewUShareLayout;

  private View viewUHelpLayout;

  private View viewUSetLayout;

  private View viewStoreTv;

  private View viewHuiyuanIv;

  private View viewUserXieyiTv;

  private View viewUserSxieyiTv;

  /**
   * The lookups below throw if an id is missing from source or a view has a different type. The
   * quoted description names the fragment field or method in the error message. So the layout must
   * contain every id used here, and a type change in the XML must be matched by the fragment's
   * field type.
   */
  @UiThread
  public Fragment_Mine_ViewBinding(final Fragment_Mine target, View source) {
    this.target = target;

    View view;
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userNumTv = Utils.findRequiredViewAsType(source, R.id.user_num_tv, "field 'userNumTv'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // same untyped View is also needed to attach the listener and to keep in viewUHeadImage.
    view = Utils.findRequiredView(source, R.id.u_head_image, "field 'uHeadImage' and method 'onViewClicked'");
    target.uHeadImage = Utils.castView(view, R.id.u_head_image, "field 'uHeadImage'", RoundImageView.class);
    viewUHeadImage = view;
    // DebouncingOnClickListener drops a click that follows another too quickly and otherwise
    // forwards to doClick. Every listener here passes the clicked view on, so onViewClicked must
    // tell the sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qualification_tv, "field 'qualificationTv' and method 'onViewClicked'");
    target.qualificationTv = Utils.castView(view, R.id.qualification_tv, "field 'qualificationTv'", TextView.class);
    viewQualificationTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tv, "field 'walletTv' and method 'onViewClicked'");
    target.walletTv = Utils.castView(view, R.id.wallet_tv, "field 'walletTv'", TextView.class);
    viewWalletTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_tv, "field 'memberTv' and method 'onViewClicked'");
    target.memberTv = Utils.castView(view, R.id.member_tv, "field 'memberTv'", TextView.class);
    viewMemberTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_tv, "field 'inviteTv' and method 'onViewClicked'");
    target.inviteTv = Utils.castView(view, R.id.invite_tv, "field 'inviteTv'", TextView.class);
    viewInviteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon views of the share, help and set rows are only stored. They are given no listener
    // of their own.
    target.uShareIv = Utils.findRequiredViewAsType(source, R.id.u_share_iv, "field 'uShareIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.u_share_layout, "field 'uShareLayout' and method 'onViewClicked'");
    target.uShareLayout = Utils.castView(view, R.id.u_share_layout, "field 'uShareLayout'", RelativeLayout.class);
    viewUShareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uHelpIv = Utils.findRequiredViewAsType(source, R.id.u_help_iv, "field 'uHelpIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.u_help_layout, "field 'uHelpLayout' and method 'onViewClicked'");
    target.uHelpLayout = Utils.castView(view, R.id.u_help_layout, "field 'uHelpLayout'", RelativeLayout.class);
    viewUHelpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uSetIv = Utils.findRequiredViewAsType(source, R.id.u_set_iv, "field 'uSetIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.u_set_layout, "field 'uSetLayout' and method 'onViewClicked'");
    target.uSetLayout = Utils.castView(view, R.id.u_set_layout, "field 'uSetLayout'", RelativeLayout.class);
    viewUSetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // u_center_layout and sex_iv are stored without a listener. sex_iv must be a TextView in the
    // layout, because findRequiredViewAsType checks the type.
    target.u_center_layout = Utils.findRequiredViewAsType(source, R.id.u_center_layout, "field 'u_center_layout'", LinearLayout.class);
    target.sex_iv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sex_iv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store_tv, "field 'store_tv' and method 'onViewClicked'");
    target.store_tv = Utils.castView(view, R.id.store_tv, "field 'store_tv'", TextView.class);
    viewStoreTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three ids are bound for clicks only. The description mentions just the method, and
    // each view is kept solely in its viewX field.
    view = Utils.findRequiredView(source, R.id.huiyuan_iv, "method 'onViewClicked'");
    viewHuiyuanIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_xieyi_tv, "method 'onViewClicked'");
    viewUserXieyiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sxieyi_tv, "method 'onViewClicked'");
    viewUserSxieyiTv = view;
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
    // Reads target and clears it before anything else, so a repeated call fails at once with
    // IllegalStateException instead of running into already-null fields.
    Fragment_Mine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's bound fields all read null, so code in the fragment that uses
    // them after unbind sees null.
    target.userNameTv = null;
    target.userNumTv = null;
    target.uHeadImage = null;
    target.qualificationTv = null;
    target.walletTv = null;
    target.memberTv = null;
    target.inviteTv = null;
    target.uShareIv = null;
    target.uShareLayout = null;
    target.uHelpIv = null;
    target.uHelpLayout = null;
    target.uSetIv = null;
    target.uSetLayout = null;
    target.u_center_layout = null;
    target.sex_iv = null;
    target.store_tv = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep the fragment reachable. The viewX field is then nulled as well.
    viewUHeadImage.setOnClickListener(null);
    viewUHeadImage = null;
    viewQualificationTv.setOnClickListener(null);
    viewQualificationTv = null;
    viewWalletTv.setOnClickListener(null);
    viewWalletTv = null;
    viewMemberTv.setOnClickListener(null);
    viewMemberTv = null;
    viewInviteTv.setOnClickListener(null);
    viewInviteTv = null;
    viewUShareLayout.setOnClickListener(null);
    viewUShareLayout = null;
    viewUHelpLayout.setOnClickListener(null);
    viewUHelpLayout = null;
    viewUSetLayout.setOnClickListener(null);
    viewUSetLayout = null;
    viewStoreTv.setOnClickListener(null);
    viewStoreTv = null;
    viewHuiyuanIv.setOnClickListener(null);
    viewHuiyuanIv = null;
    viewUserXieyiTv.setOnClickListener(null);
    viewUserXieyiTv = null;
    viewUserSxieyiTv.setOnClickListener(null);
    viewUserSxieyiTv = null;
  }
}
