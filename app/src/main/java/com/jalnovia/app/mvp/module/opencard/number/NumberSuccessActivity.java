/*
 * Shows the account-opening success screen of the number flow. start copies the result into
 * NumberOrderManager and launches this activity. initViews sets the title and places
 * NumberSuccessFragment as the content. The title listener and the back key both go through
 * setupBeforeViews.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.ScreenShotActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGsonBean;
import com.jalnovia.app.mvp.module.opencard.OpenCardActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameManager;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * Desc: 选号流程 开户成功页
 */
public class NumberSuccessActivity extends ScreenShotActivity {

    /**
     * The result fields are stored under different roles: retmsg as card type, mobileno as order
     * id, simid as server number and imsi as identity.
     */
    public static void start(Context context, RealNameGsonBean bean) {
        NumberOrderManager.getInstance().setCardType(bean.getRetmsg());
        NumberOrderManager.getInstance().setOrderId(bean.getMobileno());
        NumberOrderManager.getInstance().setServerNumber(bean.getSimid());
        NumberOrderManager.getInstance().setIdentity(bean.getImsi());
        Intent intent = new Intent(context, NumberSuccessActivity.class);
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

    /**
     * Chooses the next screen from the stored order bean: the password screen when isFromH5 is
     * true, otherwise the open-card screen; this activity is not finished here.
     */
    public void setupBeforeViews() {
        NumberBean brandBean = NumberOrderManager.getInstance().loadNumberBean();
        if (brandBean.isFromH5()) {
            NumberPasswordActivity.start(this);
        } else {
            OpenCardActivity.launch(this);
        }
    }

    @Override
    public void initViews() {
        RealNameManager realNameManager = RealNameManager.getInstance();
        FragmentNavigator.setTitleWithListener(this, realNameManager.getTitle(), () -> setupBeforeViews());
        FragmentNavigator.setContentFragmentByClass(this, NumberSuccessFragment.class);
    }

    /**
     * Back skips the default behavior and takes the same route as the title listener.
     */
    @Override
    public void onBackPressed() {
        setupBeforeViews();
    }
}
