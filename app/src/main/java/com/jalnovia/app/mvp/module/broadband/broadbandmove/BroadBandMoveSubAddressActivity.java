/*
 * Hosts the move-address step. initViews sets the screen title and places
 * BroadBandMoveSubAddressFragment as the content, and that fragment reads the extras that start
 * packs.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class BroadBandMoveSubAddressActivity extends SimpleBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.by));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), BroadBandMoveSubAddressFragment.class);
    }

    /**
     * This only defers to the superclass. Address-choice results are handled in the fragment's own
     * onActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Callers pass the user's mobile number and broadband account. The fragment reads them back
     * under exactly these "mobile" and "account" keys and queries move info with both.
     */
    public static void start(Context startingContext, String mobile, String account) {
        Intent intent = new Intent(startingContext, BroadBandMoveSubAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("account", account);
        intent.putExtras(bundle);

        startingContext.startActivity(intent);
    }
}
