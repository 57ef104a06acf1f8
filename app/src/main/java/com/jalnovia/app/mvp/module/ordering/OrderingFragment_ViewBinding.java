/*
 * Binds OrderingFragment's list view. The constructor looks up R.id.hr in the source view and
 * stores it, and unbind clears both the field and the target reference.
 */
package com.jalnovia.app.mvp.module.ordering;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class OrderingFragment_ViewBinding implements Unbinder {
    private OrderingFragment target;

    @UiThread
    public OrderingFragment_ViewBinding(OrderingFragment target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderingFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xRecyclerView = null;
    }
}
