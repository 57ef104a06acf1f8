/*
 * Copies the JSESSIONID cookie from the NoHttp cookie store into the WebView CookieManager, so web
 * pages share the app's HTTP session. syncStartCookies is the exception-logging entry point that
 * WebPageClient calls before each page load.
 */
package app.framework.base.webview;

import android.webkit.CookieManager;

import com.jalnovia.app.mvp.config.ApiUrls;

import com.app.jaf.log.Logger2;
import com.yanzhenjie.nohttp.NoHttp;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.List;

public class WebCookieHelper {

    /**
     * Computed once when the class loads; every copied cookie is set for this URL.
     */
    private static final String baseUrl = ApiUrls.getBaseUrl()+"/";

    public static void syncStartCookies(){
        try{
            CookieManager cookieManager = CookieManager.getInstance();
            WebCookieHelper.syncCookies(cookieManager);
        }catch (Exception e){
            Logger2.error("Nat: webView.syncStartCookie failed |"+e.toString());
        }
    }

    public static void syncCookies(CookieManager cookieManager){
        CookieStore cookieStore = NoHttp.getInitializeConfig().getCookieManager().getCookieStore();
        List<HttpCookie> cookieList = cookieStore.getCookies();
        if(cookieList == null || cookieList.size() <= 0){
            return;
        }
        for (HttpCookie cookie:
        cookieList) {
            // The name match ignores case, so any capitalisation of JSESSIONID is copied and all
            // other cookies are skipped.
            if(!cookie.getName().toUpperCase().equals("JSESSIONID")){
                continue;
            }
            cookieManager.setCookie(baseUrl,cookie.getName()+"="+cookie.getValue());
            // The fromAPP=1 flag is written alongside each copied session cookie.
            cookieManager.setCookie(baseUrl,"fromAPP=1");
        }
    }

    public static void logPageUrl(String url) {
        // 目前不做处理
    }
}
