/*
 * Binds CardTipFragment's order-id and fee views on top of the bindings made by
 * BaseTipFragment_ViewBinding. unbind clears the same fields and then defers to the base class.
 * Both views must be in the layout, or the lookup throws.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTipFragment_ViewBinding;

public class CardTipFragment_ViewBinding extends BaseTipFragment_ViewBinding {
    private CardTipFragment target;

    @UiThread
    public CardTipFragment_ViewBinding(CardTipFragment target, View source) {
        // Runs the base class binding first, so the inherited fields are set before this class's
        // fields.
        super(target, source);
        this.target = target;

        target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.a2e, "field 'tv_order_id'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source,  R.id.ab0, "field 'tv_fee'", TextView.class);
    }

    @Override
    public void unbind() {
        CardTipFragment target = this.target;
        // Because target is set to null just below, a repeated unbind throws here, before the base
        // class is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_order_id = null;
        target.tv_fee = null;
        // Calls the base unbind last, after this class's fields are cleared.
        super.unbind();
    }
}
