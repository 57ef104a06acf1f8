/*
 * Hosts FukaAuthFragment under a title and acts on the flag that startAuth puts on the intent. The
 * flag is read only in onNewIntent, not in initViews: true resets the fragment's input, while
 * false or a missing extra opens OpenCardActivity and then RealNameAuthTelActivity. When the
 * activity is destroyed, it removes the value stored under sp_fuka_temp_value in PreferenceStore.
 */
package com.crm.wdsoft.activity.fuka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;
import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.OpenCardActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameAuthTelActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.fuka.FukaAuthFragment;

public class FukaAuthActivity extends SimpleBaseActivity {

    /**
     * The flag travels as KEY_IS_ADD_FUKA_SUCCESS and is read in onNewIntent, where a missing
     * extra reads as false.
     */
    public static void startAuth(Context context, boolean addSuccess){
        Intent intent=new Intent(context,FukaAuthActivity.class)
                .putExtra("KEY_IS_ADD_FUKA_SUCCESS",addSuccess);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.nb));
        FragmentNavigator.setContentFragmentByClass(this, FukaAuthFragment.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除临时存储在SP中的数据
        PreferenceStore.getInstance().remove("sp_fuka_temp_value");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without the flag, such as one from a plain startActivity, goes to the
        // open-card branch below.
        boolean isAddSuccess= intent.getBooleanExtra("KEY_IS_ADD_FUKA_SUCCESS",false);
        if(isAddSuccess){
            // The content fragment may not be attached yet, hence the null check.
            FukaAuthFragment fragment= (FukaAuthFragment) FragmentNavigator.findContentFragment(this);
            if(fragment!=null){
                fragment.resetInput();
            }
        }else{
            // OpenCardActivity is started first and RealNameAuthTelActivity second, and this
            // activity stays open behind both.
            Intent openCardIntent=new Intent(this, OpenCardActivity.class);
            startActivity(openCardIntent);
            Intent realNameIntent=new Intent(this, RealNameAuthTelActivity.class);
            startActivity(realNameIntent);
        }
    }
}
