/*
 * Looks up the title text, the checkbox and the gift list of one qualification row by id and
 * assigns them to the holder's fields, then sets them back to null on unbind so the holder stops
 * referencing those views.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Qualification_Style_Child_Adapter$Qualification_Style_Child_AdapterHoldler_ViewBinding implements Unbinder {
  private Qualification_Style_Child_Adapter.Qualification_Style_Child_AdapterHoldler target;

  @UiThread
  public Qualification_Style_Child_Adapter$Qualification_Style_Child_AdapterHoldler_ViewBinding(
      Qualification_Style_Child_Adapter.Qualification_Style_Child_AdapterHoldler target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout has no view with that id or the view is of
    // another type, and the quoted field name goes into that error message.
    target.qualificationChildTitleCtv = Utils.findRequiredViewAsType(source, R.id.qualification_child_title_ctv, "field 'qualificationChildTitleCtv'", TextView.class);
    target.check_bok = Utils.findRequiredViewAsType(source, R.id.check_bok, "field 'check_bok'", CheckBox.class);
    target.gift_rv = Utils.findRequiredViewAsType(source, R.id.gift_rv, "field 'gift_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Qualification_Style_Child_Adapter.Qualification_Style_Child_AdapterHoldler target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the check above catches
    // any repeated unbind.
    this.target = null;

    target.qualificationChildTitleCtv = null;
    target.check_bok = null;
    target.gift_rv = null;
  }
}
