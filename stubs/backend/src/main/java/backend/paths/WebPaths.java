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
                "/customer/customerSearch/index.jsps", "/wochacha/index.jsps", "/weiShopSelect/prodDetail.jsps",
                "/marketing/businessRecommendation/hotRecommendActivityPage.jsps"}) { // the product page a bar code finds, the provincial hub's city pages
            r.on(page, WebPaths::page);
        }
        r.on("/pay/orderPay/checkoutCounter.jsps", WebPaths::checkout);
        r.on("/share/share/getqrcodebyurl.jsps", WebPaths::qrCode);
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
            html.append("<p id=\"clerk\">").append(op.get("opername").getAsString()).append("</p><ul>");
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                html.append("<li>").append(e.getKey()).append('=').append(e.getValue()).append("</li>");
            }
            html.append("</ul>").append(more);
        }
        return Reply.Raw.html(html.append("</body></html>").toString());
    }

    /** A QR code of the url param: {"base64img": a PNG, Base64}. */
    static Object qrCode(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("base64img", SubStorePaths.qrPng(c.require("url", "url不能为空")));
        return data;
    }

    /** type n → {"url": the page configured for it in web.json, "shareUrl": ""}; an unconfigured type gets url "". */
    static Object channelUrl(Call c) {
        c.requireOperator();
        String type = c.require("type", "type不能为空");
        JsonObject pages = c.store.data("web").getAsJsonObject("channelPages");
        JsonObject data = new JsonObject();
        data.addProperty("url", pages.has(type) ? pages.get(type).getAsString() : "");
        data.addProperty("shareUrl", "");
        return data;
    }
}
