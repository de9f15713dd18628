/*
 * Connects the single label_tv text view of a LabelAdapter row to its holder and releases it on
 * unbind. The lookup fails if the id is missing or is not a TextView, and a second unbind throws.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class LabelAdapter$LabelAdapterHolder_ViewBinding implements Unbinder {
  private LabelAdapter.LabelAdapterHolder target;

  @UiThread
  public LabelAdapter$LabelAdapterHolder_ViewBinding(LabelAdapter.LabelAdapterHolder target, View source) {
    this.target = target;

    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelAdapter.LabelAdapterHolder target = this.target;
    // Throws once the bindings are cleared, so unbind must not be called twice for the same
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTv = null;
  }
}
