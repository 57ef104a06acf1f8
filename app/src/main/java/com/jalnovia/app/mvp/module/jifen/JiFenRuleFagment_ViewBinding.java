/*
 * Binds the rule fragment's list view. The constructor looks up R.id.af0 in the inflated source
 * and assigns it to rule_list, and unbind nulls that field so the fragment no longer references
 * the view.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class JiFenRuleFagment_ViewBinding implements Unbinder {
    private JiFenRuleFagment target;

    @UiThread
    public JiFenRuleFagment_ViewBinding(JiFenRuleFagment target, View source) {
        this.target = target;

        target.rule_list = Utils.findRequiredViewAsType(source, R.id.af0, "field 'rule_list'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JiFenRuleFagment target = this.target;
        // A second unbind call throws instead of silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rule_list = null;
    }
}
