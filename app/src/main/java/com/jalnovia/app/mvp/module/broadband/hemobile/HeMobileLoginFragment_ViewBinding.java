/*
 * Binds the login fragment's three views by id and clears them in unbind(). Each lookup throws if
 * its id is missing, and the button lookup also checks that the view is a Button.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class HeMobileLoginFragment_ViewBinding implements Unbinder {
    private HeMobileLoginFragment target;

    @UiThread
    public HeMobileLoginFragment_ViewBinding(HeMobileLoginFragment target, View source) {
        this.target = target;

        target.phone_view = Utils.findRequiredView(source, R.id.zl, "field 'phone_view'");
        target.code_view = Utils.findRequiredView(source, R.id.zm, "field 'code_view'");
        target.button = Utils.findRequiredViewAsType(source, R.id.zn, "field 'button'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeMobileLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind() call fail with IllegalStateException
        // instead of nulling the fields twice.
        this.target = null;

        target.phone_view = null;
        target.code_view = null;
        target.button = null;
    }
}
