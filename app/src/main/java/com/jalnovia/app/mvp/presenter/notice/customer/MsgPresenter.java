/*
 * Polls the server for new messages on a one-thread scheduler and reports the hasNewMsg flag to
 * the view. startPolling schedules a task that first runs after one second and then every 600
 * seconds, storing it under "future_1". onDestroy cancels that task and shuts the scheduler down.
 * pollListener can also trigger an extra poll outside the schedule.
 */
package com.jalnovia.app.mvp.presenter.notice.customer;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.AppPackageInfo;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.MsgGsonBean;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MsgPresenter extends ActivityPresenter<MsgContract.MsgView> {
    // 定时器
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    /**
     * Holds the scheduled task under a fixed key so onDestroy can find it; a second startPolling
     * replaces the stored future, so only the newer task is cancelled by key and the older one
     * stops at shutdownNow.
     */
    private ConcurrentHashMap<String, Future> futures = new ConcurrentHashMap<>();

    public MsgPresenter(AppActivity activity, MsgContract.MsgView view) {
        super(activity, view);
    }

    /**
     * responseId 1111 starts another poll at once instead of waiting for the next scheduled run.
     */
    private HttpResponseListener pollListener = response -> {
        switch (response.responseId) {
            case 0:
                MsgGsonBean msgGsonBean = (MsgGsonBean) response;
                getView().showHasNewMsg(msgGsonBean.isHasNewMsg());
                break;
            case 1111:
                pollMessages();
                break;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task is cancelled with interruption before the executor is shut down; a shut-down
        // executor cannot take new work, so startPolling after onDestroy would throw
        // RejectedExecutionException.
        if (futures.containsKey("future_1")) {
            futures.remove("future_1").cancel(true);
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /**
     * 开启当前任务的轮询调度
     */
    public void startPolling() {
        if (executor != null) {
            ScheduledFuture future = executor.scheduleAtFixedRate(new PollTask(), 1, 600, TimeUnit.SECONDS);
            futures.put("future_1", future);
        }
    }

    private class PollTask implements Runnable {

        @Override
        public void run() {
            pollMessages();
        }
    }

    /**
     * Called from the scheduler thread and from pollListener; in the background a scheduled run
     * sends nothing and simply waits for the next one.
     */
    private void pollMessages() {
        // The request is only sent while the app is in the foreground.
        if (AppPackageInfo.isAppInForeground(getActivity())) {
            ApiRequests.hasNewMsg(getActivity(), pollListener);
        }
    }
}
