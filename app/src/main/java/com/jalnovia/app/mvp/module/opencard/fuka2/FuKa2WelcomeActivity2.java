/*
 * Hosts FuKa2WelcomeFragment2. start packs the info bean under "FUKABEAN" into the intent extras,
 * and initViews sets the title and installs the fragment, which reads that same extra back from
 * this activity's intent.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2InfoBean;

public class FuKa2WelcomeActivity2 extends SimpleBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    /**
     * The fragment calls getExtras() on this intent without a null check, so launching the
     * activity another way without extras makes it throw.
     */
    public static void start(Context context, FuKa2InfoBean infoBean) {
        Intent intent = new Intent(context, FuKa2WelcomeActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("FUKABEAN", infoBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }


    @Override
    public void initViews() {
        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.pu));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), FuKa2WelcomeFragment2.class);
    }
}
