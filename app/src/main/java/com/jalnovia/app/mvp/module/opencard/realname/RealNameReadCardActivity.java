/*
 * Starts the real-name ID-card reading step for many business flows and hosts
 * RealNameReadCardFragment. Almost every starter first calls RealNameStore.startWithAuth with an
 * auth type and a return class, and goes on only when it returns true. Many then load a named
 * configuration through RealNameConfigLoader and launch this screen from its callback, so the
 * screen opens only after loading completes. startWithTel saves the phone number under
 * "KEY_SP_TEL_CURRENT_USER" before launching. The activity forwards results to the fragment and
 * re-runs its initViews on a new intent.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.framework.base.ui.ScreenShotActivity;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.BroadBandOpenActivity;
import com.jalnovia.app.mvp.module.broadband.broadbandphone.BroadbandPhoneAuthActivity;
import com.jalnovia.app.mvp.module.customerexpand.CustomerExpandMainActivity;
import com.jalnovia.app.mvp.module.login.LoginActivity;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.module.opencard.OpenCardActivity;
import com.jalnovia.app.mvp.module.opencard.cardactivate.CardTelActivity;
import com.jalnovia.app.mvp.module.opencard.comeback.ComebackMainActivity;
import com.jalnovia.app.mvp.module.opencard.fuka2.FuKa2IsRealNameActivity;
import com.jalnovia.app.mvp.module.opencard.sim.SimRealNameSimActivity;
import com.jalnovia.app.mvp.module.sensebusiness.SenseBusinessActivity;
import com.jalnovia.app.mvp.module.sensebusiness.confirm.ConfirmActivity;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordAuthActivity;
import com.jalnovia.app.mvp.module.sensebusiness.sim.SimMainActivity;
import com.jalnovia.app.mvp.module.yearpackage.YearPackageActivity;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class RealNameReadCardActivity extends ScreenShotActivity {

    public RealNameReadCardActivity() {
    }

    /**
     * Gives 0 for a null intent or when the "userType" extra is missing.
     */
    public static int getUserType(Intent intent) {
        return intent != null ? intent.getIntExtra("userType", 0) : 0;
    }

    /**
     * Auth type 1001 with no return class and no config load. A null tel stores no phone number.
     */
    public static void start(Context context) {
        if (RealNameStore.getInstance().startWithAuth(1001, null)) {
            startWithTel(context, null);
        }

    }

    /**
     * Launches directly without startWithTel, so the stored phone number is left as it is.
     */
    public static void startWithClass(Context context, Class returnClass) {
        if (RealNameStore.getInstance().startWithAuth(5, returnClass)) {
            context.startActivity(new Intent(context, RealNameReadCardActivity.class));
        }

    }

    /**
     * This is the only starter that skips the startWithAuth check, setting auth type, user type 3
     * and return class directly. It always launches.
     */
    public static void startWithClassAndStep(Context context, Class returnClass, int authType) {
        RealNameStore.getInstance().setAuthType(authType);
        RealNameStore.getInstance().setUserType(3);
        RealNameStore.getInstance().setReturnClass(returnClass);
        context.startActivity(new Intent(context, RealNameReadCardActivity.class));
    }

    /**
     * The user type is set only when the check passes, and then after startWithAuth has run.
     */
    public static void startWithTypeAndClass(Context context, int userType, Class returnClass) {
        if (RealNameStore.getInstance().startWithAuth(4, returnClass)) {
            RealNameStore.getInstance().setUserType(userType);
            context.startActivity(new Intent(context, RealNameReadCardActivity.class));
        }

    }

    /**
     * An empty or null tel writes nothing, so a number saved by an earlier flow stays in place.
     */
    private static void startWithTel(Context context, String tel) {
        if (!TextUtils.isEmpty(tel)) {
            PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER", tel);
        }

        context.startActivity(new Intent(context, RealNameReadCardActivity.class));
    }

    /**
     * Typical pattern: check auth 2, load the "kuandaiInstall" config, then launch with an empty
     * tel, so no number is written.
     */
    public static void startBroadbandInstall(AppActivity activity) {
        if (RealNameStore.getInstance().startWithAuth(2, BroadBandOpenActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "kuandaiInstall", () -> {
                startWithTel(activity, "");
            });
        }

    }

    /**
     * With an empty expandTel the flow returns to CardTelActivity, otherwise to
     * CustomerExpandMainActivity. expandTel is saved even when empty, with register type 0. The
     * config key switches to "CustRegister985558" when the "CARD_REALNAME_HIGHAUTHOR" token is
     * present.
     */
    public static void startCardTelRegister(AppActivity activity, String tel, String expandTel) {
        if (RealNameStore.getInstance().startWithAuth(1, TextUtils.isEmpty(expandTel) ? CardTelActivity.class : CustomerExpandMainActivity.class)) {
            PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_CUST_EXPAND_TEL", expandTel);
            PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_REALNAME_REGISTER_TYPE", 0);
            RealNameConfigLoader.loadConfig(activity, TokenManager.getInstance().hasToken("CARD_REALNAME_HIGHAUTHOR") ? "CustRegister985558" : "CustRegister", () -> {
                startWithTel(activity, tel);
            });
        }

    }

    public static IdCard getIdCard(Intent intent) {
        return intent == null ? null : (IdCard) intent.getParcelableExtra("idCard");
    }

    /**
     * Same config choice as startCardTelRegister, but with register type 1, no expand tel and
     * return to FuKa2IsRealNameActivity.
     */
    public static void startFuKaRealName(AppActivity activity, String tel) {
        if (RealNameStore.getInstance().startWithAuth(1, FuKa2IsRealNameActivity.class)) {
            PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_REALNAME_REGISTER_TYPE", 1);
            RealNameConfigLoader.loadConfig(activity, TokenManager.getInstance().hasToken("CARD_REALNAME_HIGHAUTHOR") ? "CustRegister985558" : "CustRegister", () -> {
                startWithTel(activity, tel);
            });
        }

    }

    /**
     * Auth 14 with a caller-given return class and the "PreFeeWhiteCard" config.
     */
    public static void startPreFeeWhiteCard(AppActivity activity, String tel, Class returnClass) {
        if (RealNameStore.getInstance().startWithAuth(14, returnClass)) {
            RealNameConfigLoader.loadConfig(activity, "PreFeeWhiteCard", () -> {
                startWithTel(activity, tel);
            });
        }

    }

    /**
     * Like startCardTelRegister with auth 1, but with RealNameAuthTelActivity as the return class
     * for an empty expandTel and register type 1.
     */
    public static void startCustomerExpandRegister(AppActivity activity, String tel, String expandTel) {
        Class returnClass = TextUtils.isEmpty(expandTel) ? RealNameAuthTelActivity.class : CustomerExpandMainActivity.class;
        if (RealNameStore.getInstance().startWithAuth(1, returnClass)) {
            PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_CUST_EXPAND_TEL", expandTel);
            PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_REALNAME_REGISTER_TYPE", 1);
            RealNameConfigLoader.loadConfig(activity, TokenManager.getInstance().hasToken("CARD_REALNAME_HIGHAUTHOR") ? "CustRegister985558" : "CustRegister", () -> {
                startWithTel(activity, tel);
            });
        }

    }

    /**
     * Auth 9 returning to LoginActivity with no config load. The fixed literal is saved as the
     * current tel instead of a caller's number.
     */
    public static void startLoginFlow(Context context) {
        if (RealNameStore.getInstance().startWithAuth(9, LoginActivity.class)) {
            startWithTel(context, "13000000000");
        }

    }

    /**
     * Auth 10 with the "mbkuandaiInstall" config, returning to BroadbandPhoneAuthActivity.
     */
    public static void startMbBroadbandInstall(AppActivity activity, String tel) {
        if (RealNameStore.getInstance().startWithAuth(10, BroadbandPhoneAuthActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "mbkuandaiInstall", () -> {
                startWithTel(activity, tel);
            });
        }

    }

    /**
     * Same auth type 9 as startLoginFlow, but it loads the "OpenAccount" config and returns to
     * MainActivity.
     */
    public static void startOpenAccount(AppActivity activity) {
        if (RealNameStore.getInstance().startWithAuth(9, MainActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "OpenAccount", () -> {
                startWithTel(activity, "13000000000");
            });
        }

    }

    /**
     * Auth 3 with the "Install" config. startCustomerExpandInstall, startYearPackage and
     * startComeback share both and differ only in return class.
     */
    public static void startOpenCardInstall(AppActivity activity) {
        if (RealNameStore.getInstance().startWithAuth(3, OpenCardActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "Install", () -> {
                startWithTel(activity, "");
            });
        }

    }

    /**
     * Auth 12 with the "CustomerOverDue" config and the same fixed tel literal as startLoginFlow.
     */
    public static void startOverdue(AppActivity activity) {
        if (RealNameStore.getInstance().startWithAuth(12, SenseBusinessActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "CustomerOverDue", () -> {
                startWithTel(activity, "13000000000");
            });
        }

    }

    /**
     * Auth 8 with the "ResetPassword" config and the caller's tel.
     */
    public static void startPasswordReset(AppActivity activity, String tel) {
        if (RealNameStore.getInstance().startWithAuth(8, PasswordAuthActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "ResetPassword", () -> {
                startWithTel(activity, tel);
            });
        }

    }

    /**
     * Auth 6 with the "RegCustInfoConfirm" config.
     */
    public static void startConfirm(AppActivity activity, String tel) {
        if (RealNameStore.getInstance().startWithAuth(6, ConfirmActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "RegCustInfoConfirm", () -> {
                startWithTel(activity, tel);
            });
        }

    }

    /**
     * Auth 13 with the "ReleaseNumber" config, returning to SimRealNameSimActivity.
     */
    public static void startReleaseNumber(AppActivity activity, String tel) {
        if (RealNameStore.getInstance().startWithAuth(13, SimRealNameSimActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "ReleaseNumber", () -> {
                startWithTel(activity, tel);
            });
        }

    }

    /**
     * Auth 7 with the "ChangeEnum" config, returning to SimMainActivity.
     */
    public static void startSimChange(AppActivity activity, String tel) {
        if (RealNameStore.getInstance().startWithAuth(7, SimMainActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "ChangeEnum", () -> {
                startWithTel(activity, tel);
            });
        }

    }

    /**
     * Returns to OpenCardActivity like startOpenCardInstall, but with auth 11 and the "IotInstall"
     * config.
     */
    public static void startIotInstall(AppActivity activity) {
        if (RealNameStore.getInstance().startWithAuth(11, OpenCardActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "IotInstall", () -> {
                startWithTel(activity, "");
            });
        }

    }

    /**
     * Also saves expandTel, even when empty, before loading "Install".
     */
    public static void startCustomerExpandInstall(AppActivity activity, String expandTel) {
        if (RealNameStore.getInstance().startWithAuth(3, CustomerExpandMainActivity.class)) {
            PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_CUST_EXPAND_TEL", expandTel);
            RealNameConfigLoader.loadConfig(activity, "Install", () -> {
                startWithTel(activity, "");
            });
        }

    }

    public static void startYearPackage(AppActivity activity) {
        if (RealNameStore.getInstance().startWithAuth(3, YearPackageActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "Install", () -> {
                startWithTel(activity, "");
            });
        }

    }

    public static void startComeback(AppActivity activity) {
        if (RealNameStore.getInstance().startWithAuth(3, ComebackMainActivity.class)) {
            RealNameConfigLoader.loadConfig(activity, "Install", () -> {
                startWithTel(activity, "");
            });
        }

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
        // The title comes from RealNameManager rather than a fixed string, so it follows the
        // current flow's settings.
        FragmentNavigator.setTitle(this, RealNameManager.getInstance().getTitle());
        FragmentNavigator.setContentFragmentByClass(this, RealNameReadCardFragment.class);
        WebtrendsTracker2.trackPage(PageType.GOV_REAL_NAME_GOTONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the content fragment, which therefore must already be attached
        // when a result arrives.
        FragmentNavigator.findContentFragment(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((RealNameReadCardFragment) FragmentNavigator.findContentFragment(this)).initViews();
    }
}
