/*
 * Starts the default Hermes event bus with the application context rather than the context the
 * caller passed in.
 */
package app.framework.main.init;

import android.content.Context;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 事件总线初始化辅助类
 * 负责初始化Hermes事件总线系统，用于跨进程通信
 */
public class EventBusHelper {

    /**
     * 初始化Hermes跨进程事件总线
     * 支持不同进程间的事件通信
     * @param appContext 应用上下文对象
     */
    public static void initEventBus(Context appContext) {
        HermesEventBus.getDefault().init(appContext.getApplicationContext());
    }

}
