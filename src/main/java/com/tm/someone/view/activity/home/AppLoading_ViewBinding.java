/*
 * Binds AppLoading's annotated fields and click handlers for Butter Knife. The constructor looks
 * up every view in the inflated layout by id, assigns it to the matching field with a type check,
 * and attaches debounced click listeners. The user agreement and privacy text views route those
 * clicks to AppLoading.onViewClicked. Calling unbind reverses all of this, and calling it a second
 * time throws.
 */
package com.tm.someone.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardViewPager;
import com.tm.someone.R;
import com.tm.someone.utils.RoundProgressBar;

public class AppLoading_ViewBinding implements Unbinder {
    private AppLoading target;

    /**
     * Kept only so unbind can detach the listener; the agreement text views have no field in
     * AppLoading.
     */
    private View userProtocolView;
    private View privacyView;

    @UiThread
    public AppLoading_ViewBinding(final AppLoading target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in Butter Knife's error message when the lookup
        // fails.
        target.f_load_gg = Utils.findRequiredViewAsType(source, R.id.f_load_gg, "field 'f_load_gg'", RelativeLayout.class);
        target.load_pager = Utils.findRequiredViewAsType(source, R.id.load_pager, "field 'load_pager'", CardViewPager.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", CardViewPager.class);
        target.load_radioGroup = Utils.findRequiredViewAsType(source, R.id.load_radioGroup, "field 'load_radioGroup'", RadioGroup.class);
        target.xy_box = Utils.findRequiredViewAsType(source, R.id.xy_box, "field 'xy_box'", CheckBox.class);
        target.load_open_layout = Utils.findRequiredViewAsType(source, R.id.load_open_layout, "field 'load_open_layout'", RelativeLayout.class);
        target.app_load_open_tv = Utils.findRequiredViewAsType(source, R.id.app_load_open_tv, "field 'app_load_open_tv'", TextView.class);
        target.load_radioBt1 = Utils.findRequiredViewAsType(source, R.id.load_radioBt1, "field 'load_radioBt1'", RadioButton.class);
        target.load_radioBt2 = Utils.findRequiredViewAsType(source, R.id.load_radioBt2, "field 'load_radioBt2'", RadioButton.class);
        target.load_radioBt3 = Utils.findRequiredViewAsType(source, R.id.load_radioBt3, "field 'load_radioBt3'", RadioButton.class);
        target.load_radioBt4 = Utils.findRequiredViewAsType(source, R.id.load_radioBt4, "field 'load_radioBt4'", RadioButton.class);
        target.load_radioBt5 = Utils.findRequiredViewAsType(source, R.id.load_radioBt5, "field 'load_radioBt5'", RadioButton.class);
        target.img_gg = Utils.findRequiredViewAsType(source, R.id.img_gg, "field 'img_gg'", ImageView.class);
        target.loadGotoGg = Utils.findRequiredViewAsType(source, R.id.load_goto_gg, "field 'loadGotoGg'", RoundProgressBar.class);
        target.load__layout = Utils.findRequiredViewAsType(source, R.id.load__layout, "field 'load__layout'", LinearLayout.class);
        // Both text views share one handler, which switches on the clicked view's id; the
        // debouncing listener ignores rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.user_xieyi_tv, "method 'onViewClicked'");
        userProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_sxieyi_tv, "method 'onViewClicked'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppLoading target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.f_load_gg = null;
        target.load_pager = null;
        target.recycler = null;
        target.load_radioGroup = null;
        target.xy_box = null;
        target.load_open_layout = null;
        target.app_load_open_tv = null;
        target.load_radioBt1 = null;
        target.load_radioBt2 = null;
        target.load_radioBt3 = null;
        target.load_radioBt4 = null;
        target.load_radioBt5 = null;
        target.img_gg = null;
        target.loadGotoGg = null;
        target.load__layout = null;

        // Removing the listener breaks the listener's hold on the activity through target.
        userProtocolView.setOnClickListener(null);
        userProtocolView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
