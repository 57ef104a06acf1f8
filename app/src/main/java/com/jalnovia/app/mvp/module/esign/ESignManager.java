/*
 * Coordinates the electronic signing flow around the imported Sdk. A process-wide singleton
 * fetches the server time, builds sign parameters through ESignParams, saves them and opens the
 * PDF activity with request code 7100. The permission-wrapped starters set the shared pendingStart
 * flag to true, startPdfSignWithoutPermission sets it to false, and startActivityIfPending reads
 * it only once the save response arrives. Other methods save signatures and report success to an
 * optional callback, repair an order from its sign history, read e-sign switches, and launch Sdk
 * activities with operator details.
 */
package com.jalnovia.app.mvp.module.esign;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DateUtils;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.esign.ESignBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.CurrTimeGsonBean;
import com.jalnovia.app.mvp.model.request.ESignRequests;
import com.jalnovia.app.mvp.model.request.LoginApi;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.ui.activity.AuditOrderSelectActivity;
import com.evledex.dzfs.ui.activity.OrderListActivity;
import com.evledex.dzfs.ui.activity.PDFActivity;
import com.evledex.dzfs.ui.activity.SignActivity;

import app.framework.base.constants.GuangdongCity;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class ESignManager {
    // Set when the flow went through the permission request; the PDF page is opened only then
    private boolean pendingStart;

    public interface BooleanCallback {
        void onResult(boolean result);
    }

    /**
     * Holder idiom: INSTANCE is created once, on the first getInstance call, so every caller
     * shares it and its pendingStart flag.
     */
    private static class InstanceHolder {
        public static final ESignManager INSTANCE = new ESignManager();
    }

    public static ESignManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initSdk(Context context) {
        Sdk.init(context);
        Sdk.getInstance().setIsCheckMissPage(true);
        if ("unit".equals("proj")) {
            Sdk.getInstance().setRemoteServiceBaseUrl("http://203.0.113.10:9002/service/");
        }
    }

    /**
     * The lambda is handed to PermissionRequester for the STORAGE group; when it runs, it sets
     * pendingStart to true so the PDF page opens after the save.
     */
    public void startPdfSignWithPermission(Fragment fragment, ESignParams sign) {
        PermissionRequester.requestPermission(fragment.getActivity(), () -> {
            pendingStart = true;
            startPdfSign(fragment, sign.getSignInfo());
        }, PermissionGroups.STORAGE);
    }

    /**
     * Runs the same fetch-time-and-save sequence, but with pendingStart false the PDF page is not
     * opened.
     */
    public void startPdfSignWithoutPermission(Fragment fragment, ESignParams sign) {
        pendingStart = false;
        startPdfSign(fragment, sign.getSignInfo());
    }

    /**
     * Fetches the server time, falling back to the device clock when checkResponse fails, then
     * builds the intent and map from that time and hands both on. The cast to CurrTimeGsonBean
     * happens only after a passing check.
     */
    private void startPdfSign(Fragment fragment, ESignBean.ESignInfoBean signInfo) {
        HttpResponseListener listener = response -> {
            String nowTime = DateUtils.format("yyyy-MM-dd HH:mm:ss");

            String _nowTime = HttpHelper.checkResponse(response) ? ((CurrTimeGsonBean) response).getCurrtime() : nowTime;

            Intent intent = new Intent(fragment.getActivity(), PDFActivity.class);

            Map<String, String> info = ESignParams.buildSignParams(intent, signInfo, _nowTime);

            startActivityIfPending(fragment, info, intent);
        };

        LoginApi.getCurrentTime((AppActivity) fragment.getActivity(), listener);


    }

    /**
     * Opens the PDF page inside the save response and reads pendingStart at that moment, so a call
     * that changes the flag before the response arrives decides the outcome; the save response
     * itself is not checked.
     */
    private void startActivityIfPending(Fragment fragment, Map<String, String> info, Intent i) {
        HttpResponseListener listener = response2 -> {
            if (pendingStart) {
                fragment.startActivityForResult(i, 7100);
            }
        };
        ESignRequests.saveElectronicSignInfo((AppActivity) fragment.getActivity(), listener, info);
    }

    /**
     * Passes only the iemi value; request code 7100 is shared with the PDF flows, so the result
     * cannot be told apart by code alone.
     */
    public void startSignActivity(Fragment fragment, Map<String, String> info) {
        Intent i = new Intent(fragment.getActivity(), SignActivity.class);
        i.putExtra("iemi", info.get("iemi"));
        fragment.startActivityForResult(i, 7100);
    }

    /**
     * Reports checkResponse's result through the callback, and with a null callback the response
     * is ignored; saveRealName works the same way.
     */
    public void saveElectric(AppActivity activity, Map map, BooleanCallback callback) {
        HttpResponseListener listener = response -> {
            if (callback != null) {
                callback.onResult(HttpHelper.checkResponse(response));
            }
        };

        ESignRequests.saveElectricSign(activity, listener, map);
    }

    public void saveRealName(AppActivity activity, Map map, BooleanCallback callback) {
        HttpResponseListener listener = response -> {
            if (callback != null) {
                callback.onResult(HttpHelper.checkResponse(response));
            }
        };

        ESignRequests.saveRealNameSign(activity, listener, map);
    }

    /**
     * Validates both ids, stores mciOrderId, and queries the sign history. On a usable answer it
     * caches the result and opens the PDF page dated with the stored business date instead of the
     * server's current time.
     */
    public void repairSignOrder(AppActivity activity, String businessId, String mciOrderId) {
        if (TextUtils.isEmpty(businessId) || TextUtils.isEmpty(mciOrderId)) {
            ToastHelper.getInstance().showByKey("Pp0003", "订单号为空，不能补电子受理单");
            return;
        }

        PreferenceStore.getInstance().put("SP_EESIGN",
                "SP_KEY_REPAIR_CRM_ORDER_ID", mciOrderId);

        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) return;

            ESignBean signBean = (ESignBean) response;

            ESignBean.ESignInfoBean signInfo = signBean.getESignInfo();
            ESignBean.SignRecordBean signRecord = signBean.getSignRecord();
            if (signInfo == null) {
                ToastHelper.getInstance().showByKey("Pp0004", "查询资料失败，不能补电子受理单");
                return;
            }

            // A missing sign record is tolerated only when mciOrderId is the literal "-1". For
            // example, mciOrderId "-1" with no record continues, while any other id with no record
            // shows the Pp0004 toast.
            if (signRecord == null && !"-1".equals(mciOrderId)) {
                ToastHelper.getInstance().showByKey("Pp0004", "查询资料失败，不能补电子受理单");
                return;
            }
            PreferenceStore.getInstance().put("SP_EESIGN",
                    "SP_KEY_ESIGN_INFO", signBean);

            PreferenceStore.getInstance().put("SP_REAL_NAME_INFO",
                    "KEY_SP_TEL_CURRENT_USER", signInfo.getMobile());

            Intent intent = new Intent(activity, PDFActivity.class);

            String currTime = DateUtils.format(signInfo.getBussinessDate().getMilliTime(), "yyyy-MM-dd HH:mm:ss");

            // Only the intent extras are used here; the returned map is not saved, unlike in
            // startPdfSign.
            ESignParams.buildSignParams(intent, signInfo, currTime);

            activity.startActivityForResult(intent, 7100);
        };

        Map<String, String> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("mciOrderId", mciOrderId);
        ESignRequests.queryESignHistory(activity, listener, params);
    }

    /**
     * Sets pendingStart like startPdfSignWithPermission, but openPdfDirect never reads the flag
     * and skips the save step.
     */
    public void openPdfWithPermission(Fragment fragment, ESignParams sign) {
        PermissionRequester.requestPermission(fragment.getActivity(), () -> {
            pendingStart = true;
            openPdfDirect(fragment, sign.getSignInfo());
        }, PermissionGroups.STORAGE);
    }

    private void openPdfDirect(Fragment fragment, ESignBean.ESignInfoBean signInfo) {
        HttpResponseListener listener = response -> {

            String nowTime = DateUtils.format("yyyy-MM-dd HH:mm:ss");
            String _nowTime = HttpHelper.checkResponse(response) ? ((CurrTimeGsonBean) response).getCurrtime() : nowTime;
            Intent intent = new Intent(fragment.getActivity(), PDFActivity.class);
            ESignParams.buildSignParams(intent, signInfo, _nowTime);
            fragment.startActivityForResult(intent, 7100);
        };

        LoginApi.getCurrentTime((AppActivity) fragment.getActivity(), listener);
    }

    /**
     * This check and the seven below each read one switch from the e-sign config and count it as
     * on only when it equals 1; any other value, such as 0 or 2, counts as off.
     */
    public static boolean isRealName() {
        return SwitchPresenter.getEsignSwitchConfig().getSwitch4_RealName_esign() == 1;
    }

    public static boolean isIdConfirm() {
        return SwitchPresenter.getEsignSwitchConfig().getSwitch4_IDConfirm_esign() == 1;
    }

    public static boolean isReCard() {
        return SwitchPresenter.getEsignSwitchConfig().getSwitch4_ReCard_esign() == 1;
    }

    public static boolean isKdOpen() {
        return SwitchPresenter.getEsignSwitchConfig().getSwitch4_KdOpen_esign() == 1;
    }

    public static boolean isZdjTransact() {
        return SwitchPresenter.getEsignSwitchConfig().getSwitch4_ZDJTransact_esign() == 1;
    }

    public static boolean isPwdReset() {
        return SwitchPresenter.getEsignSwitchConfig().getSwitch4_PWDReset_esign() == 1;
    }

    public static boolean isGotoneOpen() {
        return SwitchPresenter.getEsignSwitchConfig().getSwitch4_GotoneOpen_esign() == 1;
    }

    public static boolean isKdOpenBusiness() {
        return SwitchPresenter.getEsignSwitchConfig().getSwitch4_KdOpenBusiness_esign() == 1;
    }

    public static void launchAuditOrderSelect(Context context) {
        launchWithUserInfo(context, AuditOrderSelectActivity.class);
    }

    public static void launchOrderList(Context context) {
        launchWithUserInfo(context, OrderListActivity.class);
    }

    /**
     * Reads the login from UserSession and maps its region to a city via EnumLookup, sending an
     * empty areaCode when no city matches. The activity is started with startActivity, so no
     * result comes back.
     */
    private static void launchWithUserInfo(Context context, Class activity) {
        TokenLoginBean login = UserSession.getInstance().getLoginBean();
        GuangdongCity city = EnumLookup.findByCode(login.getRegion());
        Intent intent = new Intent(context, activity);
        intent.putExtra("areaCode", city == null ? "" : city.getAreaCode());
        intent.putExtra("channelCode", login.getChannelId());
        intent.putExtra("OperatorCode", login.getAccountId());
        context.startActivity(intent);
    }
}
