/*
 * Hosts the settings screen: the bound toolbar is styled and becomes the support action bar, then
 * two fragments go into separate containers, an EmptyFragment in one and SettingFragment, which
 * holds the menu, in the other.
 */
package com.jalnovia.app.mvp.module.setting;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import app.framework.base.ui.SimpleBaseActivity;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.crm.wdsoft.fragment.EmptyFragment;

public class SettingActivity extends SimpleBaseActivity {

    @BindView(R.id.hk)
    Toolbar toolbar;


    @Override
    public int getLayoutId() {
        return R.layout.cc;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        toolbar.setBackgroundResource(R.color.ac);
        toolbar.setNavigationIcon(R.drawable.x3);

        setSupportActionBar(toolbar);
        onMembersAdded();
        addContentFragment();
    }

    /**
     * Adds a fresh EmptyFragment on each call, tagged with the activity's local class name plus
     * "_t"; addContentFragment uses "_c", so the two fragments get distinct tags.
     */
    private void onMembersAdded() {
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.ql, new EmptyFragment(), getLocalClassName() + "_t")
            .commit();
    }

    private void addContentFragment() {
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.hm, new SettingFragment(), getLocalClassName() + "_c")
            .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


}
