package app.framework.base.webview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.jalnovia.app.R;
import com.jalnovia.app.start.StartTestBase;

import java.util.Arrays;

import org.json.JSONObject;

/** What the web-page job tests share: the page screen, its platform web view, the page's bridge calls. */
public abstract class WebTestBase extends StartTestBase {
    public static final String WEB = "app.framework.base.webview.X5WebViewActivtiy";

    /** The platform web view inside the page screen's X5 frame. */
    public static WebView inner(Activity web) {
        return (WebView) ((ViewGroup) web.findViewById(R.id.p8)).getChildAt(0);
    }

    /**
     * A new start of the e-sign SDK too: its singleton keeps the first test's application (and
     * with it that test's preferences) in the test JVM; and its bill provider, created at process
     * start as the system creates the manifest's providers (it names the table's authority).
     */
    @org.junit.Before
    public void newSdk() throws Exception {
        newSdkProcess();
    }

    public static void newSdkProcess() throws Exception {
        java.lang.reflect.Field instance = com.evledex.dzfs.Sdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        org.robolectric.Robolectric.setupContentProvider(com.evledex.dzfs.db.MyContentProvider.class, "com.jalnovia.app.provider");
    }

    /** Lays the sale tab's tiles out so that they exist (the grid lays out only what it shows). */
    protected static void saleTiles(Activity main) throws InterruptedException {
        android.support.v7.widget.RecyclerView grid = main.findViewById(R.id.b_b);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 4);
        grid.measure(1000, 2000);
        grid.layout(0, 0, 1000, 2000);
    }

    /** The page's NativeApiForH5.method(args...): the prompt the injected script sends, and its answer. */
    public static JSONObject call(Activity web, String method, Object... args) throws Exception {
        WebView view = WebMenuTest.inner(web);
        String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(null) {
            @Override
            public void confirm(String value) {
                answer[0] = value;
            }
        };
        shadowOf(view).getWebChromeClient().onJsPrompt(view, view.getUrl(), new JSONObject()
                .put("method", method).put("args", new org.json.JSONArray(Arrays.asList(args))).toString(), "", result);
        idle();
        return new JSONObject(answer[0]);
    }

}
