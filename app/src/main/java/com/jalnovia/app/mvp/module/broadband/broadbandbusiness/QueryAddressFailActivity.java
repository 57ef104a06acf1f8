/*
 * Hosts the screen shown when an address query fails. start launches it with a plain intent.
 * initViews sets a title string and, through FragmentNavigator, puts QueryAddressFailFragment into
 * the content area of the same container layout that SelectAddressActivity uses.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class QueryAddressFailActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent it = new Intent(context, QueryAddressFailActivity.class);
        context.startActivity(it);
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
