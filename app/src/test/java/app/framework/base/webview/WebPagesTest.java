/*
 * Builds WeChatShare twice on a bare Robolectric activity and reads the latest toast after each: a
 * JSON with no type is refused, and a complete share request reports that the client app is
 * missing, since the test device has no such package installed.
 */
package app.framework.base.webview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A page's share: its parameters are checked and a phone without WeChat is told so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPagesTest {

    @Test
    public void pageShareWithoutWeChatTellsSo() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The constructor alone raises the parameter error; no share call is made before the first
        // assertion.
        new WeChatShare(activity, "{\"title\":\"t\"}");
        assertEquals("分享参数[type]设置错误！", ShadowToast.getTextOfLatestToast());
        new WeChatShare(activity, "{\"type\":\"2\",\"title\":\"t\",\"directUrl\":\"http://x/p\"}").shareToWeChat();
        assertEquals("系统未检测到微信客户端，请先安装微信！", ShadowToast.getTextOfLatestToast());
    }
}
