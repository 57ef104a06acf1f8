/*
 * Binds BroadbandQueryOrderFragment's six view fields. The constructor looks each view up by id
 * under the root view and assigns it to the fragment, and unbind clears the target and nulls every
 * field. The fragment's initViews needs these set before it attaches listeners and the adapter.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

/** 宽带订单查询 */


public class BroadbandQueryOrderFragment_ViewBinding implements Unbinder {

    private BroadbandQueryOrderFragment target;

    @UiThread
    public BroadbandQueryOrderFragment_ViewBinding(BroadbandQueryOrderFragment target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the id is absent or the view has
        // another type.
        target.tv_order_city = Utils.findRequiredViewAsType(source, R.id.a2c, "field 'tv_order_city'", TextView.class);
        target.rb_type_id = Utils.findRequiredViewAsType(source, R.id.a2l, "field 'rb_type_id'", RadioButton.class);
        target.rb_type_kd = Utils.findRequiredViewAsType(source, R.id.a2m, "field 'rb_type_kd'", RadioButton.class);
        target.rb_type_tel = Utils.findRequiredViewAsType(source, R.id.a2n, "field 'rb_type_tel'", RadioButton.class);
        target.et_order_key = Utils.findRequiredViewAsType(source, R.id.a2o, "field 'et_order_key'", EditText.class);
        target.rec_order = Utils.findRequiredViewAsType(source, R.id.a2p, "field 'rec_order'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BroadbandQueryOrderFragment target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's hold on the old view tree.
        target.tv_order_city = null;
        target.rb_type_id = null;
        target.rb_type_kd = null;
        target.rb_type_tel = null;
        target.et_order_key = null;
        target.rec_order = null;
    }
}
