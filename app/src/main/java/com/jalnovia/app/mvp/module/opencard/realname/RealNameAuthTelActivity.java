/*
 * Hosts the phone-number authentication step and picks its fragment from the switch config: 0
 * loads RealNameAuthTelOldFragment, and any other value loads RealNameAuthTelFragment. Launching
 * is skipped entirely when StoreCache has no store. The optional number travels as the "tel"
 * extra, which both fragments use to prefill their phone field. A new intent clears the current
 * fragment's inputs instead of rebuilding the screen.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class RealNameAuthTelActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        // Passes a null tel, so the fragment's phone field starts empty.
        startWithTel(context, null);
    }

    public static void startWithTel(Context context, String tel) {
        if (StoreCache.getInstance().requireStore() == null) {
            return;
        }
        Intent intent = new Intent(context, RealNameAuthTelActivity.class);
        intent.putExtra("tel", tel);
        context.startActivity(intent);
    }

    /**
     * Overwritten in initViews before a fragment is chosen. onMembersAdded relies on this value
     * matching the installed fragment; otherwise its cast fails.
     */
    private int authType = 1;//为1是新的，0: 旧的

    private void onMembersAdded() {
        if (authType == 0) {
            RealNameAuthTelOldFragment fragment = (RealNameAuthTelOldFragment) FragmentNavigator.findContentFragment(this);
            if (fragment != null) {
                fragment.clearTel();
            }
        } else {
            RealNameAuthTelFragment fragment = (RealNameAuthTelFragment) FragmentNavigator.findContentFragment(this);
            if (fragment != null) {
                fragment.clearInputs();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return RealNameAuthTelActivity.this;
    }

    @Override
    public void initViews() {
        authType = SwitchPresenter.getSwitchConfig().getSwitch4app_realname_isauth();
        FragmentNavigator.setTitle(this, getString(R.string.zy));
        if (authType == 0) {
            FragmentNavigator.setContentFragmentByClass(this, RealNameAuthTelOldFragment.class);
        } else {
            FragmentNavigator.setContentFragmentByClass(this, RealNameAuthTelFragment.class);
        }

        WebtrendsTracker2.trackPage(PageType.REAL_NAME_AUTH);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not stored with setIntent, so the fragments still read the original
        // extras; only their fields are cleared.
        onMembersAdded();
    }
}
