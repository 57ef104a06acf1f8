/*
 * Binds seven views of JiFenTaskAndActivity from its view: a back ImageView, a header View with no
 * cast, two TextViews and three ImageViews, each found by a required lookup on its own id. unbind
 * drops the target reference first and then nulls every field, so the activity holds none of these
 * views after it returns.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class JiFenTaskAndActivity_ViewBinding implements Unbinder {
    private JiFenTaskAndActivity target;

    @UiThread
    public JiFenTaskAndActivity_ViewBinding(JiFenTaskAndActivity target, View view) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(view, R.id.ky, "field 'back'", ImageView.class);
        // Uses the untyped lookup, so header only needs to be some View in the layout.
        target.header = Utils.findRequiredView(view, R.id.ks, "field 'header'");
        target.task_tv = Utils.findRequiredViewAsType(view, R.id.kt, "field 'task_tv'", TextView.class);
        target.activity_tv = Utils.findRequiredViewAsType(view, R.id.ku, "field 'activity_tv'", TextView.class);
        target.view_mark1 = Utils.findRequiredViewAsType(view, R.id.kv, "field 'view_mark1'", ImageView.class);
        target.view_mark2 = Utils.findRequiredViewAsType(view, R.id.kw, "field 'view_mark2'", ImageView.class);
        target.top_bg = Utils.findRequiredViewAsType(view, R.id.kx, "field 'top_bg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JiFenTaskAndActivity target = this.target;
        // Throws on a second unbind because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.header = null;
        target.task_tv = null;
        target.activity_tv = null;
        target.view_mark1 = null;
        target.view_mark2 = null;
        target.top_bg = null;
    }
}
