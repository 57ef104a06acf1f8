/*
 * Hosts ConsumerLabelFragment under a title bar with back and confirm actions and, as its
 * listener, returns the fragment's data to the caller. The left action runs the normal back
 * handling and the right action calls the fragment's submitResult().
 */
package com.crm.wdsoft.activity.consumer;

import android.app.Activity;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.crm.wdsoft.fragment.consumergroup.ConsumerLabelFragment;

public class ConsumerLabelActivity extends SimpleBaseActivity
        implements ConsumerLabelFragment.OnConsumerLabelFragmentListener {
    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public void onResult(Intent data) {
        // Forwards the fragment's Intent unchanged as the RESULT_OK data and closes the screen.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        // request_code 2 selects one title; any other value, including the default 1 when the
        // extra is missing, selects the other.
        int requestCode = getIntent().getIntExtra("request_code", 1);

        String title = requestCode == 2
                ? getString(R.string.fd) : getString(R.string.fg);
        FragmentNavigator.setTitleFull(this, title, null, R.drawable.a0q,
                getString(R.string.ei), 0, new BaseTitleFragment.LeftTitleListener() {
                    @Override
                    public void onTitleClick() {
                        onBackPressed();
                    }
                }, new BaseTitleFragment.RightTitleListener() {
                    @Override
                    public void onTitleClick() {
                        ConsumerLabelFragment fragment =
                                (ConsumerLabelFragment) FragmentNavigator.findContentFragment(
                                        ConsumerLabelActivity.this);
                        // Skipped when no content fragment is found.
                        if (fragment != null) {
                            fragment.submitResult();
                        }
                    }
                });
        FragmentNavigator.setContentFragmentByClass(this, ConsumerLabelFragment.class);
    }
}
