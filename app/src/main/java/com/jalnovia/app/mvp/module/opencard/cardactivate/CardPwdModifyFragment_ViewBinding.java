/*
 * Looks up the eight views of CardPwdModifyFragment in the inflated layout and writes them
 * straight into its package-visible fields, then sets those fields to null on unbind. The
 * constructor has to run before the fragment's initViews, which calls methods on these fields at
 * once. Unbind should come after the fragment's last use of any view.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/**
 * Binds the fragment's views by id. The delete icon and submit ids are the same ones the
 * fragment's click switch compares against.
 */
public class CardPwdModifyFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null means the bindings have already been cleared.
     */
    private CardPwdModifyFragment target;

    @UiThread
    public CardPwdModifyFragment_ViewBinding(CardPwdModifyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing from the
        // layout or the view has another type, so a layout mismatch shows up at bind time.
        target.mTelPhone = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'mTelPhone'", TextView.class);
        target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.ai6, "field 'mOldPwd'", EditText.class);
        target.mOldPwdDelImg = Utils.findRequiredViewAsType(source, R.id.ai7, "field 'mOldPwdDelImg'", ImageView.class);
        target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.ai9, "field 'mNewPwd'", EditText.class);
        target.mNewPwdDelImg = Utils.findRequiredViewAsType(source, R.id.ai_, "field 'mNewPwdDelImg'", ImageView.class);
        target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.aib, "field 'mConfirmPwd'", EditText.class);
        target.mConfirmPwdDelImg = Utils.findRequiredViewAsType(source, R.id.aic, "field 'mConfirmPwdDelImg'", ImageView.class);
        // mSubmit is typed as TextView, so the view under this id may be a button or any other
        // TextView subclass.
        target.mSubmit = Utils.findRequiredViewAsType(source, R.id.aid, "field 'mSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.jalnovia.app.mvp.module.opencard.cardactivate.CardPwdModifyFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment holding on to released views.
        target.mTelPhone = null;
        target.mOldPwd = null;
        target.mOldPwdDelImg = null;
        target.mNewPwd = null;
        target.mNewPwdDelImg = null;
        target.mConfirmPwd = null;
        target.mConfirmPwdDelImg = null;
        target.mSubmit = null;
    }
}
