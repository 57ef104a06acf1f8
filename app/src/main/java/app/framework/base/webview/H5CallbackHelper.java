/*
 * Static handlers that H5 pages reach through the bridge named INTER_FACE_NAME;
 * WebChromeClientImpl builds its H5Bridge from this class and that name. Each handler takes the
 * calling WebView first and uses its context to open native screens, start phone or SMS intents,
 * save or download images, post events over HermesEventBus, or hand strings back to the page. Many
 * handlers cast that context to a specific activity type without checking, so the WebView must be
 * hosted by that type. JSON string arguments are parsed with JSONObjectInstrumentation, and a
 * JSONException is only printed, so a bad payload stops the handler at the failing key.
 */
package app.framework.base.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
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
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.opencard.number.NumberOrderManager;
import com.jalnovia.app.mvp.module.pay.PaymentManager;
import com.jalnovia.app.mvp.module.erp.stockout.StockOutOrderActivity;
import com.jalnovia.app.mvp.module.erp.stockout.StockOutScanH5Activity;
import com.jalnovia.app.mvp.module.jifen.JiFenActivity;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.module.o2o.JoinO2ONewRetailActivity;
import com.jalnovia.app.mvp.module.opencard.cardactivate.CardTelActivity;
import com.jalnovia.app.mvp.module.opencard.sim.SimRealNameSimActivity;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class H5CallbackHelper {

    /**
     * Passed together with this class to H5Bridge in WebChromeClientImpl.
     */
    public static final String INTER_FACE_NAME = "NativeApiForH5";

    public static final String KEY_WEBVIEW_PROCCESS = "key_webview_proccess";

    /**
     * Preference key that callBackToGetTitle reads from the "hsh_config" store.
     */
    public static final String WEBVIEW_FIRST_TITLE = "WEBVIEW_FIRST_TITLE";

    public static final String WEB_VIEW_PIC_WIDTH = "WEB_VIEW_PIC_WIDTH";
    public static final String WEB_VIEW_PIC_HEIGHT = "WEB_VIEW_PIC_HEIGHT";

    /**
     * Action names that callbackToActivity compares against its action argument; an action
     * matching none of them does nothing.
     */
    private static final String H5_TO_REALNAME_REGISTER = "H5_TO_REALNAME_REGISTER";
    private static final String H5_TO_JIFEN_CONVERSION = "H5_TO_JIFEN_CONVERSION";
    private static final String H5_TO_HELP_CENTER = "H5_TO_HELP_CENTER";
    private static final String H5_TO_O2O_REALNAME = "H5_TO_O2O_REALNAME";
    private static final String H5_TO_NUMBER_OPEN = "H5_TO_NUMBER_OPEN";
    private static final String H5_TO_SUBSTORE_ADDRESS = "H5_TO_SUBSTORE_ADDRESS";

    /**
     * Closes the hosting activity by casting the WebView context to Activity.
     */
    public static void callBack(WebView webView) {
        if (webView.getContext() != null) {
            ((Activity) webView.getContext()).finish();
        } else {
            Toast.makeText(webView.getContext(), "当前无法返回", Toast.LENGTH_LONG).show();
        }
    }

    public static String callBackDecrypt(WebView webView, String stringToDecrypt) {
        // Null or empty input returns an empty string without calling CryptoUtils; otherwise the
        // page gets the result of CryptoUtils.encrypt.
        if (!TextUtils.isEmpty(stringToDecrypt)) {
            return CryptoUtils.encrypt(stringToDecrypt);
        }
        return "";
    }

    public static void callBackToAddImei(WebView webView, String imeis, String prodId, String
            orderId, String quantityStr) {
        // A quantity string that Validator cannot parse falls back to the value 1 passed here.
        int quantity = Validator.parseInteger(quantityStr, 1);
        String[] imeiList = null;
        if (!TextUtils.isEmpty(imeis)) {
            // IMEIs arrive joined by underscores; for example "A_B_" splits to two entries, since
            // String.split drops trailing empty strings. A null or empty string leaves the list
            // empty rather than null.
            imeiList = imeis.split("_");
        }
        ArrayList<String> imeiArrayList = new ArrayList<>();
        if (null != imeiList && imeiList.length > 0) {
            for (String imei : imeiList) {
                imeiArrayList.add(imei);
            }
        }
        // The context must be a NativeWebViewActivtiy; request code 7 is passed on to start3.
        StockOutScanH5Activity.start3((NativeWebViewActivtiy) webView.getContext(), prodId,
                orderId, quantity, imeiArrayList, 7);
    }

    public static void callBackToChoosePic(WebView webView, String heightStr, String widthStr) {
        // Both sizes fall back to 500 when their strings don't parse.
        int height = Validator.parseInteger(heightStr, 500);
        int width = Validator.parseInteger(widthStr, 500);
        ImagePicker.getInstance().open((NativeWebViewActivtiy) webView.getContext(), height,
                width, new PickCallback() {
                    @Override
                    public void onPickSuccess(String imgPath) {
                        // The picked file is read into a string and handed back by loading a
                        // javascript: URL that calls callBackByChoosePicResult in the same
                        // WebView; errors only show a toast, so the page gets no callback on
                        // failure.
                        String imgBase64 = ImageUtils.readFileToString(imgPath);
                        webView.loadUrl("javascript:callBackByChoosePicResult('" + imgBase64 + "')");
                    }

                    @Override
                    public void onPickError(String error) {
                        ToastHelper.getInstance().showLong(error);
                    }
                });
    }

    public static void callBackToCodeScan(WebView webView) {
        // Starts the scan screen for a result with request code 5 on the hosting activity; nothing
        // is returned to the page from here.
        MipcaActivityCapture.startForResult((Activity) webView.getContext(), 5);
    }

    public static void callBackToESign(WebView webview, String stockNumber, String erpOrderNo) {
        ESignManager.getInstance().repairSignOrder((AppActivity) webview.getContext(), stockNumber,
                erpOrderNo);
    }

    public static String callBackToGetTitle(WebView webView) {
        // Returns an empty string when no title has been stored under WEBVIEW_FIRST_TITLE.
        return PreferenceStore.getInstance().getString("hsh_config",
                WEBVIEW_FIRST_TITLE, "");
    }

    public static void callBackToIndex(WebView webView) {
        Intent intent = new Intent(webView.getContext(), MainActivity.class);
        Bundle data = new Bundle();
        // MainActivity receives BACKFORWEB set to true.
        data.putBoolean("BACKFORWEB", true);
        intent.putExtras(data);
        // With CLEAR_TOP, activities above an existing MainActivity in the task are finished
        // instead of a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        webView.getContext().startActivity(intent);

    }

    public static void callBackToO2oConfig(WebView webView) {
        JoinO2ONewRetailActivity.start(webView.getContext());
    }

    public static void callBackToPayResult(WebView webview, boolean status, String ret, String msg) {
        ((NativeWebViewActivtiy) webview.getContext()).finish();
        PaymentManager.getInstance().notifyPayResult(status, ret, msg);
    }

    public static void callBackToPhone(WebView webView, String phoneNumber) {
        // The number is trimmed before validation and again when the tel: URI is built; a null,
        // empty or invalid number only shows a toast.
        if (!TextUtils.isEmpty(phoneNumber) && Validator.isMobilePhone(phoneNumber.trim())) {
            NativeWebViewActivtiy activity = (NativeWebViewActivtiy) webView.getContext();
            // Dialing happens only inside the PermissionRequester callback, and CALL_PHONE is
            // checked again there; if it is still not granted the method returns silently.
            PermissionRequester.request(activity, () -> {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber
                        .trim()));
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                activity.startActivity(intent);
            }, PermissionGroups.PHONE);
        } else {
            ToastHelper.getInstance().showLong("手机号码不正确");
        }

    }

    public static void callBackToSaveImageByBase64(WebView webview, String name, String base64) {
        if (TextUtils.isEmpty(base64)) {
            ToastHelper.getInstance().showShort("图片字符串为空，保存失败！");
        } else {
            String fileName;
            // Without a name, the file is named from the current time in milliseconds plus ".jpg".
            if (TextUtils.isEmpty(name)) {
                fileName = new Date().getTime() + ".jpg";
            } else {
                fileName = name;
            }
            fileName = fileName.trim();
            // An empty returned path is treated as failure; otherwise the toast shows the saved
            // path.
            String imgFile = ImageUtils.saveBase64ToCamera(webview.getContext(), fileName, base64);
            ToastHelper.getInstance().showLong(TextUtils.isEmpty(imgFile) ? "图片保存失败！" : "图片保存成功！路径[" + imgFile + "]");
        }
    }

    public static void callBackToSaveImageByStream(WebView webView, String param) {
        try {
            JSONObject params = JSONObjectInstrumentation.init(param);
            // getString throws JSONException when "url" is absent, which ends up in the catch
            // below and is only printed.
            String url = params.getString("url");
            if (TextUtils.isEmpty(url)) {
                ToastHelper.getInstance().showLong("下载地址不存在！");
            } else {
                //非完整http协议的，加上host
                if (!url.startsWith("http")) {
                    // A relative path gets ServerConfig.getBaseUrl() put in front; anything
                    // starting with "http", including https, is used as given.
                    url = ServerConfig.getBaseUrl() + url;
                }
                String picName = params.optString("picname");
                if (!TextUtils.isEmpty(picName)) {
                    // 名称带后缀时，只对后缀前的部分编码，再加上原后缀
                    if (picName.contains(".")) {
                        // Only the part before the last dot is URL-encoded; for example "my
                        // pic.v1.png" encodes "my pic.v1" and keeps ".png". A name without a dot
                        // is used unencoded.
                        int dot = picName.lastIndexOf('.');
                        picName = Validator.urlEncode(picName.substring(0, dot)) + picName.substring(dot);
                    }
                } else {
                    // A missing picname becomes the current time in milliseconds plus ".png".
                    picName = (new Date().getTime()) + ".png";
                }
                CameraDownloadRequest request = new CameraDownloadRequest(url, picName);
                // The context must be an AppActivity for RequestManager to run the download.
                RequestManager.getInstance().download(((AppActivity) webView.getContext()),
                        request);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void callBackToSetTitle(WebView webView, String text) {
        ((NativeWebViewActivtiy) webView.getContext()).setTitleText(text);
    }

    public static void callBackToSms(WebView webview, String phoneNumber, String message) {
        if (TextUtils.isEmpty(phoneNumber)) {
            // A missing number becomes an empty string, so the URI is just "smsto:" with no
            // recipient.
            phoneNumber = "";
        }
        if (TextUtils.isEmpty(message)) {
            ToastHelper.getInstance().showLong("信息内容不能为空！");
        } else {
            String finalPhoneNumber = phoneNumber;
            NativeWebViewActivtiy activity = (NativeWebViewActivtiy) webview.getContext();
            PermissionRequester.request(activity, () -> {
                // SEND_SMS is rechecked inside the callback and denial returns silently; the
                // ACTION_VIEW intent opens the messaging app with sms_body prefilled rather than
                // sending the message itself.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Uri uri = Uri.parse("smsto:" + finalPhoneNumber);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("sms_body", message);
                activity.startActivity(intent);
            }, PermissionGroups.SMS);
        }
    }

    public static void callBackToStockout(WebView view, String goodId) {
        StockOutOrderActivity.startWithOrderNo(view.getContext(), goodId);
    }

    public static void callBackToWebtrendsDC(WebView view, String param) {
        try {
            JSONObject params = JSONObjectInstrumentation.init(param);
            // "type" and "pagetitle" are both required (getString throws when absent). Type "0"
            // tracks a screen view; type "1" also needs "buttontitle" and tracks a button click;
            // any other type is ignored.
            String type = params.getString("type");
            String pageTitle = params.getString("pagetitle");
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(pageTitle)) {
                if ("0".equals(type)) {
                    WebtrendsTracker2.trackScreen(pageTitle);
                } else if ("1".equals(type)) {
                    String buttonTitle = params.getString("buttontitle");
                    if (!TextUtils.isEmpty(buttonTitle)) {
                        WebtrendsTracker2.trackButtonClick(pageTitle, buttonTitle);
                    }
                }
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void callWxShare(WebView view, String params) {
        Context context = view.getContext();
        // The raw params string is handed unchanged to WeChatShare, with the context cast to
        // Activity.
        WeChatShare weChatShare = new WeChatShare((Activity) context, params);
        weChatShare.shareToWeChat();
    }

    // 按H5传来的动作跳转到对应的原生页面
    public static void callbackToActivity(WebView view, String action, String param) {
        try {
            JSONObject data;
            // A null or empty param becomes an empty JSONObject, so actions that read keys such as
            // param1 then throw JSONException and fall into the catch, while the points and
            // help-center actions still work.
            if (TextUtils.isEmpty(param)) {
                data = new JSONObject();
            } else {
                data = JSONObjectInstrumentation.init(param);
            }

            if (H5_TO_REALNAME_REGISTER.equals(action)) {
                String tel = data.getString("param1");
                // The new screen is started before this activity finishes, so it replaces the web
                // page.
                CardTelActivity.startWithTel(view.getContext(), tel);
                ((Activity) view.getContext()).finish();
            } else if (H5_TO_JIFEN_CONVERSION.equals(action)) {
                JiFenActivity.start(view.getContext());
                ((Activity) view.getContext()).finish();
            } else if (H5_TO_HELP_CENTER.equals(action)) {
                // The help center opens as another web page through WebViewLauncher, and this
                // activity stays open.
                WebViewLauncher.openUrlWithTitle(view.getContext(), ApiUrls.faqUrl(),
                        view.getContext().getString(R.string.yj));
            } else if (H5_TO_O2O_REALNAME.equals(action)) {
                // Needs param1, param2 and param3; the web activity is not finished here.
                SimRealNameSimActivity.start(view.getContext(), data.getString("param1"), data
                        .getString("param2"), data.getString("param3"));
            } else if (H5_TO_NUMBER_OPEN.equals(action)) {
                // The whole parsed object is passed to NumberOrderManager, which needs an
                // AppActivity context.
                NumberOrderManager.resumeOpenCardOrder(((AppActivity) view.getContext()), data);
            } else if (H5_TO_SUBSTORE_ADDRESS.equals(action)) {
                // Four keys are required to build the Address2; if any is missing, the exception
                // fires before anything is posted or finished.
                Address2 address = new Address2();
                address.setProvince(data.getString("address"));
                address.setCity(data.getString("longitude"));
                address.setDistrict(data.getString("latitude"));
                address.setStreet(data.getString("region"));
                Log.d("TAG", "===========>" + JSONObjectInstrumentation.toString(data));
                // The address is wrapped in a Payload and posted over HermesEventBus before the
                // web activity finishes.
                HermesEventBus.getDefault().post(new Payload(address));
                ((Activity) view.getContext()).finish();
            }

        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void htmlInitFinishedCallBack(WebView webView, String param) {
        // A non-empty param is posted as a CountBadge built with 1 and carrying that text; a null
        // or empty param posts nothing.
        if (!TextUtils.isEmpty(param)) {
            HermesEventBus.getDefault().post(new CountBadge(1).setText
                    (param));
        }
    }
}
