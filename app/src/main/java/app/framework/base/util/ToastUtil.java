/*
 * Shows a long toast warning the user that the app is running in the background.
 */
package app.framework.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * toast
 */
public class ToastUtil {

    /**
     * 提示应用正在后台运行
     */
    public static void showBackgroundToast(Context context ){
        Toast.makeText(context, "和商汇APP正在后台运行，请注意信息安全保护！", Toast.LENGTH_LONG).show();
    }
}
