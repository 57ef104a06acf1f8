/*
 * Copies the six views of ECardAcquireImsiFragment from its inflated layout into the fragment's
 * fields and clears them again on unbind. The constructor must run on the UI thread, and unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.ecardsell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ECardAcquireImsiFragment_ViewBinding implements Unbinder {
    private ECardAcquireImsiFragment target;

    @UiThread
    public ECardAcquireImsiFragment_ViewBinding(ECardAcquireImsiFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different class;
        // the quoted text names the field in that message.
        target.mSelectedNum = Utils.findRequiredViewAsType(source, R.id.a8c, "field 'mSelectedNum'", TextView.class);
        target.mSimInput = Utils.findRequiredViewAsType(source, R.id.a8d, "field 'mSimInput'", EditText.class);
        target.mCheckImsiBtn = Utils.findRequiredViewAsType(source, R.id.a8e, "field 'mCheckImsiBtn'", TextView.class);
        target.mImsiInput = Utils.findRequiredViewAsType(source, R.id.a8f, "field 'mImsiInput'", TextView.class);
        target.mCheckResult = Utils.findRequiredViewAsType(source, R.id.a8g, "field 'mCheckResult'", RelativeLayout.class);
        target.mGoNextBtn = Utils.findRequiredViewAsType(source, R.id.a8h, "field 'mGoNextBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ECardAcquireImsiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields is what makes a repeated unbind fail at the
        // check above.
        this.target = null;

        target.mSelectedNum = null;
        target.mSimInput = null;
        target.mCheckImsiBtn = null;
        target.mImsiInput = null;
        target.mCheckResult = null;
        target.mGoNextBtn = null;
    }
}
