/*
 * Starts a web page activity with the URL, title and options packed into intent extras. The public
 * open methods lead into openWebActivity or openShareActivity. Those pick the activity class from
 * useX5Core and then call launchWebActivity.
 */
package app.framework.base.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.bean.ShareBean;
import app.framework.base.util.PreferenceStore;

public class WebViewLauncher {
    /**
     * Extras use the keys H5_URL, webTitle and isDirectBack, plus shareBean only when it is
     * non-null. FLAG_ACTIVITY_NEW_TASK is set only when isStartNewTask is true.
     */
    private static void launchWebActivity(Context context, Class<?> clazz, String url,String titleText, boolean isDirectBack, boolean isStartNewTask,ShareBean shareBean){
        Intent intent = new Intent(context, clazz);
        Bundle bundle = new Bundle();
        bundle.putString("H5_URL", url);
        bundle.putString("webTitle", titleText);
        bundle.putBoolean("isDirectBack", isDirectBack);
        if(shareBean != null){
            bundle.putParcelable("shareBean", shareBean);
        }
        intent.putExtras(bundle);
        if (isStartNewTask){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * Passes down a null title, isDirectBack false and no new task.
     */
    public static void openUrl(Context context, String url){
        openUrlWithTitle(context, url, (String) null);
    }
    public static void openUrlWithTitle(Context context, String url,String titleText){
        openUrlDirectBack(context, url,titleText, false);
    }

    public static void openShareActivity(Context context, String url, String titleText, ShareBean bean){
        Class<?> clazz;
        // The native branch also sets the web-process preference to true before launching; the X5
        // branch leaves it unchanged.
        if (!useX5Core()){
            clazz = NativeShareActivity.class;
            PreferenceStore.getInstance().putBoolean("hsh_config", "key_webview_proccess", true);
        } else {
            clazz = X5ShareActivity.class;
        }
        launchWebActivity(context, clazz, url,titleText, false, false, bean);
    }

    public static void openUrlDirectBack(Context context, String url,String titleText, boolean isDirectBack){
        openWebActivity(context, url,titleText, isDirectBack, false);
    }

    public static void openWebActivity(Context context, String url,String titleText, boolean isDirectBack, boolean isStartNewTask){
        Class<?> clazz;
        if (!useX5Core()){
            clazz = NativeWebViewActivtiy.class;
            PreferenceStore.getInstance().putBoolean("hsh_config", "key_webview_proccess", true);
        } else {
            clazz = X5WebViewActivtiy.class;
        }
        launchWebActivity(context, clazz, url,titleText, isDirectBack, isStartNewTask, null);
    }

    /**
     * Returns true as written, so the X5 activity classes are the ones launched.
     */
    public static boolean useX5Core(){
        return true;
    }
}
