/*
 * Wires the views of the password-reset screen into its fields and routes taps on the code button,
 * the eye icon and the submit button to its onViewClicked. The constructor looks up every view
 * from the given root, casts it, and keeps its own references to the three clickable views. unbind
 * may run once: it nulls the activity's fields and then detaches the listeners through those kept
 * references.
 */
package com.tm.someone.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;

public class ForgetPsd_Activity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, so a second unbind call finds it null and throws
     * IllegalStateException.
     */
    private ForgetPsd_Activity target;

    /**
     * Kept apart from the activity's fields so unbind can still detach listeners after those
     * fields have been nulled.
     */
    private View viewGetCodeIv;
    private View viewLoginCodeIv;
    private View viewLoginTv;

    @UiThread
    public ForgetPsd_Activity_ViewBinding(final ForgetPsd_Activity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the source or the view is not of the requested class;
        // the quoted text names the field in that error.
        target.loginPhoneEdt = Utils.findRequiredViewAsType(source, R.id.login_phone_edt, "field 'loginPhoneEdt'", EditText.class);
        target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
        // Each clickable view is looked up once, cast into its field, remembered here and given a
        // listener, so the field and the listener share one instance.
        view = Utils.findRequiredView(source, R.id.get_code_iv, "field 'getCodeIv' and method 'onViewClicked'");
        target.getCodeIv = Utils.castView(view, R.id.get_code_iv, "field 'getCodeIv'", TextView.class);
        viewGetCodeIv = view;
        // DebouncingOnClickListener filters rapid repeat taps; doClick passes the view on to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginCodeEdt = Utils.findRequiredViewAsType(source, R.id.login_code_edt, "field 'loginCodeEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_code_iv, "field 'loginCodeIv' and method 'onViewClicked'");
        target.loginCodeIv = Utils.castView(view, R.id.login_code_iv, "field 'loginCodeIv'", ImageView.class);
        viewLoginCodeIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
        target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
        viewLoginTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPsd_Activity target = this.target;
        // Reads target into a local first so the check and the clearing act on the same value.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginPhoneEdt = null;
        target.codeEdt = null;
        target.getCodeIv = null;
        target.loginCodeEdt = null;
        target.loginCodeIv = null;
        target.loginTv = null;
        target.loginLayout = null;

        // Listeners are detached through the kept view references because the activity fields were
        // nulled just above.
        viewGetCodeIv.setOnClickListener(null);
        viewGetCodeIv = null;
        viewLoginCodeIv.setOnClickListener(null);
        viewLoginCodeIv = null;
        viewLoginTv.setOnClickListener(null);
        viewLoginTv = null;
    }
}
