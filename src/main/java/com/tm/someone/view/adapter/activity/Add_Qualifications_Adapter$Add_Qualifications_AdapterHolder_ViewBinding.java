/*
 * Wires the holder's image and name fields to their views by id when it is constructed, and clears
 * them again in unbind. findRequiredViewAsType throws if either id is missing from the item layout
 * or points to a view of another type, and the field name is in the message. unbind may run only
 * once: a second call finds target already null and throws IllegalStateException.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Add_Qualifications_Adapter$Add_Qualifications_AdapterHolder_ViewBinding implements Unbinder {
  private Add_Qualifications_Adapter.Add_Qualifications_AdapterHolder target;

  @UiThread
  public Add_Qualifications_Adapter$Add_Qualifications_AdapterHolder_ViewBinding(Add_Qualifications_Adapter.Add_Qualifications_AdapterHolder target,
      View source) {
    this.target = target;

    target.classifyChildImage = Utils.findRequiredViewAsType(source, R.id.classify_child_image, "field 'classifyChildImage'", RoundImageView.class);
    target.classChildeNameTv = Utils.findRequiredViewAsType(source, R.id.class_childe_name_tv, "field 'classChildeNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Add_Qualifications_Adapter.Add_Qualifications_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyChildImage = null;
    target.classChildeNameTv = null;
  }
}
