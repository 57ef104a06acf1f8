/*
 * Frames PayTypeFragment in the shared R.layout.ah container; initViews only sets the plain
 * R.string.or title and then attaches the fragment as content.
 */
package com.crm.wdsoft.activity.gotone;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.pay.PayTypeFragment;

public class GotoneOpenPayActivity extends SimpleBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this,getString(R.string.or));
        FragmentNavigator.setContentFragmentByClass(this, PayTypeFragment.class);
    }
}
