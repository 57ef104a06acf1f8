/*
 * Binds the add button and user RecyclerView of GovVoiceUserFragment by resource id and clears
 * them on unbind. The lookups are required, so a missing id fails at bind time and the message
 * names the field.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class GovVoiceUserFragment_ViewBinding implements Unbinder {
    private GovVoiceUserFragment target;

    @UiThread
    public GovVoiceUserFragment_ViewBinding(GovVoiceUserFragment target, View source) {
        this.target = target;

        // The ids must match the fragment's @BindView annotations.
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.a_b, "field 'tv_add'", TextView.class);
        target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovVoiceUserFragment target = this.target;
        // target is nulled below, so calling unbind twice throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add = null;
        target.rec_result = null;
    }
}
