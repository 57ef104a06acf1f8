/*
 * Runs a multi-step broadband order flow as a title bar fragment plus one content fragment under
 * the tag TAG_FRAGMENT_BASE_CONTENT, and goToStep tells that fragment which screen to show. The
 * activity owns the shared KdBusinessBean, which screens read and replace through getBusinessBean
 * and setBusinessBean, and tracks the step in currentStep. Data gathered along the way lives in
 * the kd_open_config preference group. Both start and onDestroy clear that group along with stored
 * real-name info. onNewIntent reads a tip type from the incoming intent and either prefills
 * customer data and jumps ahead or notifies the order info screen.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;

import app.framework.base.constants.IdCardType;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseActivity;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean.BusinessBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean.CheckKdBizCertification;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean.CheckStandardAddress;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean.KdBizCheckOrder;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean.KdBizSbmitOrder;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean.QueryCoverResource;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean.QueryKdBizSolutions;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class BroadBandOpenActivity extends SimpleBaseActivity {
    /**
     * Holds the step last set by goToStep: 1 at start and after onMembersAdded, 2 to 5 for the
     * main steps, and 6 to 8 for the side screens.
     */
    public int currentStep = 1; // 业务步骤
    /**
     * Replaced in initViews by an instance whose parts are all filled; screens may swap it through
     * setBusinessBean.
     */
    private KdBusinessBean businessBean = new KdBusinessBean();
    /**
     * Starts at 0, so the very first back press always shows the hint.
     */
    private long lastBackPressTime;

    /**
     * Clears leftover config and real-name data before launching and resets Kd_newAddType to 0;
     * step 8 in goToStep later sets it to 1.
     */
    public static void start(Context context) {
        PreferenceStore.getInstance().clear("kd_open_config");
        RealNameStore.getInstance().clearRealNameInfo();
        PreferenceStore.getInstance().putInt("kd_open_config", "Kd_newAddType", 0);
        context.startActivity(new Intent(context, BroadBandOpenActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }


    /**
     * For stepNew 1 to 4 the flow moves one step on, so stepNew 2 gives currentStep 3 and shows
     * R.layout.er. Steps 6, 7 and 8 jump straight to that value, and any other value, including 0
     * and 5, changes nothing. The content fragment must already be present under
     * TAG_FRAGMENT_BASE_CONTENT.
     */
    public void goToStep(int stepNew, Parcelable bean) {
        if (stepNew > 0 && stepNew < 5) {
            currentStep = stepNew + 1;
            BroadBandOpenFragment broadBandOpenFragment = (BroadBandOpenFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
            switch (currentStep) {
                case 2:
                    broadBandOpenFragment.showFragment(R.layout.eo);
                    break;
                case 3:
                    broadBandOpenFragment.showFragment(R.layout.er);
                    break;
                case 4:
                    broadBandOpenFragment.showFragment(R.layout.ep);
                    break;
                case 5:
                    broadBandOpenFragment.showFragment(R.layout.ew);
                    break;
            }
        } else if (stepNew == 6) {
            currentStep = 6;
            BroadBandOpenFragment broadBandOpenFragment = (BroadBandOpenFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
            broadBandOpenFragment.showFragmentWithArgs(R.layout.em, bean);
        } else if (stepNew == 7) {
            currentStep = 7;
            BroadBandOpenFragment broadBandOpenFragment = (BroadBandOpenFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
            broadBandOpenFragment.showFragmentWithArgs(R.layout.hh, bean);
        } else if (stepNew == 8) {
            currentStep = 8;
            // Records Kd_newAddType as 1 before showing R.layout.e1; start writes 0 there.
            PreferenceStore.getInstance().putInt("kd_open_config", "Kd_newAddType", 1);
            BroadBandOpenFragment broadBandOpenFragment = (BroadBandOpenFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
            broadBandOpenFragment.showFragment(R.layout.e1);
        }
    }

    public void setBusinessBean(KdBusinessBean businessBean) {
        this.businessBean = businessBean;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * Forwards only steps 1 to 4 and never passes a bean, so steps 6 to 8 cannot be reached this
     * way.
     */
    public void navigateToStep(int step) {
        if (step > 0 && step < 5) {
            goToStep(step, null);
        }
    }

    /**
     * Goes back to step 1 by replacing the content fragment with a new BroadBandOpenFragment under
     * the same tag, which goToStep needs for its lookup. The old child screens and their state are
     * dropped with it.
     */
    public void onMembersAdded() {
        currentStep = 1;
        BroadBandOpenFragment broadBandOpenFragment = (BroadBandOpenFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
        BroadBandOpenFragment fragment = new BroadBandOpenFragment();
        getSupportFragmentManager().beginTransaction().remove(broadBandOpenFragment).replace(R.id.hm, fragment, "TAG_FRAGMENT_BASE_CONTENT").commit();
    }

    public KdBusinessBean getBusinessBean() {
        return businessBean;
    }

    /**
     * After the title and content fragments are set, this builds a KdBusinessBean whose seven
     * parts are all non-null. Screens can then set fields through its getters directly, as
     * onNewIntent does with getBusinessBean().setBroadbandType.
     */
    @Override
    public void initViews() {
        ShareBarFragment shareBarFragment = new ShareBarFragment();
        shareBarFragment.setTitle(getString(R.string.bv));
        FragmentNavigator.setTitleFragment((AppActivity) getActivity2(), shareBarFragment);
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), BroadBandOpenFragment.class);
        businessBean = new KdBusinessBean();
        businessBean.setQueryCoverResource(new QueryCoverResource());
        businessBean.setCheckStandardAddress(new CheckStandardAddress());
        businessBean.setCheckKdBizCertification(new CheckKdBizCertification());
        businessBean.setKdBizCheckOrder(new KdBizCheckOrder());
        businessBean.setQueryKdBizSolutions(new QueryKdBizSolutions());
        businessBean.setKdBizSbmitOrder(new KdBizSbmitOrder());
        businessBean.setBusinessBean(new BusinessBean());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clears the same data start clears, so the next session begins empty.
        PreferenceStore.getInstance().clear("kd_open_config");
        RealNameStore.getInstance().clearRealNameInfo();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press, or one more than 2000 ms after the last hint, only shows a
        // press-again hint and is consumed. A second press within 2000 ms, and any other key, goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastHelper.getInstance().showByKey("Oo0001","再按一次，退出办理界面，退回上一步请按左上角返回。");
            lastBackPressTime = System.currentTimeMillis();
        }else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int tipType = RealNameTipActivity.getTipType(intent);
        // For tip type 0, contact name, phone, address, customer id and ID card number are copied
        // from SP_REAL_NAME_INFO into kd_open_config, and the ID type is set to IdCard. Broadband
        // type is set to 2, then navigateToStep(2) shows R.layout.er as step 3.
        if (tipType == 0) {
            PreferenceStore.getInstance().putString("kd_open_config", "kd_open_custname", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_NAME"));
            PreferenceStore.getInstance().putString("kd_open_config", "kd_open_account_mobile", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_TEL"));
            PreferenceStore.getInstance().putString("kd_open_config", "kd_address_idcard", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_ADDRESS"));
            PreferenceStore.getInstance().putString("kd_open_config", "kd_open_custid", PreferenceStore.getInstance().getStringWithDefault("SP_REAL_NAME_INFO", "KEY_SP_CUSTID", ""));
            IdCard idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
            // A missing stored card leaves kd_open_idcode as an empty string, not null.
            PreferenceStore.getInstance().putString("kd_open_config", "kd_open_idcode", idCard != null ? idCard.idCardNo : "");
            PreferenceStore.getInstance().putString("kd_open_config", "kd_open_idtype", IdCardType.IdCard.getEnglishName());
            businessBean.getBusinessBean().setBroadbandType(2);
            this.navigateToStep(2);
        } else {
            // For other tip types, the card from the idCard extra is stored as
            // KEY_SP_ID_CARD_MANAGER_OTHER and the order info screen is told through
            // onManagerChanged(true).
            if (intent != null) {
                IdCard idCard = intent.getParcelableExtra("idCard");
                PreferenceStore.getInstance().putObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD_MANAGER_OTHER", idCard);
                BroadBandOpenFragment broadBandOpenFragment = (BroadBandOpenFragment) FragmentNavigator.findContentFragment(BroadBandOpenActivity.this);
                // Either lookup may come back null if that screen does not exist yet, and then the
                // update is skipped.
                if (broadBandOpenFragment != null) {
                    OrderInfoFragment fragment = (OrderInfoFragment) broadBandOpenFragment.getChildFragmentManager().
                            findFragmentByTag("2130968776content");
                    if (fragment != null) {
                        fragment.onManagerChanged(true);
                    }
                }

            }
        }
    }
}
