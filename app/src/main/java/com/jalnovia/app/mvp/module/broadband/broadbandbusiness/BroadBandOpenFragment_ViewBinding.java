/*
 * Binds the nine progress views of BroadBandOpenFragment by id on construction and clears them in
 * unbind, which may run only once per binding.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BroadBandOpenFragment_ViewBinding implements Unbinder {
    private BroadBandOpenFragment target;

    /**
     * Each lookup throws if source lacks the id or the view has another type, so the layout must
     * contain all nine views.
     */
    @UiThread
    public BroadBandOpenFragment_ViewBinding(BroadBandOpenFragment target, View source) {
        this.target = target;

        target.choose_address = Utils.findRequiredViewAsType(source, R.id.zq, "field 'choose_address'", TextView.class);
        target.fill_info = Utils.findRequiredViewAsType(source, R.id.zs, "field 'fill_info'", TextView.class);

        target.choose_package = Utils.findRequiredViewAsType(source, R.id.zu, "field 'choose_package'", TextView.class);

        target.order_info = Utils.findRequiredViewAsType(source, R.id.zw, "field 'order_info'", TextView.class);

        target.submit_order = Utils.findRequiredViewAsType(source, R.id.zy, "field 'submit_order'", TextView.class);

        target.guide_1 = Utils.findRequiredViewAsType(source, R.id.zr, "field 'guide_1'", ImageView.class);

        target.guide_2 = Utils.findRequiredViewAsType(source, R.id.zt, "field 'guide_2'", ImageView.class);

        target.guide_3 = Utils.findRequiredViewAsType(source, R.id.zv, "field 'guide_3'", ImageView.class);

        target.guide_4 = Utils.findRequiredViewAsType(source, R.id.zx, "field 'guide_4'", ImageView.class);
    }

    /**
     * Nulls every bound field so the fragment keeps no view references. A second call finds target
     * null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        BroadBandOpenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.choose_address = null;
        target.fill_info = null;
        target.choose_package = null;
        target.order_info = null;
        target.submit_order = null;

        target.guide_1 = null;
        target.guide_2 = null;
        target.guide_3 = null;
        target.guide_4 = null;
    }
}
