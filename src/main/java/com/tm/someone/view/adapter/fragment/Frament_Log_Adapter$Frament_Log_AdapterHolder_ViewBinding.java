/*
 * Binds the six views of a log row to the fields of a Frament_Log_AdapterHolder and releases them
 * again. The constructor looks each view up by id in the given row view and stores it on the
 * target holder. unbind() drops the target and nulls every field, so it can run only once per
 * binding.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class Frament_Log_Adapter$Frament_Log_AdapterHolder_ViewBinding implements Unbinder {
    private Frament_Log_Adapter.Frament_Log_AdapterHolder target;

    @UiThread
    public Frament_Log_Adapter$Frament_Log_AdapterHolder_ViewBinding(Frament_Log_Adapter.Frament_Log_AdapterHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so the row layout must contain all six ids.
        target.manageUserNameTv = Utils.findRequiredViewAsType(source, R.id.manage_user_name_tv, "field 'manageUserNameTv'", TextView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.kickTv = Utils.findRequiredViewAsType(source, R.id.kick_tv, "field 'kickTv'", TextView.class);
        target.logLayout = Utils.findRequiredViewAsType(source, R.id.log_layout, "field 'logLayout'", LinearLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.do_tv = Utils.findRequiredViewAsType(source, R.id.do_tv, "field 'do_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Frament_Log_Adapter.Frament_Log_AdapterHolder target = this.target;
        // A second unbind() stops here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.manageUserNameTv = null;
        target.userNameTv = null;
        target.kickTv = null;
        target.logLayout = null;
        target.timeTv = null;
        target.do_tv = null;
    }
}
