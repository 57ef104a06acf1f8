/*
 * Attaches NumberSuccessFragment's five text fields to views found by id in the given layout, and
 * clears them again on unbind. A missing view or wrong type fails in the constructor with the
 * field's name. Because target is set to null before the fields are cleared, a second unbind
 * throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class NumberSuccessFragment_ViewBinding implements Unbinder {
    private NumberSuccessFragment target;

    @UiThread
    public NumberSuccessFragment_ViewBinding(NumberSuccessFragment target, View source) {
        this.target = target;

        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'", TextView.class);
        target.tv_sim = Utils.findRequiredViewAsType(source, R.id.a8j, "field 'tv_sim'", TextView.class);
        target.tv_imsi = Utils.findRequiredViewAsType(source, R.id.a8k, "field 'tv_imsi'", TextView.class);
        target.tv_tip_title = Utils.findRequiredViewAsType(source, R.id.xw, "field 'tv_tip_title'", TextView.class);
        target.tv_top = Utils.findRequiredViewAsType(source, R.id.xz, "field 'tv_top'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NumberSuccessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on, the fragment's text fields are null until a new binding is made.
        this.target = null;

        target.tv_tel = null;
        target.tv_sim = null;
        target.tv_imsi = null;
        target.tv_tip_title = null;
        target.tv_top = null;
    }
}
