/*
 * Shows ConsumerDetailFragment under a plain title. start() passes the client id as the client_id
 * extra and launches the screen for a result from a fragment with request code 2, so the outcome
 * reaches that fragment's onActivityResult.
 */
package com.crm.wdsoft.activity.consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppFragment;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.consumergroup.ConsumerDetailFragment;

public class ConsumerDetailActivity extends SimpleBaseActivity {

    public static void start(Context context, AppFragment fragment, int clientId) {
        Intent intent = new Intent(context, ConsumerDetailActivity.class);
        intent.putExtra("client_id", clientId);
        fragment.startActivityForResult(intent, 2);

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
        FragmentNavigator.setTitle(this, getString(R.string.ff));
        FragmentNavigator.setContentFragmentByClass(this, ConsumerDetailFragment.class);
    }
}
