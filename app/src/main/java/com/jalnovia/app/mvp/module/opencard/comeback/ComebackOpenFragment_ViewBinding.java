/*
 * Copies seven views from an inflated layout into fields of ComebackOpenFragment and clears those
 * fields again on unbind. The constructor must run on the UI thread once the layout exists, and
 * unbind must follow when the views are discarded. A second call to unbind throws.
 */
package com.jalnovia.app.mvp.module.opencard.comeback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.main.view.SmsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class ComebackOpenFragment_ViewBinding implements Unbinder {
    private ComebackOpenFragment target;

    @UiThread
    public ComebackOpenFragment_ViewBinding(ComebackOpenFragment target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing from source, or the view is not of the
        // given class, ButterKnife throws an IllegalStateException that names the field from the
        // quoted description.
        target.ly_auth = Utils.findRequiredViewAsType(source, R.id.a60, "field 'ly_auth'", RelativeLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.a61, "field 'iv_close'", ImageView.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.qx, "field 'tv_commit'", TextView.class);
        target.smsView = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'smsView'", SmsView.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
        target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.a39, "field 'et_auth_code'", EditText.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComebackOpenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the null check above
        // instead of nulling the fields twice.
        this.target = null;

        target.ly_auth = null;
        target.iv_close = null;
        target.tv_commit = null;
        target.smsView = null;
        target.et_tel = null;
        target.et_auth_code = null;
        target.xRecyclerView = null;
    }
}
