/*
 * Connects SaleSearchActivity's view fields: the constructor finds each of the seven required ids
 * in the source view and stores it in the matching activity field, and unbind sets those fields
 * back to null.
 */
package com.crm.wdsoft.activity.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class SaleSearchActivity_ViewBinding implements Unbinder {
    private SaleSearchActivity target;

    @UiThread
    public SaleSearchActivity_ViewBinding(SaleSearchActivity target, View source) {
        this.target = target;

        target.ly_title = Utils.findRequiredViewAsType(source, R.id.jt, "field 'ly_title'", RelativeLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.nz, "field 'img_back'", ImageView.class);
        target.img_filter = Utils.findRequiredViewAsType(source, R.id.o0, "field 'img_filter'", ImageView.class);
        target.ly_search_bar = Utils.findRequiredView(source, com.evledex.dzfs.R.id.search_bar, "field 'ly_search_bar'");
        target.rec_recent = Utils.findRequiredViewAsType(source, R.id.o2, "field 'rec_recent'", XRecyclerView.class);
        target.ly_recent = Utils.findRequiredViewAsType(source, R.id.o1, "field 'ly_recent'", LinearLayout.class);
        target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaleSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind hits the check above and throws.
        this.target = null;

        target.ly_title = null;
        target.img_back = null;
        target.img_filter = null;
        target.ly_search_bar = null;
        target.rec_recent = null;
        target.ly_recent = null;
        target.rec_result = null;
    }
}
