/*
 * Opens the screen where the user enters the service password and SIM number. The static start
 * method validates the three identifiers, stores a fresh SimOpenData and launches this activity.
 * The activity then hosts SimRealNameSimFragment under a title.
 */
package com.jalnovia.app.mvp.module.opencard.sim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ScreenShotActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class SimRealNameSimActivity extends ScreenShotActivity {
    public static void start(Context context, String orderNo, String tel, String identityNo) {
        // Stored data is cleared before validation. When a check fails, the old bean is gone, a
        // toast is shown and nothing is saved or started.
        SimOpenCardManager.getInstance().clearOpenData();
        // The checks run in order: order number, then phone, then ID number. Only the first empty
        // value gets a toast. For example, an empty orderNo with a valid phone shows only the
        // order-number message.
        if (TextUtils.isEmpty(orderNo)) {
            ToastHelper.getInstance().showLong("订单号异常，请重试");
        } else if (TextUtils.isEmpty(tel)) {
            ToastHelper.getInstance().showLong("手机号异常，请重试");
        } else if (TextUtils.isEmpty(identityNo)) {
            ToastHelper.getInstance().showLong("证件号异常，请重试");
        } else {
            SimOpenData data = new SimOpenData();
            data.setOrderNo(orderNo);
            data.setPhone(tel);
            data.setIdCard(identityNo);

            // The bean must be saved before startActivity, because the fragment's initViews loads
            // it and dereferences it immediately.
            SimOpenCardManager.getInstance().saveOpenData(data);
            Intent intent = new Intent(context, SimRealNameSimActivity.class);
            context.startActivity(intent);
        }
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
        FragmentNavigator.setTitle(this, "输入信息");
        FragmentNavigator.setContentFragmentByClass(this, SimRealNameSimFragment.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any intent delivered to an already running instance closes the screen instead of reusing
        // it with the new data.
        finish();
    }

}
