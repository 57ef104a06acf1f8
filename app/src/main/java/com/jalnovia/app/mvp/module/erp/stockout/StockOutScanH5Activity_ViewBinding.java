/*
 * Binds the ten views StockOutScanH5Activity uses to its ButterKnife fields. The constructor looks
 * each id up in source as a required view, casting it to the field's type, and unbind sets every
 * field back to null. The ids must match the activity's @BindView annotations and the ids its
 * click and check handlers switch on.
 */
package com.jalnovia.app.mvp.module.erp.stockout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class StockOutScanH5Activity_ViewBinding implements Unbinder {
    private StockOutScanH5Activity target;

    @UiThread
    public StockOutScanH5Activity_ViewBinding(StockOutScanH5Activity target, View source) {
        this.target = target;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.x3, "field 'tv_name'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.ap9, "field 'tv_num'", TextView.class);
        target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.pc, "field 'tv_title_left'", TextView.class);
        target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.n5, "field 'tv_title_middle'", TextView.class);
        target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.y1, "field 'tv_title_right'", TextView.class);
        target.rg_scan_input = Utils.findRequiredViewAsType(source, R.id.apa, "field 'rg_scan_input'", RadioGroup.class);
        // view_bg is stored as a plain View, so it is looked up without a type cast.
        target.view_bg = Utils.findRequiredView(source, R.id.ap8, "field 'view_bg'");
        target.ly_input = Utils.findRequiredViewAsType(source, R.id.ap_, "field 'ly_input'", LinearLayout.class);
        target.et_imei = Utils.findRequiredViewAsType(source, R.id.u7, "field 'et_imei'", EditText.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.ab1, "field 'tv_ok'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockOutScanH5Activity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException rather than
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_name = null;
        target.tv_num = null;
        target.tv_title_left = null;
        target.tv_title_middle = null;
        target.tv_title_right = null;
        target.rg_scan_input = null;
        target.view_bg = null;
        target.ly_input = null;
        target.et_imei = null;
        target.tv_ok = null;
    }
}
