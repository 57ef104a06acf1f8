/*
 * Runs the broadband account-opening flow as a series of steps, shown inside the content fragment
 * tagged "TAG_FRAGMENT_BASE_CONTENT". launch and onDestroy both clear the "kd_open_config"
 * preferences and the real-name info, so each session starts empty and the steps share data
 * through those preferences. goToStep and onMembersAdded move between steps, and onNewIntent takes
 * results from the real-name flow or from an ID-card scan. onKeyDown asks for a second back press
 * within two seconds before leaving.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import app.framework.base.constants.IdCardType;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseActivity;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 宽带开户界面
 */

public class BroadBandOpenActivity extends SimpleBaseActivity {

    /**
     * Time of the last back press that showed the warning; it starts at 0, so the first press
     * always warns.
     */
    private long lastBackTime;
    public int nameCheckState = 1;//1：待完成 2:已完成
    public boolean autoAdvance = true;
    public int currentStep = 1;
    /** 1 mobile broadband (the packages the child lists), 3 the open type that lists them. */
    public int broadbandType = 1;
    public int openType = 3;

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public static void launch(Context context) {
        PreferenceStore.getInstance().clear("kd_open_config");
        RealNameStore.getInstance().clearRealNameInfo();
        // Written after the clear, so the new-address type starts at 0 in each session.
        PreferenceStore.getInstance().put("kd_open_config", "Kd_newAddType", 0);
        context.startActivity(new Intent(context, BroadBandOpenActivity.class));
    }

    /**
     * Maps a step number to a layout. Steps 1 to 4 set currentStep to step + 1 and show that
     * step's layout, step 6 sets currentStep to 6, and any other value does nothing. Example:
     * goToStep(2) sets currentStep to 3 and shows R.layout.eq.
     */
    public void goToStep(int step)
    {
        if (step > 0 && step < 5)//2,3,4,5
        {
            currentStep = step + 1;

            // Needs the base content fragment attached under this tag, as initViews sets it up.
            BroadBandOpenFragment broadBandOpenFragment = (BroadBandOpenFragment) (getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT"));

            switch (currentStep) {
                case 2:
                    broadBandOpenFragment.showFragment(R.layout.eo);
                    break;
                case 3:
                    broadBandOpenFragment.showFragment(R.layout.eq);
                    break;
                case 4:
                    broadBandOpenFragment.showFragment(R.layout.ep);
                    break;
                case 5:
                    broadBandOpenFragment.showFragment(R.layout.ew);
                    break;
            }
        } else if (step == 6) {
            currentStep = 6;
            BroadBandOpenFragment broadBandOpenFragment = (BroadBandOpenFragment) (getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT"));
            broadBandOpenFragment.showFragment(R.layout.i_);
        }
    }

    public void onMembersAdded() {
        currentStep = 1;
        BroadBandOpenFragment broadBandOpenFragment = (BroadBandOpenFragment) (getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT"));

        // Removes the old fragment and adds a fresh one under the same tag in one commit, so the
        // flow restarts at step 1 with new child fragments.
        FragmentTransaction fragmentTransactionBase = getSupportFragmentManager().beginTransaction();
        fragmentTransactionBase.remove(broadBandOpenFragment);
        fragmentTransactionBase.replace(R.id.hm, new BroadBandOpenFragment(), "TAG_FRAGMENT_BASE_CONTENT").commit();
    }

    @Override
    public void initViews() {
        ShareBarFragment shareBarFragment = new ShareBarFragment();
        shareBarFragment.setShareTitle("宽带开户");
        FragmentNavigator.setTitleFragment((AppActivity) getActivity(), shareBarFragment);
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity(), BroadBandOpenFragment.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clears the session data on exit, so the next launch does not see this session's entries.
        PreferenceStore.getInstance().clear("kd_open_config");
        RealNameStore.getInstance().clearRealNameInfo();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // Example: the first press warns and records its time. A second press 1,500 ms later
            // skips this branch and reaches super, which handles back normally, while a press
            // 2,500 ms later warns again.
            if (currentTime - lastBackTime > 2000) {
                ToastHelper.getInstance().showByKey("Oo0001", "再按一次，退出办理界面，退回上一步请按左上角返回。");
                lastBackTime = System.currentTimeMillis();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // On tip type 0, the name, phone, address, customer id and ID-card number are copied from
        // the real-name preferences into this session's config, and the ID type is set to IdCard.
        // The name check is then marked done, and goToStep(2) moves the flow on.
        if (RealNameTipActivity.getTipType(intent) == 0) {
            PreferenceStore.getInstance().put("kd_open_config", "kd_open_custname", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_NAME"));
            PreferenceStore.getInstance().put("kd_open_config", "kd_open_account_mobile", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_TEL"));
            PreferenceStore.getInstance().put("kd_open_config", "kd_address_idcard", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_ADDRESS"));
            PreferenceStore.getInstance().put("kd_open_config", "kd_open_custid", PreferenceStore.getInstance().getStringOrDefault("SP_REAL_NAME_INFO", "KEY_SP_CUSTID", ""));
            IdCard idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
            // Stores an empty number when no card object is saved.
            PreferenceStore.getInstance().put("kd_open_config", "kd_open_idcode", idCard != null ? idCard.idCardNo : "");
            PreferenceStore.getInstance().put("kd_open_config", "kd_open_idtype", IdCardType.IdCard.getEnglishName());
            nameCheckState = 2;
            goToStep(2);
        } else {
            if (intent != null) {
                // On any other tip type, the card from the intent is saved as the other-manager
                // card. The order-info child fragment, if it is found under its fixed tag, is told
                // that another manager is set.
                IdCard idCard = intent.getParcelableExtra("idCard");
                //保存扫描到的身份证
                PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD_MANAGER_OTHER", idCard);
                BroadBandOpenFragment broadBandOpenFragment = (BroadBandOpenFragment) FragmentNavigator.findContentFragment(this);
                if (broadBandOpenFragment != null) {
                    FragmentManager fragmentManager = broadBandOpenFragment.getChildFragmentManager();
                    OrderInfoFragment orderInfoFragment = (OrderInfoFragment)
                            fragmentManager.findFragmentByTag("2130968776content");
                    if (orderInfoFragment != null) {
                        orderInfoFragment.setOtherManager(true);
                    }
                }
            }
        }
    }
}
