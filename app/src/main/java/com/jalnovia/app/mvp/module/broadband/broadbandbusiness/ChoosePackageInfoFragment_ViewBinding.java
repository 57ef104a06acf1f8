/*
 * Connects the fragment's annotated view fields to the views in an inflated layout and later
 * releases them. The constructor looks up each view by its id and stores it in the matching field
 * of the target. unbind sets every one of those fields back to null and may be called only once.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ChoosePackageInfoFragment_ViewBinding implements Unbinder {
    private ChoosePackageInfoFragment target;

    @UiThread
    public ChoosePackageInfoFragment_ViewBinding(ChoosePackageInfoFragment target, View source) {
        this.target = target;
        target.address_v = Utils.findRequiredView(source, R.id.a1t, "field 'address_v'");
        target.time_v = Utils.findRequiredView(source, R.id.a1u, "field 'time_v'");
        target.user_name_v = Utils.findRequiredView(source, R.id.a1v, "field 'user_name_v'");
        target.contact_phone = Utils.findRequiredView(source, R.id.a23, "field 'contact_phone'");
        target.company_name = Utils.findRequiredView(source, R.id.a24, "field 'company_name'");
        target.bd_source = Utils.findRequiredView(source, R.id.a26, "field 'bd_source'");
        target.code_id = Utils.findRequiredView(source, R.id.a27, "field 'code_id'");
        target.code_name = Utils.findRequiredView(source, R.id.a28, "field 'code_name'");
        target.join_id = Utils.findRequiredView(source, R.id.a25, "field 'join_id'");
        target.addr_type1 = Utils.findRequiredView(source, R.id.a29, "field 'addr_type1'");
        target.addr_type2 = Utils.findRequiredView(source, R.id.a2_, "field 'addr_type2'");
        target.next = Utils.findRequiredViewAsType(source, R.id.a22, "field 'next'", Button.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.a20, "field 'constraintLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoosePackageInfoFragment target = this.target;
        // Clearing target first makes a second call throw instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.address_v = null;
        target.time_v = null;
        target.user_name_v = null;
        target.contact_phone = null;
        target.company_name = null;
        target.bd_source = null;
        target.code_id = null;
        target.code_name = null;
        target.join_id = null;
        target.addr_type1 = null;
        target.addr_type2 = null;
        target.next = null;
        target.constraintLayout = null;
    }
}
