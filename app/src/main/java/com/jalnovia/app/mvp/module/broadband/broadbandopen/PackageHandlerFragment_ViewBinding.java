/*
 * Assigns PackageHandlerFragment's three panel roots and its cancel and next text views by id, and
 * clears all five fields again on unbind.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class PackageHandlerFragment_ViewBinding implements Unbinder {
    private PackageHandlerFragment target;

    @UiThread
    public PackageHandlerFragment_ViewBinding(PackageHandlerFragment target, View source) {
        this.target = target;

        // The panel roots stay plain Views. Any missing id throws IllegalStateException naming the
        // quoted field.
        target.item1 = Utils.findRequiredView(source, R.id.adr, "field 'item1'");
        target.item2 = Utils.findRequiredView(source, R.id.ads, "field 'item2'");
        target.item3 = Utils.findRequiredView(source, R.id.aj9, "field 'item3'");
        target.cancel = Utils.findRequiredViewAsType(source, R.id.adp, "field 'cancel'", TextView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.adq, "field 'next'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageHandlerFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item1 = null;
        target.item2 = null;
        target.item3 = null;
        target.cancel = null;
        target.next = null;
    }
}
