/*
 * Shows a web page in a Tencent X5 WebView under a title bar, for subclasses to extend. onCreate
 * fixes the order: inflate and bind views, configure the title bar from the "webTitle" extra, let
 * the subclass run prepareData, read the "isDirectBack" and "H5_URL" extras, then configure the
 * WebView and load the URL. Subclasses share the package-visible view fields and the protected
 * chromeClient, which their onActivityResult uses for file-chooser results. The back key and
 * onBackClick step back through WebView history unless directBack is set. onDestroy blanks,
 * detaches and destroys the WebView.
 */
package app.framework.base.webview;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.bean2.Size;
import app.framework.base.bean2.Spacer;
import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.AppSetup;
import app.framework.base.util.PreferenceStore;
import app.framework.base.ui.SupperAppActivity;

import com.app.jaf.nohttp.MessageUtils;
import com.app.jaf.nohttp.UrlUtils;
import com.jalnovia.app.R;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public abstract class X5WebViewBaseActivity extends SupperAppActivity {

    /**
     * Set to null in onDestroy, and the null checks elsewhere rely on that.
     */
    WebView webView;
    TextView titleView;
    RelativeLayout titleBar;

    TextView titleText;
    TextView closeButton;
    TextView rightButton;
    TextView actionButton;

    /**
     * Only set after prepareData has run; code that needs the URL earlier uses getH5Url.
     */
    private String h5Url;
    /**
     * When true, back always closes the screen instead of stepping back through page history.
     */
    private boolean directBack = false;
    /**
     * Created in setupWebView, so it is still null while prepareData runs.
     */
    protected FileChooserWebChromeClient chromeClient = null;

    private void readUrlFromIntent() {
        h5Url = getIntent().getStringExtra("H5_URL");
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.p8);
        titleView = (TextView) findViewById(R.id.p9);
        titleBar = (RelativeLayout) findViewById(R.id.jt);

        titleText = (TextView) findViewById(R.id.n5);
        closeButton = (TextView) findViewById(R.id.pc);
        rightButton = (TextView) findViewById(R.id.y1);
        actionButton = (TextView) findViewById(R.id.y2);
    }

    private void setupTitleBar() {
        String title = getIntent().getStringExtra("webTitle");
        // An empty title hides the whole bar; a subclass may show it again in prepareData.
        if (TextUtils.isEmpty(title)) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }

        // The raw title, possibly null, is stored under WEBVIEW_FIRST_TITLE in the hsh_config
        // preferences.
        PreferenceStore.getInstance().putString("hsh_config", "WEBVIEW_FIRST_TITLE", title);
        setTitleText(title);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nt, 0);
        // A subclass may replace these listeners in prepareData, which runs after this setup.
        rightButton.setOnClickListener(new ActivityClickForwarder(this));
        closeButton.setOnClickListener(new ActivityAltClickForwarder(this));
    }

    public abstract void prepareData();

    public void setTitleText(String title) {
        // Null or empty titles are shown as an empty string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        titleText.setText(title);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    final void onBackClick(View v) {
        goBackOrFinish();
    }

    final void onCloseClick(View v) {
        finish();
    }

    public String getH5Url() {
        // Reads the intent on every call instead of the h5Url field, so it works before
        // readUrlFromIntent has run.
        return getIntent().getStringExtra("H5_URL");
    }

    private void readDirectBackFlag() {
        directBack = getIntent().getBooleanExtra("isDirectBack", false);
    }

    private void setupWebView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        WebSettings settings = webView.getSettings();
        //设置是否屏蔽网络图片
        settings.setBlockNetworkImage(false);
        // 设置是否支持Js自动弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置启用或禁用文件访问
        settings.setAllowFileAccess(true);

        // 支持缩放，并使用内置缩放控件
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);


        //让webview的宽度占满整个屏幕
        settings.setUseWideViewPort(true);
        //支持弹出新Window
        settings.setSupportMultipleWindows(true);
        // 在加载完页面后，再进行页面的缩放。
        settings.setLoadWithOverviewMode(true);
        //不保存密码
        settings.setSavePassword(false);
        //设置是否允许WebView使用ContentProvider
        settings.setAllowContentAccess(true);

        // 不允许通过file url加载的Javascript访问其他file url
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
        }
        // 不允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
        settings.setAllowUniversalAccessFromFileURLs(false);
        //NARROW_COLUMNS:自动转换成一列来展示所有内容。
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 不使用缓存，只从网络获取数据（LOAD_NO_CACHE）
        settings.setCacheMode(2);
        // Http与Https混合内容只允许图片等被动内容，不允许脚本（MIXED_CONTENT_COMPATIBILITY_MODE）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAppCacheEnabled(true);
        //设置应用可以使用DOM储存
        settings.setDomStorageEnabled(true);
        //设置启用“数据库”
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(AppSetup.getDbPath());
        //开启缓存
        settings.setAppCacheEnabled(true);
        settings.setSavePassword(false);
        settings.setAppCachePath(AppSetup.getCachePath());
        //启用地理定位
        settings.setGeolocationEnabled(true);
        // 设置缓存容量
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 插件按需加载
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new X5WebViewClient());
        // The chrome client gets titleView and is kept in a field so subclasses can pass it
        // activity results.
        chromeClient = new FileChooserWebChromeClient(getActivity2(), titleView);
        webView.setWebChromeClient(chromeClient);
        // 移除系统默认注入的js接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //添加js和手机本地互相调用的桥
        webView.addJavascriptInterface(new LinkJsInterface(getActivity2()), "link");

        settings.setJavaScriptEnabled(true);
        //cookie
        CookieManager headerCookieManager = CookieManager.getInstance();
        // Cookies are accepted for the page, including third-party cookies on Lollipop and later.
        headerCookieManager.setAcceptCookie(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            headerCookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        if (!TextUtils.isEmpty(h5Url) && webView != null) {
            // The stored URL is formatted by ApiUrls and then passed through processBusinessUrl
            // before loading.
            String link = UrlUtils.processBusinessUrl(ApiUrls.formatUrl(h5Url));
            webView.loadUrl(link);
        } else {
            // With no URL the screen shows a message and closes itself after 5000 ms. The Handler
            // posts to the thread running onCreate, which is the main thread.
            MessageUtils.showMessage(this, "请求URL不存在，5秒后返回上页");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 5000);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bq);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        bindViews();
        setupTitleBar();

        // prepareData runs after the views and title bar exist, but before h5Url is read and
        // before chromeClient is created.
        prepareData();
        readDirectBackFlag();
        readUrlFromIntent();
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        // When the screen closes, pages under ApiUrls.decoration post a Size(1) event through
        // HermesEventBus.
        if (!TextUtils.isEmpty(h5Url) && h5Url.startsWith(ApiUrls.decoration)) {
            HermesEventBus.getDefault().post(new Size(1));
        }
        if (webView != null) {
            // The page is replaced with empty HTML and its history cleared before the view is
            // detached from its parent and destroyed. The field is then nulled so the null checks
            // elsewhere skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5Event(Spacer message) {
        // Reloads the current page on the main thread when a Spacer event is delivered.
        webView.reload();
    }

    private void goBackOrFinish() {
        // Example: with history A, B, C at index 2 this goes back to B. At index 0, with
        // directBack set, or once the WebView is gone, the screen finishes instead.
        if (webView != null && webView.canGoBack() && !directBack) {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            if (mWebBackForwardList != null && mWebBackForwardList.getCurrentIndex() > 0) {
                webView.goBack(); // 返回前一个页面
                return;
            }
        }
        finish();
    }

    /**
     * 监听按键事件
     *
     * @param event KeyEvent
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            // Returning true consumes the back key, so the default handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
