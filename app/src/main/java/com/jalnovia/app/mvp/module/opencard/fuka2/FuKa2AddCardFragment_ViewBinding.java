/*
 * Fills FuKa2AddCardFragment's annotated view fields from a root view by id and nulls them again
 * on unbind. The constructor must run before the fragment's initViews touches these fields, and
 * unbind works only once.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class FuKa2AddCardFragment_ViewBinding implements Unbinder {
    private FuKa2AddCardFragment target;

    @UiThread
    public FuKa2AddCardFragment_ViewBinding(FuKa2AddCardFragment target, View source) {
        this.target = target;

        // findRequiredView throws if source has no view with this id, using the description string
        // to name the field in the error.
        target.phone_v = Utils.findRequiredView(source, R.id.a8p, "field 'phone_v'");
        target.psd_v = Utils.findRequiredView(source, R.id.a8q, "field 'psd_v'");
        target.newpsd_v = Utils.findRequiredView(source, R.id.a8r, "field 'newpsd_v'");
        target.confpsd_v = Utils.findRequiredView(source, R.id.a8s, "field 'confpsd_v'");
        target.code_v = Utils.findRequiredView(source, R.id.a8t, "field 'code_v'");
        // Also throws if the view found is not a TextView.
        target.add_button = Utils.findRequiredViewAsType(source, R.id.a8u, "field 'add_button'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FuKa2AddCardFragment target = this.target;
        // A second unbind throws; target is cleared before the fields, so this binder stops
        // holding the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone_v = null;
        target.psd_v = null;
        target.newpsd_v = null;
        target.confpsd_v = null;
        target.code_v = null;
        target.add_button = null;
    }
}
