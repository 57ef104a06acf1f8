/*
 * Binds the fragment's rec_result field to the XRecyclerView found under the given root view, and
 * nulls the field again on unbind.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class CommoditySearchFragment_ViewBinding implements Unbinder {
    private CommoditySearchFragment target;

    @UiThread
    public CommoditySearchFragment_ViewBinding(CommoditySearchFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not an XRecyclerView.
        target.rec_result = Utils.findRequiredViewAsType(source, R.id.hr, "field 'rec_result'", XRecyclerView.class);
    }

    @Override
    @CallSuper public void unbind() {
        CommoditySearchFragment target = this.target;
        // A second unbind throws, because the first unbind nulls the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rec_result = null;
    }
}
