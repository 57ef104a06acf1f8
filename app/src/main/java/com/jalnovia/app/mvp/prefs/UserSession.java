/*
 * Manages the operator's login session across memory and preferences. onLoginSuccess copies the
 * authentication data into the shared ServiceHolder, persists a TokenLoginBean, resets cookies,
 * push and socket state, loads tip texts and moves to the main screen; clearSession undoes the
 * login-related state, and both logout methods call it before closing activities. getLoginBean
 * caches the stored bean in a field, so onLoginSuccess and clearSession each set that field to
 * null. needsRelogin compares the date of the last login from a login screen with today.
 */
package com.jalnovia.app.mvp.prefs;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.framework.base.helper.HttpHelper;
import app.framework.base.util.DeviceInfo2;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.ActivityStack;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.TipModel;
import com.app.jaf.data.TipModelRepository;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DateUtils;
import com.jalnovia.app.mvp.model.request.LoginApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginCMOPGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.tips.TipsGsonBean;
import com.jalnovia.app.mvp.module.login.LoginActivity;
import com.jalnovia.app.mvp.module.login.LoginBindActivity;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.service.core.ServiceHolder;
import com.crm.wdsoft.service.core.ServiceLocator;
import com.crm.wdsoft.fragment.mainview.homesales.grid.packages.PackageBeanStore;
import com.yanzhenjie.nohttp.NoHttp;
import app.framework.main.init.CrashHelper;
import app.framework.main.push.util.PushUtil;
import app.framework.main.socket.SocketClient2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSession {

    /**
     * In-memory copy of the stored TokenLoginBean, loaded lazily by getLoginBean.
     */
    private TokenLoginBean loginBean = null;

    public static UserSession getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final UserSession INSTANCE = new UserSession();
    }

    private void goToMain(AppActivity ctx) {
        // Only a login from one of the two login screens marks the session as logged in and
        // records today's date; other callers just open the main screen. Clearing the cached date
        // makes needsRelogin read the new value.
        if (ctx instanceof LoginActivity || ctx instanceof LoginBindActivity) {
            PreferenceStore.getInstance().put("hsh_config", "__isLogin___", true);
            PreferenceStore.getInstance().put("hsh_config", "IS_LOGIN_LASTTIME", DateUtils.formatNow("yyyy-MM-dd"));
            clearLastLoginDate();
        }
        MainActivity.start(ctx);
        ctx.finish();
    }

    private void bindDevice(AppActivity ctx, String accountId, String deviceId){
        // The bind response is ignored.
        HttpResponseListener callback = response -> { };
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("deviceId", deviceId);
        LoginApi.pushBindDevice(ctx, callback, params);
    }

    //获取提示语
    private void loadTips(AppActivity activity) {
        HttpResponseListener callback = response -> {
            // Nothing is saved when the response check fails or the list is null or empty;
            // otherwise each entry is copied field by field into a TipModel and all are saved in
            // one call.
            if (HttpHelper.checkResponse(response, false)) {
                TipsGsonBean t = (TipsGsonBean) response;
                if (t != null) {
                    List<TipsGsonBean.CodeMsgBeanListBean> list = t.getCodeMsgBeanList();
                    if (list != null && list.size() != 0) {
                        List<TipModel> tipModelList = new ArrayList<TipModel>();
                        for (TipsGsonBean.CodeMsgBeanListBean Tip : list) {
                            TipModel model = new TipModel();
                            model.setCodetype(Tip.getCodetype());
                            model.setGuideword(Tip.getGuideword());
                            model.setHshcode(Tip.getHshcode());
                            model.setRemindtype(Tip.getRemindtype());
                            model.setRemindword(Tip.getRemindword());
                            model.setScene(Tip.getScene());
                            model.setHshservtype(Tip.getHshservtype());
                            tipModelList.add(model);
                        }
                        TipModelRepository.getInstance().saveAll(tipModelList);
                    }
                }
            }
        };
        LoginApi.getAppCodeMessages(activity, callback);
    }

    public void onLoginSuccess(AppActivity activity, LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean authenticationSentity) {
        // Dropped first so the next getLoginBean reads the bean stored below instead of the
        // previous account's.
        loginBean = null;
        ServiceHolder holder = ServiceHolder.getInstance();
        holder.service.accountId = authenticationSentity.getOperid();
        holder.service.name = authenticationSentity.getOpername();
        holder.service.bossId = authenticationSentity.getBossId();
        holder.service.timesId = authenticationSentity.getTimesId();
        holder.service.owner = authenticationSentity.getOwner();
        holder.service.channelId = authenticationSentity.getWayid();
        holder.service.channelName = authenticationSentity.getWayname();
        holder.service.isManager = authenticationSentity.getIsManager();
        holder.service.status = authenticationSentity.getStatus();
        holder.service.region = authenticationSentity.getRegion();
        holder.service.phoneNum = authenticationSentity.getBusphonenumber();
        holder.service.operatorToken = authenticationSentity.getOperatorToken();
        TokenLoginBean tokenLoginBean = new TokenLoginBean();
        tokenLoginBean.setLoginTime(new Date().getTime());
        tokenLoginBean.setAccountId(authenticationSentity.getOperid());
        tokenLoginBean.setName(authenticationSentity.getOpername());
        tokenLoginBean.setBossId(authenticationSentity.getBossId());
        tokenLoginBean.setTimesId(authenticationSentity.getTimesId());
        tokenLoginBean.setOwner(authenticationSentity.getOwner());
        tokenLoginBean.setChannelId(authenticationSentity.getWayid());
        tokenLoginBean.setChannelName(authenticationSentity.getWayname());
        tokenLoginBean.setIsManager(authenticationSentity.getIsManager());
        tokenLoginBean.setStatus(authenticationSentity.getStatus());
        tokenLoginBean.setRegion(authenticationSentity.getRegion());
        tokenLoginBean.setPhoneNum(authenticationSentity.getBusphonenumber());
        tokenLoginBean.setOperatorToken(authenticationSentity.getOperatorToken());
        PreferenceStore.getInstance().put("BEAN", "TokenLoginBean", tokenLoginBean);
        // Read before H5_AccountId is overwritten below; when a different, non-empty previous
        // account is found, its order phone list and all WebView cookies are cleared. A first
        // login, with no stored id, keeps them.
        String lastAccountId = PreferenceStore.getInstance().getString("hsh_config", "H5_AccountId");
        if (!TextUtils.isEmpty(lastAccountId) && !lastAccountId.equals(authenticationSentity.getOperid())) {
            PreferenceStore.getInstance().clear("SP_ORDER_PHONE_LIST");
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
        }

        PreferenceStore.getInstance().put("hsh_config", "operatorToken", authenticationSentity.getOperatorToken());
        PreferenceStore.getInstance().put("hsh_config", "H5_AccountId", authenticationSentity.getOperid());
        CrashHelper.setCrashUser(activity, authenticationSentity.getOperid());
        // The NoHttp cookie store is cleared on every login, not only on an account change.
        NoHttp.getInitializeConfig().getCookieManager().getCookieStore().removeAll();
        PushUtil.configure(false, authenticationSentity.getOperid());
        SocketClient2.getInstance().setState(null);
        loadTips(activity);
        TokenManager.getInstance().saveTokens(authenticationSentity.getEnableTokens(), authenticationSentity.getDisplayTokens());

        // The flag is reset before binding, so the device is bound once each time the flag gets
        // set.
        if (PreferenceStore.getInstance().get("hsh_config", "IS_NEED_PUSH", false)) {
            PreferenceStore.getInstance().put("hsh_config", "IS_NEED_PUSH", false);
            bindDevice(activity, authenticationSentity.getOperid(), DeviceInfo2.getDeviceKey());
        }

        // goToMain finishes the activity, and the tracking call below still runs afterwards.
        goToMain(activity);

        WebtrendsTracker2.trackLoginInfo(authenticationSentity.getBusphonenumber(), "", authenticationSentity.getRegion());

    }

    public void logoutAndNavigate(Class<? extends Activity> targetActivity) {
        clearSession();
        ActivityStack stack = ActivityStack.getInstance();
        stack.finishOthers(targetActivity);
    }

    public void setEsopAccountId(String esopAccountId) {
        PreferenceStore.getInstance().put("hsh_config", "ESOP_AccountId", esopAccountId);
    }
    /**
     * Returns null when no login bean is cached or stored; getChannelId behaves the same way.
     */
    public String getRegion() {
        TokenLoginBean bean = getLoginBean();
        return bean != null ? bean.getRegion() : null;
    }
    public String getChannelId() {
        TokenLoginBean bean = getLoginBean();
        return bean != null ? bean.getChannelId() : null;
    }

    public String getH5AccountId() {
        return PreferenceStore.getInstance().getString("hsh_config", "H5_AccountId");
    }

    public String getOperatorToken() {
        return PreferenceStore.getInstance().getString("hsh_config", "operatorToken");
    }

    public TokenLoginBean getLoginBean() {
        // Once loaded, the field is reused until onLoginSuccess or clearSession resets it, so
        // later writes to the stored bean made elsewhere are not seen.
        if (loginBean != null) {
            return loginBean;
        }
        loginBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        return loginBean;
    }

    /**
     * Cache of the stored login date; null or empty means it is read from preferences on the next
     * check.
     */
    private String lastLoginDate = null;
    public boolean needsRelogin() {
        if (TextUtils.isEmpty(lastLoginDate)) {
            lastLoginDate = PreferenceStore.getInstance().get("hsh_config", "IS_LOGIN_LASTTIME", "");
        }
        String nowTime = DateUtils.formatNow("yyyy-MM-dd");
        // True only when the day differs and the hour is 4 or later: with yesterday's date stored
        // this is false at 03:59 and true from 04:00, and an empty stored date behaves like an old
        // one.
        return !nowTime.equals(lastLoginDate) && DateUtils.getHour(new Date()) >= 4;
    }

    public void clearLastLoginDate() {
        lastLoginDate = null;
    }
    public boolean isLoggedIn() {
        // Reads only the "__isLogin___" flag, which goToMain sets and clearSession clears;
        // defaults to false.
        Boolean loginBean = PreferenceStore.getInstance().get("hsh_config", "__isLogin___", false);
        return loginBean != null && loginBean.booleanValue();
    }

    public void logoutAndExit() {
        clearSession();
        ActivityStack stack = ActivityStack.getInstance();
        stack.finishAll();
    }

    public void clearSession() {
        // Resets the login flags, the service locator, the stored login bean, the store, tokens,
        // lock pattern data with its unlock count set to 0, HTTP cookies and the operator token.
        // Stored beans are overwritten with empty objects rather than removed.
        loginBean = null;
        clearEsopAccountId();
        PackageBeanStore.getInstance().clearPackageBean();

        PreferenceStore.getInstance().put("hsh_config", "isLogin", false);
        ServiceHolder.getInstance().service = new ServiceLocator();
        PreferenceStore.getInstance().put("hsh_config", "__isLogin___", false);
        PreferenceStore.getInstance().put("BEAN", "TokenLoginBean", new TokenLoginBean());

        StoreCache.getInstance().clearStore();

        TokenManager.getInstance().reset();

        PreferenceStore.getInstance().clear("lockpattern");
        PreferenceStore.getInstance().put("lockpattern_num", "mUnlockCount", 0);

        NoHttp.getInitializeConfig().getCookieManager().getCookieStore().removeAll();
        //清除该标识
        PreferenceStore.getInstance().put("hsh_config", "operatorToken", "");
    }

    public String getEsopAccountId() {
        // Returns an empty string rather than null when no id was saved, and clearEsopAccountId
        // writes that same empty value.
        return PreferenceStore.getInstance().get("hsh_config", "ESOP_AccountId", "");
    }

    public void clearEsopAccountId(){
        PreferenceStore.getInstance().put("hsh_config", "ESOP_AccountId", "");
    }


}
