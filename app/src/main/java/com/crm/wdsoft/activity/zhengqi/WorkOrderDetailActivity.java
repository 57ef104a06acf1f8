/*
 * Shows one work order's details via WorkOrderDetailFragment and reports changes to the fragment
 * that opened it. start() passes the selected WorkinfoBean under the key "bean" and launches for a
 * result. A later intent either forwards an ID-card result (startType 1 or 2) or marks the result
 * OK and reloads the details.
 */
package com.crm.wdsoft.activity.zhengqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiQueryGsonBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.workorder.WorkOrderDetailFragment;

public class WorkOrderDetailActivity extends SimpleBaseActivity {


    /**
     * Launching through the fragment, not the activity, sends the result to that fragment's
     * onActivityResult with request code 10001.
     */
    public static void start(Context context, Fragment fragment, ZhengqiQueryGsonBean.WorkinfolistBean.WorkinfoBean bean) {
        Intent intent = new Intent(context, WorkOrderDetailActivity.class);
        intent.putExtra("bean", bean);
        fragment.startActivityForResult(intent, 10001);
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
        FragmentNavigator.setTitle(this, getString(R.string.a8j));
        FragmentNavigator.setContentFragmentByClass(this, WorkOrderDetailFragment.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing startType reads as 0, so any other re-delivered intent takes the else branch.
        if (1 == intent.getIntExtra("startType", 0)
                || 2 == intent.getIntExtra("startType", 0)) {
            WorkOrderDetailFragment fragment = (WorkOrderDetailFragment) FragmentNavigator.findContentFragment(this);
            if (fragment != null) {
                fragment.onIdCardResult(intent);
            }
        } else {
            // RESULT_OK is set before the reload, so the caller sees it whenever this screen later
            // finishes. Any non-card intent, such as one from the tip screen, counts as a change.
            setResult(RESULT_OK);
            WorkOrderDetailFragment fragment = (WorkOrderDetailFragment) FragmentNavigator.findContentFragment(this);
            if (fragment != null) {
                fragment.reload();
            }
        }
    }
}
