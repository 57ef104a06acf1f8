/*
 * Drives the bridge a web page uses to call into the app, through the helpers of WebTestBase: each
 * test opens the page screen, lets the page finish loading so the bridge script is injected, then
 * calls named methods as page script would. Results come back as JSON codes, as javascript: URLs
 * loaded into the web view, as started screens or as toasts. The window.link object is reached
 * separately through the web view's registered JavaScript interface.
 */
package app.framework.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.jalnovia.app.mvp.module.opencard.sim.SimOpenCardManager;
import com.jalnovia.app.mvp.module.opencard.sim.SimOpenData;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page calls the app through the bridge the web view injects; the answer goes back to it. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends WebTestBase {

    /** The page screen as WebViewLauncher.openUrlWithTitle starts it, loaded to the end (the bridge injected). */
    Activity page(String title) throws InterruptedException {
        Activity main = atMain();
        WebViewLauncher.openUrlWithTitle(main, "/businessHsh/ctms/page/channel.jsps?type=9", title);
        Activity web = follow(main, WEB).get();
        WebView view = inner(web);
        // Reporting full progress is what makes the chrome client load the bridge script, checked
        // on the next line through the last loaded URL.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("window['NativeApiForH5']=b"));
        return web;
    }

    @Test
    public void imeiCaptureAnswersThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity web = page(null);
        // The page passes the IMEIs joined by underscores; the scan screen receives them split
        // into a list.
        assertEquals(200, call(web, "callBackToAddImei", "861000000000001_861000000000002", "P1001", "1", "15").getInt("code"));
        Intent scan = nextStarted(web);
        assertEquals("com.jalnovia.app.mvp.module.erp.stockout.StockOutScanH5Activity", scan.getComponent().getClassName());
        assertEquals(Arrays.asList("861000000000001", "861000000000002"), scan.getStringArrayListExtra("imeiList"));
        assertEquals("P1001", scan.getStringExtra("categoryId"));
        ArrayList<String> read = new ArrayList<>(Arrays.asList("861000000000001", "861000000000003"));
        // Plays the scan screen returning its read list, product id and count.
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imeiList", read).putExtra("p_id", "P1001").putExtra("p_num", 2));
        // The reply reaches the page as a writeBackImeiList call with the list rejoined by
        // underscores and every argument quoted.
        assertEquals("javascript:writeBackImeiList('861000000000001_861000000000003','P1001','2')",
                shadowOf(inner(web)).getLastLoadedUrl());
    }

    @Test
    public void stockOutOpensTheOrderThePageNames() throws Exception {
        Activity web = page(null);
        // The spaces round the order number are trimmed before it goes to the order screen.
        call(web, "callBackToStockout", " CK20260001 ");
        Intent next = nextStarted(web);
        assertEquals("com.jalnovia.app.mvp.module.erp.stockout.StockOutOrderActivity", next.getComponent().getClassName());
        assertEquals("CK20260001", next.getStringExtra("orderNo"));
    }

    @Test
    public void blankSimRealNameTakesThePageOrder() throws Exception {
        Activity web = page(null);
        // The three JSON params land in order as the order number, phone and ID card of the data
        // SimOpenCardManager keeps.
        call(web, "callbackToActivity", "H5_TO_O2O_REALNAME",
                "{\"param1\":\"O2O7788\",\"param2\":\"13900001111\",\"param3\":\"440101199001011234\"}");
        follow(web, "com.jalnovia.app.mvp.module.opencard.sim.SimRealNameSimActivity");
        SimOpenData data = SimOpenCardManager.getInstance().loadOpenData();
        assertEquals(Arrays.asList("O2O7788", "13900001111", "440101199001011234"),
                Arrays.asList(data.getOrderNo(), data.getPhone(), data.getIdCard()));
    }

    @Test
    public void titleAndLoginInfoGoBackToThePage() throws Exception {
        Activity web = page("办理记录");
        // The title given to openUrlWithTitle is what callBackToGetTitle returns.
        assertEquals("办理记录", call(web, "callBackToGetTitle").getString("result"));
        call(web, "callBackToSetTitle", "新标题");
        assertEquals("新标题", text(web, com.jalnovia.app.R.id.n5));
    }

    /** The page's window.link object (LinkJsInterface), called as the page's script calls it. */
    static Object link(Activity web, String method, Object... args) throws Exception {
        // Picks the first public method with the wanted name and argument count; with overloads of
        // equal count, the one chosen depends on getMethods order.
        Object link = shadowOf(inner(web)).getJavascriptInterface("link");
        for (java.lang.reflect.Method m : link.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                Object out = m.invoke(link, args);
                idle();
                return out;
            }
        }
        throw new AssertionError("no " + method);
    }

    @Test
    public void linkGivesTheTokenAndOpensTheMembersGuide() throws Exception {
        Activity web = page(null);
        // The token the answer must carry is the operatorToken stored in the hsh_config file.
        String token = app.framework.base.util.PreferenceStore.getInstance().getString("hsh_config", "operatorToken");
        link(web, "getTokenAccount");
        assertEquals("javascript:callBackToEsopTokenResult('{\"token\":\"" + token + "\"}')",
                shadowOf(inner(web)).getLastLoadedUrl());
        // An unrelated ticket or an empty phone gets error JSON back; with t= plus the stored
        // token and a phone the answer is empty and the guide screen starts with that phone.
        assertEquals("{\"error_code\":-1,\"error_msg\":\"票据信息不正确\"}", link(web, "goBusExchMembersHandle", "other-ticket", "13900007777"));
        assertEquals("{\"error_code\":-1,\"error_msg\":\"未获取到手机号码\"}", link(web, "goBusExchMembersHandle", "t=" + token, ""));
        assertEquals("", link(web, "goBusExchMembersHandle", "t=" + token, "13900007777"));
        Intent guide = nextStarted(web);
        assertEquals("com.jalnovia.app.mvp.module.main.buyguide.MainShoppingGuideContentActivity", guide.getComponent().getClassName());
        assertEquals("13900007777", guide.getStringExtra("mobileNo"));
    }

    @Test
    public void wrongCallsAreRefused() throws Exception {
        Activity web = page(null);
        // Each refused call only shows a toast; the last line checks that none of them started a
        // screen.
        call(web, "callBackToPhone", "12345");
        assertEquals("手机号码不正确", toast());
        call(web, "callBackToSms", "13900001111", "");
        assertEquals("信息内容不能为空！", toast());
        call(web, "callbackToActivity", "H5_TO_O2O_REALNAME", "{\"param1\":\"O2O7788\",\"param2\":\"\",\"param3\":\"x\"}");
        assertEquals("手机号异常，请重试", toast());
        call(web, "callbackToActivity", "H5_TO_NUMBER_OPEN", "{}"); // number order resume without its order
        assertEquals("本地订单号异常，请重试", toast());
        // A method the bridge does not have gets code 404.
        assertEquals(404, call(web, "noSuchCall").getInt("code"));
        assertEquals(null, nextStarted(web));
    }
}
