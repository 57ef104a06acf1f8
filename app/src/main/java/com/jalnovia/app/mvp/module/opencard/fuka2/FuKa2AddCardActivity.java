/*
 * Receives a FuKa2InfoBean through its launch intent and shows FuKa2AddCardFragment as its content
 * under a title string. The fragment reads the bean back out of the intent; this activity never
 * reads it.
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
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class FuKa2AddCardActivity extends SimpleBaseActivity {
    public static void start(Context context, FuKa2InfoBean fuKaBean) {
        Intent intent = new Intent(context, FuKa2AddCardActivity.class);
        Bundle bundle = new Bundle();
        // The key "FUKABEAN" must match the one FuKa2AddCardFragment.initViews reads. A null bean
        // here makes that fragment throw when it calls getSecMemberBean on it.
        bundle.putParcelable("FUKABEAN", fuKaBean);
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
        // Both casts throw ClassCastException unless this activity is an AppActivity.
        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.pu));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), FuKa2AddCardFragment.class);
    }
}
