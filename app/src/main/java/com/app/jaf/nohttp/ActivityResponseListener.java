/*
 * Adapts NoHttp's OnResponseListener to an AppActivity held through a weak reference. It can show
 * a WaitDialog while a request runs, turns failures into user messages, and then forwards every
 * failure and success to an app-level ResponseListener. NoHttp calls onStart before the request
 * and onFinish after it, and these show and hide the dialog that init built. The dialog's cancel
 * listener cancels the stored request. Because the activity is only weakly held, each UI step
 * first re-reads it, and messages are skipped once it is gone.
 */
package com.app.jaf.nohttp;

import android.content.DialogInterface;

import com.app.jaf.R;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.dialog.WaitDialog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.ref.WeakReference;
import java.net.ProtocolException;

public class ActivityResponseListener<T> implements OnResponseListener<T> {
    /**
     * Weak so a queued request does not keep a finished activity reachable. Every use calls get()
     * again because the result can become null at any time.
     */
    private WeakReference<AppActivity> mActivity;
    private Request<?> mRequest;                   // 请求对象.
    private WaitDialog mProgressDialog;            // 加载Dialog.
    private ResponseListener<T> mListener;
    /**
     * The five-argument constructor passes true. The six-argument one lets callers suppress the
     * messages in onFailed and the 405 message in onSucceed, while the listener callbacks still
     * fire.
     */
    private boolean showErrors = true;

    public ActivityResponseListener(WeakReference<AppActivity> activity, Request<?> request, ResponseListener<T> listener, boolean canCancel, boolean isLoading) {
        init(activity, request, listener, canCancel, isLoading, true);
    }

    /**
     * 是否显示网络错误信息
     */
    public ActivityResponseListener(WeakReference<AppActivity> activity, Request<?> request, ResponseListener<T> listener, boolean canCancel, boolean isLoading, boolean showErrors) {
        init(activity, request, listener, canCancel, isLoading, showErrors);
    }

    /**
     * 初始化请求.
     *
     * @param activity   Activity.
     * @param request    请求对象.
     * @param listener   结果回调对象.
     * @param canCancel  是否允许用户取消请求.
     * @param isLoading  是否显示dialog.
     * @param showErrors 是否显示网络错误信息
     */
    private void init(WeakReference<AppActivity> activity, Request<?> request, ResponseListener<T> listener,
                      boolean canCancel, boolean isLoading, boolean showErrors) {
        this.mActivity = activity;
        this.mRequest = request;

        // The dialog is built only when loading is requested and the activity is still reachable.
        // Otherwise mProgressDialog stays null and onStart and onFinish leave it alone.
        if (mActivity != null && mActivity.get() != null && isLoading) {
            this.mProgressDialog = new WaitDialog(mActivity.get());
            this.mProgressDialog.setCancelable(canCancel);
            this.mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog, which setCancelable allows only when canCancel is
                    // true, also cancels the underlying request.
                    mRequest.cancel();
                }
            });
        }

        this.mListener = listener;
        this.showErrors = showErrors;
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        Exception exception = response.getException();

        if (showErrors) {
            if (mActivity != null && mActivity.get() != null) {
                // The first matching exception type picks the message. Each branch gives
                // StringConfig a key plus the resource text, turned into a String by appending an
                // empty string. NetworkError, TimeoutError, NotFoundCacheError, ProtocolException
                // and unmatched errors all use key Sn0001 and differ only in that resource text.
                if (exception instanceof NetworkError) {// 网络不好
                    MessageUtils.showMessage(mActivity.get(),
                            StringConfig.getInstance().getString("Sn0001",
                                    mActivity.get().getResources().getText(R.string.jaf_error_please_check_network) + ""));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    MessageUtils.showMessage(mActivity.get(),
                            StringConfig.getInstance().getString("Sn0001",
                                    mActivity.get().getResources().getText(R.string.jaf_error_timeout) + ""));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    MessageUtils.showMessage(mActivity.get(),
                            StringConfig.getInstance().getString("Sn0002",
                                    mActivity.get().getResources().getText(R.string.jaf_error_not_found_server) + ""));
                } else if (exception instanceof URLError) {// URL是错的
                    MessageUtils.showMessage(mActivity.get(),
                            StringConfig.getInstance().getString("Sn0003",
                                    mActivity.get().getResources().getText(R.string.jaf_error_url_error) + ""));
                } else if (exception instanceof NotFoundCacheError) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    MessageUtils.showMessage(mActivity.get(),
                            StringConfig.getInstance().getString("Sn0001",
                                    mActivity.get().getResources().getText(R.string.jaf_error_not_found_cache) + ""));
                } else if (exception instanceof ProtocolException) {
                    MessageUtils
                            .showMessage(mActivity.get(),
                                    StringConfig
                                            .getInstance()
                                            .getString(
                                                    "Sn0001",
                                                    mActivity
                                                            .get()
                                                            .getResources()
                                                            .getText(
                                                                    R.string.jaf_error_system_unsupport_method)
                                                            + ""));
                } else {
                    MessageUtils.showMessage(mActivity.get(),
                            StringConfig.getInstance().getString("Sn0001",
                                    mActivity.get().getResources().getText(R.string.jaf_error_unknow) + ""));
                }
            }
        }

        // Logged regardless of showErrors and of whether the activity still exists.
        Logger.e("错误：" + exception.getMessage());

        // The listener is called after any message and even when the activity is already gone.
        if (mListener != null)
            this.mListener.onFailure(what, response);
    }

    @Override
    public void onFinish(int what) {
        // Dismissing a dialog whose activity window has gone can throw, so the call is guarded.
        // The exception is only printed, through the desugar runtime's ThrowableExtension.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    @Override
    public void onStart(int what) {
        // Showing is skipped once the activity is finishing. It is also skipped when the dialog is
        // already visible, so repeated onStart calls do nothing.
        if (mProgressDialog != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        // A success callback can still carry an error status, so the HTTP code is read here.
        int responseCode = response.getHeaders().getResponseCode(); // 服务器响应码。

        // Strictly above 400, so 400 itself is not handled here. Of the higher codes only 405
        // produces a message. For example, 404 or 500 go straight to the listener with nothing
        // shown.
        if (responseCode > 400) {
            if (mActivity != null && mActivity.get() != null) {
                if (responseCode == 405 && showErrors) {
                    MessageUtils.showMessage(mActivity.get(),
                            StringConfig.getInstance().getString("Sn0001",
                                    mActivity.get().getResources().getText(R.string.jaf_request_method_not_allow) + ""));
                }
            }
        }

        // The listener gets the response even for error status codes, so it has to inspect the
        // code itself.
        if (mListener != null)
            this.mListener.onSuccess(what, response);
    }
}
