package app.framework.main.init;

import android.app.Application;
import android.util.Log;

import app.framework.base.util.AppSetup;
import app.framework.base.util.LocationHelper;
import app.framework.base.util.AppContext;
import app.framework.base.util.TbsInitializer;
import app.framework.base.helper.HttpInitializer;
import app.framework.base.helper.LogConfig;

import com.app.jaf.image.ImageLoaderFactory;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.util.MonitorInitializer;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.cyvabex.cloud.android.jusvcc.JusVideoCallCenter;
import com.shell.NativeLibLoader;

/**
 * 系统初始化辅助类
 * 负责管理和执行应用各模块的初始化操作
 */
public class InitHelper {

    /**
     * 初始化框架核心设置
     * 包括：应用上下文、Hermes事件总线、数据库等
     * @param application Application对象，应用实例
     */
    public static void initCore(Application application) {
        Log.d("init","====InitHelper.init.applicationContext======" + application);
        // AppContext is initialized first. Its isInitialized flag is what every entry point checks to
        // skip repeating core and plugin setup.
        AppContext.getInstance().init(application);
        LogConfig.disableLogging();
        ImageLoaderFactory.initialize(application, false);
        AppSetup.init(application);
        EventBusHelper.initEventBus(application);
        DbHelper.initDatabase(application);
        LocationHelper.getInstance().init(application);
        WebtrendsTracker2.initialize();
        Log.d("init","====InitHelper.init.all finished======");
    }

    /**
     * 初始化框架第三方插件
     * 包括：HTTP客户端
     * @param application Application对象，应用实例
     */
    public static void initPlugins(Application application) {
        HttpInitializer.initialize(application);
    }

    /**
     * 主初始化方法 - 完整初始化流程
     * @param application Application对象
     */
    public static void init(Application application) {
        // Core and plugins run only while AppContext reports uninitialized. Crash reporting,
        // NoopHelper and the X5 setup run on every call.
        if (!AppContext.getInstance().isInitialized()) {
            initCore(application);
            initPlugins(application);
        }
        initAnalytics(application);
    }

    /**
     * 主应用初始化 - 执行完整的应用启动流程
     * @param application Application对象
     */
    public static void initMainApp(Application application) {
        // Same guarded setup as init, followed by the third-party SDKs and the background
        // services.
        if (!AppContext.getInstance().isInitialized()) {
            initCore(application);
            initPlugins(application);
        }
        initAnalytics(application);
        Log.e("init","====InitHelper.initMain.applicationContext======" + application);

        // 初始化第三方SDK
        JusVideoCallCenter.init("YOUR_CYVABEX_APP_KEY", application);
        ESignManager.getInstance().initSdk(application);

        // 启动后台服务
        PushHelper.init(application);
        MonitorInitializer.initMonitoring();
        SocketHelper.startSocket();
        app.framework.main.push.util.PushUtil.release();
        Log.e("init","====InitHelper.initMain.all finished======");
    }

    /**
     * SDK管理器初始化
     * @param application Application对象
     */
    public static void initSdkManager(Application application) {
        // Unlike the other entry points, this never calls initAnalytics, so crash reporting and
        // the X5 setup do not run here.
        if (!AppContext.getInstance().isInitialized()) {
            initCore(application);
            initPlugins(application);
        }
        BackgroundHelper.initBackgroundLogging(application);
        Log.e("init","====SdkManager.initSdkManager start======");
        NativeLibLoader.loadSdk(application);
        Log.e("init","====SdkManager.initSdkManager end======");

    }

    /**
     * 初始化数据分析和监控工具
     * 包括：Bugly崩溃上报、Noop、X5内核环境
     * @param application Application对象
     */
    private static void initAnalytics(Application application) {
        CrashHelper.initCrashReport(application);
        NoopHelper.init(application);
        TbsInitializer.initX5Environment(application);
        TbsInitializer.initTbsSettings();
    }
}
