/*
 * Exposes methods to page JavaScript under the name "link" via @JavascriptInterface, so WebView
 * calls them on a thread other than the UI thread. Login info makes a round trip through
 * PreferenceStore: saveLoginInfo writes the "loginInfoString" key in the store named
 * INTER_FACE_NAME, and getLoginInfo reads it back. The token methods read the operator token from
 * UserSession: getTokenAccount answers the page with a script posted over HermesEventBus, and
 * goBusExchMembersHandle uses the token to check a ticket. The stored context must be an Activity,
 * and an AppActivity for the token-check request.
 */
package app.framework.base.webview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.framework.base.bean2.Label;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.util.CryptoUtils;
import com.jalnovia.app.mvp.model.request.AirRechargeRequests;
import com.jalnovia.app.mvp.module.main.buyguide.MainShoppingGuideContentActivity;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.google.gson.JsonObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class LinkJsInterface {

    /**
     * Also serves as the PreferenceStore file name for the login info.
     */
    public static final String INTER_FACE_NAME = "link";

    private Context context;

    public LinkJsInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void callToast(String msg) {
        ToastHelper.getInstance().showLong(msg);
    }

    @JavascriptInterface
    public String getLoginInfo() {
        // Returns an empty string until saveLoginInfo has stored a value.
        return PreferenceStore.getInstance().getString(INTER_FACE_NAME, "loginInfoString", "");
    }

    @JavascriptInterface
    public String getPlatformFlag() {
        JsonObject json = new JsonObject();
        // Always returns the fixed JSON {"platform":"hsh"}.
        json.addProperty("platform", "hsh");
        return json.toString();
    }

    @JavascriptInterface
    public void getTokenAccount() {
        JsonObject json = new JsonObject();
        String esopToken = UserSession.getInstance().getOperatorToken();
        json.addProperty("token", esopToken);
        // The method returns nothing; the token goes out as a callBackToEsopTokenResult script
        // wrapped in a Label and posted over HermesEventBus. Gson writes a missing token as null.
        HermesEventBus.getDefault().post(new Label("javascript:callBackToEsopTokenResult('" + json
                .toString() + "')"));
    }

    /**
     * 校验票据后打开导购页面；校验失败时返回含错误码和错误信息的JSON，成功时返回空串。
     */
    @JavascriptInterface
    public String goBusExchMembersHandle(String ticketStr, String phoneNumber) {
        String errorMsg = "";
        JsonObject json;
        // The checks run in order: missing ticket, missing operator token, ticket not containing
        // the token, missing phone. The first failure returns {"error_code":-1,"error_msg":...}.
        // For example, a ticket "abcTOKENxyz", a token "TOKEN" and any non-empty phone pass, open
        // the guide page and return "".
        if (TextUtils.isEmpty(ticketStr)) {
            json = new JsonObject();
            json.addProperty("error_code", -1);
            json.addProperty("error_msg", "未获取票据信息");
            errorMsg = json.toString();
        } else {
            boolean containToken = false;
            String esopToken = UserSession.getInstance().getOperatorToken();
            if (TextUtils.isEmpty(esopToken)) {
                json = new JsonObject();
                json.addProperty("error_code", -1);
                json.addProperty("error_msg", "请先获取票据信息");
                errorMsg = json.toString();
            } else if (!ticketStr.contains(esopToken)) {
                json = new JsonObject();
                json.addProperty("error_code", -1);
                json.addProperty("error_msg", "票据信息不正确");
                errorMsg = json.toString();
            } else if (TextUtils.isEmpty(phoneNumber)) {
                json = new JsonObject();
                json.addProperty("error_code", -1);
                json.addProperty("error_msg", "未获取到手机号码");
                errorMsg = json.toString();
            } else {
                containToken = true;
            }
            if (containToken) {
                // Reached only when every check passed; the error string stays empty in that case.
                MainShoppingGuideContentActivity.start(context, phoneNumber);
            }
        }
        return errorMsg;
    }

    @JavascriptInterface
    public void goToBack() {
        if (context != null) {
            ((Activity) context).finish();
        } else {
            ToastHelper.getInstance().showLong("当前无法返回");
        }
    }

    @JavascriptInterface
    public void goToLinkCheckESOPToken(String enToken) {
        String decryptKey = "ESOP_TOKEN_KEY";
        String oldToken = enToken;
        // The incoming token is encrypted with a fixed key and sent as the last argument of the
        // request; the response is only logged, with success meaning a non-null response whose
        // retcode is 0.
        String newToken = CryptoUtils.encryptWithKey(oldToken, decryptKey);
        Logger2.log("===checkESOPToken===");
        AirRechargeRequests.getAirRechargeWayId(((AppActivity) context), response -> {
            Logger2.log("===" + (response != null && response.getRetcode() == 0 ? "获取成功" :
                    "获取失败"));
        }, newToken);
    }

    @JavascriptInterface
    public void saveLoginInfo(String loginInfo) {
        // Overwrites any login info saved earlier under the same key.
        PreferenceStore.getInstance().putString(INTER_FACE_NAME, "loginInfoString", loginInfo);
    }

}
