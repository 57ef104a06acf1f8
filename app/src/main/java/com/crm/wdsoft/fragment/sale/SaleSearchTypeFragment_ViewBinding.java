/*
 * Looks up the result list, the empty-state panel, and its tips and button views in the given
 * source by id, and stores them in the fragment's fields. unbind nulls all four.
 * Utils.findRequiredView fails at once when a view is missing, and the typed lookup also fails
 * when the list is not an XRecyclerView.
 */
package com.crm.wdsoft.fragment.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class SaleSearchTypeFragment_ViewBinding implements Unbinder {
    private SaleSearchTypeFragment target;

    @UiThread
    public SaleSearchTypeFragment_ViewBinding(SaleSearchTypeFragment target, View source) {
        this.target = target;

        target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
        target.no_commodity_layout = Utils.findRequiredView(source, R.id.al1, "field 'no_commodity_layout'");
        target.no_commodity_tips = Utils.findRequiredView(source, R.id.b9j, "field 'no_commodity_tips'");
        target.no_commodity_btn = Utils.findRequiredView(source, R.id.b9k, "field 'no_commodity_btn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SaleSearchTypeFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rec_result = null;
        target.no_commodity_layout = null;
        target.no_commodity_tips = null;
        target.no_commodity_btn = null;
    }
}
