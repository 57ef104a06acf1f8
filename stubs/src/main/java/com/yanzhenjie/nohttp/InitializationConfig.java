// Stand-in for NoHttp's InitializationConfig (com.yanzhenjie.nohttp, not served): timeouts, the
// cookie and cache stores, and the params that every request carries.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.util.ArrayList;
import java.util.List;

public final class InitializationConfig {
    private final Context context;
    private final int connectionTimeout;
    private final int readTimeout;
    private final CookieManager cookieManager;
    private final DBCacheStore cacheStore;
    private final List<String[]> params;

    private InitializationConfig(Builder builder) {
        context = builder.context;
        connectionTimeout = builder.connectionTimeout;
        readTimeout = builder.readTimeout;
        cookieManager = new CookieManager(builder.cookieStore, CookiePolicy.ACCEPT_ALL);
        // When the builder is given no cacheStore this stays null, so
        // REQUEST_NETWORK_FAILED_READ_CACHE neither stores nor reads any answer in this stub;
        // NoHttp itself falls back to a DBCacheStore when none is set.
        cacheStore = builder.cacheStore;
        params = builder.params;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }

    public DBCacheStore getCacheStore() {
        return cacheStore;
    }

    /** The global params as key/value pairs, in the order they were added. */
    public List<String[]> getParams() {
        return params;
    }

    public static final class Builder {
        private final Context context;
        private int connectionTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private CookieStore cookieStore;
        private DBCacheStore cacheStore;
        private final List<String[]> params = new ArrayList<>();

        private Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder connectionTimeout(int timeout) {
            connectionTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public Builder cookieStore(CookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public Builder cacheStore(DBCacheStore cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.add(new String[]{key, value});
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
