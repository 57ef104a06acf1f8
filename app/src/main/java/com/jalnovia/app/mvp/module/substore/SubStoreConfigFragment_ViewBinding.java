/*
 * Attaches the fragment's result list field to its view by id and nulls it on unbind, so the
 * fragment stops holding that view.
 */
package com.jalnovia.app.mvp.module.substore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class SubStoreConfigFragment_ViewBinding implements Unbinder {
    private SubStoreConfigFragment target;

    @UiThread
    public SubStoreConfigFragment_ViewBinding(SubStoreConfigFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this view or the view is not an XRecyclerView.
        target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubStoreConfigFragment target = this.target;
        // Unbinding twice throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rec_result = null;
    }
}
