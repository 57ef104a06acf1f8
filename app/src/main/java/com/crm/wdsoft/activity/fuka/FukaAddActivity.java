/*
 * Hosts FukaAddFragment under a title bar. The title's left action and the system back key both go
 * through onMembersAdded. Once setAddSuccess(true) has been called, it opens the authorization
 * screen through FukaAuthActivity.startAuth; otherwise it just finishes.
 */
package com.crm.wdsoft.activity.fuka;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.fuka.FukaAddFragment;

public class FukaAddActivity extends SimpleBaseActivity {

    /**
     * Starts false, so leaving before any success is reported simply closes the screen.
     */
    private boolean addSuccess=false;

    private void onMembersAdded(){
        if(addSuccess){
            FukaAuthActivity.startAuth(this,true);
        }else{
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    public void setAddSuccess(boolean addSuccess) {
        this.addSuccess = addSuccess;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitleWithListener(this, getString(R.string.pu),
                new BaseTitleFragment.LeftTitleListener() {
                    @Override
                    public void onTitleClick() {
                        onMembersAdded();
                    }
                });
        FragmentNavigator.setContentFragmentByClass(this, FukaAddFragment.class);
    }

    /**
     * super.onBackPressed is not called, so back never closes the activity by itself; in the
     * success case this activity stays open under the authorization screen.
     */
    @Override
    public void onBackPressed() {
        onMembersAdded();
    }
}
