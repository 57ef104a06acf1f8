/*
 * A lazily created singleton that owns one NoHttp request queue and a shared download queue. It
 * wraps each request in an activity-bound listener before queueing it. Downloads always get a
 * cancelable progress dialog through ProgressDownloadListener.
 */
package com.app.jaf.nohttp;

import com.app.jaf.activity.AppActivity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.lang.ref.WeakReference;

public class RequestManager {

    private static RequestManager instance;
    private RequestQueue requestQueue;
    private static DownloadQueue downloadQueue;

    private RequestManager() {
        requestQueue = NoHttp.newRequestQueue();
    }

    public synchronized static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Static and built only on the first download; 2 is passed to NoHttp.newDownloadQueue.
     */
    private static synchronized void initDownloadQueue() {
        if (downloadQueue == null) {
            downloadQueue = NoHttp.newDownloadQueue(2);
        }
    }
    public  void download(AppActivity activity, int what,CameraDownloadRequest downloadRequest){
        initDownloadQueue();
        downloadQueue.add(what, downloadRequest,new ProgressDownloadListener(new WeakReference<>(activity),downloadRequest,true,true));
    }

    /**
     * what comes back in the listener callbacks to tell requests apart; canCancel and isLoading
     * are handed to ActivityResponseListener.
     */
    public <T> void addRequest(AppActivity activity, int what, Request<T> request, ResponseListener<T> responseListener, boolean canCancel, boolean isLoading) {
        requestQueue.add(what, request, new ActivityResponseListener<T>(new WeakReference<>(activity), request, responseListener, canCancel, isLoading));
    }

    public <T> void addRequestWithOptions(AppActivity activity, int what, Request<T> request, ResponseListener<T> responseListener, boolean canCancel, boolean isLoading, boolean showMessage) {
        requestQueue.add(what, request, new ActivityResponseListener<T>(new WeakReference<>(activity), request, responseListener, canCancel, isLoading, showMessage));
    }


    /**
     * Uses 0 as the what id.
     */
    public void download(AppActivity activity, CameraDownloadRequest downloadRequest){
        download(activity, 0,downloadRequest);
    }

    /**
     * Cancels only the request queue; the download queue is not touched.
     */
    public void cancelAll() {
        requestQueue.cancelAll();
    }
}
