/*
 * Opens the sales register by setting the title from crm_seller_register and putting
 * SalesRecordFragment in the shared R.layout.ah frame. start only needs a Context and passes no
 * extras, so the fragment gets no input from this screen.
 */
package com.crm.wdsoft.activity.sellerregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.crm.wdsoft.fragment.fileupload.SalesRecordFragment;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * The promoter's sales register from the drawer: SalesRecordFragment lists the records saved
 * under the signed-in account.
 */
public class SellerRegisterActivityV2 extends SimpleBaseActivity {

    /**
     * A plain startActivity with no flags, so a non-activity Context would need its own new-task
     * flag.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SellerRegisterActivityV2.class));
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
        FragmentNavigator.setTitle(this, getString(R.string.crm_seller_register));
        FragmentNavigator.setContentFragmentByClass(this, SalesRecordFragment.class);
    }
}
