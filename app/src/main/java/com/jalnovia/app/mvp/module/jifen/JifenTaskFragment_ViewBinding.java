/*
 * Binds JifenTaskFragment's views: one TextView, liveness_acount, and three XRecyclerViews,
 * pro_list, star_list and arrow_list, each taken from the source view by a required typed lookup.
 * unbind clears the stored target and then all four fields, so none of the fragment's views stays
 * reachable through them.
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

public class JifenTaskFragment_ViewBinding implements Unbinder {
    private JifenTaskFragment target;

    @UiThread
    public JifenTaskFragment_ViewBinding(JifenTaskFragment target, View source) {
        this.target = target;

        target.liveness_acount = Utils.findRequiredViewAsType(source, R.id.af4, "field 'liveness_acount'", TextView.class);
        target.pro_list = Utils.findRequiredViewAsType(source, R.id.af9, "field 'pro_list'", XRecyclerView.class);
        target.star_list = Utils.findRequiredViewAsType(source, R.id.af7, "field 'star_list'", XRecyclerView.class);
        target.arrow_list = Utils.findRequiredViewAsType(source, R.id.af6, "field 'arrow_list'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JifenTaskFragment target = this.target;
        // A second call finds target already null and throws, so unbind can run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveness_acount = null;
        target.pro_list = null;
        target.star_list = null;
        target.arrow_list = null;
    }
}
