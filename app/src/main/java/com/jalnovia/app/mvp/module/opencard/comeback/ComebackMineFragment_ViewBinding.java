/*
 * Binds the list fragment's list view, status radio group, four status buttons, search field and
 * search icon to its layout, and nulls them again on unbind. Each lookup throws if the id is
 * missing or the view has another type, and unbind throws if it is called again after target has
 * been cleared.
 */
package com.jalnovia.app.mvp.module.opencard.comeback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class ComebackMineFragment_ViewBinding implements Unbinder {
    private ComebackMineFragment target;

    @UiThread
    public ComebackMineFragment_ViewBinding(ComebackMineFragment target, View source) {
        this.target = target;

        // The binding order differs from the fragment's field order, which is harmless because
        // each id is searched separately within source.
        target.rg_type = Utils.findRequiredViewAsType(source, R.id.a55, "field 'rg_type'", RadioGroup.class);
        target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
        target.rb_1 = Utils.findRequiredViewAsType(source, R.id.a56, "field 'rb_1'", RadioButton.class);
        target.rb_2 = Utils.findRequiredViewAsType(source, R.id.a57, "field 'rb_2'", RadioButton.class);
        target.rb_3 = Utils.findRequiredViewAsType(source, R.id.a58, "field 'rb_3'", RadioButton.class);
        target.rb_4 = Utils.findRequiredViewAsType(source, R.id.a59, "field 'rb_4'", RadioButton.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.xu, "field 'et_search'", EditText.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.xt, "field 'iv_search'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComebackMineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call fails at the null check above.
        this.target = null;

        target.rg_type = null;
        target.rec_result = null;
        target.rb_1 = null;
        target.rb_2 = null;
        target.rb_3 = null;
        target.rb_4 = null;
        target.et_search = null;
        target.iv_search = null;
    }
}
