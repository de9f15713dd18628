/*
 * Binds Player_Activity's player view and close button from the inflated layout and routes close
 * clicks through a debounced listener to onViewClicked. unbind nulls both fields, detaches that
 * listener, and throws if called a second time.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.tm.someone.R;

public class Player_Activity_ViewBinding implements Unbinder {
  private Player_Activity target;

  /**
   * Held only so unbind can remove the click listener attached in the constructor.
   */
  private View closeIvView;

  @UiThread
  public Player_Activity_ViewBinding(final Player_Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no view with this id or the view is not an
    // IjkVideoView.
    target.playPlayer = Utils.findRequiredViewAsType(source, R.id.play_player, "field 'playPlayer'", IjkVideoView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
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
    Player_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playPlayer = null;
    target.closeIv = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
