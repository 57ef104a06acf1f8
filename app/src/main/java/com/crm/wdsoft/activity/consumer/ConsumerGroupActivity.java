/*
 * Hosts ConsumerGroupFragment and acts as its listener. The title depends on the request_code
 * extra, and back presses go to the fragment. onDataChanged() marks the result RESULT_OK, which
 * the caller receives when the activity finishes.
 */
package com.crm.wdsoft.activity.consumer;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.crm.wdsoft.fragment.consumergroup.ConsumerGroupFragment;

public class ConsumerGroupActivity extends SimpleBaseActivity
        implements ConsumerGroupFragment.OnConsumerGroupFragmentListener {
    private int requestCode = 1;

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    public boolean isEditMode() {
        return requestCode == 2;
    }

    @Override
    public void initViews() {
        // Defaults to 1 when the extra is missing; only 2 turns on edit mode and its title.
        requestCode = getIntent().getIntExtra("request_code", 1);

        String title =
                isEditMode() ? getString(R.string.fh) : getString(R.string.crm_group_list);

        FragmentNavigator.setTitleWithListener(this, title,
                new BaseTitleFragment.LeftTitleListener() {
                    @Override
                    public void onTitleClick() {
                        refreshFragment();
                    }
                });
        FragmentNavigator.setContentFragmentByClass(this, ConsumerGroupFragment.class);
    }

    /**
     * Both the title's left action and the back key come here; with no fragment under that tag,
     * nothing happens.
     */
    private void refreshFragment() {
        ConsumerGroupFragment fragment =
                (ConsumerGroupFragment) getSupportFragmentManager().findFragmentByTag(
                        "TAG_FRAGMENT_BASE_CONTENT");
        if (fragment != null) {
            fragment.handleBack();
        }
    }


    @Override
    public void onDataChanged() {
        // Does not finish, so the result is delivered only when the activity later closes.
        setResult(RESULT_OK);
    }

    /**
     * super.onBackPressed() is not called, so this method never finishes the activity itself.
     */
    @Override
    public void onBackPressed() {
        refreshFragment();
    }
}
