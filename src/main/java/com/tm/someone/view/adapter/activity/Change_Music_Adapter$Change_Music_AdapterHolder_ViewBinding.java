/*
 * Connects a song row's holder to its name and action views. unbind clears both fields and target,
 * and throws IllegalStateException once target is already null, so each binding can be released
 * only once.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Change_Music_Adapter$Change_Music_AdapterHolder_ViewBinding implements Unbinder {
  private Change_Music_Adapter.Change_Music_AdapterHolder target;

  @UiThread
  public Change_Music_Adapter$Change_Music_AdapterHolder_ViewBinding(Change_Music_Adapter.Change_Music_AdapterHolder target, View source) {
    this.target = target;

    // This lookup fails if song_name_tv or action_tv is missing or is not a TextView, and the
    // error names the field.
    target.songNameTv = Utils.findRequiredViewAsType(source, R.id.song_name_tv, "field 'songNameTv'", TextView.class);
    target.actionTv = Utils.findRequiredViewAsType(source, R.id.action_tv, "field 'actionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Change_Music_Adapter.Change_Music_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songNameTv = null;
    target.actionTv = null;
  }
}
