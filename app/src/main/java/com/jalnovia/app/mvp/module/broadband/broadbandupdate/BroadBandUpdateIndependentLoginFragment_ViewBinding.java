/*
 * Binds the login fragment's account and password rows, login button, captcha image, refresh icon
 * and code field. The constructor looks up each id in the source view, and unbind clears them
 * again.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BroadBandUpdateIndependentLoginFragment_ViewBinding implements Unbinder {
    private BroadBandUpdateIndependentLoginFragment target;

    @UiThread
    public BroadBandUpdateIndependentLoginFragment_ViewBinding(BroadBandUpdateIndependentLoginFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout, and the AsType variants cast to
        // the stated widget class.
        target.account_view = Utils.findRequiredView(source, R.id.z2, "field 'account_view'");
        target.pwd_view = Utils.findRequiredView(source, R.id.z3, "field 'pwd_view'");
        target.button = Utils.findRequiredViewAsType(source, R.id.z9, "field 'button'", Button.class);
        target.code_iv = Utils.findRequiredViewAsType(source, R.id.z6, "field 'code_iv'", ImageView.class);
        target.reflesh_iv = Utils.findRequiredViewAsType(source, R.id.z7, "field 'reflesh_iv'", ImageView.class);
        target.code_et = Utils.findRequiredViewAsType(source, R.id.z5, "field 'code_et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target field is nulled first, so calling unbind a second time throws.
        BroadBandUpdateIndependentLoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releases the fragment's references to its old views.
        target.account_view = null;
        target.pwd_view = null;
        target.button = null;
        target.code_iv = null;
        target.reflesh_iv = null;
        target.code_et = null;
    }
}
