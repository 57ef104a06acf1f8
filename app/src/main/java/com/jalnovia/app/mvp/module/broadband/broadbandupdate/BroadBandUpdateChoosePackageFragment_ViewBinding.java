/*
 * Binds the fragment's annotated view fields. The constructor looks up each id in the source view
 * and stores the view on the target, and unbind clears them again. The ids here must match the
 * @BindView annotations on the fragment.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

/**
 * Fragment 注解绑定
 *
 */

public class BroadBandUpdateChoosePackageFragment_ViewBinding implements Unbinder {
    private BroadBandUpdateChoosePackageFragment target;

    @UiThread
    public BroadBandUpdateChoosePackageFragment_ViewBinding(BroadBandUpdateChoosePackageFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, so the layout must contain every one of
        // these ids. The AsType variants also cast the view to the stated class.
        target.account_view = Utils.findRequiredView(source, R.id.zb, "field 'account_view'");
        target.tip_tv = Utils.findRequiredViewAsType(source, R.id.zc, "field 'tip_tv'", TextView.class);
        target.speed_view = Utils.findRequiredView(source, R.id.zd, "field 'speed_view'");
        target.time_view = Utils.findRequiredView(source, R.id.ze, "field 'time_view'");
        target.phone_view = Utils.findRequiredView(source, R.id.zf, "field 'phone_view'");
        target.new_view = Utils.findRequiredView(source, R.id.zg, "field 'new_view'");
        target.fee_view = Utils.findRequiredView(source, R.id.zh, "field 'fee_view'");
        target.package_list = Utils.findRequiredViewAsType(source, R.id.zi, "field 'package_list'", XRecyclerView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.zj, "field 'button'", Button.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and the field is nulled before anything else, so a second unbind
        // finds null and throws.
        BroadBandUpdateChoosePackageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing each field drops the fragment's references to the views of its old layout.
        target.account_view = null;
        target.tip_tv = null;
        target.speed_view = null;
        target.time_view = null;
        target.phone_view = null;
        target.new_view = null;
        target.fee_view = null;
        target.package_list = null;
        target.button = null;

    }
}
