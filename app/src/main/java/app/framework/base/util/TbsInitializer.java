/*
 * Wraps startup of the Tencent X5 web core through QbSdk, and both methods do nothing unless
 * WebViewLauncher.useX5Core() returns true. initTbsSettings passes a settings map that enables
 * use_speedy_classloader. initX5Environment starts core setup and logs whether the X5 core loaded.
 */
package app.framework.base.util;

import android.content.Context;
import android.util.Log;

import app.framework.base.webview.WebViewLauncher;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

//腾讯X5浏览器
public class TbsInitializer {
    //初始化
    public static void initTbsSettings(){
        if(WebViewLauncher.useX5Core()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("use_speedy_classloader", true);
            QbSdk.initTbsSettings(map);
        }
    }

    //初始化
    public static void initX5Environment(Context context){
        if(WebViewLauncher.useX5Core()) {
            QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean isX5Loaded) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功
                    Log.d("app", " onViewInitFinished is " + isX5Loaded);
                }

                // Nothing is done when core init finishes; only the view-init result above is
                // reported.
                @Override
                public void onCoreInitFinished() {

                }
            });
        }
    }


}
