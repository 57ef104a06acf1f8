/*
 * Shows the VOLTE registration query: the same container layout and title string as the
 * registration screen, with VolteRegisterQueryFragment as content and no title-bar action.
 */
package com.crm.wdsoft.activity.volte;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.volte.VolteRegisterQueryFragment;

public class VolteRegisterQueryActivity extends SimpleBaseActivity {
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
        FragmentNavigator.setTitle(this, getString(R.string.a8a));
        FragmentNavigator.setContentFragmentByClass(this, VolteRegisterQueryFragment.class);
    }
}
