/*
 * Connects the activity's views to its fields by id and forwards clicks on five of them to
 * onViewClicked, in the ButterKnife binding style. The constructor looks up each required view in
 * source, casts it to the field's type and assigns it on the target, then attaches a debouncing
 * click listener where a click handler is declared. It must run after the layout holding all
 * twelve ids is in place, because a required lookup fails when an id is absent. unbind reverses
 * the work by nulling the target's fields and detaching the listeners, and it may be called only
 * once.
 */
package com.tm.someone.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Income_Detail_Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private Income_Detail_Activity target;
    
    /**
     * The five clickable views are kept so unbind can remove their listeners.
     */
    private View leftIvView;
    private View rightTvView;
    private View searchIvView;
    private View startTimeView;
    private View endTimeView;
    
    @UiThread
    public Income_Detail_Activity_ViewBinding(final Income_Detail_Activity target, View source) {
        this.target = target;
        
        View view;
        // The description text is used in the error raised when the id is absent or has the wrong
        // type.
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        leftIvView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
        // main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which finds and casts the view
        // in one call.
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
        target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        rightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
        target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
        target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
        searchIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field names differ from the ids: start_time fills startTimes and end_time fills
        // endTimes.
        view = Utils.findRequiredView(source, R.id.start_time, "field 'startTimes' and method 'onViewClicked'");
        target.startTimes = Utils.castView(view, R.id.start_time, "field 'startTimes'", TextView.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "field 'endTimes' and method 'onViewClicked'");
        target.endTimes = Utils.castView(view, R.id.end_time, "field 'endTimes'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.incomeDRv = Utils.findRequiredViewAsType(source, R.id.income_d_rv, "field 'incomeDRv'", RecyclerView.class);
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
        target.all_price_tv = Utils.findRequiredViewAsType(source, R.id.all_price_tv, "field 'all_price_tv'", TextView.class);
        target.income_layout = Utils.findRequiredViewAsType(source, R.id.income_layout, "field 'income_layout'", LinearLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        Income_Detail_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated call fails at the check above.
        this.target = null;
        
        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;
        target.searchEdt = null;
        target.searchIv = null;
        target.startTimes = null;
        target.endTimes = null;
        target.incomeDRv = null;
        target.refreshFind = null;
        target.all_price_tv = null;
        target.income_layout = null;
        
        // Removing each listener drops the views' reference to the activity through the anonymous
        // listener.
        leftIvView.setOnClickListener(null);
        leftIvView = null;
        rightTvView.setOnClickListener(null);
        rightTvView = null;
        searchIvView.setOnClickListener(null);
        searchIvView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
    }
}
