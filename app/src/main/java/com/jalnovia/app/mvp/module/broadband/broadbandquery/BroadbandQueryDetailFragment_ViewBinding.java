/*
 * Binds and unbinds BroadbandQueryDetailFragment's nine view fields. The constructor looks up each
 * view by id under the given root and stores it on the fragment, and unbind clears them all. The
 * fragment's initViews relies on every field being set first, and the stored target lets unbind
 * succeed only once.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/** 宽带订单详情 */

public class BroadbandQueryDetailFragment_ViewBinding implements Unbinder {

    private BroadbandQueryDetailFragment target;

    @UiThread
    public BroadbandQueryDetailFragment_ViewBinding(BroadbandQueryDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field if the id is missing from
        // the layout or the view has another type. A layout change therefore fails here rather
        // than as a null later.
        target.tv_order_city = Utils.findRequiredViewAsType(source, R.id.a2c, "field 'tv_order_city'", TextView.class);
        target.tv_order_info = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'tv_order_info'", TextView.class);
        target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.a2e, "field 'tv_order_id'", TextView.class);
        target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.a2f, "field 'tv_order_state'", TextView.class);
        target.tv_info_title = Utils.findRequiredViewAsType(source, R.id.a2h, "field 'tv_info_title'", TextView.class);
        target.tv_info_detail = Utils.findRequiredViewAsType(source, R.id.a2i, "field 'tv_info_detail'", TextView.class);
        target.tv_process = Utils.findRequiredViewAsType(source, R.id.a2j, "field 'tv_process'", TextView.class);
        target.iv_info = Utils.findRequiredViewAsType(source, R.id.a2g, "field 'iv_info'", ImageView.class);
        target.bt_done = Utils.findRequiredViewAsType(source, R.id.a2k, "field 'bt_done'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BroadbandQueryDetailFragment target = this.target;
        // A second unbind call throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree.
        target.tv_order_city = null;
        target.tv_order_info = null;
        target.tv_order_id = null;
        target.tv_order_state = null;
        target.tv_info_title = null;
        target.tv_info_detail = null;
        target.tv_process = null;
        target.iv_info = null;
        target.bt_done = null;
    }
}
