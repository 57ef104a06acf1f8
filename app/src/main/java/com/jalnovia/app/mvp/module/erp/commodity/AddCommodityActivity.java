/*
 * Hosts the add-commodity screen by setting its title and placing AddCommodityFragmentt as
 * content. Every activity result is forwarded to that fragment, because the selection screens and
 * the image picker are started against this activity.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 新增商品
 */

public class AddCommodityActivity extends SimpleBaseActivity {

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
        FragmentNavigator.setTitle(this, getString(R.string.hg));
        FragmentNavigator.setContentFragmentByClass(this, AddCommodityFragmentt.class);
    }

    /**
     * Starts the screen with no extras, so the fragment always begins with an empty commodity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddCommodityActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentNavigator.findContentFragment(this).onActivityResult(requestCode, resultCode, data);
    }
}
