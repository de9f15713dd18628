/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes clicks on
 * six views to onViewClicked. The constructor looks up each required id in source, casts it to the
 * field's type and assigns it to the target. It also keeps the six clickable views in its own
 * fields so that unbind can remove their listeners. unbind nulls every target field and listener
 * and may run only once.
 */
package com.tm.someone.view.fragment.main.chatchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Crunchies_Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as already cleared.
   */
  private Crunchies_Fragment target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also stored in
   * target.dataTv.
   */
  private View viewDataTv;

  private View viewWeekTv;

  private View viewAllTv;

  private View viewCrunHead2Iv;

  private View viewCrunHead1Iv;

  private View viewCrunHead3Iv;

  @UiThread
  public Crunchies_Fragment_ViewBinding(final Crunchies_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from the description string when the id is
    // absent from source, so a layout missing this id breaks binding at once.
    view = Utils.findRequiredView(source, R.id.data_tv, "field 'dataTv' and method 'onViewClicked'");
    target.dataTv = Utils.castView(view, R.id.data_tv, "field 'dataTv'", TextView.class);
    viewDataTv = view;
    // A DebouncingOnClickListener ignores a click arriving too soon after another, so double taps
    // do not start two refreshes or two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_tv, "field 'weekTv' and method 'onViewClicked'");
    target.weekTv = Utils.castView(view, R.id.week_tv, "field 'weekTv'", TextView.class);
    viewWeekTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    viewAllTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one call and need no field of their own
    // here.
    target.crunRv = Utils.findRequiredViewAsType(source, R.id.crun_rv, "field 'crunRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.crun_head_2_iv, "field 'crun_head_2_iv' and method 'onViewClicked'");
    target.crun_head_2_iv = Utils.castView(view, R.id.crun_head_2_iv, "field 'crun_head_2_iv'", ImageView.class);
    viewCrunHead2Iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.m_mun_tv = Utils.findRequiredViewAsType(source, R.id.m_mun_tv, "field 'm_mun_tv'", TextView.class);
    target.sex_iv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sex_iv'", ImageView.class);
    target.sex_iv1 = Utils.findRequiredViewAsType(source, R.id.sex_iv1, "field 'sex_iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.crun_head_1_iv, "field 'crun_head_1_iv' and method 'onViewClicked'");
    target.crun_head_1_iv = Utils.castView(view, R.id.crun_head_1_iv, "field 'crun_head_1_iv'", ImageView.class);
    viewCrunHead1Iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.level_tv1 = Utils.findRequiredViewAsType(source, R.id.level_tv1, "field 'level_tv1'", TextView.class);
    target.name_tv1 = Utils.findRequiredViewAsType(source, R.id.name_tv1, "field 'name_tv1'", TextView.class);
    target.m_mun_tv1 = Utils.findRequiredViewAsType(source, R.id.m_mun_tv1, "field 'm_mun_tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.crun_head_3_iv, "field 'crun_head_3_iv' and method 'onViewClicked'");
    target.crun_head_3_iv = Utils.castView(view, R.id.crun_head_3_iv, "field 'crun_head_3_iv'", ImageView.class);
    viewCrunHead3Iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sex_iv2 = Utils.findRequiredViewAsType(source, R.id.sex_iv2, "field 'sex_iv2'", ImageView.class);
    target.level_tv2 = Utils.findRequiredViewAsType(source, R.id.level_tv2, "field 'level_tv2'", TextView.class);
    target.name_tv2 = Utils.findRequiredViewAsType(source, R.id.name_tv2, "field 'name_tv2'", TextView.class);
    target.m_mun_tv2 = Utils.findRequiredViewAsType(source, R.id.m_mun_tv2, "field 'm_mun_tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Crunchies_Fragment target = this.target;
    // A second unbind throws instead of silently running again, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets its response callback detect that the views are
    // gone; no field keeps a view alive after unbinding.
    target.dataTv = null;
    target.weekTv = null;
    target.allTv = null;
    target.crunRv = null;
    target.refreshFind = null;
    target.crun_head_2_iv = null;
    target.level_tv = null;
    target.name_tv = null;
    target.m_mun_tv = null;
    target.sex_iv = null;
    target.sex_iv1 = null;
    target.crun_head_1_iv = null;
    target.level_tv1 = null;
    target.name_tv1 = null;
    target.m_mun_tv1 = null;
    target.crun_head_3_iv = null;
    target.sex_iv2 = null;
    target.level_tv2 = null;
    target.name_tv2 = null;
    target.m_mun_tv2 = null;

    // Each listener is removed before the reference is dropped, so the views no longer call back
    // into the fragment.
    viewDataTv.setOnClickListener(null);
    viewDataTv = null;
    viewWeekTv.setOnClickListener(null);
    viewWeekTv = null;
    viewAllTv.setOnClickListener(null);
    viewAllTv = null;
    viewCrunHead2Iv.setOnClickListener(null);
    viewCrunHead2Iv = null;
    viewCrunHead1Iv.setOnClickListener(null);
    viewCrunHead1Iv = null;
    viewCrunHead3Iv.setOnClickListener(null);
    viewCrunHead3Iv = null;
  }
}
