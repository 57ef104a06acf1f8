/*
 * Connects GovVoiceModifyFragment's sixteen view fields to views in the inflated layout and
 * detaches them again. The constructor looks up each field by its R.id under the given root view.
 * unbind nulls the same fields so the fragment holds no views once its view is gone, and it may
 * run only once per binding.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GovVoiceModifyFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; its null state marks the binding as cleared.
     */
    private GovVoiceModifyFragment target;

    @UiThread
    public GovVoiceModifyFragment_ViewBinding(GovVoiceModifyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type, so these ids must match the @BindView annotations and the
        // layout.
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.ac5, "field 'tv_order_no'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.mw, "field 'tv_end_time'", TextView.class);
        target.et_order_name = Utils.findRequiredViewAsType(source, R.id.abn, "field 'et_order_name'", EditText.class);
        target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.abp, "field 'tv_card_type'", TextView.class);
        target.et_card_name = Utils.findRequiredViewAsType(source, R.id.abq, "field 'et_card_name'", EditText.class);
        target.et_card_no = Utils.findRequiredViewAsType(source, R.id.abr, "field 'et_card_no'", EditText.class);
        target.et_card_address = Utils.findRequiredViewAsType(source, R.id.abs, "field 'et_card_address'", EditText.class);
        target.et_tel_num = Utils.findRequiredViewAsType(source, R.id.abx, "field 'et_tel_num'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.abm, "field 'et_remark'", EditText.class);
        target.tv_manager_name = Utils.findRequiredViewAsType(source, R.id.abt, "field 'tv_manager_name'", TextView.class);
        target.tv_manager_no = Utils.findRequiredViewAsType(source, R.id.abw, "field 'tv_manager_no'", TextView.class);
        target.btn_manager = Utils.findRequiredViewAsType(source, R.id.abu, "field 'btn_manager'", TextView.class);
        target.ly_manager_no = Utils.findRequiredViewAsType(source, R.id.abv, "field 'ly_manager_no'", LinearLayout.class);
        target.cb_check = Utils.findRequiredViewAsType(source, R.id.abz, "field 'cb_check'", CheckBox.class);
        target.ly_check = Utils.findRequiredViewAsType(source, R.id.aby, "field 'ly_check'", LinearLayout.class);
        target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.jv, "field 'ly_bottom'", IvTvIvTvLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GovVoiceModifyFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        // Mirrors the constructor field for field; a field added there needs a matching line here.
        target.tv_order_no = null;
        target.tv_end_time = null;
        target.et_order_name = null;
        target.tv_card_type = null;
        target.et_card_name = null;
        target.et_card_no = null;
        target.et_card_address = null;
        target.et_tel_num = null;
        target.et_remark = null;
        target.tv_manager_name = null;
        target.tv_manager_no = null;
        target.btn_manager = null;
        target.ly_manager_no = null;
        target.cb_check = null;
        target.ly_check = null;
        target.ly_bottom = null;
    }
}
