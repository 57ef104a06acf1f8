/*
 * Copies the HTTP client's session cookie into the WebView cookie store, so pages loaded under the
 * API base address share the app's session. A "fromAPP=1" marker cookie is set next to it.
 * syncCookies is the entry point that guards against failures, and syncCookiesTo does the copying.
 */
package app.framework.base.webview;

import com.jalnovia.app.mvp.config.ApiUrls;

import com.app.jaf.log.Logger2;
import com.tencent.smtt.sdk.CookieManager;
import com.yanzhenjie.nohttp.NoHttp;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.List;

public class CookieSyncUtil {
    /**
     * Computed once, when the class loads, from the configured API base address plus a trailing
     * slash; every cookie below is set for this address only.
     */
    private final static String baseUrl = ApiUrls.getBaseUrl() + "/";

    public static void noop(String s){}


    /**
     * Any exception while getting the WebView cookie manager or copying cookies is logged and
     * swallowed, so a page load that triggers this never fails because of it.
     */
    public static void syncCookies() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            syncCookiesTo(cookieManager);
        } catch (Exception ex) {
            Logger2.error("Nat: webView.syncStartCookie failed " + "|" + ex.toString());
        }
    }

    public static void syncCookiesTo(CookieManager cookieManager) {
        CookieStore myCookieStore = NoHttp.getInitializeConfig().getCookieManager().getCookieStore();
        List<HttpCookie> cookies = myCookieStore.getCookies();
        // With a null or empty cookie list nothing is written, so the fromAPP marker is not set
        // either.
        if (cookies != null && cookies.size() > 0) {
            for (HttpCookie cookie : cookies) {

                // The name is upper-cased before the compare, so "jsessionid" or "JSessionId" also
                // pass, and every other cookie is skipped; the value is still written under its
                // original name.
                if(!"JSESSIONID".equals(cookie.getName().toUpperCase())){
                    continue;
                }
                String cookieString = cookie.getName() + "=" + cookie.getValue();
                cookieManager.setCookie(baseUrl, cookieString);

                //表示是app打开
                cookieString = "fromAPP=1";
                cookieManager.setCookie(baseUrl, cookieString);
            }
        }
    }
}
