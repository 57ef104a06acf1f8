/*
 * Hosts ConsumerAddFragment under a title bar whose right action tells that fragment to submit.
 * start() launches it for a result from a fragment with request code 1, and initViews() keeps any
 * client_detail parcel from the intent so onMembersAdded() can hand it back.
 */
package com.crm.wdsoft.activity.consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppFragment;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerDetailGsonBean;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.crm.wdsoft.fragment.consumergroup.ConsumerAddFragment;

public class ConsumerAddActivity extends SimpleBaseActivity {
    private ConsumerDetailGsonBean.ClientBean clientDetail;

    /**
     * The result returns to the given fragment's onActivityResult with request code 1, and the
     * request_code extra also carries 1. No client_detail extra is added here.
     */
    public static void start(Context context, AppFragment fragment) {
        Intent intent = new Intent(context, ConsumerAddActivity.class);
        intent.putExtra("request_code", 1);
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    public ConsumerDetailGsonBean.ClientBean onMembersAdded() {
        return clientDetail;
    }

    @Override
    public void initViews() {
        // getParcelableExtra returns null when the extra is absent, so clientDetail may be null.
        clientDetail= getIntent().getParcelableExtra("client_detail");

        FragmentNavigator.setTitleWithRightAction(this, getString(R.string.fe),
                getString(R.string.ei), 0, new BaseTitleFragment.RightTitleListener() {
                    @Override
                    public void onTitleClick() {
                        // Nothing happens if no fragment carries that tag.
                        ConsumerAddFragment fragment = (ConsumerAddFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
                        if (fragment != null) {
                            fragment.submit();
                        }
                    }
                }
        );
        FragmentNavigator.setContentFragmentByClass(this, ConsumerAddFragment.class);
    }
}
