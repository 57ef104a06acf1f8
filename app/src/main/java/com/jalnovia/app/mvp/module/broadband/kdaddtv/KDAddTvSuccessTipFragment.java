/*
 * Fills its tip by calling showTip with null and the BroadbandActivity class; its layout resource
 * id is 0.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import com.jalnovia.app.mvp.module.base.BaseTipFragment;
import com.jalnovia.app.mvp.module.broadband.BroadbandActivity;

public class KDAddTvSuccessTipFragment extends BaseTipFragment {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void bindContent() {
        showTip(null, BroadbandActivity.class);
    }

}
