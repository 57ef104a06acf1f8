/*
 * Hosts an address picker that callers open for a result. The two static launchers put a request
 * code, and optionally a covered-address bean, into the extras under "code" and "bean". initViews
 * places a search title bar above a result list and links them so a submitted keyword reaches the
 * list. The list fragment reads those extras to choose its search, then finishes this activity
 * with the chosen address as the result.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress.AddAddrVersionTwoPresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 地址选择
 */

public class AddressMarkActivity extends SimpleBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    /**
     * Fixes the code at 421 in both the extras and the request code, so the list takes its
     * keyword-query branch and the caller matches the result on 421; no bean is passed.
     */
    public static void startForResult(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), AddressMarkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", 421);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 421);
    }

    /**
     * The same requestCode goes into the extras and into startActivityForResult, so the list's
     * search branch (175 or 174) and the caller's result code agree.
     */
    public static void startWithBean(Fragment fragment, int requestCode, AddAddrVersionTwoPresenter.CoveredAddrBean coveredAddrBean) {
        Intent intent = new Intent(fragment.getActivity(), AddressMarkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", requestCode);
        bundle.putParcelable("bean", coveredAddrBean);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        // The listener is wired to the content fragment that is shown (the one the system restored,
        // which setContentFragment keeps, else a new one), so a search from the title bar reaches it.
        AddressMarkTitleFragment titleFragment = new AddressMarkTitleFragment();
        Fragment restored = FragmentNavigator.findContentFragment(this);
        AddressMarkContentFragment contentFragemnt = restored != null ? (AddressMarkContentFragment) restored : new AddressMarkContentFragment();
        contentFragemnt.bindTitleFragment(titleFragment);
        FragmentNavigator.setTitleFragment(this, titleFragment);
        FragmentNavigator.setContentFragment(this, contentFragemnt);
    }
}
