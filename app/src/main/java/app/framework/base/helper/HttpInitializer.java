/*
 * Configures NoHttp once for the app with 40 000 ms connect and read timeouts and database-backed
 * cookie and cache stores. It adds five parameters to every request, including the version name,
 * the stored device id and the device key. It then sets the library Logger's tag and turns its
 * debug output off.
 */
package app.framework.base.helper;

import android.content.Context;

import app.framework.base.util.DeviceInfo2;

import com.jalnovia.app.mvp.prefs.VersionUpdater;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

/**
 * 网络相关对象初始化
 */
public class HttpInitializer {
    public static void initialize(Context context) {
        // DeviceIdHelper.getImei runs here, so the first initialization may trigger the device id
        // lookup and store its result.
        InitializationConfig config = InitializationConfig.newBuilder(context.getApplicationContext())
                .connectionTimeout(40 * 1000).readTimeout(40 * 1000).cookieStore(new DBCookieStore(context.getApplicationContext()).setEnable(true)).cacheStore(new DBCacheStore(context).setEnable(true)).addParam("JSON", "1").addParam("V", "A" + VersionUpdater.getInstance().getVersionName()).addParam("T", "2").addParam("_imei_", DeviceIdHelper.getImei(context)).addParam("_deviceId_", DeviceInfo2.getDeviceKey()).build();
        NoHttp.initialize(config);
        // 在调试阶段, 设置Logger的Debug为true, 可以调试
        Logger.setTag("LOG_TAG");
        Logger.setDebug(false);
    }
}
