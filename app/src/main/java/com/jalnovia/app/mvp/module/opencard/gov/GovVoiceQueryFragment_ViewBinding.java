/*
 * Binds the four view fields of GovVoiceQueryFragment by resource id from the inflated root and
 * clears them again on unbind. Each lookup is required, so a layout lacking any of these ids, or
 * holding a view of another type, fails at bind time with the quoted field name in the message.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GovVoiceQueryFragment_ViewBinding implements Unbinder {
    private GovVoiceQueryFragment target;

    @UiThread
    public GovVoiceQueryFragment_ViewBinding(GovVoiceQueryFragment target, View source) {
        this.target = target;

        // The quoted string only names the field in the error message; the ids must match the
        // fragment's @BindView annotations.
        target.et_order_id = Utils.findRequiredViewAsType(source, R.id.acn, "field 'et_order_id'", EditText.class);
        target.tv_time_begin = Utils.findRequiredViewAsType(source, R.id.aco, "field 'tv_time_begin'", TextView.class);
        target.tv_time_end = Utils.findRequiredViewAsType(source, R.id.ac7, "field 'tv_time_end'", TextView.class);
        target.tv_query = Utils.findRequiredViewAsType(source, R.id.acp, "field 'tv_query'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovVoiceQueryFragment target = this.target;
        // The binding is single-use: target is nulled below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_order_id = null;
        target.tv_time_begin = null;
        target.tv_time_end = null;
        target.tv_query = null;
    }
}
