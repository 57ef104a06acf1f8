/*
 * Connects SmartNetworkingOrderFragment's @BindView fields to views in an inflated layout and
 * disconnects them again. The constructor fills every field from source by id, and unbind nulls
 * them all. One binding object serves a single bind/unbind cycle, because unbind also drops its
 * target and a second call throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SmartNetworkingOrderFragment_ViewBinding implements Unbinder {
    private SmartNetworkingOrderFragment target;

    @UiThread
    public SmartNetworkingOrderFragment_ViewBinding(SmartNetworkingOrderFragment target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the quoted field if the id is absent from
        // source, so the layout must contain all fifteen ids.
        target.mKdAccount = Utils.findRequiredView(source, R.id.anz, "field 'mKdAccount'");
        target.mKdType = Utils.findRequiredView(source, R.id.ao0, "field 'mKdType'");
        target.mKdAddress = Utils.findRequiredView(source, R.id.ao1, "field 'mKdAddress'");
        target.mPkgBg = Utils.findRequiredView(source, R.id.ao3, "field 'mPkgBg'");
        // The AsType variant also casts to the given class and fails if the view under that id has
        // another type; fields declared as plain View skip that check.
        target.mPkgIcon = Utils.findRequiredViewAsType(source, R.id.ao4, "field 'mPkgIcon'", ImageView.class);
        target.mPkgTitle = Utils.findRequiredViewAsType(source, R.id.ao6, "field 'mPkgTitle'", TextView.class);
        target.mPkgPrice = Utils.findRequiredViewAsType(source, R.id.ao5, "field 'mPkgPrice'", TextView.class);
        target.mPkgLine = Utils.findRequiredView(source, R.id.ao7, "field 'mPkgLine'");
        target.mPkgDes = Utils.findRequiredViewAsType(source, R.id.ao2, "field 'mPkgDes'", TextView.class);
        target.mPayGroup = Utils.findRequiredViewAsType(source, R.id.adg, "field 'mPayGroup'", RadioGroup.class);
        target.mPayNow = Utils.findRequiredViewAsType(source, R.id.adh, "field 'mPayNow'", RadioButton.class);
        target.mPayLater = Utils.findRequiredViewAsType(source, R.id.adi, "field 'mPayLater'", RadioButton.class);
        target.mLinkNum = Utils.findRequiredView(source, R.id.ao9, "field 'mLinkNum'");
        target.mTotalPrice = Utils.findRequiredView(source, R.id.ao_, "field 'mTotalPrice'");
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.aoa, "field 'mSubmitBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartNetworkingOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind hits the check above instead of nulling
        // the fields twice.
        this.target = null;

        // After this the fragment's view fields are null, so no code may touch them until a new
        // binding is made.
        target.mKdAccount = null;
        target.mKdType = null;
        target.mKdAddress = null;
        target.mPkgBg = null;
        target.mPkgIcon = null;
        target.mPkgTitle = null;
        target.mPkgPrice = null;
        target.mPkgLine = null;
        target.mPkgDes = null;
        target.mPayGroup = null;
        target.mPayNow = null;
        target.mPayLater = null;
        target.mLinkNum = null;
        target.mTotalPrice = null;
        target.mSubmitBtn = null;
    }
}
