/*
 * Hosts AddAddressVersonTwoFragment under a title chosen by the caller. startWithTitle passes the
 * title as the "_title" extra, and initViews falls back to a string resource when that extra is
 * missing or empty.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class AddAddressVersonTwoActivity extends SimpleBaseActivity{

    public static void startWithTitle(Context context, String title) {
        Intent intent = new Intent(context, AddAddressVersonTwoActivity.class);
        intent.putExtra("_title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as AddAddressActivity.
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("_title");
        // TextUtils.isEmpty catches both a missing extra (null) and an empty string.
        FragmentNavigator.setTitle(this, TextUtils.isEmpty(title) ? getString(R.string.dj) : title);
        FragmentNavigator.setContentFragment(this, new AddAddressVersonTwoFragment());
    }

    /**
     * Forwards the result to the superclass unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
