/*
 * Web page activity that adds no extras of its own but routes results from other screens back into
 * the page. onActivityResult picks a branch by request code. For scan and IMEI results it calls
 * JavaScript functions with values escaped for single-quoted strings, and it hands e-sign results
 * to ESignManager. Label events load their text as a new URL on the main thread.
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

/**
 * @描述：web界面页
 */

public class NativeWebViewActivtiy extends NativeWebViewBaseActivity {
    /**
     * There is nothing to read from the intent beyond what the base class handles.
     */
    @Override
    public void initExtras() {
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 carries a scan result.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String url = bundle.getString("result");
                // 转义后再拼入js字符串
                if (url != null) {
                    url = url.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                }
                webView.loadUrl("javascript:writeBackCodeScan('" + url + "')");
            }
        }else if (requestCode == 542 ||
                requestCode == 543 ||
                requestCode == 544) {
            // Codes 542 to 544 go to the web view's chrome client.
            webView.getWebChromeClient().handleActivityResult(
                    requestCode, resultCode, data, -1);
        } else if (requestCode == 999
                || requestCode == 998) {
            // Codes 998 and 999 are handed to ImagePicker.
            ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data, -1);
        } else if (requestCode == 7) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> imeiList = data.getStringArrayListExtra("imeiList");
                String pId = data.getStringExtra("p_id");
                int pNum = data.getIntExtra("p_num", 0);
                StringBuilder sBuilder = new StringBuilder();
                // Joins the IMEIs with underscores and drops the trailing one, so ["a","b"] gives
                // "a_b"; nothing is sent when the list is missing or empty.
                if (imeiList != null && imeiList.size() > 0) {
                    for (String s : imeiList) {
                        sBuilder.append(s).append("_");
                    }
                }
                if (sBuilder.length() > 0) {
                    sBuilder.deleteCharAt(sBuilder.length() - 1);
                    // pId passes through escapeJsString, so a missing p_id appears as the text
                    // null; pNum defaults to 0.
                    webView.loadUrl("javascript:writeBackImeiList('" + escapeJsString(sBuilder.toString()) + "','" + escapeJsString(pId) + "','" + pNum + "')");
                }
            }
        }

        // This is checked separately from the chain above. Success needs isSucceed to equal "1";
        // anything else, including no data, shows the failure toast.
        if (requestCode == 7100) {
            if (data != null && "1".equals(data.getStringExtra("isSucceed"))) {
                // A stored order id of "-1" selects the real-name save with CRM order parameters;
                // any other value saves the electronic signature.
                if ("-1".equals(PreferenceStore.getInstance().getString("SP_EESIGN", "SP_KEY_REPAIR_CRM_ORDER_ID"))) {
                    Map<String, String> mService = new SignRecordSign().buildCrmOrderParams(data.getStringExtra("businessId"), data.getStringExtra("isSucceed"));
                    ESignManager.getInstance().saveRealName(this, mService, new ESignManager.BooleanCallback() {
                        @Override
                        public void onResult(boolean electronicSignIsOver) {
                            if (electronicSignIsOver) {
                                ToastHelper.getInstance().showLong("电子签名成功");
                            }
                        }
                    });
                } else {
                    Map mService = new SignRecordSign().getExtras(data.getStringExtra("businessId"), data.getStringExtra("isSucceed"));
                    ESignManager.getInstance().saveElectric(this, mService, electronicSignIsOver -> {
                        if (electronicSignIsOver) {
                            ToastHelper.getInstance().showLong("电子签名成功");
                        }
                    });
                }
            } else {
                ToastHelper.getInstance().showLong("电子签名失败");
            }
        }
    }

    /**
     * 转义后再拼入js单引号字符串
     */
    private static String escapeJsString(String value) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; it's becomes it\'s and a\b becomes a\\b.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 传token给h5使用
     *
     * @param label 携带待加载地址的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEsopTokenEvent(Label label) {
        if (webView != null) {
            // Empty labels are ignored; the label text itself is loaded as the URL.
            if (label == null || TextUtils.isEmpty(label.getLabel())) return;
            webView.loadUrl(label.getLabel());
        }
    }
}
