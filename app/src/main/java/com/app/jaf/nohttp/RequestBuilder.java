/*
 * Builds and sends POST requests through one shared builder. Callers chain setters on
 * getInstance() and then call execute(), which turns the URL and parameters into a query string,
 * optionally encrypts the query, and queues a NoHttp string request. Results reach the
 * ResultCallback as 0 with the text, -2 with an empty string when the body is empty, or -1 with an
 * empty string on failure or a non-200 status. Settings persist on the instance between calls, so
 * each request inherits the previous caller's values unless they are set again.
 */
package com.app.jaf.nohttp;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.WindowManager;

import com.app.jaf.dialog.WaitDialog;
import com.app.jaf.log.Logger2;
import com.app.jaf.util.CryptoUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

/**
 * 请求构建者.
 */
public class RequestBuilder {

    /**
     * Needed only for the loading dialog. While it is null, no dialog is built even if showLoading
     * is true.
     */
    private Context context = null;
    private boolean cancelable = false;
    private boolean systemWindow = false;
    private boolean showLoading = true;
    private boolean encryptData = true;
    private String url;
    /**
     * Never cleared, so entries persist across execute calls. Here only JSON=1 is put, which
     * overwrites the same key each time.
     */
    private Map<String, String> params = new HashMap<>();
    private ResultCallback callback;
    private WaitDialog loadingDialog;

    private RequestBuilder() {

    }

    private static RequestBuilder instance;

    public static synchronized RequestBuilder getInstance() {
        if (instance == null) {
            instance = new RequestBuilder();
        }
        return instance;
    }

    private void setupLoadingDialog(final Request request) {
        if (context != null && showLoading) {
            loadingDialog = new WaitDialog(context);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    request.cancel();
                }
            });

            if (systemWindow) {
                // This window type lets the dialog appear above other windows. Android requires
                // the SYSTEM_ALERT_WINDOW permission for it.
                loadingDialog.getWindow().setType(
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
    }

    public RequestBuilder setContext(Context context) {
        this.context = context;
        // Setters return the shared instance rather than this. The constructor is private and only
        // getInstance creates an object, so the two are the same.
        return instance;
    }

    public RequestBuilder setCallback(ResultCallback callback) {
        this.callback = callback;
        return instance;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return instance;
    }

    public RequestBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return instance;
    }

    public RequestBuilder setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return instance;
    }

    public void execute() {
        params.put("JSON", "1"); // 指定数据格式为JSON格式

        // A null url or callback stops here with a JUnit AssertionFailedError before any request
        // is made. JSON=1 has already been put into params by then.
        Assert.assertNotNull(url);
        Assert.assertNotNull(callback);

        url = UrlUtils.buildUrl(url, params);

        Logger2.debug(url);

        com.yanzhenjie.nohttp.rest.Request<String> request = NoHttp
                .createStringRequest(encryptData ? UrlUtils
                        .encryptQueryParams(url) : url, RequestMethod.POST);

        if (showLoading) {
            setupLoadingDialog(request);
        }

        // The current settings are copied into finals, so this request's callbacks keep them even
        // if the shared builder is reconfigured for another request before they run.
        final ResultCallback requestCallback = callback;
        final boolean requestShowLoading = showLoading;
        final WaitDialog requestDialog = loadingDialog;
        final boolean requestEncrypt = encryptData;

        NoHttp.getRequestQueueInstance().add(0, request,
                new SimpleResponseListener<String>() {

                    @Override
                    public void onFailed(int what,
                                         com.yanzhenjie.nohttp.rest.Response<String> response) {
                        requestCallback.onResult(-1, "");
                    }

                    @Override
                    public void onFinish(int what) {
                        if (requestShowLoading && requestDialog != null
                                && requestDialog.isShowing()) {
                            requestDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStart(int what) {
                        if (requestShowLoading && requestDialog != null
                                && !requestDialog.isShowing()) {
                            requestDialog.show();
                        }
                    }

                    @Override
                    public void onSucceed(int what,
                                          com.yanzhenjie.nohttp.rest.Response<String> response) {
                        // Only a 200 with a body counts. Any other status is reported like a
                        // transport failure, as -1.
                        if (response.getHeaders().getResponseCode() == 200
                                && response.get() != null) {


                            String result = response.get();

                            if (requestEncrypt) {
                                // The body is decrypted with the same CryptoUtils.key used for the
                                // query, and only when this request's query was encrypted.
                                result = CryptoUtils.decryptWithKey(result, CryptoUtils.key);
                            }
                            Logger2.debug(result);

                            Logger2.print(result);

                            // An empty result after decryption gives -2, which separates an empty
                            // reply from a failure (-1).
                            if (TextUtils.isEmpty(result))
                                requestCallback.onResult(-2,
                                        "");
                            else {
                                requestCallback.onResult(0, result);

                            }
                        } else {
                            requestCallback.onResult(-1, "");
                        }
                    }
                });

    }

    public RequestBuilder setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return instance;
    }

    public RequestBuilder setSystemWindow(boolean systemWindow) {
        this.systemWindow = systemWindow;
        return instance;
    }
}
