/*
 * Binds the labelTv field of a Label_AdapterHolder to the row's label_tv TextView when
 * constructed. The holder is kept only so unbind can clear that field again, which stops the
 * holder from still pointing at the view.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Label_Adapter$Label_AdapterHolder_ViewBinding implements Unbinder {
  private Label_Adapter.Label_AdapterHolder target;

  @UiThread
  public Label_Adapter$Label_AdapterHolder_ViewBinding(Label_Adapter.Label_AdapterHolder target, View source) {
    this.target = target;

    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Label_Adapter.Label_AdapterHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTv = null;
  }
}
