package app.framework.main.init;

import android.app.Application;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.AppPackageInfo;

/**
 * 应用生命周期监听辅助类
 * 负责监听应用的前后台状态变化
 */
public class BackgroundHelper {

    /**
     * 初始化应用生命周期监听并提示前后台切换
     * @param appInstance 应用实例对象
     */
    public static void initBackgroundLogging(Application appInstance) {
        // Only the background callback does anything: it shows a long toast. The foreground
        // callback is empty.
        AppPackageInfo.registerLifecycle(appInstance, new AppPackageInfo.ForegroundListener() {
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
                String message = "和商汇进入后台运行";
                ToastHelper.getInstance().showLong(message);
            }
        });
    }

}
