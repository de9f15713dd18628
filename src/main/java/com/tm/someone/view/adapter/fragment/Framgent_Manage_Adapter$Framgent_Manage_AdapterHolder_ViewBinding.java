/*
 * Binds the five views of a member row to the fields of a Framgent_Manage_AdapterHolder: avatar,
 * name, level, age and status. The constructor finds each view by id and throws on a missing id or
 * a wrong type. unbind() nulls the target and every field, and throws if it is called a second
 * time.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Framgent_Manage_Adapter$Framgent_Manage_AdapterHolder_ViewBinding implements Unbinder {
    private Framgent_Manage_Adapter.Framgent_Manage_AdapterHolder target;

    @UiThread
    public Framgent_Manage_Adapter$Framgent_Manage_AdapterHolder_ViewBinding(Framgent_Manage_Adapter.Framgent_Manage_AdapterHolder target, View source) {
        this.target = target;

        // The avatar is looked up as a RoundImageView, so the view under this id in the layout
        // must be that class or a subclass of it.
        target.onlineImage = Utils.findRequiredViewAsType(source, R.id.online_image, "field 'onlineImage'", RoundImageView.class);
        target.onlineImageTv = Utils.findRequiredViewAsType(source, R.id.online_image_tv, "field 'onlineImageTv'", TextView.class);
        target.vipNumTv = Utils.findRequiredViewAsType(source, R.id.vip_num_tv, "field 'vipNumTv'", TextView.class);
        target.agTv = Utils.findRequiredViewAsType(source, R.id.ag_tv, "field 'agTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Framgent_Manage_Adapter.Framgent_Manage_AdapterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.onlineImage = null;
        target.onlineImageTv = null;
        target.vipNumTv = null;
        target.agTv = null;
        target.statusTv = null;
    }
}
