/*
 * Opens a screen in the shared layout whose title is the store name and whose content is
 * SubStoreQrcodeFragment. start passes the store id, name and address as intent extras.
 */
package com.jalnovia.app.mvp.module.substore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 店铺二维码
 * 1.dont have title action
 */
public class SubStoreQrcodeActivity extends SimpleBaseActivity {
    /**
     * The title parameter is stored as "storeName", which initViews uses as the screen title.
     */
    public static void start(Context context,String title,String storeId,String storeAddr) {
        Intent intent = new Intent(context, SubStoreQrcodeActivity.class);
        intent.putExtra("storeId",storeId);
        intent.putExtra("storeName",title);
        intent.putExtra("storeAddr",storeAddr);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getHostActivity() {
        return SubStoreQrcodeActivity.this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getIntent().getStringExtra("storeName"));
        FragmentNavigator.setContentFragmentByClass(this, SubStoreQrcodeFragment.class);
    }
}
