/*
 * Connects the ten view fields of the first-child row holder to views found by id in a row layout,
 * and clears them again on unbind. The constructor looks up each id in source and casts the view
 * to the field's type. A layout that lacks an id, or has the wrong view type there, therefore
 * fails when the holder is built rather than on first use. unbind may run once per instance: it
 * nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Fragment_Frist_Child_Adapter$Fragment_Frist_Child_AdapterHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; it becomes null after unbind, and that null is how a
     * repeated unbind is detected.
     */
    private Fragment_Frist_Child_Adapter.Fragment_Frist_Child_AdapterHolder target;

    @UiThread
    public Fragment_Frist_Child_Adapter$Fragment_Frist_Child_AdapterHolder_ViewBinding(Fragment_Frist_Child_Adapter.Fragment_Frist_Child_AdapterHolder target, View source) {
        this.target = target;

        // The string passed with each lookup names the field, and it appears in the exception
        // message when the view is missing or has another type.
        target.firstChildIv = Utils.findRequiredViewAsType(source, R.id.first_child_iv, "field 'firstChildIv'", ImageView.class);
        target.childSignatureTv = Utils.findRequiredViewAsType(source, R.id.child_signature_tv, "field 'childSignatureTv'", TextView.class);
        target.childTimeTv = Utils.findRequiredViewAsType(source, R.id.child_time_tv, "field 'childTimeTv'", TextView.class);
        target.firstTitleNameTv = Utils.findRequiredViewAsType(source, R.id.first_title_name_tv, "field 'firstTitleNameTv'", TextView.class);
        target.child_te_tv = Utils.findRequiredViewAsType(source, R.id.child_te_tv, "field 'child_te_tv'", TextView.class);
        target.hy_iv = Utils.findRequiredViewAsType(source, R.id.hy_iv, "field 'hy_iv'", ImageView.class);
        target.real_iv = Utils.findRequiredViewAsType(source, R.id.real_iv, "field 'real_iv'", ImageView.class);
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
        target.yuyin_tv = Utils.findRequiredViewAsType(source, R.id.yuyin_tv, "field 'yuyin_tv'", TextView.class);
        target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment_Frist_Child_Adapter.Fragment_Frist_Child_AdapterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call hits the null check above.
        this.target = null;

        // Nulling each field drops the holder's references to the row views, so they are not kept
        // alive through the holder.
        target.firstChildIv = null;
        target.childSignatureTv = null;
        target.childTimeTv = null;
        target.firstTitleNameTv = null;
        target.child_te_tv = null;
        target.hy_iv = null;
        target.real_iv = null;
        target.price_tv = null;
        target.yuyin_tv = null;
        target.city_tv = null;
    }
}
