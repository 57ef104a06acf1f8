/*
 * Base activity hosting a WebViewForH5 below a title bar. onCreate binds the views and runs
 * loadPage. loadPage sets up the title bar, lets the subclass read its extras through initExtras,
 * reads the back flag, initializes the web view and loads the H5_URL extra after base URL and
 * business processing. Back presses and the back button step through web history unless
 * isDirectBack is set, and onDestroy tears the web view down.
 */
package app.framework.base.webview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.bean2.Size;
import app.framework.base.ui.SupperAppActivity;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.nohttp.MessageUtils;
import com.app.jaf.nohttp.UrlUtils;
import com.jalnovia.app.R;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 此为H5界面显示容器页面
 */
public abstract class NativeWebViewBaseActivity extends SupperAppActivity {

    WebViewForH5 webView;
    RelativeLayout titleBar;
    TextView titleText;
    TextView leftButton;
    TextView rightButton;
    TextView subTitle;
    /**
     * The raw intent URL, kept for the prefix check in onDestroy; the processed URL is not stored.
     */
    private String url;

    private boolean isDirectBack = false;

    private void initTitleBar() {
        String title = getIntent().getStringExtra("webTitle");
        if (TextUtils.isEmpty(title)) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }

        // The title is stored even when empty or null, overwriting the previous value.
        PreferenceStore.getInstance().put("hsh_config", "WEBVIEW_FIRST_TITLE", title);
        setTitleText(title);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nt, 0);

        //=============================统一点击事件处理===================================//
        rightButton.setOnClickListener(new BaseActivityClickListener(this));
        //=============================统一点击事件处理===================================//
        leftButton.setOnClickListener(new WebViewClickListener(this));
    }

    private void loadPage() {
        // initExtras runs after initTitleBar so subclasses can replace the title bar state and the
        // right button set there.
        initTitleBar();
        initExtras();
        readDirectBackFlag();
        webView.setActivity(this);
        webView.initWebView();
        url = getUrlFromIntent();
        if (!TextUtils.isEmpty(url) && webView != null) {
            // 处理h5其他参数
            String httpUrl = UrlUtils.processBusinessUrl(ApiUrls.withBaseUrl(url));
            webView.loadUrl(httpUrl);
        } else {
            MessageUtils.showMessage(this, "请求URL不存在，5秒后返回上页");
            // With no URL, the page shows a message and finishes after 5000 ms on the thread that
            // called loadPage.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 5000);
        }
    }

    /**
     * 是否直接关闭页面
     * true，直接关闭页面
     * false，优先回退网页历史
     */
    private void readDirectBackFlag() {
        isDirectBack = getIntent().getBooleanExtra("isDirectBack", false);
    }

    public abstract void initExtras();

    public void setTitleText(String titleText) {
        // null or empty titles become "" before being shown.
        titleText = TextUtils.isEmpty(titleText) ? "" : titleText;
        this.titleText.setText(titleText);
    }

    /**
     * 判断是否回退历史页面
     */
    private void goBackOrFinish() {
        // Finishes when there is no web view, no history to go back to, or the intent asked for a
        // direct close.
        if (webView == null || !webView.canGoBack() || isDirectBack) {
            finish();
            return;
        }
        //拿到回退索引，只有大于0的时候才可以回退。其余情况均返回上页
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        // Index 0 is the first page, so going back is only attempted from index 1 or later.
        if (mWebBackForwardList == null || mWebBackForwardList.getCurrentIndex() <= 0) {
            finish();
            return;
        }
        webView.goBack();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * 返回按钮点击事件
     *
     * @param view 点击返回按钮view
     */
    final void onBackClick(View view) {
        goBackOrFinish();
    }

    /**
     * 获取intent中url
     */
    public String getUrlFromIntent() {
        return getIntent().getStringExtra("H5_URL");
    }

    /**
     * 关闭按钮点击事件
     *
     * @param view 点击的关闭按钮view
     */
    final void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cd);
        webView = (WebViewForH5) findViewById(R.id.qm);
        titleBar = (RelativeLayout) findViewById(R.id.jt);
        titleText = (TextView) findViewById(R.id.n5);
        leftButton = (TextView) findViewById(R.id.pc);
        rightButton = (TextView) findViewById(R.id.y1);
        subTitle = (TextView) findViewById(R.id.y2);
        loadPage();
    }

    @Override
    protected void onDestroy() {
        // Closing a page whose URL starts with ApiUrls.decoration posts Size(1) through
        // HermesEventBus.
        if (!TextUtils.isEmpty(url) && url.startsWith(ApiUrls.decoration)) {
            HermesEventBus.getDefault().post(new Size(1));
        }
        if (webView != null) {
            // Loading an empty page and clearing the history replaces the current content before
            // the view is removed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // The back key is always consumed, returning true, whether the page goes back or the
        // activity finishes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
