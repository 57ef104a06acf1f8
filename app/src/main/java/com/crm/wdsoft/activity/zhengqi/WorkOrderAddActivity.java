/*
 * Hosts the work-order creation form in WorkOrderAddFragment and routes intents that come back to
 * an existing instance. Intents with startType 1 or 2 carry card-reading results to the fragment.
 * An intent from WorkOrderTipActivity asking to clear data resets the form.
 */
package com.crm.wdsoft.activity.zhengqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.workorder.WorkOrderAddFragment;

public class WorkOrderAddActivity extends SimpleBaseActivity {


    public static void start(Context context) {
        context.startActivity(new Intent(context, WorkOrderAddActivity.class));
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
        FragmentNavigator.setTitle(this, getString(R.string.a8i));
        FragmentNavigator.setContentFragmentByClass(this, WorkOrderAddFragment.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent runs only when Android reuses this instance instead of creating one. A
        // missing startType reads as 0, so such intents skip this branch and fall through to the
        // clear-data check.
        if (1 == intent.getIntExtra("startType", 0)
                || 2 == intent.getIntExtra("startType", 0)) {
            // findContentFragment can return null if the content fragment is not attached yet; the
            // result is then dropped rather than crashing.
            WorkOrderAddFragment fragment = (WorkOrderAddFragment) FragmentNavigator.findContentFragment(this);
            if (fragment != null) {
                fragment.handleCardResult(intent);
            }
        } else if (WorkOrderTipActivity.isClearAllDataRequested(intent)) {
            WorkOrderAddFragment fragment = (WorkOrderAddFragment) FragmentNavigator.findContentFragment(this);
            if (fragment != null) {
                fragment.reset();
            }
        }
    }
}
