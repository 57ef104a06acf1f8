/*
 * Connects IotChooseNumTabOne's two buttons, the chosen-number label, the result list and thirteen
 * digit fields to the views in its layout, and unbind reverses this. initViews dereferences these
 * fields, so they have to be bound first. Every field is non-null only between this constructor
 * and unbind.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.framework.main.view.LastFocusEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class IotChooseNumTabOne_ViewBinding implements Unbinder {
    private IotChooseNumTabOne target;

    @UiThread
    public IotChooseNumTabOne_ViewBinding(IotChooseNumTabOne target, View source) {
        this.target = target;

        // Each lookup throws if its id is not in source or the view has another type, so a layout
        // that lacks any of these views fails during binding rather than later.
        target.mQryButton = Utils.findRequiredViewAsType(source, R.id.aec, "field 'mQryButton'", Button.class);
        target.mChooseNum = Utils.findRequiredViewAsType(source, R.id.aed, "field 'mChooseNum'", TextView.class);
        target.mChooseNumList = Utils.findRequiredViewAsType(source, R.id.aee, "field 'mChooseNumList'", XRecyclerView.class);
        target.mGoNextBtn = Utils.findRequiredViewAsType(source, R.id.ae_, "field 'mGoNextBtn'", Button.class);

        // The thirteen digit fields are looked up one by one by their own ids. Their order here
        // has no effect, while the order in setupNumberInputs does.
        target.et_num_1 = Utils.findRequiredViewAsType(source, R.id.a7s, "field 'et_num_1'", LastFocusEditText.class);
        target.et_num_2 = Utils.findRequiredViewAsType(source, R.id.a7t, "field 'et_num_2'", LastFocusEditText.class);
        target.et_num_3 = Utils.findRequiredViewAsType(source, R.id.a7u, "field 'et_num_3'", LastFocusEditText.class);
        target.et_num_4 = Utils.findRequiredViewAsType(source, R.id.a7v, "field 'et_num_4'", LastFocusEditText.class);
        target.et_num_5 = Utils.findRequiredViewAsType(source, R.id.a7w, "field 'et_num_5'", LastFocusEditText.class);
        target.et_num_6 = Utils.findRequiredViewAsType(source, R.id.a7x, "field 'et_num_6'", LastFocusEditText.class);
        target.et_num_7 = Utils.findRequiredViewAsType(source, R.id.a7y, "field 'et_num_7'", LastFocusEditText.class);
        target.et_num_8 = Utils.findRequiredViewAsType(source, R.id.a7z, "field 'et_num_8'", LastFocusEditText.class);
        target.et_num_9 = Utils.findRequiredViewAsType(source, R.id.a80, "field 'et_num_9'", LastFocusEditText.class);
        target.et_num_10 = Utils.findRequiredViewAsType(source, R.id.a81, "field 'et_num_10'", LastFocusEditText.class);
        target.et_num_11 = Utils.findRequiredViewAsType(source, R.id.a82, "field 'et_num_11'", LastFocusEditText.class);
        target.et_num_12 = Utils.findRequiredViewAsType(source, R.id.aea, "field 'et_num_12'", LastFocusEditText.class);
        target.et_num_13 = Utils.findRequiredViewAsType(source, R.id.aeb, "field 'et_num_13'", LastFocusEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IotChooseNumTabOne target = this.target;
        // A second unbind throws here because target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment keeps no references to views after unbind, and
        // touching them afterwards raises NullPointerException.
        target.mQryButton = null;
        target.mChooseNum = null;
        target.mChooseNumList = null;
        target.mGoNextBtn = null;

        target.et_num_1 = null;
        target.et_num_2 = null;
        target.et_num_3 = null;
        target.et_num_4 = null;
        target.et_num_5 = null;
        target.et_num_6 = null;
        target.et_num_7 = null;
        target.et_num_8 = null;
        target.et_num_9 = null;
        target.et_num_10 = null;
        target.et_num_11 = null;
        target.et_num_12 = null;
        target.et_num_13 = null;
    }
}
