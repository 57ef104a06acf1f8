/*
 * Binds CardMainFragment's result list. The constructor finds R.id.nc in the source view, and
 * unbind clears it.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class CardMainFragment_ViewBinding implements Unbinder {
    private CardMainFragment target;

    @UiThread
    public CardMainFragment_ViewBinding(CardMainFragment target, View source) {
        this.target = target;

        // Throws if R.id.nc is missing or is not an XRecyclerView.
        target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardMainFragment target = this.target;
        // unbind may run only once, because a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rec_result = null;
    }
}
