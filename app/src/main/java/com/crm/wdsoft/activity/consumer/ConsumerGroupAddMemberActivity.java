/*
 * Hosts ConsumerGroupAddMemberFragment under a title and, as its listener, closes with RESULT_OK
 * once members are added, so the launching screen receives that result.
 */
package com.crm.wdsoft.activity.consumer;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.consumergroup.ConsumerGroupAddMemberFragment;

public class ConsumerGroupAddMemberActivity extends SimpleBaseActivity
        implements ConsumerGroupAddMemberFragment.ConsumerGroupAddMemberFragmentListener {

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void onMembersAdded() {
        // The result is set before finish() so it is delivered to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.fi));
        FragmentNavigator.setContentFragmentByClass(this, ConsumerGroupAddMemberFragment.class);
    }
}
