/*
 * Connects SendOrder_Activity to its layout. The constructor finds each required view in source,
 * checks its type and stores it in the activity's field. For the eight clickable views it also
 * installs a listener that forwards to onViewClicked. References to those eight views are kept
 * here so unbind() can detach their listeners after clearing every activity field, and unbind()
 * works only once.
 */
package com.tm.someone.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class SendOrder_Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); finding it null means the bindings were already cleared.
     */
    private SendOrder_Activity target;

    /**
     * The eight clickable views, held only so unbind() can remove their listeners.
     */
    private View leftIvView;
    private View serverLayoutView;
    private View styleLayoutView;
    private View timeLayoutView;
    private View allSexTvView;
    private View manTvView;
    private View womanTvView;
    private View callTvView;

    @UiThread
    public SendOrder_Activity_ViewBinding(final SendOrder_Activity target, View source) {
        this.target = target;

        View view;
        // ButterKnife fails with this description if the id is not in source.
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        // The cast checks that the view really is an ImageView before it is stored.
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        leftIvView = view;
        // ButterKnife's debouncing listener drops repeat clicks that come in quick succession
        // before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that take no clicks are found and typed in one step.
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
        target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
        // Same find, cast, keep and listen steps for the skill row.
        view = Utils.findRequiredView(source, R.id.server_layout, "field 'serverLayout' and method 'onViewClicked'");
        target.serverLayout = Utils.castView(view, R.id.server_layout, "field 'serverLayout'", RelativeLayout.class);
        serverLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.style_tv = Utils.findRequiredViewAsType(source, R.id.style_tv, "field 'style_tv'", TextView.class);
        // The style row follows the same steps.
        view = Utils.findRequiredView(source, R.id.style_layout, "field 'styleLayout' and method 'onViewClicked'");
        target.styleLayout = Utils.castView(view, R.id.style_layout, "field 'styleLayout'", RelativeLayout.class);
        styleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        // The time row follows the same steps.
        view = Utils.findRequiredView(source, R.id.time_layout, "field 'timeLayout' and method 'onViewClicked'");
        target.timeLayout = Utils.castView(view, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
        timeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three sex buttons each get the same steps; onViewClicked tells them apart by id.
        view = Utils.findRequiredView(source, R.id.all_sex_tv, "field 'all_sex_tv' and method 'onViewClicked'");
        target.all_sex_tv = Utils.castView(view, R.id.all_sex_tv, "field 'all_sex_tv'", TextView.class);
        allSexTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.man_tv, "field 'man_tv' and method 'onViewClicked'");
        target.man_tv = Utils.castView(view, R.id.man_tv, "field 'man_tv'", TextView.class);
        manTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.woman_tv, "field 'woman_tv' and method 'onViewClicked'");
        target.woman_tv = Utils.castView(view, R.id.woman_tv, "field 'woman_tv'", TextView.class);
        womanTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.class_name_tv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'class_name_tv'", TextView.class);
        target.lightining_rv = Utils.findRequiredViewAsType(source, R.id.lightining_rv, "field 'lightining_rv'", RecyclerView.class);
        target.lightining_lable_rv = Utils.findRequiredViewAsType(source, R.id.lightining_lable_rv, "field 'lightining_lable_rv'", RecyclerView.class);
        // call_tv reaches submit() through onViewClicked.
        view = Utils.findRequiredView(source, R.id.call_tv, "field 'callTv' and method 'onViewClicked'");
        target.callTv = Utils.castView(view, R.id.call_tv, "field 'callTv'", TextView.class);
        callTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remark box that postOrder reads.
        target.evalute_edt = Utils.findRequiredViewAsType(source, R.id.evalute_edt, "field 'evalute_edt'", EditText.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        target.send_layout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'send_layout'", LinearLayout.class);
    }

    /**
     * Must run at most once; a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        SendOrder_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a failure partway through still counts as
        // cleared.
        this.target = null;

        // Every bound field in the activity is set to null here.
        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;
        target.classTv = null;
        target.serverLayout = null;
        target.style_tv = null;
        target.styleLayout = null;
        target.timeTv = null;
        target.timeLayout = null;
        target.all_sex_tv = null;
        target.man_tv = null;
        target.woman_tv = null;
        target.class_name_tv = null;
        target.lightining_rv = null;
        target.lightining_lable_rv = null;
        target.callTv = null;
        target.evalute_edt = null;
        target.titleLayout = null;
        target.send_layout = null;

        // Each kept view loses its listener and is then dropped.
        leftIvView.setOnClickListener(null);
        leftIvView = null;
        serverLayoutView.setOnClickListener(null);
        serverLayoutView = null;
        styleLayoutView.setOnClickListener(null);
        styleLayoutView = null;
        timeLayoutView.setOnClickListener(null);
        timeLayoutView = null;
        allSexTvView.setOnClickListener(null);
        allSexTvView = null;
        manTvView.setOnClickListener(null);
        manTvView = null;
        womanTvView.setOnClickListener(null);
        womanTvView = null;
        callTvView.setOnClickListener(null);
        callTvView = null;
    }
}
