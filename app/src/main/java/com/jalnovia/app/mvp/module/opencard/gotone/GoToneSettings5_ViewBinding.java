/*
 * Attaches GoToneSettings5's three input rows and its next button to the views of the inflated
 * layout, and unbind detaches them.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/**
 * Class Name : com.jalnovia.app.mvp.module.opencard.gotone.GoToneSettings5_ViewBinding
 */
public class GoToneSettings5_ViewBinding implements Unbinder {

    private GoToneSettings5 target;

    @UiThread
    public GoToneSettings5_ViewBinding(GoToneSettings5 target, View source) {
        this.target = target;

        // The three rows are bound as plain Views because GoToneSettings5 wraps each one in a
        // holder in initViews; only go_next is cast to a specific class, Button, and a missing id
        // throws at bind time.
        target.phone = Utils.findRequiredView(source, R.id.ab2, "field 'phone'");
        target.password = Utils.findRequiredView(source, R.id.ab3, "field 'password'");
        target.re_password = Utils.findRequiredView(source, R.id.ab4, "field 're_password'");
        target.go_next = Utils.findRequiredViewAsType(source, R.id.ab5, "field 'go_next'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoToneSettings5 target = this.target;
        // target is cleared before the fields, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to these views; the holders built
        // from them in initViews are not cleared here.
        target.phone = null;
        target.password = null;
        target.re_password = null;
        target.go_next = null;
    }
}
