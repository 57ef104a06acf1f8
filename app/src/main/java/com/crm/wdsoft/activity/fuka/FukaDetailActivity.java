/*
 * Shows FukaMemberListFragment as the content of the shared R.layout.ah container, under a plain
 * R.string.pu title that initViews sets before attaching the fragment.
 */
package com.crm.wdsoft.activity.fuka;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.fuka.FukaMemberListFragment;

public class FukaDetailActivity extends SimpleBaseActivity {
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
        FragmentNavigator.setTitle(this,getString(R.string.pu));
        FragmentNavigator.setContentFragmentByClass(this,FukaMemberListFragment.class);
    }
}
