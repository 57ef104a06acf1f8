/*
 * Binds the fragment's list and next button to views found by id in the inflated layout, failing
 * if either is missing or of the wrong type. Unbinding clears both references, and a second unbind
 * throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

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
    public ChoosetPackageJiGuang_ViewBinding(ChoosetPackageJiGuang target, View source) {
        this.target = target;

        target.list = Utils.<XRecyclerView>findRequiredViewAsType(source, R.id.a0o, "field 'list'", XRecyclerView.class);
        target.button_next = Utils.<Button>findRequiredViewAsType(source, R.id.a0p, "field 'button_next'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoosetPackageJiGuang target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null before the fields are cleared makes any later unbind call fail
        // the check above.
        this.target = null;

        target.list = null;
        target.button_next = null;
    }
}
