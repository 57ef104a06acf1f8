/*
 * Hosts the work-order search screen with WorkOrderQueryFragment as content. The title bar's right
 * action opens the work-order creation screen.
 */
package com.crm.wdsoft.activity.zhengqi;

import android.app.Activity;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.workorder.WorkOrderQueryFragment;

public class WorkOrderQueryActivity extends SimpleBaseActivity {
    /**
     * The parameter must be an Activity, unlike the Context-taking starters of the other screens.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, WorkOrderQueryActivity.class));
    }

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
        // The right-action label is the same string used as WorkOrderAddActivity's title, so the
        // button names the screen it opens.
        FragmentNavigator.setTitleWithRightAction(this, getString(R.string.a9h), getString(R.string.a8i), 0,
                new BaseTitleFragment.RightTitleListener() {
                    @Override
                    public void onTitleClick() {
                        WorkOrderAddActivity.start(getActivity());
                    }
                });
        FragmentNavigator.setContentFragmentByClass(this, WorkOrderQueryFragment.class);
    }
}
