/*
 * Plain web page screen on the shared X5 base; it adds no share menu and writes native results
 * back into the page. onActivityResult turns scanner, IMEI picker and e-signature results into
 * JavaScript calls or toasts. It forwards file-chooser and image-picker codes to their handlers.
 * String values pass through escapeJs before they are spliced into single-quoted JavaScript
 * literals. An EventBus handler loads any non-empty URL carried by a Label event into the page.
 */
package app.framework.base.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.framework.base.bean2.Label;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.ImagePicker;
import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.esign.SignRecordSign;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class X5WebViewActivtiy extends X5WebViewBaseActivity {
    /**
     * Nothing is set up here, so the right title button keeps the handler installed by the base
     * setupTitleBar.
     */
    @Override
    public void prepareData() {

    }


    @Override
    public Activity getActivity2() {
        return this;
    }

    // 转义后再拼入 JS 单引号字符串，避免注入
    private static String escapeJs(String value) {
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again; for example it's becomes it\'s. A null value becomes the text
        // null inside the quotes.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 获取扫描返回码
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                // Request 5 carries the scanned text in the "result" extra, which is handed to the
                // page's writeBackCodeScan function.
                Bundle extras = data.getExtras();
                String result = extras.getString("result");
                //将扫描出的信息显示出来
                webView.loadUrl("javascript:writeBackCodeScan('" + escapeJs(result) + "')");
            }
        }
        else if (requestCode == 542
                || requestCode == 543
                || requestCode == 544) {
            chromeClient.handleActivityResult(requestCode, resultCode, data, -1);
        }else if (requestCode == 999 || requestCode == 998) {
            ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data, -1);
        } else if (requestCode == 7) {
            if (resultCode == RESULT_OK && data!= null) {
                ArrayList<String> imeiList = data.getStringArrayListExtra("imeiList");
                String pId = data.getStringExtra("p_id");
                int pNum = data.getIntExtra("p_num", 0);
                // IMEIs are joined with underscores and the trailing underscore is removed, so
                // ["A","B"] becomes "A_B". Nothing is sent when the list is null or empty. pNum is
                // an int defaulting to 0, so it needs no escaping.
                StringBuilder imeis = new StringBuilder();
                if (imeiList != null && imeiList.size() > 0) {
                    for (String imei : imeiList) {
                        imeis.append(imei).append("_");
                    }
                }
                if (imeis.length() > 0) {
                    imeis.deleteCharAt(imeis.length() - 1);
                    //回传扫描返回的imei信息和产品ID，数量
                    webView.loadUrl("javascript:writeBackImeiList('" + escapeJs(imeis.toString()) + "','" + escapeJs(pId) + "','" + pNum + "')");
                }
            }
        }

        // This is checked apart from the chain above, so it runs after super regardless of the
        // earlier branches.
        if (requestCode == 7100) {
            if (data != null && "1".equals(data.getStringExtra("isSucceed"))) {
                // A stored e-sign value of "-1" selects the CRM order path, which builds params
                // with buildCrmOrderParams and saves with saveRealName. Any other value uses
                // getExtras and saveElectric. Both paths toast only on success, and a failed save
                // shows nothing.
                if ("-1".equals(PreferenceStore.getInstance().getString("SP_EESIGN", "SP_KEY_REPAIR_CRM_ORDER_ID"))) {
                    SignRecordSign sign = new SignRecordSign();
                    Map<String, String> extras = sign.buildCrmOrderParams(data.getStringExtra("businessId"), data.getStringExtra("isSucceed"));
                    ESignManager.getInstance().saveRealName(this, extras, new ESignManager.BooleanCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success){
                                ToastHelper.getInstance().showLong("电子签名成功");
                            }
                        }
                    });
                } else {
                    SignRecordSign sign = new SignRecordSign();
                    Map<String, String> extras = sign.getExtras(data.getStringExtra("businessId"), data.getStringExtra("isSucceed"));
                    ESignManager.getInstance().saveElectric(this, extras, success -> {
                        if (success){
                            ToastHelper.getInstance().showLong("电子签名成功");
                        }
                    });
                }
            } else {
                // Reached when data is null or isSucceed is anything other than "1".
                ToastHelper.getInstance().showLong("电子签名失败");
            }
        }
    }

    /**
     * Runs on the main thread when a Label event is delivered; null messages, blank labels and a
     * destroyed WebView are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEsopTokenEvent(Label message) {
         if (webView != null && message != null && TextUtils.isEmpty(message.getLabel())==false){
            webView.loadUrl(message.getLabel());
        }
    }
}
