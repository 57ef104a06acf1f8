/*
 * Binds the exchange fragment's views. The constructor looks up R.id.af1 as the XRecyclerView
 * list_view and R.id.af2 as the TextView bottom_text, and unbind nulls both. Both lookups are
 * required ones, so a layout missing either id fails while binding rather than later in
 * showExchangeGifts.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class JiFenRuleOfExchangeFragment_ViewBinding implements Unbinder {
    private JiFenRuleOfExchangeFragment target;

    @UiThread
    public JiFenRuleOfExchangeFragment_ViewBinding(JiFenRuleOfExchangeFragment target, View source) {
        this.target = target;

        target.list_view = Utils.findRequiredViewAsType(source, R.id.af1, "field 'list_view'", XRecyclerView.class);
        target.bottom_text = Utils.findRequiredViewAsType(source, R.id.af2, "field 'bottom_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JiFenRuleOfExchangeFragment target = this.target;
        // Repeated unbind throws once the first call has cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_view = null;
        target.bottom_text = null;
    }
}
