/*
 * Shows the stored tip through BaseTipFragment and adds an IdentityConfirmSign only when
 * ESignManager.isRealName() is true. It also passes CardTelActivity.class and a listener that
 * chooses the next screens.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import com.jalnovia.app.mvp.module.base.BaseTipFragment;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.esign.IdentityConfirmSign;

public class CardTipFragment extends BaseTipFragment {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void bindContent() {

        showTipWithListener(
                ESignManager.isRealName() ? new IdentityConfirmSign() : null, CardTelActivity.class,
                () -> {

                    // CardTelActivity opens in either case; a result code of 0 also opens
                    // CardSuccessGuideActivity after it, in the same order as
                    // CardTipActivity.navigateNext.
                    if (tipInfo.getResultCode() == 0) {

                        CardTelActivity.start(getActivity());
                        CardSuccessGuideActivity.start(getActivity());

                    } else {
                        CardTelActivity.start(getActivity());
                    }
                });
    }
}
