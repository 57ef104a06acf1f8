// Stand-in for NoHttp's RequestQueue (com.yanzhenjie.nohttp, not served): runs requests on a pool
// of worker threads and calls their listeners on the main looper.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.HttpExecutor;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.cache.DBCacheStore;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {
    private final ExecutorService executor;
    private final Set<Request<?>> requests = Collections.newSetFromMap(new ConcurrentHashMap<Request<?>, Boolean>());

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp-request");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        requests.add(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!request.isCanceled()) {
                        deliver(what, request, listener);
                    }
                } finally {
                    requests.remove(request);
                }
            }
        });
    }

    public void cancelAll() {
        for (Request<?> request : requests) {
            request.cancel();
        }
    }

    private <T> void deliver(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        final Response<T> response = execute(request);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    if (response.isSucceed()) {
                        listener.onSucceed(what, response);
                    } else {
                        listener.onFailed(what, response);
                    }
                }
                listener.onFinish(what);
            }
        });
    }

    /** Runs the request here and now: onPreExecute, the network (or the cache), then the parse. */
    static <T> Response<T> execute(Request<T> request) {
        Headers headers = null;
        byte[] body = null;
        Exception error = null;
        boolean fromCache = false;
        // Only REQUEST_NETWORK_FAILED_READ_CACHE reaches the store in this stub, so DEFAULT and
        // NONE_CACHE_REQUEST_NETWORK always go to the network alone. NoHttp's own DEFAULT mode
        // instead follows the HTTP cache headers of the answer, which this stub never does.
        DBCacheStore cache = request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ? NoHttp.getInitializeConfig().getCacheStore() : null;
        try {
            request.onPreExecute();
            okhttp3.Response response = HttpExecutor.execute(request);
            try {
                headers = HttpExecutor.headers(response);
                body = response.body() == null ? new byte[0] : response.body().bytes();
            } finally {
                response.close();
            }
            if (cache != null && headers.getResponseCode() == 200) {
                cache.replace(request.getCacheKey(), headers, body);
            }
        } catch (Exception e) {
            error = e;
            DBCacheStore.Entry entry = cache == null ? null : cache.get(request.getCacheKey());
            if (entry != null) {
                headers = entry.headers;
                body = entry.body;
                error = null;
                fromCache = true;
            }
        }
        T result = null;
        if (error == null) {
            try {
                result = request.parseResponse(headers, body);
            } catch (Exception e) {
                error = e;
            }
        }
        return new RestResponse<>(request, fromCache, headers, result, error);
    }

    private static final class RestResponse<T> implements Response<T> {
        private final Request<T> request;
        private final boolean fromCache;
        private final Headers headers;
        private final T result;
        private final Exception exception;

        RestResponse(Request<T> request, boolean fromCache, Headers headers, T result, Exception exception) {
            this.request = request;
            this.fromCache = fromCache;
            this.headers = headers;
            this.result = result;
            this.exception = exception;
        }

        @Override
        public Request<T> request() {
            return request;
        }

        @Override
        public boolean isSucceed() {
            return exception == null;
        }

        @Override
        public boolean isFromCache() {
            return fromCache;
        }

        @Override
        public Headers getHeaders() {
            return headers;
        }

        @Override
        public T get() {
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }
    }
}
