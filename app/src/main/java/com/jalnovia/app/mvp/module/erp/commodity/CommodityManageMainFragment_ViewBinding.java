/*
 * Copies the fragment's thirteen views from an inflated layout into its matching fields, so the
 * fragment code can use them directly. The constructor looks up each view by id in source and
 * fills the field on target; unbind later sets those same fields to null. Construction must come
 * before the fragment touches any of these views, and unbind must come after the fragment's last
 * use of them.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.view.bulletinView.BulletinView;
import com.jalnovia.app.R;

public class CommodityManageMainFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between construction and unbind; null marks bindings that are already
     * cleared.
     */
    private CommodityManageMainFragment target;

    /**
     * Annotated for the main thread, because the constructor reads the view hierarchy.
     */
    @UiThread
    public CommodityManageMainFragment_ViewBinding(CommodityManageMainFragment target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or if the view is of another type.
        // The quoted field name appears in the error message so the failing binding can be
        // identified.
        target.rb_left = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rb_left'", RadioButton.class);
        target.rb_right = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rb_right'", RadioButton.class);
        target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'ly_bottom'", IvTvIvTvLayout.class);
        target.rec_result = Utils.findRequiredViewAsType(source, R.id.rec_result, "field 'rec_result'", XRecyclerView.class);
        target.ly_filter = Utils.findRequiredViewAsType(source, R.id.ly_filter, "field 'ly_filter'", RelativeLayout.class);
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.rb_sj = Utils.findRequiredViewAsType(source, R.id.rb_sj, "field 'rb_sj'", RadioButton.class);
        target.rb_xj = Utils.findRequiredViewAsType(source, R.id.rb_xj, "field 'rb_xj'", RadioButton.class);
        target.tv_new_goods = Utils.findRequiredViewAsType(source, R.id.tv_new_goods, "field 'tv_new_goods'", TextView.class);
        target.tv_add_goods = Utils.findRequiredViewAsType(source, R.id.tv_add_goods, "field 'tv_add_goods'", TextView.class);
        target.tv_query_goods = Utils.findRequiredViewAsType(source, R.id.tv_query_goods, "field 'tv_query_goods'", TextView.class);
        target.ly_top_tip = Utils.findRequiredViewAsType(source, R.id.ly_top_tip, "field 'ly_top_tip'", LinearLayout.class);
        target.bv_top_tip = Utils.findRequiredViewAsType(source, R.id.bv_top_tip, "field 'bv_top_tip'", BulletinView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Can only be called once; a second call throws. Afterwards every bound field is null, so
        // fragment callbacks arriving later must not touch these views.
        CommodityManageMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call stops at the check above
        // instead of clearing fields again.
        this.target = null;

        target.rb_left = null;
        target.rb_right = null;
        target.ly_bottom = null;
        target.rec_result = null;
        target.ly_filter = null;
        target.tv_filter = null;
        target.rb_sj = null;
        target.rb_xj = null;
        target.tv_new_goods = null;
        target.tv_add_goods = null;
        target.tv_query_goods = null;
        target.ly_top_tip = null;
        target.bv_top_tip = null;
    }
}
