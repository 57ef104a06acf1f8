/*
 * Runs HTTP requests on a shared thread pool and delivers the outcome on the main thread.
 * syncRequest wraps the call in a task for the pool. The task calls
 * HttpRequestClient.doRequestCoreNoAuth, and the response body or the exception message is posted
 * through a main-looper Handler to the caller's HttpCallback. Callbacks therefore run on the UI
 * thread, after the request method has already returned.
 */
package com.melvirex.common.util;

import android.os.Handler;
import android.os.Looper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.httpclient.HttpRequestClient;
import com.melvirex.common.httpclient.http.FormItem;
import com.melvirex.common.httpclient.http.HttpType;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步网络请求
 */
public class HttpUtil {
    /**
     * Bound to the main looper, whichever thread first loads this class.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 处理成功的消息
     */
    private static void handlerSuccess(final HttpCallback callback, final String result) {
        // With a null callback the request still runs, but its result is dropped.
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    /**
     * 处理错误信息
     */
    private static void handlerFailure(final HttpCallback callback, final String result) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(result);
                }
            });
        }
    }


    private static void httpRequest(HttpType httpType, String url, List<FormItem> formItems, HttpCallback httpCallback) {
        try {
            // This call blocks and runs on a pool thread; any exception, including runtime ones,
            // goes to onFailure with its message, which may be null.
            String string = HttpRequestClient.doRequestCoreNoAuth(url, httpType, formItems);
            handlerSuccess(httpCallback, string);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            handlerFailure(httpCallback, e.getMessage());
        }
    }

    private static void httpWebRequest(String url, HttpType httpType, List<FormItem> formItems, HttpCallback httpCallback) {

    }

    //创建线程池
    private static final int CORE_POOL_SIZE = 10;
    private static final int MAX_POLL_SIZE = 30;
    private static final int KEEP_ALIVE_TIME = 30;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * ThreadPoolExecutor adds threads beyond the core size only when the queue refuses a task;
     * this queue is unbounded, so at most 10 threads run and further requests wait in FIFO order.
     */
    private static final BlockingQueue<Runnable> mDecodeWorkQueue = new LinkedBlockingQueue<>();
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POLL_SIZE, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, mDecodeWorkQueue);

    /**
     * 异步请求网络
     *
     * @param httpType     请求类型  post  get........
     * @param url          请求访问的后台接口
     * @param formItemList 请求参数
     * @param httpCallback 请求服务器的返回值
     */
    public static void syncRequest(final HttpType httpType, final String url, final List<FormItem> formItemList, final HttpCallback httpCallback) {
        // The task captures the parameters, and the list is read later on the pool thread, so the
        // caller must not change it after this call.
        final Runnable mDecodeTask = new Runnable() {
            @Override
            public void run() {
                httpRequest(httpType, url, formItemList, httpCallback);
            }
        };
        // Returns at once; because the queue has no bound, execute does not refuse a task for lack
        // of capacity.
        executor.execute(mDecodeTask);
    }

    /**
     * 异步请求网络
     */

    public static void syncDoWebRequest(final String url, final HttpType httpType, final List<FormItem> formItemList, final HttpCallback httpCallback) {
        final Runnable mDecodeTask = new Runnable() {
            @Override
            public void run() {
                httpWebRequest(url,httpType, formItemList, httpCallback);
            }
        };
        executor.execute(mDecodeTask);
    }

    /**
     * Receives either the response body or the failure message, posted to the main thread; for one
     * request only one of the two is called.
     */
    public interface HttpCallback {
        void onSuccess(String result);

        void onFailure(String errorMsg);
    }

}
