/*
 * Connects Fragment_First's annotated fields and click method to the views of a given root view,
 * and disconnects them again on unbind. The constructor looks up each required view by id, casts
 * it to the field's type and stores it in the target. Both icons route clicks through debounced
 * listeners to the same onViewClicked method, which switches on the view id. unbind must be called
 * at most once; it clears the target's fields and removes both listeners.
 */
package com.tm.someone.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.tm.someone.R;
import com.tm.someone.common.widget.CustomViewPager;

public class Fragment_First_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private Fragment_First target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewFirstSearchIv;

  private View viewFirstClassIv;

  @UiThread
  public Fragment_First_ViewBinding(final Fragment_First target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id or if the view has a different
    // type, so a missing or mismatched view fails here and not later in the fragment.
    target.fragmentSlideTl = Utils.findRequiredViewAsType(source, R.id.fragment_slide_tl, "field 'fragmentSlideTl'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.first_search_iv, "field 'firstSearchIv' and method 'onViewClicked'");
    target.firstSearchIv = Utils.castView(view, R.id.first_search_iv, "field 'firstSearchIv'", ImageView.class);
    viewFirstSearchIv = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still being
    // handled, so a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.firstVp = Utils.findRequiredViewAsType(source, R.id.first_vp, "field 'firstVp'", CustomViewPager.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.first_class_iv, "field 'firstClassIv' and method 'onViewClicked'");
    target.firstClassIv = Utils.castView(view, R.id.first_class_iv, "field 'firstClassIv'", ImageView.class);
    viewFirstClassIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", CardViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_First target = this.target;
    // A second unbind call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentSlideTl = null;
    target.firstSearchIv = null;
    target.firstVp = null;
    target.refreshFind = null;
    target.firstClassIv = null;
    target.recycler = null;

    // Removing the listeners stops a released view from calling back into the fragment.
    viewFirstSearchIv.setOnClickListener(null);
    viewFirstSearchIv = null;
    viewFirstClassIv.setOnClickListener(null);
    viewFirstClassIv = null;
  }
}
