/*
 * Opens the O2O configuration screen, with O2OConfigToobarFragment as its title and
 * O2OConfigFragment as its content, and passes a mode number through the launching Intent. start
 * sends only "type". startWithBrand also sends "phonebrand" and "brandId", the brand pair that the
 * fragment's modes 4 and 6 query with.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class O2OConfigActivity extends SimpleBaseActivity {

    public static void start(Context from, int type) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // These extra keys must match the ones O2OConfigFragment.initViews reads; when the type
        // extra is absent, it reads as 0.
        bundle.putInt("type",type);
        data.putExtras(bundle);
        data.setClass(from, O2OConfigActivity.class);
        from.startActivity(data);
    }

    public static void startWithBrand(Context from, int type, String phoneBrand, String brandId){
        Intent data = new Intent(from, O2OConfigActivity.class);
        data.putExtra("type", type).putExtra("phonebrand", phoneBrand).putExtra("brandId", brandId);
        from.startActivity(data);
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
        FragmentNavigator.setTitleFragmentByClass(this, O2OConfigToobarFragment.class);
        FragmentNavigator.setContentFragmentByClass(this, O2OConfigFragment.class);
    }
}
