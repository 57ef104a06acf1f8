/*
 * Connects ProvincialBusinessFragment to its view tree: the constructor finds the view with id
 * R.id.hr and stores it in the fragment's xRecyclerView field, and unbind clears that field again.
 */
package com.jalnovia.app.mvp.module.provincialbusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class ProvincialBusinessFragment_ViewBinding implements Unbinder {
    private ProvincialBusinessFragment target;

    @UiThread
    public ProvincialBusinessFragment_ViewBinding(ProvincialBusinessFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the view is absent or not an XRecyclerView; the field
        // name in the message identifies the failed binding.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field \'xRecyclerView\'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProvincialBusinessFragment t = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing both target and the field drops this binding's hold on the fragment and the
        // fragment's hold on the view.
        this.target = null;

        t.xRecyclerView = null;
    }
}
