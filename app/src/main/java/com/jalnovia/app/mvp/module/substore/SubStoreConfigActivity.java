/*
 * Shows a titled screen whose content is SubStoreConfigFragment, the store type picker;
 * FragmentNavigator sets up both the title and the fragment.
 */
package com.jalnovia.app.mvp.module.substore;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class SubStoreConfigActivity extends SimpleBaseActivity {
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
        // Both steps go through FragmentNavigator with this activity as the host.
        FragmentNavigator.setTitle(this, getString(R.string.a6z));
        FragmentNavigator.setContentFragmentByClass(this, SubStoreConfigFragment.class);
    }
}
