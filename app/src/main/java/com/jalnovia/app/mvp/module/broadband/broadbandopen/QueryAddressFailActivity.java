/*
 * Hosts the screen shown when an address query fails. start launches it from any Context, and
 * initViews sets the title and places a QueryAddressFailFragment as the content.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class QueryAddressFailActivity extends SimpleBaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, QueryAddressFailActivity.class);
        context.startActivity(intent);
    }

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
        FragmentNavigator.setTitle(this, getString(R.string.vj));
        FragmentNavigator.setContentFragmentByClass(this, QueryAddressFailFragment.class);
    }
}
