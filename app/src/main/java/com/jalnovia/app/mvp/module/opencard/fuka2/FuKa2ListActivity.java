/*
 * Hosts FuKa2ListFragment under a title string, using the same container layout as the other fuka2
 * screens. start() stores the FuKa2InfoBean under "FUKABEAN", the key those screens read back from
 * their intents.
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

public class FuKa2ListActivity extends SimpleBaseActivity {

    public static void start(Context context, FuKa2InfoBean infoBean){
        Intent intent = new Intent(context,FuKa2ListActivity.class);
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
        // The title is set before the content fragment is installed by class.
        FragmentNavigator.setTitle(((AppActivity) getActivity2()), getString(R.string.pu));
        FragmentNavigator.setContentFragmentByClass(((AppActivity) getActivity2()), FuKa2ListFragment.class);
    }
}
