/*
 * Assigns QueryAddressFailFragment's tips view and add button by id and clears both on unbind. A
 * missing id, or an add view that is not a Button, throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class QueryAddressFailFragment_ViewBinding implements Unbinder {
    private QueryAddressFailFragment target;

    @UiThread
    public QueryAddressFailFragment_ViewBinding(QueryAddressFailFragment target, View source) {
        this.target = target;

        target.tips_view = Utils.findRequiredView(source, R.id.a2a, "field 'tips_view'");
        target.add = Utils.findRequiredViewAsType(source, R.id.a2b, "field 'add'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueryAddressFailFragment target = this.target;
        // Guards against a second unbind after the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tips_view = null;
        target.add = null;
    }
}
