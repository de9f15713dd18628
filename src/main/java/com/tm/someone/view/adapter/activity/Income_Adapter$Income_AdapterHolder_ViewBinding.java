/*
 * Connects the four views of an income row (the giver text, the time, the price and the avatar) to
 * the fields of an Income_AdapterHolder by id. Each lookup fails if the view is missing or of
 * another type. unbind clears the target before clearing the fields, so calling it a second time
 * throws IllegalStateException.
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

public class Income_Adapter$Income_AdapterHolder_ViewBinding implements Unbinder {
  private Income_Adapter.Income_AdapterHolder target;

  @UiThread
  public Income_Adapter$Income_AdapterHolder_ViewBinding(Income_Adapter.Income_AdapterHolder target,
      View source) {
    this.target = target;

    // Each quoted name appears in the error raised when that id is missing or the view has a
    // different type.
    target.dszTv = Utils.findRequiredViewAsType(source, R.id.dsz_tv, "field 'dszTv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.online_image = Utils.findRequiredViewAsType(source, R.id.online_image, "field 'online_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Income_Adapter.Income_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the target to null before the fields are cleared is what makes a repeated unbind
    // fail at the check above.
    this.target = null;

    target.dszTv = null;
    target.time_tv = null;
    target.priceTv = null;
    target.online_image = null;
  }
}
