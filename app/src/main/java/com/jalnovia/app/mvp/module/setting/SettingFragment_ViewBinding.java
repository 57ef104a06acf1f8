/*
 * Fills SettingFragment's list and logout fields from the inflated view and nulls both on unbind,
 * so the fragment no longer holds those views.
 */
package com.jalnovia.app.mvp.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    @UiThread
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // the layout must contain both views.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.agj, "field 'xRecyclerView'", XRecyclerView.class);
        target.logout = Utils.findRequiredViewAsType(source, R.id.agk, "field 'logout'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xRecyclerView = null;
        target.logout = null;
    }
}
