/*
 * Wires the views of StockOutScanActivity for ButterKnife: the constructor looks up each required
 * view by id in source and stores it in the activity's fields, and unbind clears them again.
 * unbind may be called once only; a second call finds target already null and throws
 * IllegalStateException.
 */
package com.jalnovia.app.mvp.module.erp.stockout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class StockOutScanActivity_ViewBinding implements Unbinder {
    private StockOutScanActivity target;

    @UiThread
    public StockOutScanActivity_ViewBinding(StockOutScanActivity target, View source) {
        this.target = target;
        target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.pc, "field 'tv_title_left'", TextView.class);
        target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.n5, "field 'tv_title_middle'", TextView.class);
        target.rb_scan = Utils.findRequiredViewAsType(source, R.id.apb, "field 'rb_scan'", RadioButton.class);
        target.rb_input = Utils.findRequiredViewAsType(source, R.id.apc, "field 'rb_input'", RadioButton.class);
        target.view_bg = Utils.findRequiredView(source, R.id.ap8, "field 'view_bg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StockOutScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears target before the fields so that a repeated unbind stops at the check above
        // instead of running again.
        this.target = null;
        target.tv_title_left = null;
        target.tv_title_middle = null;
        target.rb_scan = null;
        target.rb_input = null;
        target.view_bg = null;
    }
}
