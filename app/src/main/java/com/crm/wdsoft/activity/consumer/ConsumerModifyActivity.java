/*
 * Hosts ConsumerModifyFragment under a title picked by the KEY_MODIFY_TYPE extra. That value
 * indexes ConsumerModifyFragment.labelResIds, and the title bar's left and right actions call the
 * fragment's cancel() and submit().
 */
package com.crm.wdsoft.activity.consumer;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.crm.wdsoft.fragment.consumergroup.ConsumerModifyFragment;

public class ConsumerModifyActivity extends SimpleBaseActivity {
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
        // The caller must pass a valid index into labelResIds; the default -1 is never a valid
        // array index, and indexing with it throws ArrayIndexOutOfBoundsException.
        int modifyType = getIntent().getIntExtra("KEY_MODIFY_TYPE", -1);
        int labelResId = ConsumerModifyFragment.labelResIds[modifyType];

        FragmentNavigator.setTitleFull(this, getString(labelResId), null, R.drawable.a0q,
                getString(R.string.f0), 0, new BaseTitleFragment.LeftTitleListener() {
                    @Override
                    public void onTitleClick() {
                        // The left action does not call onBackPressed; it hands cancelling to the
                        // fragment and does nothing if no content fragment is found.
                        ConsumerModifyFragment fragment =
                                (ConsumerModifyFragment) FragmentNavigator.findContentFragment(
                                        ConsumerModifyActivity.this);
                        if (fragment != null) {
                            fragment.cancel();
                        }
                    }
                }, new BaseTitleFragment.RightTitleListener() {
                    @Override
                    public void onTitleClick() {
                        // Submission is left to the fragment; this activity sets no result of its
                        // own.
                        ConsumerModifyFragment fragment =
                                (ConsumerModifyFragment) FragmentNavigator.findContentFragment(
                                        ConsumerModifyActivity.this);
                        if (fragment != null) {
                            fragment.submit();
                        }
                    }
                });
        FragmentNavigator.setContentFragmentByClass(this, ConsumerModifyFragment.class);
    }
}
