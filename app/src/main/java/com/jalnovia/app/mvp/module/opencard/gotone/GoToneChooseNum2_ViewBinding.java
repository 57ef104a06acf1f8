/*
 * Binds GoToneChooseNum2's view fields to views in its inflated layout by id, and clears them
 * again on unbind. findRequiredViewAsType throws if a view is missing or has a different type, so
 * layout and fields must stay in step. The binding has to be created after the layout is inflated
 * and unbound at most once.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GoToneChooseNum2_ViewBinding implements Unbinder {
    private GoToneChooseNum2 target;
    @UiThread
    public GoToneChooseNum2_ViewBinding(GoToneChooseNum2 target, View source) {
        this.target = target;
        // Each lookup names the field in its error message, so a failed binding points to the
        // field concerned.
        target.phone_num = Utils.findRequiredViewAsType(source,R.id.aa4, "field 'phone_num'",  TextView.class);
        target.money = Utils.findRequiredViewAsType(source,R.id.aa5, "field 'money'",  TextView.class);
        target.sim_input = Utils.findRequiredViewAsType(source,R.id.aa6, "field 'sim_input'",  EditText.class);
        target.check_imsi = Utils.findRequiredViewAsType(source,R.id.aa8, "field 'check_imsi'",  TextView.class);
        target.imsi = Utils.findRequiredViewAsType(source,R.id.aa9, "field 'imsi'",  TextView.class);
        target.check_result = Utils.findRequiredViewAsType(source,R.id.aa_, "field 'check_result'",  RelativeLayout.class);
        target.go_next = Utils.findRequiredViewAsType(source,R.id.aab, "field 'go_next'",  Button.class);
        target.iccic_in = Utils.findRequiredViewAsType(source, R.id.aa7, "field 'iccic_in'",  ImageView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        GoToneChooseNum2 _target = target;
        // A second unbind throws instead of doing nothing, so callers must unbind exactly once.
        if(_target == null) {
              throw new IllegalStateException("Bindings already cleared.");
        }
          // The target reference is dropped before the fields are cleared, which marks this
          // binding as used.
          target = null;
        // Nulling each view lets the fragment outlive its view hierarchy without holding those
        // views.
        _target.phone_num = null;
        _target.money = null;
        _target.sim_input = null;
        _target.check_imsi = null;
        _target.imsi = null;
        _target.check_result = null;
        _target.go_next = null;
        _target.iccic_in = null;
    }
}
