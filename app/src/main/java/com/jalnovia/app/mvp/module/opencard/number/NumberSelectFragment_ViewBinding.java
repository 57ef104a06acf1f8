/*
 * Connects NumberSelectFragment's view fields to the views of an inflated layout, and later
 * releases them. The constructor looks up each id in source and assigns the result to the matching
 * field, passing the field name so a missing view or wrong type can be reported by name. unbind
 * sets those same fields back to null. The constructor must run before the fragment touches any
 * bound field, and unbind can succeed only once per binding.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class NumberSelectFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets this to null, and a null value marks the binding as
     * already cleared.
     */
    private NumberSelectFragment target;

    @UiThread
    public NumberSelectFragment_ViewBinding(NumberSelectFragment target, View source) {
        this.target = target;

        target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.abp, "field 'tv_card_type'", TextView.class);
        target.tv_select_card_type = Utils.findRequiredViewAsType(source, R.id.ah4, "field 'tv_select_card_type'", TextView.class);
        target.tv_reselect_card_type = Utils.findRequiredViewAsType(source, R.id.ah5, "field 'tv_reselect_card_type'", TextView.class);
        target.tv_package = Utils.findRequiredViewAsType(source, R.id.ah1, "field 'tv_package'", TextView.class);
        target.tv_select_package = Utils.findRequiredViewAsType(source, R.id.agx, "field 'tv_select_package'", TextView.class);
        target.tv_reselect_package = Utils.findRequiredViewAsType(source, R.id.ah6, "field 'tv_reselect_package'", TextView.class);
        target.ly_select_number = Utils.findRequiredViewAsType(source, R.id.ah7, "field 'ly_select_number'", RelativeLayout.class);
        target.ly_select_activity = Utils.findRequiredViewAsType(source, R.id.ah8, "field 'ly_select_activity'", LinearLayout.class);
        target.tv_reselect = Utils.findRequiredViewAsType(source, R.id.ah_, "field 'tv_reselect'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.ah9, "field 'tv_number'", TextView.class);
        target.tv_read_card = Utils.findRequiredViewAsType(source, R.id.ahd, "field 'tv_read_card'", TextView.class);
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.ac9, "field 'tv_card_name'", TextView.class);
        target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.ac_, "field 'tv_card_no'", TextView.class);
        target.et_link_tel = Utils.findRequiredViewAsType(source, R.id.ahe, "field 'et_link_tel'", EditText.class);
        target.iv_link_tel_clean = Utils.findRequiredViewAsType(source, R.id.ahf, "field 'iv_link_tel_clean'", ImageView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.agy, "field 'tv_next'", TextView.class);
        target.ly_activity = Utils.findRequiredViewAsType(source, R.id.aha, "field 'ly_activity'", LinearLayout.class);
        target.rec_activity = Utils.findRequiredViewAsType(source, R.id.ahb, "field 'rec_activity'", XRecyclerView.class);
        target.tv_activity_detail = Utils.findRequiredViewAsType(source, R.id.ahc, "field 'tv_activity_detail'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.ab0, "field 'tv_fee'", TextView.class);
        target.ly_pay = Utils.findRequiredViewAsType(source, R.id.ahg, "field 'ly_pay'", RelativeLayout.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.ahi, "field 'tv_total_price'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.ahh, "field 'tv_pay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the target field before clearing the views is what lets a second unbind call
        // throw IllegalStateException instead of silently running again.
        NumberSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every bound field of the fragment is null, so fragment code that still
        // runs, such as a text watcher or presenter callback, would find no views.
        target.tv_card_type = null;
        target.tv_select_card_type = null;
        target.tv_reselect_card_type = null;
        target.tv_package = null;
        target.tv_select_package = null;
        target.tv_reselect_package = null;
        target.ly_select_number = null;
        target.ly_select_activity = null;
        target.tv_reselect = null;
        target.tv_number = null;
        target.tv_read_card = null;
        target.tv_card_name = null;
        target.tv_card_no = null;
        target.et_link_tel = null;
        target.iv_link_tel_clean = null;
        target.tv_next = null;
        target.ly_activity = null;
        target.rec_activity = null;
        target.tv_activity_detail = null;
        target.tv_fee = null;
        target.ly_pay = null;
        target.tv_total_price = null;
        target.tv_pay = null;
    }
}
