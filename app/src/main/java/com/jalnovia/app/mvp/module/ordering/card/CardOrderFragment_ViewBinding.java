/*
 * Connects the fields of CardOrderFragment to views found by id in its inflated layout, and
 * disconnects them later. The constructor does every lookup at once, and unbind is the only way
 * back. The stored target reference also serves as the check that unbind has not yet run.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

/**
 * Binds the six views of the order form, and unbind nulls each of them.
 */
public class CardOrderFragment_ViewBinding implements Unbinder {
    private CardOrderFragment target;

    @UiThread
    public CardOrderFragment_ViewBinding(CardOrderFragment target, View source) {
        this.target = target;

        // Each id here matches the @BindView id on the same field in CardOrderFragment.
        // findRequiredViewAsType throws if a view is absent or of the wrong type, so each view
        // must exist in layout i4.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.x3, "field 'tv_name'", TextView.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.aig, "field 'tv_address'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.ab0, "field 'tv_fee'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'tv_submit'", TextView.class);
        target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardOrderFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_tel = null;
        target.tv_address = null;
        target.tv_fee = null;
        target.tv_submit = null;
        target.rec_result = null;
    }
}
