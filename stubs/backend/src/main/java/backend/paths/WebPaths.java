package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonObject;

import java.util.Map;

/** The web-page entries: the page address configured for each OrderUrl type, and the pages themselves. */
public final class WebPaths {

    public static void register(Routes r) {
        r.on("/ctms/ctms/getChannelId.jsps", WebPaths::channelUrl);
        for (String page : new String[]{"/ctms/page/channel.jsps", "/order/orderQuery/orderquery.jsps",
                "/mine/mine_chgaccount.jsps", "/mine/onlineConfigPage.jsps", "/mine/mine_chgpsw.jsps", "/o2o/micOmOrderO2O/listInquiry.jsps", // the drawer's 个人信息 and 密码管理 rows, the bottom tab's O2O orders
                "/customer/customerSearch/index.jsps", "/wochacha/index.jsps", "/weiShopSelect/prodDetail.jsps", // the product page a bar code finds
                "/salesDetail/toSalesDetailPage.jsps", "/mobileapp/storeEvaluate/toStoreCommentDetail.jsps", "/pay/bankAccount/redirectToLogin.jsps", // the store tab's 经营数据, 门店评价, 钱包
                "/order/orderQuery/orderslist.jsps", "/order/mobileOrder/list.jsps", "/o2o/micOmOrderO2O/list.jsps"}) { // the sale tab's order figures and O2O tips
            r.on(page, WebPaths::page);
        }
        r.on("/pay/orderPay/checkoutCounter.jsps", WebPaths::checkout);
        r.on("/share/share/getqrcodebyurl.jsps", WebPaths::qrCode);
        String[][] plain = {{"/kd/kdInfo/cityGuide.jsps", "宽带城市导购"}, {"/appserver/kd/kdSearchIndex.jsps", "宽带查询"},
                {"/appserver/kdPreregistration/index.jsps", "宽带预约登记"}, {"/appserver/ims/imsInstall/toLogin.jsps", "IMS固话装机登录"},
                {"/marketing/businessRecommendation/hotRecommendActivityPage.jsps", "热门推荐活动"},
                {"/blurb/selectBlurb.jsps", "商品介绍"}, {"/easy/hsh/pkg4g.html", "4G套餐"}, {"/shop/pkg", "套餐详情"},
                {"/flowengineui/wf.html", "宽带业务订单"}, {"/fixture/index.jsps", "常客分析"}, {"/agreement/network.html", "入网协议"},
                {"/appserver/version/download.jsps", "客户端下载"}, // the version record's fullUrl: 立即更新 and the 版本 screen's QR
                {"/arsenal/arsenal_index.jsps", "销售武器库"}, {"/mobileapp/shopO2OBox/index.jsps", "O2O盒子"}, {"/hshschool/hshSchool/index.jsps", "校园"}, // the store tab's tiles
                {"/coupon/couponValidation.jsps", "优惠券核销"}, {"/mobileapp/registRecord/index.jsps", "资料录入"}, // the sale tab's tiles
                {"/WXhsh/html/FAQ_index.html", "帮助"}, {"/mobileapp/near/map_chooseposition_app.jsps", "在地图上选择位置"}, // the drawer's 帮助, 分店管理's map
                {"/appserver/anonymous/agreement.jsps", "店员协议"}, {"/appserver/myShop/agreement.jsps", "店员协议"}, // 店员添加's 查看协议
                {"/account/accountOpen/qryNumberOfSubscriberPage.jsps", "号码写卡"}, {"/saleknowledge/saleKnowledge/index.jsps", "宽带营销知识"}, // 开卡's 用户查询, 宽带's tile
                {"/WXhsh/html/mobilehtml/agreement06.html", "宽带移机协议"}, {"/WXhsh/html/mobilehtml/agreement07.html", "电视与固话选号协议"},
                {"/WXhsh/html/mobilehtml/change-card.html", "老号换新卡"}, {"/personalCellPhone/getPlanDetail.jsps", "优惠详情"}, // the panes of 宽带移机, TV/IMS 选号, 副卡 变更 and a 优惠 plan
                {"/integral/integralManage/queryGiftOfReportList.jsps", "赠品报表"}, {"/kdRecharge/broadbandRecharge/toLogin.jsps", "宽带充值登录"},
                {"/cart/shoppingCart/addcart.jsps", "购物车"}, {"/chat/dialogueList.jsps", "消息"}, {"/heShangHui/index.jsps", "和商汇"}}; // the sale tab's more menu and its 和商汇 row, under /hshShop
        for (String[] p : plain) {
            r.on(p[0], c -> plainPage(c, p[1]));
        }
        r.on("/bigDataTradingArea/index.jsps", c -> plainPage(c, "MJDASJ".equals(c.param("queryType")) ? "卖机大数据" : "商圈大数据")); // else SQDSJ
        r.on("*.png", WebPaths::picture);
        r.on("/bank/airRecharge/getAirRechargeToken.jsps", WebPaths::airRechargeToken);
        r.on("/bank/airRecharge/index.jsps", WebPaths::airRecharge);
    }

    /** The air-recharge token: a new key to the recharge page, kept on the logged-in clerk's entry. */
    static Object airRechargeToken(Call c) {
        JsonObject op = c.requireOperator();
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        op.addProperty("airRechargeToken", token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data;
    }

    /** The recharge page a token opens: named by the clerk the token was given to, else refused. */
    static Object airRecharge(Call c) {
        for (JsonObject op : c.store.tokens.values()) {
            if (op.has("airRechargeToken") && op.get("airRechargeToken").getAsString().equals(c.param("token"))) {
                return plainPage(c, "空中充值 " + op.get("operid").getAsString());
            }
        }
        return plainPage(c, "充值令牌无效");
    }

    /** A page of the operator's site that has no content here: its name and the parameters it got. */
    static Object plainPage(Call c, String name) {
        StringBuilder html = new StringBuilder("<html><head><title>").append(name).append("</title></head><body><h1>")
                .append(name).append("</h1>");
        return Reply.Raw.html(params(html, c).append("</body></html>").toString());
    }

    /** A notice's page: its title and its text. */
    static Reply.Raw textPage(String title, String text) {
        return Reply.Raw.html("<html><body><h3>" + title + "</h3><p>" + text + "</p></body></html>");
    }

    /** The params the page got, as a list: name=value each. */
    private static StringBuilder params(StringBuilder html, Call c) {
        html.append("<ul>");
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            html.append("<li>").append(e.getKey()).append('=').append(e.getValue()).append("</li>");
        }
        return html.append("</ul>");
    }

    /** A product picture (any .png path without its own handler): a plain grey square. */
    static Object picture(Call c) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, 0xBDBDBD);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return new Reply.Raw(out.toByteArray(), "image/png");
    }

    /**
     * A business page opened in the app's web view: it knows the clerk by the session cookie the
     * app copied into the web view, and shows the query the app sent (already opened from p1).
     * Without a logged-in session it asks to log in.
     */
    static Object page(Call c) {
        return page(c, "");
    }

    /**
     * The checkout counter a payment opens: the order, fee and type it was opened with, unpaid. A
     * stand-in of a payment service: it takes no payment and reports none.
     */
    static Object checkout(Call c) {
        return page(c, "<p id=\"state\">未支付</p>");
    }

    private static Object page(Call c, String more) {
        JsonObject op = c.operator();
        StringBuilder html = new StringBuilder("<html><head><title>").append(c.path).append("</title></head><body>");
        if (op == null || !c.fromApp) {
            html.append("<p id=\"login\">请先登录</p>");
        } else {
            html.append("<p id=\"clerk\">").append(op.get("opername").getAsString()).append("</p>");
            params(html, c).append(more);
        }
        return Reply.Raw.html(html.append("</body></html>").toString());
    }

    /** A QR code of the url param: {"base64img": a PNG, Base64}. */
    static Object qrCode(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("base64img", SubStorePaths.qrPng(c.require("url", "url不能为空")));
        return data;
    }

    /** type n → {"url": the page configured for it in web.json, on this server, "shareUrl": ""}; an unconfigured type gets url "". */
    static Object channelUrl(Call c) {
        c.requireOperator();
        String type = c.require("type", "type不能为空");
        JsonObject pages = c.store.data("web").getAsJsonObject("channelPages");
        JsonObject data = new JsonObject();
        data.addProperty("url", pages.has(type) ? c.url(pages.get(type).getAsString()) : "");
        data.addProperty("shareUrl", "");
        return data;
    }
}
