/*
 * Attaches the Search_Result_Adapter row holder to the views of its inflated item layout, and
 * later detaches them. The constructor looks up each child view by id, checks its type and stores
 * it in the matching holder field. unbind clears the same fields and may run only once per
 * binding.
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
import com.tm.someone.common.widget.RoundImageView;

public class Search_Result_Adapter$Search_Result_AdapterHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private Search_Result_Adapter.Search_Result_AdapterHolder target;

  @UiThread
  public Search_Result_Adapter$Search_Result_AdapterHolder_ViewBinding(
      Search_Result_Adapter.Search_Result_AdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the given
    // class, and its message names the field. So a layout missing any of these ten ids fails when
    // the holder is created, not later in bind.
    target.sameCityImage = Utils.findRequiredViewAsType(source, R.id.first_child_iv, "field 'sameCityImage'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.first_title_name_tv, "field 'nameTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.child_signature_tv, "field 'signatureTv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.child_time_tv, "field 'onlineTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.child_te_tv, "field 'classTv'", TextView.class);
    target.realIv = Utils.findRequiredViewAsType(source, R.id.real_iv, "field 'realIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.sex_iv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sex_iv'", ImageView.class);
    target.hy_iv = Utils.findRequiredViewAsType(source, R.id.hy_iv, "field 'hy_iv'", ImageView.class);
    target.yuyin_tv = Utils.findRequiredViewAsType(source, R.id.yuyin_tv, "field 'yuyin_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_Result_Adapter.Search_Result_AdapterHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameCityImage = null;
    target.nameTv = null;
    target.signatureTv = null;
    target.onlineTv = null;
    target.classTv = null;
    target.realIv = null;
    target.priceTv = null;
    target.sex_iv = null;
    target.hy_iv = null;
    target.yuyin_tv = null;
  }
}
