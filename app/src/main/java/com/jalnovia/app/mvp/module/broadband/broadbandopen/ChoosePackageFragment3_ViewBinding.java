/*
 * Connects the six row containers of ChoosePackageFragment3 to their layout views and clears them
 * again. The constructor fills every field from the given source view, and unbind sets them back
 * to null.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ChoosePackageFragment3_ViewBinding implements Unbinder {
    private ChoosePackageFragment3 target;

    @UiThread
    public ChoosePackageFragment3_ViewBinding(ChoosePackageFragment3 target, View source) {
        this.target = target;

        // Each lookup uses Utils.findRequiredView, which throws if the id is not found; the text
        // names the field in that error.
        target.address_v = Utils.findRequiredView(source, R.id.a1t, "field 'address_v'");
        target.time_v = Utils.findRequiredView(source, R.id.a1u, "field 'time_v'");
        target.user_name_v = Utils.findRequiredView(source, R.id.a1v, "field 'user_name_v'");
        target.user_phone_v = Utils.findRequiredView(source, R.id.a1w, "field 'user_phone_v'");
        target.zf_phone_v = Utils.findRequiredView(source, R.id.a1x, "field 'zf_phone_v'");
        target.zf_code_v = Utils.findRequiredView(source, R.id.a1y, "field 'zf_code_v'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind call throws
        // IllegalStateException instead of running again.
        ChoosePackageFragment3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.address_v = null;
        target.time_v = null;
        target.user_name_v = null;
        target.user_phone_v = null;
        target.zf_phone_v = null;
        target.zf_code_v = null;
    }
}
