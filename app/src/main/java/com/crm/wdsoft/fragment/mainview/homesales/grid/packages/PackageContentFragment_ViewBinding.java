/*
 * Binds the XRecyclerView with id act into the fragment's recyclerView field on construction, and
 * nulls that field on unbind. Utils.findRequiredViewAsType fails at once if the view is missing or
 * of another type.
 */
package com.crm.wdsoft.fragment.mainview.homesales.grid.packages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class PackageContentFragment_ViewBinding implements Unbinder{
    private PackageContentFragment target;

    @UiThread
    public PackageContentFragment_ViewBinding(PackageContentFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageContentFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

    }
}
