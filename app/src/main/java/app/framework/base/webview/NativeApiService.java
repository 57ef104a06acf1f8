/*
 * Static entry points that take the WebView hosting an H5 page and turn string or JSON arguments
 * into native actions: opening screens, dialing or composing an SMS after a permission request,
 * picking, saving and downloading images, logging analytics and posting events on HermesEventBus.
 * Most methods get their host by casting the view's context to Activity, AppActivity or
 * X5WebViewActivtiy, so the page must be shown in a matching activity or the cast throws. JSON
 * parse failures are caught and printed, so the page gets no error back. A picked image returns to
 * the page by loading a javascript: URL on the same view.
 */
package app.framework.base.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.framework.base.bean2.CountBadge;
import app.framework.base.bean2.Payload;
import app.framework.base.callback.PickCallback;
import app.framework.base.net.ServerConfig;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.ImagePicker;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.codescan.MipcaActivityCapture;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.app.jaf.nohttp.CameraDownloadRequest;
import com.app.jaf.nohttp.RequestManager;
import com.app.jaf.util.CryptoUtils;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.Address2;
import com.jalnovia.app.mvp.module.erp.stockout.StockOutOrderActivity;
import com.jalnovia.app.mvp.module.erp.stockout.StockOutScanH5Activity;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.jifen.JiFenActivity;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.module.o2o.JoinO2ONewRetailActivity;
import com.jalnovia.app.mvp.module.opencard.number.NumberOrderManager;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameAuthTelActivity;
import com.jalnovia.app.mvp.module.opencard.sim.SimRealNameSimActivity;
import com.jalnovia.app.mvp.module.pay.PaymentManager;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class NativeApiService {

    public static final String INTER_FACE_NAME = "NativeApiForH5";
    /**
     * Key in the hsh_config preference group; this class only reads it, in callBackToGetTitle.
     */
    public static final String WEBVIEW_FIRST_TITLE = "WEBVIEW_FIRST_TITLE";

    /**
     * Tags that callbackToActivity compares exactly to pick a screen; a tag matching none of them
     * does nothing.
     */
    private static final String H5_TO_REALNAME_REGISTER = "H5_TO_REALNAME_REGISTER";
    private static final String H5_TO_JIFEN_CONVERSION = "H5_TO_JIFEN_CONVERSION";
    private static final String H5_TO_HELP_CENTER = "H5_TO_HELP_CENTER";
    private static final String H5_TO_O2O_REALNAME = "H5_TO_O2O_REALNAME";
    private static final String H5_TO_NUMBER_OPEN = "H5_TO_NUMBER_OPEN";
    private static final String H5_TO_SUBSTORE_ADDRESS = "H5_TO_SUBSTORE_ADDRESS";

    public static String callBackDecrypt(WebView view, String param) {
        // Returns the CryptoUtils.encrypt result for a non-empty param and an empty string for
        // null or empty input.
        return !TextUtils.isEmpty(param) ? CryptoUtils.encrypt(param) : "";
    }

    public static String callBackToGetTitle(WebView view) {
        // Falls back to an empty string when no title has been stored under the key.
        return PreferenceStore.getInstance().getString("hsh_config", WEBVIEW_FIRST_TITLE, "");
    }

    public static void callBackToIndex(WebView view) {
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities stacked above an existing MainActivity,
        // and BACKFORWEB is set to true for MainActivity to read.
        Intent intent = new Intent(view.getContext(), MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("BACKFORWEB", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        view.getContext().startActivity(intent);
    }

    public static void callBackToCodeScan(WebView view) {
        MipcaActivityCapture.start((Activity) view.getContext(), 5);
    }

    public static void callBackToChoosePic(WebView view, String widthStr, String heightStr) {
        // Both sizes arrive as strings and are parsed with 500 given as the fallback value.
        int width = Validator.parseInteger(widthStr, 500);
        int height = Validator.parseInteger(heightStr, 500);
        ImagePicker.getInstance().open((X5WebViewActivtiy) view.getContext(), width, height,
                new PickCallback() {
                    @Override
                    public void onPickSuccess(String filePath) {
                        // The picked file is read into a string and pushed back into the same page
                        // by loading a javascript: URL that calls callBackByChoosePicResult with
                        // it as a single-quoted argument.
                        String base64Result = ImageUtils.readFileToString(filePath);
                        view.loadUrl("javascript:callBackByChoosePicResult('" + base64Result + "')");
                    }

                    @Override
                    public void onPickError(String errorMsg) {
                        // A failed pick is only shown as a long toast; the page gets no callback.
                        ToastHelper.getInstance().showLong(errorMsg);
                    }
                });
    }

    public static void callBackToReload(WebView view) {
        view.reload();
    }

    /**
     * Sets the native title bar text of the host X5WebViewActivtiy, not the page's own document
     * title.
     */
    public static void callBackToSetTitle(WebView view, String title) {
        ((X5WebViewActivtiy) view.getContext()).setTitleText(title);
    }

    public static void callBackToPhone(WebView view, String tel) {
        // Only a non-empty number that passes Validator.isMobilePhone after trimming is dialed;
        // anything else shows a toast saying the phone number is incorrect.
        if (!TextUtils.isEmpty(tel) && Validator.isMobilePhone(tel.trim())) {
            X5WebViewActivtiy context = (X5WebViewActivtiy) view.getContext();
            // The call starts inside the permission callback, and CALL_PHONE is checked again
            // there because ACTION_CALL cannot start without that permission.
            PermissionRequester.request(context, () -> {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel.trim()));
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    context.startActivity(intent);
                }
            }, PermissionGroups.PHONE);
        } else {
            ToastHelper.getInstance().showLong("手机号码不正确");
        }
    }

    /**
     * The host activity's finish is requested first, then PaymentManager receives the flag, the
     * raw response and the page's callback name.
     */
    public static void callBackToPayResult(WebView view, boolean flag, String payResponse, String callBackMethodName) {
        ((X5WebViewActivtiy) view.getContext()).finish();
        PaymentManager.getInstance().notifyPayResult(flag, payResponse, callBackMethodName);
    }

    public static void callBackToO2oConfig(WebView view) {
        JoinO2ONewRetailActivity.start(view.getContext());
    }

    public static void callBackToESign(WebView view, String orderNo, String callBackMethodName) {
        // Needs an AppActivity host; the order number and the page's callback name are passed on
        // unchanged.
        ESignManager.getInstance().repairSignOrder((AppActivity) view.getContext(), orderNo, callBackMethodName);
    }

    public static void callWxShare(WebView webView, String jsonParam) {
        // The JSON string is handed unparsed to WeChatShare, which needs an Activity context.
        new WeChatShare((Activity) webView.getContext(), jsonParam).shareToWeChat();
    }

    public static void callBackToWebtrendsDC(WebView view, String jsonString) {
        try {
            // Type "0" tracks a screen view of pagetitle, type "1" a click on buttontitle within
            // that page, and any other type is ignored. getString throws when a key is missing, so
            // {"type":"1","pagetitle":"Home"} ends in the catch without tracking anything.
            JSONObject json = JSONObjectInstrumentation.init(jsonString);
            String type = json.getString("type");
            String pageTitle = json.getString("pagetitle");
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(pageTitle))
                return;

            // 页面浏览量统计
            if ("0".equals(type)) {
                WebtrendsTracker2.trackScreen(pageTitle);
            }
            // 页面按钮点击统计
            else if ("1".equals(type)) {
                String buttonTitle = json.getString("buttontitle");
                if (TextUtils.isEmpty(buttonTitle))
                    return;
                WebtrendsTracker2.trackButtonClick(pageTitle, buttonTitle);
            }

        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    public static void callBackToSaveImageByStream(WebView view, String jsonString) {
        try {
            JSONObject json = JSONObjectInstrumentation.init(jsonString);
            // A missing url key throws and is caught; an empty url shows a toast saying the
            // download address does not exist.
            String url = json.getString("url");
            if (TextUtils.isEmpty(url)) {
                ToastHelper.getInstance().showLong("下载地址不存在！");
                return;
            }
            // 如果不是以http开头的，则拼地址
            if (!url.startsWith("http")) {
                // A relative path is prefixed with ServerConfig.getBaseUrl(); anything starting
                // with "http", https included, is kept as given.
                url = ServerConfig.getBaseUrl() + url;
            }
            // 处理文件名
            String fileName = fileNameOf(json.optString("picname"));
            if (!TextUtils.isEmpty(fileName)) {
                if (fileName.contains(".")) {
                    int dot = fileName.lastIndexOf('.');
                    // Only the part before the last dot is URL-encoded so the extension stays as
                    // is; "my pic.v2.png" becomes the encoded "my pic.v2" plus ".png".
                    fileName = Validator.urlEncode(fileName.substring(0, dot)) + fileName.substring(dot);
                }
            } else {
                // With no usable name, the current time in milliseconds followed by .png is used.
                fileName = new Date().getTime() + ".png";
            }

            CameraDownloadRequest request = new CameraDownloadRequest(url, fileName);
            // The download is queued through RequestManager and needs an AppActivity host.
            RequestManager.getInstance().download((AppActivity) view.getContext(), request);

        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    public static void callbackToActivity(WebView view, String tag, String param) {
        try {

            JSONObject json;
            // An empty param becomes an empty JSON object so tags needing no fields still work;
            // tags that read param1 to param3 then throw JSONException, which is caught.
            if (TextUtils.isEmpty(param))
                json = new JSONObject();
            else
                json = JSONObjectInstrumentation.init(param);

            if (H5_TO_REALNAME_REGISTER.equals(tag)) {
                // The realname and points branches finish the web screen after starting the next
                // one, while the help-center branch opens the FAQ in a new web view titled with
                // R.string.yj and keeps this screen.
                RealNameAuthTelActivity.startWithTel(view.getContext(), json.getString("param1"));
                ((Activity) view.getContext()).finish();
            } else if (H5_TO_JIFEN_CONVERSION.equals(tag)) {
                JiFenActivity.start(view.getContext());
                ((Activity) view.getContext()).finish();
            } else if (H5_TO_HELP_CENTER.equals(tag)) {
                WebViewLauncher.openUrlWithTitle(view.getContext(), ApiUrls.faqUrl(), view.getContext().getString(R.string.yj));
            } else if (H5_TO_O2O_REALNAME.equals(tag)) {
                // Needs param1, param2 and param3; one missing key throws before the activity
                // starts.
                SimRealNameSimActivity.start(view.getContext(), json.getString("param1"), json.getString("param2"), json.getString("param3"));
            } else if (H5_TO_NUMBER_OPEN.equals(tag)) {
                // The whole parsed object is passed on so the open-card order can be resumed from
                // its fields.
                NumberOrderManager.resumeOpenCardOrder((AppActivity) view.getContext(), json);
            }else if (H5_TO_SUBSTORE_ADDRESS.equals(tag)){
                Address2 address2 = new Address2();
                // Fields are filled from differently named keys: address to province, longitude to
                // city, latitude to district and region to street; all four keys are required or
                // getString throws.
                address2.setProvince(json.getString("address"));
                address2.setCity(json.getString("longitude"));
                address2.setDistrict(json.getString("latitude"));
                address2.setStreet(json.getString("region"));
                Log.d("TAG", "===========>" + (json instanceof JSONObject ? JSONObjectInstrumentation.toString(json) : json.toString()));
              // The address is posted on HermesEventBus wrapped in a Payload, and then this screen
              // is finished.
              HermesEventBus.getDefault().post(new Payload(address2));
                ((Activity) view.getContext()).finish();
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    public static void callBackToSms(WebView view, String phone, String sms) {

        // An empty or null phone becomes an empty string, giving an smsto: URI with no recipient;
        // empty text shows a toast and stops.
        if (TextUtils.isEmpty(phone))
            phone = "";

        if (TextUtils.isEmpty(sms)) {
            ToastHelper.getInstance().showLong("信息内容不能为空！");
            return;
        }

        // Copied into a final local because the lambda below cannot capture the reassigned
        // parameter.
        final String finalPhone = phone;

        X5WebViewActivtiy context = (X5WebViewActivtiy) view.getContext();
        PermissionRequester.request(context, () -> {
            // SEND_SMS is checked after the permission request; the ACTION_VIEW intent only opens
            // a messaging app with sms_body filled in and does not send by itself.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
                Uri smsToUri = Uri.parse("smsto:" + finalPhone);
                Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
                intent.putExtra("sms_body", sms);
                context.startActivity(intent);
            }
        }, PermissionGroups.SMS);

    }

    public static void callBackToSaveImageByBase64(WebView view, String fileName, String base64) {
        if (TextUtils.isEmpty(base64)) {
            ToastHelper.getInstance().showShort("图片字符串为空，保存失败！");
        } else {
            // The given name is trimmed and cut to its last path segment; if that leaves nothing,
            // the current time in milliseconds followed by .jpg is used.
            fileName = TextUtils.isEmpty(fileName) ? "" : fileNameOf(fileName.trim());
            fileName = TextUtils.isEmpty(fileName) ? new Date().getTime() + ".jpg" : fileName;

            String savedPath = ImageUtils.saveBase64ToCamera(view.getContext(), fileName, base64);
            // An empty path returned by ImageUtils counts as failure; otherwise the toast shows
            // where the image was saved.
            ToastHelper.getInstance().showLong(TextUtils.isEmpty(savedPath) ? "图片保存失败！" : "图片保存成功！路径[" + savedPath + "]");
        }
    }

    private static String fileNameOf(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // Keeps the text after the last '/' or '\', so "dir\sub/x.png" gives "x.png"; with neither
        // present the max is -1 and the whole name is kept. Null or empty input is returned as is,
        // and "." or ".." becomes an empty string.
        String result = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        return ".".equals(result) || "..".equals(result) ? "" : result;
    }

    public static void htmlInitFinishedCallBack(WebView view, String areaCode) {
        // A null or empty areaCode posts nothing; otherwise a CountBadge of 1 carrying it is
        // posted.
        if (!TextUtils.isEmpty(areaCode)) {
            HermesEventBus.getDefault().post(new CountBadge(1).setText(areaCode));
        }
    }

    public static void callBackToAddImei(WebView view, String imeis, String productStockType , String onlyIMEIMode,String length){
        String [] imeiStrs = null;
        if(!TextUtils.isEmpty(imeis)){
            // The codes arrive joined by underscores, so "A_B_C" gives [A, B, C]; null or empty
            // input gives an empty list, and length falls back to 1 when it cannot be parsed.
            imeiStrs = imeis.split("_");
        }
        int codeLengthInt = Validator.parseInteger(length, 1);
        ArrayList<String> imeiList = new ArrayList<String>();
        if(imeiStrs != null && imeiStrs.length > 0){
            for(String imei : imeiStrs){
                imeiList.add(imei);
            }
        }
        StockOutScanH5Activity.start3((X5WebViewActivtiy) view.getContext() ,productStockType , onlyIMEIMode, codeLengthInt, imeiList, 7 );
    }

    public static void callBackToStockout(WebView view, String outOrderNo){
        StockOutOrderActivity.startWithOrderNo(view.getContext(), outOrderNo);
    }

    public static void callBack(WebView view) {
        if(view.getContext() == null) {
            Toast.makeText( view.getContext(), "当前无法返回", Toast.LENGTH_LONG).show();
            return;
        }
        ((Activity)view.getContext()).finish();
    }
}
