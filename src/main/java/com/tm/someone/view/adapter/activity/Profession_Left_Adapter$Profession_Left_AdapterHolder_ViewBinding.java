/*
 * Wires a left-list row holder to its inflated row: the constructor finds label_tv as a TextView,
 * failing at once if the layout lacks it, and stores it in nameTv; unbind nulls that field and
 * drops the target.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Profession_Left_Adapter$Profession_Left_AdapterHolder_ViewBinding implements Unbinder {
  private Profession_Left_Adapter.Profession_Left_AdapterHolder target;

  @UiThread
  public Profession_Left_Adapter$Profession_Left_AdapterHolder_ViewBinding(Profession_Left_Adapter.Profession_Left_AdapterHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Profession_Left_Adapter.Profession_Left_AdapterHolder target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
