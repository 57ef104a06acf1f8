/*
 * Hosts SelectAddressFragment and gives it a title bar whose right-hand action confirms the
 * choice. The title depends on the selectType intent extra. The action looks up the current
 * content fragment and asks it to return the selection to whoever started this activity.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class SelectAddressActivity extends SimpleBaseActivity {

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
        String title = "";
        // selectType 1 gives the city title and 2 gives the area title. A missing extra defaults
        // to 0, which leaves the title empty.
        if (getIntent().getIntExtra("selectType", 0) == 1) {
            title = "选择城市";
        } else if (getIntent().getIntExtra("selectType", 0) == 2) {
            title = "选择区域";
        }

        FragmentNavigator.setTitleWithRightAction(this, title, null, R.drawable.a0n, new BaseTitleFragment
                .RightTitleListener() {
            @Override
            public void onTitleClick() {
                SelectAddressFragment f = (SelectAddressFragment) FragmentNavigator
                        .findContentFragment(SelectAddressActivity.this);
                // If no content fragment is found, the tap does nothing and the activity stays
                // open.
                if (null != f) {
                    f.finishWithSelection();
                }
            }
        });

        FragmentNavigator.setContentFragmentByClass(this, SelectAddressFragment.class);

    }
}
