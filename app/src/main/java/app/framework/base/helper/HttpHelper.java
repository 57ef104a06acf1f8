/*
 * Builds and queues API requests and checks their results. Both request forms resolve the url
 * through ApiUrls (getUrl or getRawUrl) and copy the caller's String map into an ApiRequest. They
 * add the stored operatorToken as the token field and hand the request to RequestManager with an
 * ApiResponseDispatcher wrapping the listener. checkResponse or isValidResponse then classify the
 * returned HttpResponse by responseId and, when asked, explain failures with a toast.
 */
package app.framework.base.helper;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;

import java.util.Map;

public class HttpHelper {
    public static void request(
            AppActivity context,
            HttpResponseListener listener,
            Map<String, String> requestData,
            String url,
            HttpResponse responseData) {
        // Shorthand that passes true for both isCloseV2 and showDialog.
        request(context, listener, requestData, url, responseData, true, true);
    }

    /**
     * Request by Map
     */
    public static void request(
            AppActivity context,
            HttpResponseListener listener,
            Map<String, String> requestData,
            String url,
            HttpResponse responseData,
            boolean isCloseV2,
            boolean showDialog) {
        url = ApiUrls.getUrl(url);
        ApiRequest hrequest = new ApiRequest<>(url, responseData).addFromAppCookie();
        // The double cast goes through the raw Map type so the String-valued map can be passed
        // where a Map of Object values is expected; a cast converts no entries.
        hrequest.set((Map<String, Object>) (Map) requestData);
        // The token is read from preferences on every call, so a newly saved operatorToken applies
        // to the next request.
        hrequest.set("token", PreferenceStore.getInstance().readString("hsh_config", "operatorToken"));
        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        // The value 0 is passed for every request from this class, and both flags go through
        // unchanged.
        RequestManager.getInstance().addRequest(context, 0, hrequest, dispatcher, isCloseV2, showDialog);
    }

    /**
     * 返回值 逻辑校验
     */
    public static boolean checkResponse(HttpResponse data) {
        return checkResponse(data, true);
    }

    public static boolean checkResponse(HttpResponse data, boolean showToast) {
        // Returns true only when responseId is 0 and retcode is 0; for example, responseId 0 with
        // retcode 5 shows the server's retmsg and returns false.
        switch (data.responseId) {
            case 0:
                if (data.getRetcode() != 0) {
                    if (showToast) {
                        ToastHelper.getInstance().showLong(data.getRetmsg());
                    }
                } else {
                    return true;
                }
                break;
            // Each of -3, -1 and -2 shows its own text looked up by key, with the literal as
            // fallback; any other responseId falls through to false with no toast.
            case -3:
                if (showToast) {
                    ToastHelper.getInstance().showByKey("Si0013", "请求过程中发生错误，请检查网络连接或确认接口服务是否正常！");
                }
                break;
            case -1:
                if (showToast) {
                    ToastHelper.getInstance().showByKey("Si0012", "请求失败，网络不好或者服务器不稳定!");
                }
                break;
            case -2:
                if (showToast) {
                    ToastHelper.getInstance().showByKey("Si0014", "解析数据时发生错误！");
                }
                break;
        }
        return false;
    }


    public static void requestRaw(
            AppActivity context,
            HttpResponseListener listener,
            Map<String, String> requestData,
            String url,
            HttpResponse responseData,
            boolean isCloseV2,
            boolean showDialog) {
        // Same steps as request except that the url goes through ApiUrls.getRawUrl, and no shorter
        // overload defaults the two flags.
        url = ApiUrls.getRawUrl(url);
        ApiRequest hrequest = new ApiRequest<>(url, responseData).addFromAppCookie();
        hrequest.set((Map<String, Object>) (Map) requestData);
        hrequest.set("token", PreferenceStore.getInstance().readString("hsh_config", "operatorToken"));
        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(context, 0, hrequest, dispatcher, isCloseV2, showDialog);
    }

    /**
     * Requests a path of the business server as given, as requestRaw does.
     */
    public static void requestMobileServer(
            AppActivity context,
            HttpResponseListener listener,
            Map<String, String> requestData,
            String url,
            HttpResponse responseData,
            boolean isCloseV2,
            boolean showDialog) {
        requestRaw(context, listener, requestData, url, responseData, isCloseV2, showDialog);
    }

    /**
     * 返回值 逻辑校验
     */
    public static boolean isValidResponse(HttpResponse data) {
        return isValidResponse(data, true);
    }

    /**
     * Unlike checkResponse, this accepts responseId 0 without looking at retcode, so a response
     * with a nonzero retcode still counts as valid here; the -1, -2 and -3 toasts match
     * checkResponse.
     */
    public static boolean isValidResponse(HttpResponse data, boolean showToast) {
        switch (data.responseId) {
            case 0:
                if (data != null) {
                    return true;
                }
                break;
            case -3:
                if (showToast) {
                    ToastHelper.getInstance().showByKey("Si0013", "请求过程中发生错误，请检查网络连接或确认接口服务是否正常！");
                }
                break;
            case -1:
                if (showToast) {
                    ToastHelper.getInstance().showByKey("Si0012", "请求失败，网络不好或者服务器不稳定!");
                }
                break;
            case -2:
                if (showToast) {
                    ToastHelper.getInstance().showByKey("Si0014", "解析数据时发生错误！");
                }
        }
        return false;
    }

}
