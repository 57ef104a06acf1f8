/*
 * Activity whose content is CustomerExpandRecordFragment. start launches it, and initViews sets
 * the title from a string resource and installs the fragment through FragmentNavigator.
 */
package com.jalnovia.app.mvp.module.customerexpand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class CustomerExpandRecordActivity extends SimpleBaseActivity {

    /**
     * Launches from the given context, adding no flags or extras to the intent.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, CustomerExpandRecordActivity.class);
        context.startActivity(intent);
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
        FragmentNavigator.setTitle((AppActivity) getActivity(), getString(R.string.fo));
        FragmentNavigator.setContentFragmentByClass((AppActivity)getActivity(), CustomerExpandRecordFragment.class);
    }


}
