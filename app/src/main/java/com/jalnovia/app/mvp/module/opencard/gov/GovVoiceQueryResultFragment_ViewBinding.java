/*
 * Binds the empty-state TextView and the result XRecyclerView of GovVoiceQueryResultFragment by
 * resource id and nulls them on unbind. A layout lacking either id fails at bind time, and the
 * message names the field.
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

public class GovVoiceQueryResultFragment_ViewBinding implements Unbinder {
    private GovVoiceQueryResultFragment target;

    @UiThread
    public GovVoiceQueryResultFragment_ViewBinding(GovVoiceQueryResultFragment target, View source) {
        this.target = target;

        target.tv_null = Utils.findRequiredViewAsType(source, R.id.xs, "field 'tv_null'", TextView.class);
        // The typed lookup casts to XRecyclerView, so the layout view under this id must be of
        // that type.
        target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovVoiceQueryResultFragment target = this.target;
        // target is cleared below, so a second unbind ends here with an exception.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_null = null;
        target.rec_result = null;
    }
}
