/*
 * Binds the RecyclerView with id aoj into the fragment's recyclerView field on construction, and
 * nulls it on unbind. A missing or mistyped view makes Utils.findRequiredViewAsType fail
 * immediately.
 */
package com.crm.wdsoft.fragment.mainview.homestore.bigdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class StoreBigDataAnalysisFragment_ViewBinding implements Unbinder {
    private StoreBigDataAnalysisFragment target;

    @UiThread
    public StoreBigDataAnalysisFragment_ViewBinding(StoreBigDataAnalysisFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aoj, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreBigDataAnalysisFragment target = this.target;
        // Unbinding twice throws IllegalStateException, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
