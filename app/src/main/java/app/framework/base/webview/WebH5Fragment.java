/*
 * Hosts an H5 page in a WebViewForH5 inside a fragment. The static show methods create the
 * fragment, store the useWebProcess flag in preferences, pass the URL in the "H5_URL" argument and
 * commit the fragment into a container. onCreateView then runs initWebView, which loads the
 * processed URL and notifies the optional load listener. The static sTouchMode is shared by all
 * instances; when it equals MODE_BLOCK_TOUCH, the web view gets the shared touch listener that
 * stops parent views intercepting touches. Hosts route back presses through handleBackKey or
 * handleBackKeyFinish, which use page history first.
 */
package app.framework.base.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.BaseFragment2;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.ActivityStack;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.UrlUtils;
import com.jalnovia.app.R;

/**
 * h5容器Fragment
 * 两种用法：
 * <ul>
 * <li>在{@link #showInFragment}的第一个参数中传入原生Fragment的实例</li>
 * <li>在{@link #showInActivity}的第一个参数中传入原生Activitiy的实例</li>
 * </ul>
 * 如果需要判断是否需要原生处理返回键，调用{@link #handleBackKey(int, KeyEvent)}
 */
public class WebH5Fragment extends BaseFragment2{

    /**
     * Starts at -1 until showInFragmentWithMode sets it; being static, it affects every later
     * instance.
     */
    private static int sTouchMode = -1;
    public static int MODE_BLOCK_TOUCH = 1;
    private OnWebViewLoadedListener loadListener;

    public interface OnWebViewLoadedListener{
        void onWebViewReady(WebViewForH5 webView);
    }

    /**
     * Adds the fragment through the parent's child fragment manager into the default container,
     * with useWebProcess true.
     */
    public static void showInFragment(Fragment parent, String url){
        WebH5Fragment h5Fragment = new WebH5Fragment();
        FragmentTransaction ft = parent.getChildFragmentManager().beginTransaction();
        if (sTouchMode == MODE_BLOCK_TOUCH){
            // webView is still null on a new fragment, so this does nothing here; initWebView
            // checks sTouchMode again once the view exists.
            h5Fragment.attachTouchListener();
        }
        addFragment(ft, h5Fragment, url, 0, true);
    }

    /**
     * 显示在原生Fragment其他view组件的container中
     * @param parent
     * @param url
     */
    public static void showInFragmentInContainer(Fragment parent, String url, int container){
        showInFragmentWithListener(parent, url, container, null, true);
    }

    /**
     * 显示在原生Fragment其他view组件的container中
     * @param parent
     * @param url
     */
    public static void showInFragmentWithMode(Fragment parent, String url, int container, int touchMode){
        showInFragmentWithListener(parent, url, container, null, true);
        // From here on, every later show call uses the given touch mode.
        sTouchMode = touchMode;
    }

    public static void showInFragmentWithListener(Fragment parent, String url, int container, OnWebViewLoadedListener listener, boolean useWebProcess){
        WebH5Fragment h5Fragment = new WebH5Fragment();
        FragmentTransaction ft = parent.getChildFragmentManager().beginTransaction();
        if (sTouchMode == MODE_BLOCK_TOUCH){
            h5Fragment.attachTouchListener();
        }
        h5Fragment.loadListener = listener;
        addFragment(ft, h5Fragment, url, container, useWebProcess);
    }

    /**
     * A container of 0 selects R.id.hm. The preference is written before the commit, and every
     * instance is added under the same fixed tag.
     */
    private static void addFragment(FragmentTransaction ft, Fragment fragment, String url, int container, boolean useWebProcess){
        PreferenceStore.getInstance().putBoolean("hsh_config", "key_webview_proccess", useWebProcess);
        Bundle bundle = new Bundle();
        bundle.putString("H5_URL", url);
        fragment.setArguments(bundle);
        if (container != 0) {
            ft.add(container, fragment, "WebH5FragmentTag").commit();
        } else {
            ft.add(R.id.hm, fragment, "WebH5FragmentTag").commit();
        }
    }

    public static void showInActivity(AppActivity activity, String url){
        WebH5Fragment h5Fragment = new WebH5Fragment();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (sTouchMode == MODE_BLOCK_TOUCH){
            h5Fragment.attachTouchListener();
        }
        addFragment(ft, h5Fragment, url, 0, true);
    }

    /**
     * v must be a WebViewForH5. Returning false leaves the touch unconsumed, so the web view still
     * handles it normally.
     */
    final static boolean blockParentTouch(View v, MotionEvent event){
        // 禁止原生导航container接收触摸事件
        ((WebViewForH5) v).requestDisallowInterceptTouchEvent(true);
        return false;
    }

    private WebViewForH5 webView;
    private long lastBackTime;
    private String url = "";

    public void attachTouchListener(){
        if (webView != null){
            webView.setOnTouchListener(SingletonTouchListener.INSTANCE);
        }
    }

    /**
     * setActivity and init run before loadUrl, and the listener is called only after loading has
     * started.
     */
    public void initWebView(View rootView){
        webView = (WebViewForH5) rootView.findViewById(R.id.aqs);
        webView.setActivity(getActivity());
        webView.init();
        if (sTouchMode == MODE_BLOCK_TOUCH){
            attachTouchListener();
        }
        // 1、生成载入的完整url
        String urlLoad = buildUrl();
        // 2、loadurl
        webView.loadUrl(urlLoad);
        if (loadListener != null) loadListener.onWebViewReady(webView);
    }

    private String buildUrl() {
        Bundle bundle = getArguments();
        // The url field wins when non-empty; otherwise the "H5_URL" argument set by addFragment is
        // used.
        String url = !TextUtils.isEmpty(getUrl())? getUrl() : bundle.getString("H5_URL");
        return UrlUtils.processBusinessUrl(url);
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // When there is page history, back goes back one page and the key is consumed.
        if(webView != null && webView.canGoBack()  &&  keyCode == KeyEvent.KEYCODE_BACK){
            webView.goBack(); //返回上一页面
            return true;
        } else if (webView != null && !webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            // Double press to exit: since lastBackTime starts at 0, a first press at 10000 ms
            // shows the toast and records the time. A second press at 11500 ms is 1500 ms later,
            // within 2000, so it destroys the activity stack. A press at 12500 ms would instead
            // show the toast again and reset the time.
            if(System.currentTimeMillis() - lastBackTime > 2 * 1000){
                ToastHelper.getInstance().showLong("再按一次，退出程序。");
                lastBackTime = System.currentTimeMillis();
            }else{
                ActivityStack.getInstance().destroy();
            }
            return true;
        } else {
            // Non-back keys, or a missing web view, return false so the host handles them.
            return false;
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Same as handleBackKey, except that at the start of the history the host activity is finished
     * at once.
     */
    public boolean handleBackKeyFinish(int keyCode, KeyEvent event) {
        if(webView != null && webView.canGoBack()  &&  keyCode == KeyEvent.KEYCODE_BACK){
            webView.goBack(); //返回上一页面
            return true;
        } else if (webView != null && !webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.k3, null);
        this.initWebView(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        if (webView != null){
            // Blanks the page and clears history before detaching and destroying the view. The
            // field is then nulled, so both back handlers return false afterwards.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
