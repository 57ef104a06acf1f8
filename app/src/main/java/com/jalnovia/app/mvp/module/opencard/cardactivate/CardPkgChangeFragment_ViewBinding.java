/*
 * Binds the fragment's views. The constructor looks up each required view by id in source, casts
 * it to its field's type and stores it on the target. unbind nulls the same six fields and drops
 * the target reference.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class CardPkgChangeFragment_ViewBinding implements Unbinder {
    private com.jalnovia.app.mvp.module.opencard.cardactivate.CardPkgChangeFragment target;

    @UiThread
    public CardPkgChangeFragment_ViewBinding(CardPkgChangeFragment target, View source) {
        this.target = target;

        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'", TextView.class);
        target.tv_cur_pkg = Utils.findRequiredViewAsType(source, R.id.ai2, "field 'tv_cur_pkg'", TextView.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.ai3, "field 'xRecyclerView'", XRecyclerView.class);
        target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.jv, "field 'ly_bottom'", IvTvIvTvLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.xs, "field 'mEmptyView'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.ab0, "field 'tv_fee'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.jalnovia.app.mvp.module.opencard.cardactivate.CardPkgChangeFragment target = this.target;
        // A null target means unbind has already run. Throwing here stops a second call from
        // touching a fragment whose views were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tel = null;
        target.tv_cur_pkg = null;
        target.xRecyclerView = null;
        target.ly_bottom = null;
        target.mEmptyView = null;
        target.tv_fee = null;
    }
}
