/*
 * Hosts the address-entry screen. start() packs a KdBusinessBean under the "BEAN" key and launches
 * this activity. initViews then sets the title and installs AddAddressFragment, which reads the
 * same extra back from this activity's intent.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class AddAddressActivity extends SimpleBaseActivity {

    /**
     * The bean may be null: the Bundle still stores it, and the fragment then skips every prefill
     * that depends on it.
     */
    public static void start(Context context, KdBusinessBean bean) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("BEAN", bean);

        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtras(bundle);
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
        FragmentNavigator.setTitle(this, getString(R.string.bi));
        FragmentNavigator.setContentFragmentByClass(this, AddAddressFragment.class);
    }
}
