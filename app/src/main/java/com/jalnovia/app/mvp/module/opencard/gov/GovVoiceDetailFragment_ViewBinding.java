/*
 * Links each view field of GovVoiceDetailFragment to the matching view in the inflated layout by
 * resource id, and releases those links again. The constructor must run before the fields are
 * read, and unbind clears every bound field; calling unbind a second time throws.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GovVoiceDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, whose null check uses this field to detect a repeated call.
     */
    private GovVoiceDetailFragment target;

    /**
     * Runs on the UI thread. Each lookup finds the view by id under source and casts it to the
     * field's type; the quoted description names the field in the error ButterKnife raises when
     * the view is missing or has another type, so a layout change fails here rather than later
     * with a null view.
     */
    @UiThread
    public GovVoiceDetailFragment_ViewBinding(GovVoiceDetailFragment target, View source) {
        this.target = target;

        target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.a2f, "field 'tv_order_state'", TextView.class);
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.ac5, "field 'tv_order_no'", TextView.class);
        target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.ac6, "field 'tv_order_name'", TextView.class);
        target.tv_time_end = Utils.findRequiredViewAsType(source, R.id.ac7, "field 'tv_time_end'", TextView.class);
        target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.ac8, "field 'tv_customer_name'", TextView.class);
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.ac9, "field 'tv_card_name'", TextView.class);
        target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.ac_, "field 'tv_card_no'", TextView.class);
        target.tv_card_address = Utils.findRequiredViewAsType(source, R.id.aca, "field 'tv_card_address'", TextView.class);
        target.tv_manager_name = Utils.findRequiredViewAsType(source, R.id.abt, "field 'tv_manager_name'", TextView.class);
        target.tv_manager_no = Utils.findRequiredViewAsType(source, R.id.abw, "field 'tv_manager_no'", TextView.class);
        target.tv_tel_num = Utils.findRequiredViewAsType(source, R.id.acb, "field 'tv_tel_num'", TextView.class);
        target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.a6n, "field 'tv_remarks'", TextView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.acd, "field 'tv_user'", TextView.class);
        target.ly_user_list = Utils.findRequiredViewAsType(source, R.id.acc, "field 'ly_user_list'", LinearLayout.class);
        target.iv_user_share = Utils.findRequiredViewAsType(source, R.id.ace, "field 'iv_user_share'", ImageView.class);
        target.iv_user_code = Utils.findRequiredViewAsType(source, R.id.acf, "field 'iv_user_code'", ImageView.class);
        target.iv_user_add = Utils.findRequiredViewAsType(source, R.id.acg, "field 'iv_user_add'", ImageView.class);
        target.iv_user_arrow = Utils.findRequiredViewAsType(source, R.id.ach, "field 'iv_user_arrow'", ImageView.class);
        target.tv_ic_code = Utils.findRequiredViewAsType(source, R.id.aci, "field 'tv_ic_code'", TextView.class);
        target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.jv, "field 'ly_bottom'", IvTvIvTvLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.eb, "field 'scrollView'", ScrollView.class);
    }

    /**
     * Subclasses that override this must call it. The target is read into a local and the field is
     * nulled first, so a second call hits the null check and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        GovVoiceDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each view field lets the fragment outlive its view hierarchy without keeping
        // those views alive; any use of these fields after this point gets null.
        target.tv_order_state = null;
        target.tv_order_no = null;
        target.tv_order_name = null;
        target.tv_time_end = null;
        target.tv_customer_name = null;
        target.tv_card_name = null;
        target.tv_card_no = null;
        target.tv_card_address = null;
        target.tv_manager_name = null;
        target.tv_manager_no = null;
        target.tv_tel_num = null;
        target.tv_remarks = null;
        target.tv_user = null;
        target.ly_user_list = null;
        target.iv_user_share = null;
        target.iv_user_code = null;
        target.iv_user_add = null;
        target.iv_user_arrow = null;
        target.tv_ic_code = null;
        target.ly_bottom = null;
        target.scrollView = null;
    }
}
