/*
 * Connects the three views of a help row to the fields of a Help_Bottom_AdapterHolder. Each view
 * is found by id, and the lookup fails if a view is missing or has the wrong type; unbind later
 * releases them. unbind may run only once, because it clears the stored target first, so a second
 * call throws IllegalStateException.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Help_Bottom_Adapter$Help_Bottom_AdapterHolder_ViewBinding implements Unbinder {
  private Help_Bottom_Adapter.Help_Bottom_AdapterHolder target;

  @UiThread
  public Help_Bottom_Adapter$Help_Bottom_AdapterHolder_ViewBinding(
      Help_Bottom_Adapter.Help_Bottom_AdapterHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view is not
    // an ImageView.
    target.helpBIv = Utils.findRequiredViewAsType(source, R.id.help_b_iv, "field 'helpBIv'", ImageView.class);
    target.helpTitleTv = Utils.findRequiredViewAsType(source, R.id.help_title_tv, "field 'helpTitleTv'", TextView.class);
    target.helpContentIv = Utils.findRequiredViewAsType(source, R.id.help_content_iv, "field 'helpContentIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Help_Bottom_Adapter.Help_Bottom_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpBIv = null;
    target.helpTitleTv = null;
    target.helpContentIv = null;
  }
}
