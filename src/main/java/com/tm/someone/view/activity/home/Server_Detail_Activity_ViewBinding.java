/*
 * Fills the detail activity's view fields from a layout root and sends taps on seven of those
 * views to the activity's one onViewClicked(View) handler, which therefore has to branch on the
 * view it is given. The constructor does every lookup at once, so a missing id or a view of the
 * wrong class fails right there with an exception naming the field. Each clickable view is also
 * kept in a private field so that unbind() can detach its listener. unbind() may run only once,
 * and after it the activity's view fields are null.
 */
package com.tm.someone.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class Server_Detail_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a second unbind() call is detected.
   */
  private Server_Detail_Activity target;

  /**
   * These fields hold the views that carry click listeners, kept only so unbind() can remove the
   * listeners. The connection view is reachable only through connectionClickView, because the
   * activity has no field for it.
   */
  private View serverTitleClickView;
  private View serverImageClickView;
  private View attentionClickView;
  private View offerClickView;
  private View voiceClickView;
  private View backClickView;
  private View connectionClickView;

  /**
   * Must run on the UI thread. Each lookup throws if source holds no view with that id, so the
   * layout must contain all nineteen field ids plus connection_tv.
   */
  @UiThread
  public Server_Detail_Activity_ViewBinding(Server_Detail_Activity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message. findRequiredView throws with
    // it when the id is absent, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.server_title_iv, "field 'serverTitleIv' and method 'onViewClicked'");
    target.serverTitleIv = Utils.castView(view, R.id.server_title_iv, "field 'serverTitleIv'", ImageView.class);
    serverTitleClickView = view;
    // DebouncingOnClickListener ignores any click that arrives before the main thread re-enables
    // clicks after the previous one. A quick double tap therefore reaches onViewClicked once. The
    // same wiring repeats for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_iv_image, "field 'serverIvImage' and method 'onViewClicked'");
    target.serverIvImage = Utils.castView(view, R.id.server_iv_image, "field 'serverIvImage'", RoundImageView.class);
    serverImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views looked up with findRequiredViewAsType get a field but no listener, so unbind() only
    // has to null them.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", ImageView.class);
    target.attentionTv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attentionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attention_layout, "field 'attentionLayout' and method 'onViewClicked'");
    target.attentionLayout = Utils.castView(view, R.id.attention_layout, "field 'attentionLayout'", LinearLayout.class);
    attentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.offer_tv, "field 'offer_tv' and method 'onViewClicked'");
    target.offer_tv = Utils.castView(view, R.id.offer_tv, "field 'offer_tv'", TextView.class);
    offerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.class_tv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'class_tv'", TextView.class);
    target.skill_name_tv = Utils.findRequiredViewAsType(source, R.id.skill_name_tv, "field 'skill_name_tv'", TextView.class);
    target.introduce_tv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduce_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_iv, "field 'voice_iv' and method 'onViewClicked'");
    // voice_iv is cast to TextView, so the layout must declare that id as a TextView or a
    // subclass, or binding fails here.
    target.voice_iv = Utils.castView(view, R.id.voice_iv, "field 'voice_iv'", TextView.class);
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.style_rv = Utils.findRequiredViewAsType(source, R.id.style_rv, "field 'style_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onViewClicked'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.server_im_rv = Utils.findRequiredViewAsType(source, R.id.server_im_rv, "field 'server_im_rv'", RecyclerView.class);
    target.server_d_layout = Utils.findRequiredViewAsType(source, R.id.server_d_layout, "field 'server_d_layout'", RelativeLayout.class);
    // connection_tv is bound for clicks only. The activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.connection_tv, "method 'onViewClicked'");
    connectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. target is nulled before any other step, so once
   * unbind() has started, later calls are refused.
   */
  @Override
  @CallSuper
  public void unbind() {
    Server_Detail_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected while the activity
    // object lives on. Any code that reads these fields afterwards sees null.
    target.serverTitleIv = null;
    target.serverIvImage = null;
    target.nameTv = null;
    target.age_tv = null;
    target.onlineTv = null;
    target.attentionIv = null;
    target.attentionTv = null;
    target.attentionLayout = null;
    target.bottomLayout = null;
    target.offer_tv = null;
    target.class_tv = null;
    target.skill_name_tv = null;
    target.introduce_tv = null;
    target.voice_iv = null;
    target.style_rv = null;
    target.back_iv = null;
    target.video_layout = null;
    target.server_im_rv = null;
    target.server_d_layout = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable.
    serverTitleClickView.setOnClickListener(null);
    serverTitleClickView = null;
    serverImageClickView.setOnClickListener(null);
    serverImageClickView = null;
    attentionClickView.setOnClickListener(null);
    attentionClickView = null;
    offerClickView.setOnClickListener(null);
    offerClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    connectionClickView.setOnClickListener(null);
    connectionClickView = null;
  }
}
