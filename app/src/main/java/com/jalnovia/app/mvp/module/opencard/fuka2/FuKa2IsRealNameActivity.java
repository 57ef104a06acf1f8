/*
 * Hosts FuKa2IsRealNameFragment under a title string, in the shared container layout. start()
 * packs the FuKa2InfoBean under "FUKABEAN" so the fragment can read it from getIntent(). When a
 * new intent arrives whose RealNameTipActivity tip type is 0, the activity finds its content
 * fragment and calls goToAddCard to move on to adding the card.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2InfoBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class FuKa2IsRealNameActivity extends SimpleBaseActivity {

    public static void start(Context context, FuKa2InfoBean infoBean){
        Intent intent = new Intent(context,FuKa2IsRealNameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("FUKABEAN",infoBean);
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
        FragmentNavigator.setTitle(((AppActivity) getActivity2()), getString(R.string.ne));
        // The fragment is created by class, so its data comes from this activity's intent rather
        // than from arguments.
        FragmentNavigator.setContentFragmentByClass(((AppActivity) getActivity2()), FuKa2IsRealNameFragment.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The cast relies on initViews having installed FuKa2IsRealNameFragment as the content
        // fragment. Other tip types leave the screen as it is.
        if (RealNameTipActivity.getTipType(intent) == 0) {
            FuKa2IsRealNameFragment fuKa2IsRealNameFragment = (FuKa2IsRealNameFragment) FragmentNavigator.findContentFragment(this);
            fuKa2IsRealNameFragment.goToAddCard();
        }
    }
}
