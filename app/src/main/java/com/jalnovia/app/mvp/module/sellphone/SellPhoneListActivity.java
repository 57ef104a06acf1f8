/*
 * Hosts SellPhoneListFragment and titles the screen according to the intent's "type" extra.
 */
package com.jalnovia.app.mvp.module.sellphone;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class SellPhoneListActivity extends SimpleBaseActivity {
    /**
     * Five entries, with empty strings at indexes 0 and 3.
     */
    public static final String[] typeNames = {"", "手机", "智能硬件", "", "其他"};

    @Override public int getLayoutId() {
        return R.layout.ah;
    }

    @Override public Activity getActivity2() {
        return this;
    }

    @Override public void initViews() {
        // Types 1 and 3 each set their own title resource; any other value, including the default
        // 0, leaves the title unset here. The fragment reads the same extra for its queries.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            FragmentNavigator.setTitle(this, getString(R.string.wq));
        } else if (type == 3) {
            FragmentNavigator.setTitle(this, getString(R.string.wp));
        }
        FragmentNavigator.setContentFragmentByClass(SellPhoneListActivity.this, SellPhoneListFragment.class);
    }
}
