/*
 * Wires a skill row holder to its inflated row: the constructor finds the skill image, the skill
 * name text and the shelf switch text by id and stores them in the holder. Each lookup fails if
 * its view is missing or of the wrong type. unbind nulls all three fields and clears the target,
 * so it can run only once.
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

public class Qualification_Adapter$Qualification_AdapterHolder_ViewBinding implements Unbinder {
  private Qualification_Adapter.Qualification_AdapterHolder target;

  @UiThread
  public Qualification_Adapter$Qualification_AdapterHolder_ViewBinding(Qualification_Adapter.Qualification_AdapterHolder target, View source) {
    this.target = target;

    target.skillIv = Utils.findRequiredViewAsType(source, R.id.skill_iv, "field 'skillIv'", ImageView.class);
    target.skillNameTv = Utils.findRequiredViewAsType(source, R.id.skill_name_tv, "field 'skillNameTv'", TextView.class);
    target.shelfTv = Utils.findRequiredViewAsType(source, R.id.shelf_tv, "field 'shelfTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Qualification_Adapter.Qualification_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.skillIv = null;
    target.skillNameTv = null;
    target.shelfTv = null;
  }
}
