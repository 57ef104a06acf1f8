/*
 * Binds the login fragment's two tab labels and two indicator views. The constructor looks them up
 * in the source view, and unbind clears them again.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BroadBandUpdateLoginFragment_ViewBinding implements Unbinder {
    private BroadBandUpdateLoginFragment target;

    @UiThread
    public BroadBandUpdateLoginFragment_ViewBinding(BroadBandUpdateLoginFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing, and the label lookups also cast to TextView.
        target.tab_tv_l = Utils.findRequiredViewAsType(source, R.id.agc, "field 'tab_tv_l'", TextView.class);
        target.tab_tv_r = Utils.findRequiredViewAsType(source, R.id.age, "field 'tab_tv_r'", TextView.class);
        target.view_l = Utils.findRequiredView(source, R.id.agf, "field 'view_l'");
        target.view_r = Utils.findRequiredView(source, R.id.agg, "field 'view_r'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target field is nulled first, so calling unbind a second time throws.
        BroadBandUpdateLoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tab_tv_l = null;
        target.tab_tv_r = null;
        target.view_l = null;
        target.view_r = null;
    }
}
