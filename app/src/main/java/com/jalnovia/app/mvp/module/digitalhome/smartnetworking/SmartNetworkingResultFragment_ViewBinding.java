/*
 * Attaches SmartNetworkingResultFragment's six view fields to the views in source by id and
 * detaches them in unbind. A missing id, or a view of the wrong class in a typed lookup, makes the
 * constructor throw. unbind may run once per binding, since it clears target and a second call
 * throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SmartNetworkingResultFragment_ViewBinding implements Unbinder {
    private SmartNetworkingResultFragment target;

    @UiThread
    public SmartNetworkingResultFragment_ViewBinding(SmartNetworkingResultFragment target, View source) {
        this.target = target;

        target.mPic = Utils.findRequiredViewAsType(source, R.id.eu, "field 'mPic'", ImageView.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.ev, "field 'mTip'", TextView.class);
        target.mOrderIdView = Utils.findRequiredView(source, R.id.ag8, "field 'mOrderIdView'");
        target.mPkgNameView = Utils.findRequiredView(source, R.id.aoh, "field 'mPkgNameView'");
        target.mKdAddressView = Utils.findRequiredView(source, R.id.aga, "field 'mKdAddressView'");
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.aoi, "field 'mNextBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartNetworkingResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes any later unbind fail the check above.
        this.target = null;

        target.mPic = null;
        target.mTip = null;
        target.mOrderIdView = null;
        target.mPkgNameView = null;
        target.mKdAddressView = null;
        target.mNextBtn = null;
    }
}
