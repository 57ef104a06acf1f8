/*
 * Hosts OrderAddressListFragment under a titled screen and asks it to reload its address list each
 * time the activity resumes.
 */
package com.crm.wdsoft.activity.ordering;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.address.OrderAddressListFragment;

/**
 * 订货地址列表
 */
public class OrderingAddressListActivity extends SimpleBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        // Title and content fragment are set once here; onResume only reloads data.
        FragmentNavigator.setTitle(this, getString(R.string.a04));
        FragmentNavigator.setContentFragmentByClass(this, OrderAddressListFragment.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OrderAddressListFragment f = (OrderAddressListFragment)FragmentNavigator.findContentFragment(this);
        // Skips the reload when no content fragment is found.
        if (f != null)
            f.loadAddressList();
    }
}
