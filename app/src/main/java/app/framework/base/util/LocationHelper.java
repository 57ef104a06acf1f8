/*
 * Wraps an AMap location client that reports fixes continuously and turns each result into a
 * LocationInfoBean for one registered callback. init builds the client with the options from
 * createClientOption and attaches the listener; start then records the callback and begins
 * locating. When init has not run, start only stores the callback. The listener reads the callback
 * that start stored, so start must come before any fix is delivered.
 */
package app.framework.base.util;

import android.content.Context;

import app.framework.base.bean.LocationInfoBean;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.jaf.log.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 定位服务辅助类
 */
public class LocationHelper {

    // 声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    // 声明AMapLocationClientOption对象
    private AMapLocationClientOption clientOption = null;

    // 时间格式化, 带秒
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // 缓存结果回调
    private LocationCallback callback;

    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static LocationHelper instance;

    /**
     * 定位结果回调
     */
    public interface LocationCallback {
        void onLocated(LocationInfoBean locationInfo);
        void onStatus(boolean success);
    }

    private LocationHelper() { }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public synchronized static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    // 声明定位回调监听器
    AMapLocationListener locationListener = location -> {
        // 异步获取定位结果
        if (null != location) {

            // A bean is built for every non-null result, but only a success code fills the
            // location fields and reaches onLocated.
            LocationInfoBean locationInfo = new LocationInfoBean();
            // The fix time comes from the result's epoch milliseconds and is formatted to the
            // second.
            locationInfo.setLocationTime(dateFormat.format(new Date(location.getTime())));
            // The code is stored as text; AppSetup compares it against "0".
            locationInfo.setErrorCode(location.getErrorCode() + "");
            locationInfo.setErrorInfo(location.getErrorInfo() + "");

            if (location.getErrorCode() == 0) {
                // onStatus(true) is sent before the bean is filled and before onLocated, so the
                // status arrives first.
                callback.onStatus(true);
                // 定位类型
                locationInfo.setLocationType(location.getLocationType() + "");
                // 获取纬度
                locationInfo.setLatitude(location.getLatitude() + "");
                // 获取经度
                locationInfo.setLongitude(location.getLongitude() + "");
                // 地址
                locationInfo.setAddress(location.getAddress() + "");

                // 城市信息
                locationInfo.setCity(location.getCity());
                // 城市编码
                locationInfo.setCityCode(location.getCityCode());
                // 国家信息
                locationInfo.setCountry(location.getCountry());
                // 省信息
                locationInfo.setProvince(location.getProvince());

                // GPS状态码。0~4。
                // 0：GPS状态正常，
                // 1：手机中没有GPS Provider，无法进行GPS定位，
                // 2：GPS关闭，建议开启GPS，提高定位质量
                // 3：选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量
                // 4：没有GPS定位权限，建议开启gps定位权限
                locationInfo.setGpsStatus(getGpsStatusText(location.getLocationQualityReport().getGPSStatus()));

                // 定位成功
                callback.onLocated(locationInfo);

                Logger2.log("===amaplocation===", location.toString());
            } else {
                // A failed fix gets onStatus(false) only; onLocated is not called.
                callback.onStatus(false);
            }
        } else {
            callback.onStatus(false);
            Logger2.log("===amaplocation===", "定位失败，loc is null");
        }
    };

    /**
     * GPS状态描述
     */
    private String getGpsStatusText(int status) {
        // Codes outside 0 to 4 match no case and yield an empty string.
        String message = "";
        switch (status) {
            case 0:
                message = "GPS状态正常";
                break;
            case 1:
                message = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                message = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                message = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                message = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return message;
    }

    /**
     * 定位配置参数
     */
    private AMapLocationClientOption createClientOption() {
        // Continuous high-accuracy locating with GPS first: a 20 s request timeout, a fix every 30
        // s, address lookup on and result caching enabled.
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置GPS优先
        option.setGpsFirst(true);
        // 单位: 毫秒, 设置定位请求超时时间
        option.setHttpTimeOut(20 * 1000);
        // 设置定位间隔
        option.setInterval(30 * 1000);
        // 指定是否需要地址信息
        option.setNeedAddress(true);
        // 是否单次定位
        option.setOnceLocation(false);
        // 是否等待wifi刷新
        option.setOnceLocationLatest(false);
        // 设置是否使用传感器
        option.setSensorEnable(false);
        // 设置是否开启wifi扫描
        option.setWifiScan(true);
        // 设置是否开启定位缓存机制
        option.setLocationCacheEnable(true);

        // 设置定位使用https
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);

        // The HTTPS protocol above is set through a static method, so it is not part of the
        // returned option object.
        return option;
    }

    /**
     * 定位初始化
     *
     * @param context 执行上下文
     */
    public void init(Context context) {
        // 初始化定位
        locationClient = new AMapLocationClient(context);
        // Must run before start; locationClient stays null until then.
        clientOption = createClientOption();

        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(clientOption);

        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 开始定位
     * @param callback 定位结果回调
     */
    public void start(LocationCallback callback) {
        // Replaces any earlier callback, so only the latest caller receives later fixes.
        this.callback = callback;
        if (locationClient != null) {
            // Without init, locationClient is null and no fixes are requested.
            locationClient.startLocation();
        }
    }

}
