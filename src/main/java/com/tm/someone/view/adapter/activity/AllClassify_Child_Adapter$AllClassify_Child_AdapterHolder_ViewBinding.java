/*
 * Connects the holder's image and name fields to their views by id in the constructor and sets
 * them back to null in unbind. The lookup throws if an id is absent from the inflated layout or
 * has an unexpected view type, and the error names the field. A repeated unbind fails with
 * IllegalStateException because the first call already cleared target.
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

public class AllClassify_Child_Adapter$AllClassify_Child_AdapterHolder_ViewBinding implements Unbinder {
  private AllClassify_Child_Adapter.AllClassify_Child_AdapterHolder target;

  @UiThread
  public AllClassify_Child_Adapter$AllClassify_Child_AdapterHolder_ViewBinding(AllClassify_Child_Adapter.AllClassify_Child_AdapterHolder target,
      View source) {
    this.target = target;

    target.classifyChildImage = Utils.findRequiredViewAsType(source, R.id.classify_child_image, "field 'classifyChildImage'", RoundImageView.class);
    target.classChildeNameTv = Utils.findRequiredViewAsType(source, R.id.class_childe_name_tv, "field 'classChildeNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClassify_Child_Adapter.AllClassify_Child_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyChildImage = null;
    target.classChildeNameTv = null;
  }
}
