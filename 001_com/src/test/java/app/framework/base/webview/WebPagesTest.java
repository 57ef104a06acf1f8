package app.framework.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.webkit.CookieManager;

import com.app.jaf.nohttp.HttpResponse;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginCMOPGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A menu's OrderUrl(n) answer with the session cookies for the page; a page's share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPagesTest extends com.jalnovia.app.mvp.module.erp.BackendCalls {
    @Before
    public void pointAppAtIt() {
        System.setProperty("app.server", backend.baseUrl());
    }

    @Test
    public void orderUrlAnswersThePageAndThePageGetsTheSession() throws Exception {
        send("/appserver/login/sendCMOPSMS.jsps", new HttpResponse(), "busphonenumber", "13800000002", "smstype", "2");
        LoginCMOPGsonBean login = send("/appserver/login/operatorLoginCMOP.jsps", new LoginCMOPGsonBean(), "accountId",
                "13800000002", "password", "", "randompwd", backend.store.smsCodes.get("13800000002"));
        String token = login.getOperatorinfolist().getAuthentication().get(0).getOperatorToken();

        GetOrdersUrlGsonBean page = send("/ctms/ctms/getChannelId.jsps", new GetOrdersUrlGsonBean(), "type", "9", "token", token);
        assertEquals(backend.baseUrl() + "/businessHsh/ctms/page/channel.jsps?type=9&amp;fromNative=1", page.getUrl());
        GetOrdersUrlGsonBean none = send("/ctms/ctms/getChannelId.jsps", new GetOrdersUrlGsonBean(), "type", "99", "token", token);
        assertEquals(0, none.getRetcode());
        assertEquals("", none.getUrl());

        WebCookieHelper.syncStartCookies();
        String cookies = CookieManager.getInstance().getCookie(backend.baseUrl() + "/");
        assertTrue(cookies, cookies.contains("JSESSIONID=") && cookies.contains("fromAPP=1"));
    }

    @Test
    public void pageShareWithoutWeChatTellsSo() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new WeChatShare(activity, "{\"title\":\"t\"}");
        assertEquals("分享参数[type]设置错误！", ShadowToast.getTextOfLatestToast());
        new WeChatShare(activity, "{\"type\":\"2\",\"title\":\"t\",\"directUrl\":\"http://x/p\"}").shareToWeChat();
        assertEquals("系统未检测到微信客户端，请先安装微信！", ShadowToast.getTextOfLatestToast());
    }
}
