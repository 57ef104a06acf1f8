/*
 * Binds four views of a MainActivity. The constructor finds each one by resource id in the source
 * view, casts it to ImageView or DrawerLayout where the field needs that type, and stores it in
 * the activity's field; unbind later sets those fields back to null.
 */
package com.jalnovia.app.mvp.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.iv_bottom_qiangdan = Utils.findRequiredViewAsType(source, R.id.bat, "field 'iv_bottom_qiangdan'", ImageView.class);
        target.view_bottom_def = Utils.findRequiredView(source, R.id.bau, "field 'view_bottom_def'");
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.baq, "field 'drawer_layout'", DrawerLayout.class);
        target.nav = Utils.findRequiredView(source, R.id.bb0, "field 'nav'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // unbind works once per binding: the target is cleared before its fields, so a second call
        // finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_bottom_qiangdan = null;
        target.view_bottom_def = null;
        target.drawer_layout = null;
        target.nav = null;
    }
}
