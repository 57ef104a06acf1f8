/*
 * Hosts the secondary-card change screen. It sets the title and picks a content fragment from the
 * "TYPE" extra that start() packs next to the card info bean: "UP" shows FuKa2ChangeFragment,
 * "CHANGE" shows FuKa2ChangeTypeFragment, and "ADD_TO_UP" shows a FuKa2ChangeFragment marked with
 * that source. Any other value sets no content fragment.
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

public class FuKa2ChangeActivity extends SimpleBaseActivity {

    /**
     * Both values go into one Bundle under "FUKABEAN" and "TYPE". FuKa2ChangeFragment reads the
     * bean back from this activity's intent under the same key, so the two keys must stay in step.
     */
    public static void start(Context context, FuKa2InfoBean fuKa2InfoBean, String type) {
        Intent starter = new Intent(context, FuKa2ChangeActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("FUKABEAN", fuKa2InfoBean);
        b.putString("TYPE", type);
        starter.putExtras(b);
        context.startActivity(starter);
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

        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.ng));
        if (getIntent().getExtras().get("TYPE").equals("UP")) {
            FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), FuKa2ChangeFragment.class);
        } else if (getIntent().getExtras().get("TYPE").equals("CHANGE")) {
            FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), FuKa2ChangeTypeFragment.class);
        } else if (getIntent().getExtras().get("TYPE").equals("ADD_TO_UP")) {
            // This fragment is built by hand rather than by class so setSource can run before it
            // is shown. A non-empty source makes its later button reopen the list screen before
            // closing.
            FuKa2ChangeFragment f = new FuKa2ChangeFragment();
            f.setSource("ADD_TO_UP");
            FragmentNavigator.setContentFragment((AppActivity) getActivity2(),f);
        }
    }
}
