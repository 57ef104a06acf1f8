/*
 * Hosts IotOpenSuccessFragment under a title bar and sends every exit to a return screen. goBack
 * starts the class held by RealNameStore and finishes this activity; the title's left action, the
 * back key and the fragment's finish button all call it. start passes the order data as the
 * "iotInfoBean" extra, which the fragment reads from this activity's intent.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class IotOpenSuccessActivity extends SimpleBaseActivity {

    public static void start(Context context, IotInfoBean info) {
        context.startActivity(new Intent(context, IotOpenSuccessActivity.class)
                .putExtra("iotInfoBean", info));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return IotOpenSuccessActivity.this;
    }

    /**
     * Depends on RealNameStore holding a return class set earlier in the flow; the new screen is
     * started before this one finishes.
     */
    public void goBack() {
        Class<?> cls = RealNameStore.getInstance().getReturnClass();
        startActivity(new Intent(this, cls));
        finish();
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitleWithListener(this, getString(R.string.rw),
                new BaseTitleFragment.LeftTitleListener() {
                    @Override
                    public void onTitleClick() {
                        goBack();
                    }
                });
        FragmentNavigator.setContentFragmentByClass(this, IotOpenSuccessFragment.class);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
