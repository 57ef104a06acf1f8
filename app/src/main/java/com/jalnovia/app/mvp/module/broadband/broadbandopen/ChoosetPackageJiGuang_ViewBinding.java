/*
 * Connects the fragment's list and next button to the views in its inflated layout and clears them
 * again on unbind.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class ChoosetPackageJiGuang_ViewBinding implements Unbinder {
    private ChoosetPackageJiGuang target;

    @UiThread
    public ChoosetPackageJiGuang_ViewBinding(ChoosetPackageJiGuang target, View view) {
        this.target = target;
        // Utils.findRequiredViewAsType throws if the view is missing or has a different type, so a
        // layout without these ids fails at bind time.
        target.list = Utils.findRequiredViewAsType(view, R.id.a0o, "field 'list'", XRecyclerView.class);
        target.button_next = Utils.findRequiredViewAsType(view, R.id.a0p, "field 'button_next'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoosetPackageJiGuang target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.list = null;
            target.button_next = null;
        }
    }
}
