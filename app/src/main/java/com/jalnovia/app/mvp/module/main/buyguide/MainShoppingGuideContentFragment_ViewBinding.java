/*
 * Binds the fragment's XRecyclerView: the constructor finds R.id.nc in the source view as an
 * XRecyclerView and stores it in rec_result, and unbind sets that field back to null.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class MainShoppingGuideContentFragment_ViewBinding implements Unbinder {
    private MainShoppingGuideContentFragment target;

    @UiThread
    public MainShoppingGuideContentFragment_ViewBinding(MainShoppingGuideContentFragment target, View source) {
        this.target = target;

        target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainShoppingGuideContentFragment target = this.target;
        // unbind may run once per binding; the target is cleared before the field, so a repeat
        // call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rec_result = null;
    }
}
