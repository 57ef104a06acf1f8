/*
 * Binds the fragment's recycler view and tips text view from the given root view by their ids, and
 * clears both fields again on unbind.
 */
package com.crm.wdsoft.fragment.mainview.homesales.grid.packages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GridPackageFragment_ViewBinding implements Unbinder {
    private GridPackageFragment target;

    @UiThread
    public GridPackageFragment_ViewBinding(GridPackageFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.acq, "field 'recyclerView'", RecyclerView.class);
        target.textView_tips = Utils.findRequiredViewAsType(source, R.id.acr, "field 'textView_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridPackageFragment target = this.target;
        // A second unbind fails, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.textView_tips = null;
    }
}
