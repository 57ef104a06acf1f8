/*
 * Binds the result fragment's fields to views in its layout and releases them again. The
 * constructor looks up each id in the source view and stores the view on the target, and unbind()
 * nulls the same six fields. Each binding can be unbound only once.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class HeImsResultFragment_ViewBinding implements Unbinder {
    private HeImsResultFragment target;

    @UiThread
    public HeImsResultFragment_ViewBinding(HeImsResultFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from the layout and names the field in its
        // message, so a layout mismatch fails at bind time rather than later.
        target.tips_view = Utils.findRequiredView(source, R.id.agl, "field 'tips_view'");
        target.line1 = Utils.findRequiredView(source, R.id.agm, "field 'line1'");
        target.first_view = Utils.findRequiredView(source, R.id.agn, "field 'first_view'");
        target.second_view = Utils.findRequiredView(source, R.id.ago, "field 'second_view'");
        target.third_view = Utils.findRequiredView(source, R.id.agp, "field 'third_view'");
        target.button = Utils.findRequiredViewAsType(source, R.id.agq, "field 'button'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeImsResultFragment target = this.target;
        // A second unbind() call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tips_view = null;
        target.line1 = null;
        target.first_view = null;
        target.second_view = null;
        target.third_view = null;
        target.button = null;
    }
}
