/*
 * Assigns the fragment's four view fields by looking up their ids in the given root view. unbind
 * then sets those fields to null. findRequiredViewAsType throws if a view is missing or has the
 * wrong type, so the layout must contain all four ids.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class CardShoppingCartFragment_ViewBinding implements Unbinder {
    private CardShoppingCartFragment target;

    @UiThread
    public CardShoppingCartFragment_ViewBinding(CardShoppingCartFragment target, View source) {
        this.target = target;

        target.cb_all = Utils.findRequiredViewAsType(source, R.id.aii, "field 'cb_all'", CheckBox.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.ab0, "field 'tv_fee'", TextView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.aij, "field 'tv_buy'", TextView.class);
        target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardShoppingCartFragment target = this.target;
        // Clearing target just below means a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb_all = null;
        target.tv_fee = null;
        target.tv_buy = null;
        target.rec_result = null;
    }
}
