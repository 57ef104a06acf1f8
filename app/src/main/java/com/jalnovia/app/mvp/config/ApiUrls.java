/*
 * Holds the server addresses the app uses as static strings, joined from ServerConfig host values
 * when ApiUrls is first loaded. Whatever ServerConfig returns at that moment is fixed into every
 * field. Pages that take parameters get a method that appends query values and usually passes the
 * result through appendFromNative. The request, image and base-address helpers at the end instead
 * call ServerConfig each time they run. A field used in another field's initialiser must be
 * declared above it, because static fields are set in text order.
 */
package com.jalnovia.app.mvp.config;

import android.text.TextUtils;

import app.framework.base.net.ServerConfig;

/**
 * 接口地址列表
 *
 */
public class ApiUrls {

    /**
     * 通知列表
     */
    public static final String announcementList = ServerConfig.mainHost() + "/businessHsh/hshShop/mciSaAnnouncement/list.jsps";

    public static final String notOnlineTips = ServerConfig.mainHost() + "/businessHsh/hshShop/tips/notonline.jsps";

    public static final String cartSingleSubmit = ServerConfig.mainHost() + "/businessHsh/hshShop/cart/shoppingCart/singlesubmit.jsps";

    public static final String addCart = ServerConfig.mainHost() + "/businessHsh/hshShop/cart/shoppingCart/addcart.jsps";

    public static final String gaodeMap = ServerConfig.mainHost() + "/businessHsh/hshShop/map/gaode.jsps";

    public static final String redirectToCity = ServerConfig.mainHost() + "/businessHsh/hshShop/store/redirectToCity.jsps";

    public static final String wochacha = ServerConfig.mainHost() + "/businessHsh/hshShop/wochacha/index.jsps";

    public static final String wochachaNew = ServerConfig.mainHost() + "/businessHsh/hshShop/wochachaNew/index.jsps";

    /**
     * The bare page has no query, so the marker is joined with '?', giving wochachaNew +
     * "?fromNative=1".
     */
    public static final String wochachaNewUrl() {
        return appendFromNative(wochachaNew);
    }

    /**
     * randomNum already opens the query, so the marker follows with '&': for randomNum 42 the
     * result is wochacha + "?_randomNum_wv=42&fromNative=1".
     */
    public static final String wochachaUrl(String randomNum) {
        return appendFromNative(wochacha + "?_randomNum_wv=" + randomNum);
    }

    /**
     * 装修
     */
    public static final String decoration = ServerConfig.mainHost() + "/businessHsh/hshShop/qshShop/decoration.jsps";

    /**
     * storeid and then randomNum are appended exactly as given. A null argument ends up as the
     * text "null", because string concatenation turns null into that text.
     */
    public static final String decorationUrl(String storeid, String randomNum) {
        return appendFromNative(decoration + "?storeid=" + storeid + "&_randomNum_wv=" + randomNum);
    }

    /**
     * 商品详情
     */
    public static final String selectBlurb = ServerConfig.mainHost() + "/businessHsh/hshShop/blurb/selectBlurb.jsps";

    /**
     * Parameter order is prodid, _randomNum_wv, emp_sales_id, then the fromNative marker.
     */
    public static final String selectBlurbUrl(String prodID, String randomNum, String empSalesId) {
        return appendFromNative(selectBlurb + "?prodid=" + prodID + "&_randomNum_wv=" + randomNum + "&emp_sales_id=" + empSalesId);
    }

    /**
     * 页面跳转
     */
    public static final String easyHshBase = ServerConfig.secondaryHost() + "/easy/hsh/";

    /**
     * A non-empty URL wins and comes back unchanged, without the fromNative marker; only an empty
     * URL makes a page address from easyHshBase.
     */
    public static final String easyHshUrl(String URL, String pageHtmlName, String JK, String redirectPageName) {

        String newURL = URL;

        // TextUtils.isEmpty is true for both null and "", so a null URL also takes the
        // built-address path.
        if (TextUtils.isEmpty(URL)) {

            // redirectPageName is used whole as the page name. Otherwise ".shtml" is added to
            // pageHtmlName: for pageHtmlName "home" and JK "7" the result is easyHshBase +
            // "home.shtml?jnumber=7&fromNative=1".
            if (!TextUtils.isEmpty(redirectPageName)) {

                newURL = appendFromNative(easyHshBase + redirectPageName + "?jnumber=" + JK);

            } else {

                newURL = appendFromNative(easyHshBase + pageHtmlName + ".shtml?jnumber=" + JK);
            }
        }

        return newURL;
    }

    /**
     * 分享二维码
     */
    public static final String fxQrCodePage = ServerConfig.mainHost() + "/businessHsh/hshShop/order/mobileOrder/fxQrCodePage.jsps";

    /**
     * All eight values are joined in argument order as query parameters, with shareType under the
     * key type. Unlike most builders here, the result does not go through appendFromNative.
     */
    public static final String fxQrCodeUrl(String locationName, String locationAddr, String specurl, String commodityCode, String commodityName, String commodityIntroduce, String targetRegion, String shareType) {
        return fxQrCodePage + "?locationName=" + locationName + "&locationAddr=" + locationAddr + "&specurl=" + specurl + "&commodityCode=" + commodityCode + "&commodityName=" + commodityName + "&commodityIntroduce=" + commodityIntroduce + "&targetRegion=" + targetRegion + "&type=" + shareType;
    }

    /**
     * 沃聊天 列表
     */
    public static final String chatDialogueList = ServerConfig.mainHost() + "/businessHsh/hshShop/chat/dialogueList.jsps";

    public static final String chatListUrl() {
        return appendFromNative(chatDialogueList);
    }

    /**
     * 客户修改密码
     */
    public static final String changePassword = ServerConfig.mainHost() + "/businessHsh/hshShop/mine/mine_chgpsw.jsps";

    public static final String changePasswordUrl(String randomNum) {
        return appendFromNative(changePassword + "?_randomNum_wv=" + randomNum);
    }

    /**
     * 客户更换账号
     */
    public static final String changeAccount = ServerConfig.mainHost() + "/businessHsh/hshShop/mine/mine_chgaccount.jsps";

    public static final String changeAccountUrl(String randomNum) {
        return appendFromNative(changeAccount + "?_randomNum_wv=" + randomNum);
    }

    /**
     * 在线导购
     */
    public static final String onlineConfig = ServerConfig.mainHost() + "/businessHsh/hshShop/mine/onlineConfigPage.jsps";

    public static final String onlineConfigUrl(String randomNum) {
        return appendFromNative(onlineConfig + "?_randomNum_wv=" + randomNum);
    }

    /**
     * Same page path as broadbandLoginEmp, but on mainHost rather than secondaryHost and without
     * the emp_sales_id parameter.
     */
    public static final String broadbandLogin = ServerConfig.mainHost() + "/businessHsh/kdRecharge/broadbandRecharge/toLogin.jsps";

    public static final String broadbandLoginUrl(String randomNum) {
        return appendFromNative(broadbandLogin + "?_randomNum_wv=" + randomNum);
    }

    public static final String kdSearchIndex = ServerConfig.mainHost() + "/businessHsh/appserver/kd/kdSearchIndex.jsps";

    // 宽带业务
    public static final String kdSearch = ServerConfig.secondaryHost() + "/easy/product/kdSearch/index.jsps";

    /**
     * Built with ServerConfig.secondaryUrl from a path, not by joining a host string; how the host
     * is put on is left to ServerConfig.
     */
    public static final String agreement06 = ServerConfig.secondaryUrl("/WXhsh/html/mobilehtml/agreement06.html");

    // 宽带业务补充说明
    public static final String kdWiden = ServerConfig.secondaryHost() + "/easy/KdWiden.shtml";

    // 宽带业务，带员工ID跳转
    public static final String broadbandLoginEmp = ServerConfig.secondaryHost() + "/businessHsh/kdRecharge/broadbandRecharge/toLogin.jsps?emp_sales_id=";

    public static final String iconItem5 = ServerConfig.secondaryHost() + "/businessHsh/WXhsh/images/icon_item_5.png";

    public static final String imsInstallLogin = ServerConfig.mainHost() + "/businessHsh/appserver/ims/imsInstall/toLogin.jsps";


    /**
     * 根据条码获取商品属性
     */
    public static final String findProdByBarCode = ServerConfig.mainHost() + "/businessHsh/hshShop/weiShopSelect/findProdInfoByBarCode.jsps";

    /**
     * 增加商品属性
     */
    public static final String addProdInfoPage = ServerConfig.mainHost() + "/businessHsh/hshShop/modifyMciPcProdInfo/toAddMciPcProdInfoPage.jsps";

    /**
     * Holds the same address as unShelveProdInfo, so callers using either name reach the same
     * page.
     */
    public static final String unShelveProdInfoList= ServerConfig.mainHost() + "/businessHsh/hshShop/mciPcProdInfo/getUnShelveProdInfoByStoreId.jsps";

    /**
     * 帮助跳转
     */
    public static final String advise = ServerConfig.mainHost() + "/businessHsh/hshShop/advise/mciOmAdvise/queryContentBySid.jsps";

    /**
     * For sid "9" the result is advise + "?sid=9&fromNative=1"; bannerUrl reuses this, so a change
     * here also changes banner links.
     */
    public static final String adviseUrl(String sid) {
        return appendFromNative(advise + "?sid=" + sid);
    }

    /**
     * o2o列表页面
     */
    public static final String o2oOrderList = ServerConfig.mainHost() + "/businessHsh/o2o/micOmOrderO2O/list.jsps?queryIndex=1";

    /**
     * Returned as is: the address keeps its own queryIndex=1 and gets no fromNative marker.
     */
    public static final String o2oOrderListUrl() {
        return o2oOrderList;
    }

    /**
     * 订单查询
     */
    public static final String orderQuery = ServerConfig.mainHost() + "/businessHsh/hshShop/order/orderQuery/orderquery.jsps";

    /**
     * 订单查询
     */
    public static final String mobileOrderQuery = ServerConfig.mainHost() + "/businessHsh/hshShop/order/orderQuery/mobileOrderquery.jsps";

    public static final String mobileOrderList = ServerConfig.mainHost() + "/businessHsh/hshShop/order/mobileOrder/list.jsps";

    /**
     * o2o订单查询
     */
    public static final String o2oOrderInquiry = ServerConfig.mainHost() + "/businessHsh/o2o/micOmOrderO2O/listInquiry.jsps?fromnative=1";

    /**
     * 通知详情页面
     */
    public static final String announcementDetail = ServerConfig.mainHost() + "/businessHsh/hshShop/mciSaAnnouncement/detail" +
            ".jsps?id=";

    /**
     * The id is appended to the trailing "?id=" of the two joined literals: id 12 gives
     * announcementDetail + "12", with no marker.
     */
    public static String announcementDetailUrl(int id) {
        return announcementDetail + id;
    }


    public static final String planDetailPath = ServerConfig.mainHost() + "/businessHsh/hshShop/personalCellPhone/getPlanDetail" +
            ".jsps?planid=";

    /**
     * planDetailPath already ends in "?planid=", so planId "P1" gives planDetailPath +
     * "P1&fromNative=1".
     */
    public static String planDetailUrl(String planId) {
        return appendFromNative(planDetailPath + planId);
    }

    /**
     * 订单查询（new）
     */
    public static final String ordersList = ServerConfig.mainHost() + "/businessHsh/hshShop/order/orderQuery/orderslist.jsps";

    /**
     * 老号换新卡
     */
    public static final String changeCardHtml = ServerConfig.mainHost() + "/businessHsh/WXhsh/html/mobilehtml/change-card.html";

    /**
     * 号码写卡页面
     */
    public static final String subscriberNumberPage = ServerConfig.mainHost() + "/businessHsh/hshShop/account/accountOpen/qryNumberOfSubscriberPage.jsps";

    public static String subscriberNumberPageUrl() {
        return subscriberNumberPage;
    }


    public static final String faqHtml = ServerConfig.mainHost() + "/businessHsh/WXhsh/html/FAQ_index.html";

    public static final String faqUrl() {
        return appendFromNative(faqHtml);
    }

    /**
     * 在线客服
     */
    public static final String customerServiceUrl() {
        // Returns a fixed literal address that does not depend on ServerConfig.
        return "http://support.example/10zxkf";
    }

    /**
     * 批发进货
     */
    public static final String arsenal = ServerConfig.mainHost() + "/businessHsh/hshShop/arsenal/arsenal_index.jsps";

    /**
     * 商家评论详情页
     * 商家评论页面
     */
    public static final String storeCommentDetail = ServerConfig.mainHost() + "/businessHsh/mobileapp/storeEvaluate/toStoreCommentDetail.jsps";

    /**
     * Holds the same address as addProdInfoPage.
     */
    public static final String toAddProdInfoPage = ServerConfig.mainHost() + "/businessHsh/hshShop/modifyMciPcProdInfo/toAddMciPcProdInfoPage.jsps";

    public static final String unShelveProdInfo = ServerConfig.mainHost() + "/businessHsh/hshShop/mciPcProdInfo/getUnShelveProdInfoByStoreId.jsps";

    public static final String hshSchool = ServerConfig.mainHost() + "/businessHsh/hshShop/hshschool/hshSchool/index.jsps";

    public static final String kdStockIms = ServerConfig.secondaryUrl("/WXhsh/html/mobilehtml/kd_stock_ims.html");

    public static final String agreement07 = ServerConfig.secondaryUrl("/WXhsh/html/mobilehtml/agreement07.html");

    /**
     * 销售详情
     */
    public static final String salesDetail = ServerConfig.mainHost() + "/businessHsh/hshShop/salesDetail/toSalesDetailPage.jsps";

    public static final String giftReportList = ServerConfig.mainHost() + "/businessHsh/hshShop/integral/integralManage/queryGiftOfReportList.jsps";

    /**
     * The query already carries sub and queryType, so tradingAreaMjdUrl joins the marker with '&';
     * tradingAreaSqd below works the same way with sub=3.
     */
    public static final String tradingAreaMjd = ServerConfig.mainHost() + "/businessHsh/hshShop/bigDataTradingArea/index.jsps?sub=1&queryType=MJDASJ";

    public static final String tradingAreaMjdUrl() {
        return appendFromNative(tradingAreaMjd);
    }

    public static final String tradingAreaSqd = ServerConfig.mainHost() + "/businessHsh/hshShop/bigDataTradingArea/index.jsps?sub=3&queryType=SQDSJ";

    public static final String tradingAreaSqdUrl() {
        return appendFromNative(tradingAreaSqd);
    }

    public static final String fixture = ServerConfig.mainHost() + "/businessHsh/hshShop/fixture/index.jsps?queryType=CKFX";

    /**
     * 获取精彩推荐
     */
    public static final String hotRecommend = ServerConfig.mainHost() + "/businessHsh/hshShop/marketing/businessRecommendation/goToHotRecommendPage.jsps";


    /**
     * A null or empty subStoreId returns the bare page. Neither branch adds the fromNative marker.
     */
    public static final String hotRecommendUrl(String subStoreId) {

        return TextUtils.isEmpty(subStoreId) ? hotRecommend :  hotRecommend + "?subStoreId=" + subStoreId;
    }

    /**
     * Reads ServerConfig.getBaseUrl() at call time, unlike the fields. ap "img/a.png" gives base +
     * "/img/a.png"; an ap that starts with '/' gives a double slash.
     */
    public static final String prefixedIpUrl(String ap) {

        return ServerConfig.getBaseUrl() + "/" + ap;
    }

    /**
     * Idempotent: an address that already holds "fromNative=" is returned as is. "a.jsps" becomes
     * "a.jsps?fromNative=1" and "a.jsps?x=1" becomes "a.jsps?x=1&fromNative=1". String.contains is
     * case-sensitive, so an address holding lower-case "fromnative=1", such as o2oOrderInquiry,
     * would still get the marker added. A null url throws NullPointerException from contains.
     */
    public static final String appendFromNative(String url) {

        return url.contains("fromNative=") ? url : (url + (url.contains("?") ? "&fromNative=1" : "?fromNative=1"));
    }

    /**
     * 商品知识
     */
    public static final String saleKnowledge = ServerConfig.mainHost() + "/businessHsh/hshShop/saleknowledge/saleKnowledge/index.jsps";

    public static String saleKnowledgeUrl() {
        return saleKnowledge;
    }

    //选择地址
    public static final String mapChoosePosition = ServerConfig.mainHost() + "/businessHsh/mobileapp/near/map_chooseposition_app.jsps";



    public static String mapChoosePositionUrl() {
        return mapChoosePosition;
    }

    /**
     * 订单统计: 订单, 手机订单, o2o订单 (the third shows only with the O2O switch)
     */
    public static final String ORDER_STAT_FIRST_URL = appendFromNative(ordersList);

    /**
     * These three initialisers read ordersList, mobileOrderList and o2oOrderList, which must stay
     * declared above here; read before it is set, a static field would still be null.
     */
    public static final String ORDER_STAT_SECOND_URL = appendFromNative(mobileOrderList);

    /**
     * Left without the fromNative marker, unlike the two order statistics above.
     */
    public static final String ORDER_STAT_THIRD_URL = o2oOrderList;

    /**
     * 客户查询
     */
    public static final String customerSearch = ServerConfig.mainHost() + "/businessHsh/hshShop/customer/customerSearch/index.jsps";

    public static final String customerSearchUrl(String randomNum) {
        return appendFromNative(customerSearch + "?_randomNum_wv=" + randomNum);
    }

    /**
     * 增值功能
     */
    public static final String extraFeature = ServerConfig.mainHost() + "/businessHsh/hshShop/extraFeature/index.jsps";

    public static final String extraFeatureUrl() {
        return appendFromNative(extraFeature);
    }

    /**
     * 和商汇
     */
    public static final String HE_SHANG_HUI_URL = appendFromNative(ServerConfig.mainHost() + "/businessHsh/hshShop/heShangHui/index.jsps");

    /**
     * Banner link: the ad's page, by its sid.
     */
    public static final String bannerUrl(String sid) {
        // Delegates to adviseUrl, so a banner sid opens the same page that adviseUrl builds for
        // that sid.
        return adviseUrl(sid);
    }

    // ---- request addresses: base + "/businessHsh" + path, the path as the request classes write it

    public static String getUrl(String path) {
        // getUrl and the five helpers after it, up to getMobileAppUrl, all return
        // ServerConfig.buildUrl(path) unchanged, read at each call; they differ only in name.
        return ServerConfig.buildUrl(path);
    }

    public static String getRawUrl(String path) {
        return ServerConfig.buildUrl(path);
    }

    public static String buildUrl(String path) {
        return ServerConfig.buildUrl(path);
    }

    public static String getHostUrl(String path) {
        return ServerConfig.buildUrl(path);
    }

    public static String getServerUrl(String path) {
        return ServerConfig.buildUrl(path);
    }

    public static String getMobileAppUrl(String path) {
        return ServerConfig.buildUrl(path);
    }

    /**
     * scheme://host[:port] of the server.
     */
    public static String getBaseUrl() {
        // Read from ServerConfig at each call, so it follows host changes that the static fields
        // above do not.
        return ServerConfig.getBaseUrl();
    }

    /**
     * The trailing '/' means relative image paths should be appended without a leading slash.
     */
    public static String getImageBaseUrl() {
        return ServerConfig.getBaseUrl() + "/";
    }

    /**
     * A full address is kept; a path is put on the host.
     */
    public static String getImageUrl(String path) {
        return ServerConfig.withHost(path);
    }

    /**
     * resolveUrl, formatUrl and withBaseUrl return the same ServerConfig.withHost result as
     * getImageUrl.
     */
    public static String resolveUrl(String url) {
        return ServerConfig.withHost(url);
    }

    public static String formatUrl(String url) {
        return ServerConfig.withHost(url);
    }

    public static String withBaseUrl(String url) {
        return ServerConfig.withHost(url);
    }

}
