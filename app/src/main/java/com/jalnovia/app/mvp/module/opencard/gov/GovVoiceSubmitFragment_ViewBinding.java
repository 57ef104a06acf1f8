/*
 * Binds the submit button, SmsView, phone field and code field of GovVoiceSubmitFragment by
 * resource id and nulls them on unbind. Each lookup is required, so a missing id or a view of
 * another type fails at bind time with the field name in the message. The ids must match the
 * fragment's @BindView annotations.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.main.view.SmsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GovVoiceSubmitFragment_ViewBinding implements Unbinder {
    private GovVoiceSubmitFragment target;

    @UiThread
    public GovVoiceSubmitFragment_ViewBinding(GovVoiceSubmitFragment target, View source) {
        this.target = target;

        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'tv_submit'", TextView.class);
        // The typed lookup casts to the custom SmsView, so the layout must declare that view class
        // under this id.
        target.smsView = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'smsView'", SmsView.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
        target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.a39, "field 'et_auth_code'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovVoiceSubmitFragment target = this.target;
        // The binding is single-use; a second unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_submit = null;
        target.smsView = null;
        target.et_tel = null;
        target.et_auth_code = null;
    }
}
