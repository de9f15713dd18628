/*
 * Connects the label_tv text view of a Member_V_Adapter row to the holder field privilegeTv, and
 * clears it on unbind. The lookup fails if the id is missing or is not a TextView, and a second
 * unbind throws.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Member_V_Adapter$Member_V_AdapterHolder_ViewBinding implements Unbinder {
  private Member_V_Adapter.Member_V_AdapterHolder target;

  @UiThread
  public Member_V_Adapter$Member_V_AdapterHolder_ViewBinding(Member_V_Adapter.Member_V_AdapterHolder target, View source) {
    this.target = target;

    // The field name differs from the id because the row reuses the shared label_adapter layout.
    target.privilegeTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'privilegeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Member_V_Adapter.Member_V_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privilegeTv = null;
  }
}
