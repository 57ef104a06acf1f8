/*
 * Wires each view field of ComebackMineDetailActivity to its view in the inflated layout, and
 * clears those fields again on unbind. The constructor looks up every field by resource id under
 * the given root view, so the activity's fields are usable only after it runs. unbind reverses
 * this by nulling the same fields and dropping the target. Both methods write the activity's
 * fields directly and are marked for the UI thread, and unbind may run only once per binding.
 */
package com.jalnovia.app.mvp.module.opencard.comeback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalnovia.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the one activity whose fields it fills; implementing Unbinder lets the owner release all
 * view references through a single unbind call.
 */
public class ComebackMineDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared to null in unbind; a null value marks the binding as
     * already released.
     */
    private ComebackMineDetailActivity target;

    /**
     * Every lookup below is required: if an id is absent from source, or the view found is not of
     * the requested class, ButterKnife throws an IllegalStateException naming the quoted field. A
     * layout change that removes or retypes a view therefore fails here, not later as a null
     * field.
     */
    @UiThread
    public ComebackMineDetailActivity_ViewBinding(ComebackMineDetailActivity target, View source) {
        this.target = target;

        // The quoted third argument only feeds that error message; the id alone decides which view
        // each field receives.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.ju, "field 'iv_back'", ImageView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.a5_, "field 'tv_state'", TextView.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'", TextView.class);
        target.tv_call = Utils.findRequiredViewAsType(source, R.id.a5b, "field 'tv_call'", TextView.class);
        target.tv_touch = Utils.findRequiredViewAsType(source, R.id.a5c, "field 'tv_touch'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.a5d, "field 'tv_company'", TextView.class);
        target.tv_region = Utils.findRequiredViewAsType(source, R.id.a5e, "field 'tv_region'", TextView.class);
        target.tv_arpu = Utils.findRequiredViewAsType(source, R.id.a5f, "field 'tv_arpu'", TextView.class);
        target.tv_dou = Utils.findRequiredViewAsType(source, R.id.a5g, "field 'tv_dou'", TextView.class);
        target.tv_mou = Utils.findRequiredViewAsType(source, R.id.a5h, "field 'tv_mou'", TextView.class);
        target.tv_goal_time = Utils.findRequiredViewAsType(source, R.id.a5i, "field 'tv_goal_time'", TextView.class);
        target.tv_goal_id = Utils.findRequiredViewAsType(source, R.id.a5j, "field 'tv_goal_id'", TextView.class);
        target.tv_goal_name = Utils.findRequiredViewAsType(source, R.id.a5k, "field 'tv_goal_name'", TextView.class);
        target.ly_touch = Utils.findRequiredViewAsType(source, R.id.a5l, "field 'ly_touch'", LinearLayout.class);
        target.tv_touch_state = Utils.findRequiredViewAsType(source, R.id.a5m, "field 'tv_touch_state'", TextView.class);
        target.tv_touch_id = Utils.findRequiredViewAsType(source, R.id.a5n, "field 'tv_touch_id'", TextView.class);
        target.tv_touch_name = Utils.findRequiredViewAsType(source, R.id.a5o, "field 'tv_touch_name'", TextView.class);
        target.tv_touch_time = Utils.findRequiredViewAsType(source, R.id.a5p, "field 'tv_touch_time'", TextView.class);
        // tv_touch_sms_time is looked up before ly_sms_time. Each lookup searches the whole source
        // tree on its own, so the order of these lines has no effect.
        target.tv_touch_sms_time = Utils.findRequiredViewAsType(source, R.id.a5r, "field 'tv_touch_sms_time'", TextView.class);
        target.ly_sms_time = Utils.findRequiredViewAsType(source, R.id.a5q, "field 'ly_sms_time'", RelativeLayout.class);
        target.tv_touch_remark = Utils.findRequiredViewAsType(source, R.id.a5s, "field 'tv_touch_remark'", TextView.class);
        target.ly_done = Utils.findRequiredViewAsType(source, R.id.a5t, "field 'ly_done'", LinearLayout.class);
        target.tv_done_time = Utils.findRequiredViewAsType(source, R.id.a5u, "field 'tv_done_time'", TextView.class);
        target.tv_done_id = Utils.findRequiredViewAsType(source, R.id.a5v, "field 'tv_done_id'", TextView.class);
        target.tv_done_name = Utils.findRequiredViewAsType(source, R.id.a5w, "field 'tv_done_name'", TextView.class);
        target.tv_done_tel = Utils.findRequiredViewAsType(source, R.id.a5x, "field 'tv_done_tel'", TextView.class);
        target.tv_done_pkg_id = Utils.findRequiredViewAsType(source, R.id.a5y, "field 'tv_done_pkg_id'", TextView.class);
        target.tv_done_pkg_name = Utils.findRequiredViewAsType(source, R.id.a5z, "field 'tv_done_pkg_name'", TextView.class);
        target.ly_remarks = Utils.findRequiredViewAsType(source, R.id.a6m, "field 'ly_remarks'", RelativeLayout.class);
        target.iv_remarks_close = Utils.findRequiredViewAsType(source, R.id.bgm, "field 'iv_remarks_close'", ImageView.class);
        target.rg_remarks_type = Utils.findRequiredViewAsType(source, R.id.bgn, "field 'rg_remarks_type'", RadioGroup.class);
        target.rb_remarks_1 = Utils.findRequiredViewAsType(source, R.id.bgo, "field 'rb_remarks_1'", RadioButton.class);
        target.rb_remarks_2 = Utils.findRequiredViewAsType(source, R.id.bgp, "field 'rb_remarks_2'", RadioButton.class);
        target.rb_remarks_3 = Utils.findRequiredViewAsType(source, R.id.bgq, "field 'rb_remarks_3'", RadioButton.class);
        target.ly_remarks_reason = Utils.findRequiredViewAsType(source, R.id.bgr, "field 'ly_remarks_reason'", LinearLayout.class);
        target.tv_remarks_reason_title = Utils.findRequiredViewAsType(source, R.id.bgs, "field 'tv_remarks_reason_title'", TextView.class);
        // tf_remarks_reason must be a TagFlowLayout from the com.zhy flowlayout library, so any
        // other view class under this id fails the type check.
        target.tf_remarks_reason = Utils.findRequiredViewAsType(source, R.id.bgt, "field 'tf_remarks_reason'", TagFlowLayout.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.abm, "field 'et_remark'", EditText.class);
        target.ly_bottom_left = Utils.findRequiredViewAsType(source, R.id.bgu, "field 'ly_bottom_left'", LinearLayout.class);
        target.tv_bottom_left = Utils.findRequiredViewAsType(source, R.id.asj, "field 'tv_bottom_left'", TextView.class);
        target.tv_bottom_left_small = Utils.findRequiredViewAsType(source, R.id.bgv, "field 'tv_bottom_left_small'", TextView.class);
        target.ly_bottom_right = Utils.findRequiredViewAsType(source, R.id.bgw, "field 'ly_bottom_right'", LinearLayout.class);
        target.tv_bottom_right = Utils.findRequiredViewAsType(source, R.id.ask, "field 'tv_bottom_right'", TextView.class);
        target.tv_bottom_right_small = Utils.findRequiredViewAsType(source, R.id.bgx, "field 'tv_bottom_right_small'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying into a local lets the field be nulled first while the local is still used to
        // clear each view reference.
        ComebackMineDetailActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once per
        // constructed binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the view tree, so views are
        // not kept alive after the layout is gone. Any code that reads these fields afterwards
        // sees null.
        target.iv_back = null;
        target.tv_state = null;
        target.tv_tel = null;
        target.tv_call = null;
        target.tv_touch = null;
        target.tv_company = null;
        target.tv_region = null;
        target.tv_arpu = null;
        target.tv_dou = null;
        target.tv_mou = null;
        target.tv_goal_time = null;
        target.tv_goal_id = null;
        target.tv_goal_name = null;
        target.ly_touch = null;
        target.tv_touch_state = null;
        target.tv_touch_id = null;
        target.tv_touch_name = null;
        target.tv_touch_time = null;
        target.tv_touch_sms_time = null;
        target.ly_sms_time = null;
        target.tv_touch_remark = null;
        target.ly_done = null;
        target.tv_done_time = null;
        target.tv_done_id = null;
        target.tv_done_name = null;
        target.tv_done_tel = null;
        target.tv_done_pkg_id = null;
        target.tv_done_pkg_name = null;
        target.ly_remarks = null;
        target.iv_remarks_close = null;
        target.rg_remarks_type = null;
        target.rb_remarks_1 = null;
        target.rb_remarks_2 = null;
        target.rb_remarks_3 = null;
        target.ly_remarks_reason = null;
        target.tv_remarks_reason_title = null;
        target.tf_remarks_reason = null;
        target.et_remark = null;
        target.ly_bottom_left = null;
        target.tv_bottom_left = null;
        target.tv_bottom_left_small = null;
        target.ly_bottom_right = null;
        target.tv_bottom_right = null;
        target.tv_bottom_right_small = null;
    }
}
