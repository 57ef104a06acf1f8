/*
 * Startup helpers that cache the screen width, prepare the web view cache directory, build the
 * request key and seed location fields. Values go through PreferenceStore under the "hsh_config"
 * group, so a later launch can read what an earlier init saved. buildRequestKey takes its Context
 * from AppContext, which must already be initialized. loadLocationCache first restores saved
 * coordinates into UrlUtils, then keeps them fresh from LocationHelper on a background thread.
 */
package app.framework.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.app.jaf.nohttp.UrlUtils;
import com.app.jaf.util.CryptoUtils;
import com.app.jaf.util.ScreenUtils;
import com.app.myjni.AppNativeUtil;

import app.framework.base.bean.LocationInfoBean;

import java.io.File;

/**
 * 应用启动配置
 */
public class AppSetup {
    /**
     * Zero until init measures the screen in this process; it is the in-memory cache for
     * getScreenWidth.
     */
    private static int screenWidth = 0;

    public static int getScreenWidth(){
        if(screenWidth > 0){
            return screenWidth;
        } else {
            // Before init runs in this process, falls back to the width saved by an earlier
            // launch; the default passed here is the unset field, so the result is 0 when nothing
            // was saved.
            return PreferenceStore.getInstance().getInt("hsh_config", "VIEW_SCREEN_WIDTH", screenWidth);
        }
    }

    public static void init(Context context) {
        // 界面尺寸
        if(screenWidth <= 0){
            // Measured only once per process; later init calls skip this but still recreate the
            // cache directory.
            screenWidth = ScreenUtils.getMinScreenSize(context);
            // 保存屏幕宽度
            PreferenceStore.getInstance().putInt("hsh_config", "VIEW_SCREEN_WIDTH", screenWidth);
        }

        // webview cache
        createWebViewCache(context);
    }

    /**
     * web view 缓存目录
     */
    public static String getCachePath() {
        // After init, returns the webviewCache path that createWebViewCache saved under this key;
        // the fallback applies only when nothing was saved.
        return PreferenceStore.getInstance().getString("hsh_config", "APP_CACHE_PATH", StoragePaths.storageRoot.toString() + "/cache/");
    }

    /**
     * 创建 web view cache 目录
     */
    private static void createWebViewCache(Context context){
        // 创建web view cache 目录
        String appCachePath = StoragePaths.storageRoot + "/" + context.getPackageName() + "/cache/webviewCache/";
        File appCacheDir = new File(appCachePath);
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }

        // 保存
        PreferenceStore.getInstance().putString("hsh_config", "APP_CACHE_PATH", appCachePath);
    }

    /**
     * 获取数据库根目录
     */
    public static String getDbPath() {
        return PreferenceStore.getInstance().getString("hsh_config", "APP_CACHE_PATH", StoragePaths.storageRoot.toString() + "/db/");
    }

    public static void buildRequestKey() {
        // Runs only while the key is unset (empty or "-1"), so repeated calls keep the first key
        // built.
        if (TextUtils.isEmpty(CryptoUtils.key) || "-1".equals(CryptoUtils.key)) {

            Context context = AppContext.getInstance().getContext();
            boolean inDebug = AppPackageInfo.isDebuggable();

            // Debuggable builds get the test key and all others the release key.
            CryptoUtils.key = !inDebug ? new AppNativeUtil().buildReqKey(context) : new AppNativeUtil().buildTestReqKey(context);
        }
    }

    /**
     * 加载最近一次缓存的经纬度信息并开启定位
     */
    public static void loadLocationCache() {
        // 从缓存中获取最近一次定位的经纬度信息
        UrlUtils.lastSession = PreferenceStore.getInstance().getString("hsh_config", "MY_LAT_SP");
        UrlUtils.lastToken = PreferenceStore.getInstance().getString("hsh_config", "MY_LON_SP");
        UrlUtils.lastBaseUrl = PreferenceStore.getInstance().getString("hsh_config", "LOGIN_REGION_VALUE");

        // 开启定位服务
        new Thread(() ->{
            // LocationHelper.start only requests fixes if LocationHelper.init ran earlier;
            // otherwise it just stores this callback.
            LocationHelper.getInstance().start(new LocationHelper.LocationCallback() {
                @Override
                public void onLocated(final LocationInfoBean locationInfo) {
                    // Only a success code updates the in-memory fields and their saved copies, so
                    // a failed fix leaves the previous values in place.
                    if ("0".equals(locationInfo.getErrorCode())) {
                        UrlUtils.lastSession = locationInfo.getLatitude();
                        UrlUtils.lastToken = locationInfo.getLongitude();
                        UrlUtils.lastBaseUrl = locationInfo.getCityCode();

                        PreferenceStore.getInstance().putString("hsh_config", "MY_LAT_SP", locationInfo.getLatitude());
                        PreferenceStore.getInstance().putString("hsh_config", "MY_LON_SP", locationInfo.getLongitude());
                        PreferenceStore.getInstance().putString("hsh_config", "LOGIN_REGION_VALUE", locationInfo.getCityCode());
                    }
                }

                @Override
                public void onStatus(boolean success) {
                    // Called for every fix outcome, success or failure, including a null result.
                    UrlUtils.enabled = success;
                }
            });
        }).start();
    }
}
