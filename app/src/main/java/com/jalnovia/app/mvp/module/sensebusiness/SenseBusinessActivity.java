/*
 * Entry screen that shows SenseBusinessFragment under a fixed title and logs a page view for
 * PageType.SENSE_BUSINESS. Each time its views are set up, it first clears the stored real-name
 * info, so earlier identity data is not carried into this flow. When a running instance gets a new
 * intent with tip type 0, it sends the user on to the overdue-fee page.
 */
package com.jalnovia.app.mvp.module.sensebusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.module.sensebusiness.custoverdue.CustomerOverDueActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

/**
 * 随身办主界面
 */
public class SenseBusinessActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, SenseBusinessActivity.class);
        context.startActivity(starter);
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
        RealNameStore.getInstance().clearRealNameInfo();
        FragmentNavigator.setTitle(SenseBusinessActivity.this, getString(R.string.wr));
        FragmentNavigator.setContentFragmentByClass(this, SenseBusinessFragment.class);
        WebtrendsTracker2.trackPage(PageType.SENSE_BUSINESS);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android calls this only when the existing instance is reused for a new intent. Tip type
        // 0 is the only case handled; any other value leaves the screen as it is.
        int tipType = RealNameTipActivity.getTipType(intent);
        if(tipType==0){

            //跳转欠费查询
           CustomerOverDueActivity.start(this);

        }

    }

}
