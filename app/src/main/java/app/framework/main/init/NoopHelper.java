/*
 * Its init method accepts a context and does nothing.
 */
package app.framework.main.init;

import android.content.Context;

/**
 * 当前无初始化逻辑
 */
public class NoopHelper {
    public static void init(Context application){
    }
}
