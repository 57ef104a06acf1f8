/*
 * Binds the fragment's package container and tab list fields to their views by id and clears both
 * references on unbind.
 */
package com.jalnovia.app.mvp.module.substore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class SubStoreCommDistributionFragment_ViewBinding implements Unbinder {
    private SubStoreCommDistributionFragment target;

    @UiThread
    public SubStoreCommDistributionFragment_ViewBinding(SubStoreCommDistributionFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is absent from the layout or has the wrong type, so
        // binding fails at once instead of leaving a field null.
        target.mPkgList = Utils.findRequiredViewAsType(source, R.id.apq, "field 'mPkgList'", LinearLayout.class);
        target.mRecyclerPkgType = Utils.findRequiredViewAsType(source, R.id.apr, "field 'mRecyclerPkgType'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubStoreCommDistributionFragment target = this.target;
        // Because target is cleared before the fields, a repeated unbind throws here instead of
        // nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPkgList = null;
        target.mRecyclerPkgType = null;
    }
}
