/*
 * Checks that H5Bridge exposes the public static methods of a given class to page script under a
 * window name, and answers a prompt's JSON call with a JSON reply.
 */
package app.framework.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {

    public static class Api {
        /**
         * The WebView comes first and is not counted among the JSON args, so ["ab",2] fills text
         * and times.
         */
        public static String echo(WebView view, String text, int times) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < times; i++) sb.append(text);
            return sb.toString();
        }
    }

    @Test
    public void promptCallsReachTheStaticMethod() throws Exception {
        H5Bridge bridge = new H5Bridge("NativeApiForH5", Api.class);
        assertTrue(bridge.getInjectScript().contains("window['NativeApiForH5']=b"));
        JSONObject ok = new JSONObject(bridge.handleJsPrompt(null, "{\"method\":\"echo\",\"args\":[\"ab\",2]}"));
        assertEquals(200, ok.getInt("code"));
        assertEquals("abab", ok.getString("result"));
        // With no args the call finds nothing to run and the reply code is 404.
        assertEquals(404, new JSONObject(bridge.handleJsPrompt(null, "{\"method\":\"echo\",\"args\":[]}")).getInt("code"));
    }
}
