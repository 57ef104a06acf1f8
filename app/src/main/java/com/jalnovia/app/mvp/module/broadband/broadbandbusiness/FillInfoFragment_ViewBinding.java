/*
 * Binds FillInfoFragment's six view fields from an inflated layout, in the form of ButterKnife's
 * generated bindings. The constructor looks up each view by id: findRequiredView fails on a
 * missing id, and the AsType variants also check the view's class. unbind clears every bound
 * field.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/**
 * FILE: FillInfoFragment_ViewBinding.java
 */

public class FillInfoFragment_ViewBinding implements Unbinder {
    private FillInfoFragment target;

    @UiThread
    public FillInfoFragment_ViewBinding(FillInfoFragment target, View source) {
        this.target = target;

        target.address_line = Utils.findRequiredView(source, R.id.a10, "field 'address_line'");
        target.phone_line = Utils.findRequiredView(source, R.id.a11, "field 'phone_line'");
        target.et_code = Utils.findRequiredViewAsType(source, R.id.a12, "field 'et_code'", EditText.class);
        target.tv_reflesh = Utils.findRequiredViewAsType(source, R.id.a13, "field 'tv_reflesh'", TextView.class);
        target.go_next = Utils.findRequiredViewAsType(source, R.id.a14, "field 'go_next'", Button.class);
        target.tv_single_bb = Utils.findRequiredViewAsType(source, R.id.a15, "field 'tv_single_bb'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FillInfoFragment target = this.target;
        // unbind works only once. target is cleared first, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.address_line = null;
        target.phone_line = null;
        target.et_code = null;
        target.tv_reflesh = null;
        target.go_next = null;
        target.tv_single_bb = null;

    }
}
