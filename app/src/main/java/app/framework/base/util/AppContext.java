/*
 * Holds one process-wide application Context behind a lazily created singleton. init stores the
 * application Context derived from the given one, and only on the first call; later calls keep the
 * first value. getContext throws until init has run, so any helper that reads it needs init first.
 */
package app.framework.base.util;

import android.content.Context;

public class AppContext {

    private static Context appContext;

    public static AppContext getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final AppContext INSTANCE = new AppContext();
    }

    /**
     * 全局初始化
     *
     * @param context 外部全局 Context
     */
    public synchronized void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * 是否完成初始化
     *
     * @return true 初始化完成
     */
    public synchronized boolean isInitialized() {
        return appContext != null;
    }

    /**
     * 获取全局 Context
     *
     * @return 全局 Context 如果没有完成初始化，将抛出 NullPointerException 异常
     */
    public synchronized Context getContext() {
        if (appContext == null) {
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }

}
