/*
 * Static helpers that send page views, button clicks, login, logout and error events through
 * WebtrendsTracker. Each event carries a name and an array of alternating parameter names and
 * values. Most methods wrap the send in a try and drop any exception. Methods that report the user
 * read the phone, city and store id through getUserInfo.
 */
package com.jalnovia.app.mvp.util;

import app.framework.base.util.AppContext;

import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.webtrends.mobile.analytics.WebtrendsConfigurator;

public class WebtrendsTracker2 {

    /**
     * Shared by all callers. It is set before configuring, so repeated initialize calls configure
     * at most once.
     */
    private static boolean initialized = false;

    public static void initialize() {
            if (!initialized) {
                try {
                    // If ConfigureDC throws, the flag is reset so a later call tries again. If
                    // AppContext is not yet initialized, the flag stays true and later calls do
                    // nothing.
                    initialized = true;
                    if (AppContext.getInstance().isInitialized()) {
                        WebtrendsConfigurator.ConfigureDC(AppContext.getInstance().getContext());
                    }
                } catch (Exception ex) {
                    initialized = false;
                }
            }
    }

    public static void trackPage(PageType pageType) {
        trackScreen(pageType.getLabel());
    }

    public static void trackPageClick(PageType pageType, String event){
        trackButtonClick(pageType.getLabel(),event);
    }

    public static void trackClick(PageType pageType, String event) {
        // Same as trackPageClick.
        trackPageClick(pageType, event);
    }

    public static void trackPageView(PageType pageType) {
        // Same as trackPage, which sends the page label as a screen view.
        trackPage(pageType);
    }

    /**
     *应用启动
     * */
    public static void trackAppLaunch(String cid) {
        try {
            WebtrendsTracker.trackEvent("应用启动", new String[]{"WT.ev", "view", "WT.sys ", "screen", "WT.cid", cid});
        } catch (Exception ignored) {
        }

    }

    /**
     * 按钮点击
     *
     * @param pageTitle
     * @param eventType
     */
    public static void trackButtonClick(String pageTitle, String eventType) {
        try {
            // Sent with WT.ev "click" and WT.sys "button", and the page title is carried as
            // WT.pagetitle.
            WebtrendsTracker.trackEvent(eventType, new String[]{"WT.pagetitle", pageTitle, "WT.ev", "click", "WT.sys", "button"});
        } catch (Exception e) {
        }
    }

    /**
     * 用户登录
     * @param number
     * @param mob_brand
     * @param mob_city
     */
    public static void trackLoginInfo(String number, String mob_brand, String mob_city) {

        try {
            WebtrendsTracker.trackEvent("登录", new String[]{"WT.si_n", "登录", "WT.si_x", "99", "WT.ev", "event", "WT.gd_mobile", number, "WT.gd_brand", mob_brand, "WT.gd_city", mob_city});
        } catch (Exception e) {
        }

    }

    /**
     * 登录步骤事件（WT.si_x = 1）
     */
	public static void trackLoginResult() {
        try {
            // Sends only the login step fields, with no user details, unlike trackLoginInfo.
            WebtrendsTracker.trackEvent("登录", new String[]{"WT.si_n", "登录", "WT.si_x", "1", "WT.ev", "event"});
        } catch (Exception e) {
        }
    }


	/**
	 *
	 * @param actionName  页面ID
	 */
	public static void trackScreen(String actionName){
		try{
		 WebtrendsTracker.trackEvent(actionName, new String[] { "WT.ev", "view", "WT.sys", "screen"});
		 }catch(Exception e){

		 }
	}


    /**
     *
     * @param pageTitle 页面id
     * @param btnCode 事件id
     */
    public static void trackClickWithUser(String pageTitle,String btnCode){
        try{
            WebtrendsTracker.trackEvent(btnCode,new String[]{"WT.pagetitle",pageTitle,"WT.ev","click","WT.sys","button","WT.sno", StoreCache.getInstance().getStoreId()});
        }catch (Exception e){
        }
    }

    /**
     *
     * @param eventCode 事件id
     * @param errorType 错误类型
     * @param errorCode 错误码
     */
    public static void trackError(String eventCode,String errorType,String errorCode){
        String number;
        String mob_brand ="";
        String mob_city;
        String storeId;
        // getUserInfo runs outside the try here, so anything it throws reaches the caller. The
        // brand value is always "" because mob_brand is fixed above.
        String[] userinfo = getUserInfo();
        number = userinfo[0];
        mob_city = userinfo[2];
        storeId = userinfo[3];

        try {
            WebtrendsTracker.trackEvent(eventCode, new String[]{"WT.si_n", eventCode, "WT.si_x", "-99","WT.ev", "event", "WT.gd_mobile", number, "WT.gd_brand", mob_brand, "WT.gd_city", mob_city, "WT.sno", storeId, "WT.err_type", errorType, "WT.err_info", errorCode});
        }catch (Exception e){

        }
    }

    /**
     *
     * @param errorCode 错误码
     */
    public static void trackLoginError(String errorCode){
        try {
            WebtrendsTracker.trackEvent("登录", new String[]{"WT.si_n", "登录", "WT.si_x", "-99","WT.ev", "event", "WT.err_type", errorCode});
        }catch (Exception e){
        }
    }

    /**
     *
     * @param errorInfo 接口id
     * @param errorCode 错误码
     */
    public static void trackApiError(String errorInfo,String errorCode){
        try {
            // Uses all four getUserInfo slots, and here the call sits inside the try.
            String[] userInfo = getUserInfo();
            WebtrendsTracker.trackEvent(errorInfo, new String[]{"WT.si_n", errorInfo, "WT.si_x", "-3","WT.ev", "event", "WT.gd_mobile", userInfo[0], "WT.gd_brand", userInfo[1], "WT.gd_city", userInfo[2], "WT.sno", userInfo[3], "WT.err_type", errorCode});
        }catch (Exception e){
        }
    }

    /**
     * Returns four slots in a fixed order: phone, brand, city and store id. Brand is always "".
     * Phone and city are "" when there is no login bean, and store id is whatever StoreCache
     * holds.
     */
    private static String[] getUserInfo(){
        String number;
        String mob_brand;

        String mob_city;
        TokenLoginBean bean = UserSession.getInstance().getLoginBean();
        String storeCode = StoreCache.getInstance().getStoreId();
        if (bean == null) {
            number = "";
            mob_brand = "";
            mob_city = "";
        } else {
            number = bean.getPhoneNum();
            mob_city = bean.getRegion();
            mob_brand = "";
        }

        return new String[]{number,mob_brand,mob_city,storeCode};
    }

    /**
     *
     * @param eventCode 退出id
     */
    public static void trackLogout(String eventCode){

        try {
            String[] userInfo = getUserInfo();
            // Every user field comes from getUserInfo, so a logout with no login bean sends empty
            // phone and city.
            WebtrendsTracker.trackEvent(eventCode,new String[]{"WT.si_n",eventCode,"WT.si_x","99","WT.ev","event","WT.gd_mobile",userInfo[0],"WT.gd_brand",userInfo[1],"WT.gd_city",userInfo[2],"WT.sno",userInfo[3]});
        }catch (Exception e){
        }
    }

    public static void trackScreenWithUser(String pageId) {
        try {
            // Same as trackScreen, plus the current store id as WT.sno.
            WebtrendsTracker.trackEvent(pageId, new String[]{"WT.ev", "view", "WT.sys", "screen","WT.sno",StoreCache.getInstance().getStoreId()});
        } catch (Exception e) {
        }
    }
}
