/*
 * Hosts YearPackageFragment under a title in a shared container layout. When intents arrive at an
 * already running instance, it routes them on to the next step of opening a card.
 */
package com.jalnovia.app.mvp.module.yearpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.gotone.GoToneOpenActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class YearPackageActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, YearPackageActivity.class));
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
        FragmentNavigator.setTitle(this, getString(R.string.wu));
        FragmentNavigator.setContentFragmentByClass(this, YearPackageFragment.class);
    }

    /**
     * When the tip type is 0 and the stored auth type is 3, it opens the GoTone open screen and
     * returns, which skips the returnCode check. Otherwise, a returnCode extra of 1001 starts the
     * read-card step for the year package again. A missing extra reads as -1 and does nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (RealNameTipActivity.getTipType(intent) == 0) {
            if (RealNameStore.getInstance().getAuthType() == 3) {
                GoToneOpenActivity.start(this);
                return;
            }
        }
        if (intent.getIntExtra("returnCode", -1) == 1001) {
            RealNameReadCardActivity.startYearPackage(this);
        }
    }

}
