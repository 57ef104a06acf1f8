/*
 * Binds the three views of CardGoodsFragment. The constructor looks up the search field, the add
 * button and the result list by id, and unbind clears them. Utils.findRequiredViewAsType throws
 * when a view is missing or of another type, so the layout must contain all three ids.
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

public class CardGoodsFragment_ViewBinding implements Unbinder {
    private CardGoodsFragment target;

    @UiThread
    public CardGoodsFragment_ViewBinding(CardGoodsFragment target, View source) {
        this.target = target;

        target.et_search = Utils.findRequiredViewAsType(source, R.id.xu, "field 'et_search'", TextView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.a_b, "field 'tv_add'", TextView.class);
        target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardGoodsFragment target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.tv_add = null;
        target.rec_result = null;
    }
}
