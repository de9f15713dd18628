/*
 * Assigns Fragment_Friend's three view fields from the inflated layout and sets them back to null
 * on unbind. The fragment's fields stay null until this constructor has run.
 */
package com.tm.someone.view.fragment.main.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;

public class Fragment_Friend_ViewBinding implements Unbinder {
    private Fragment_Friend target;

    /**
     * A missing id or a view of the wrong type makes the lookup throw, and the message names the
     * field.
     */
    @UiThread
    public Fragment_Friend_ViewBinding(Fragment_Friend target, View source) {
        this.target = target;

        target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", RecyclerView.class);
        target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment_Friend target = this.target;
        // target is set to null before the fields are cleared, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attentionIv = null;
        target.invite_no_layout = null;
        target.refreshFind = null;
    }
}
