/*
 * Binds the four annotated fields of BroadbandPhoneAuthFragment from a source view by id, and
 * unbind sets them back to null. findRequiredViewAsType fails when a view is missing or has the
 * wrong type, so a layout without these ids stops binding in the constructor.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.main.view.SmsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BroadbandPhoneAuthFragment_ViewBinding implements Unbinder {
    private BroadbandPhoneAuthFragment target;

    @UiThread
    public BroadbandPhoneAuthFragment_ViewBinding(BroadbandPhoneAuthFragment target, View source) {
        this.target = target;

        target.et_account = Utils.findRequiredViewAsType(source, R.id.j3, "field 'et_account'", EditText.class);
        target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.a39, "field 'et_auth_code'", EditText.class);
        target.smsView = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'smsView'", SmsView.class);
        // Ids here must match the @BindView annotations on the fragment's fields.
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'tv_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BroadbandPhoneAuthFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_account = null;
        target.et_auth_code = null;
        target.smsView = null;
        target.tv_submit = null;
    }
}
