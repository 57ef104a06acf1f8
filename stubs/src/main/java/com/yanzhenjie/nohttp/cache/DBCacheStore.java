// Stand-in for NoHttp's DBCacheStore (com.yanzhenjie.nohttp, not served): answers stored by
// cache key in an SQLite database, for the requests that ask for the cache.
package com.yanzhenjie.nohttp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yanzhenjie.nohttp.Headers;

import org.json.JSONException;

public class DBCacheStore {
    private final SQLiteOpenHelper helper;
    private boolean enable = true;

    public DBCacheStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "nohttp_cache.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE cache (key TEXT PRIMARY KEY, headers TEXT NOT NULL, body BLOB, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DBCacheStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public synchronized Entry get(String key) {
        if (!enable) {
            return null;
        }
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT headers, body FROM cache WHERE key = ?", new String[]{key})) {
            if (c.moveToFirst()) {
                return new Entry(Headers.fromJSONString(c.getString(0)), c.getBlob(1));
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    public synchronized void replace(String key, Headers headers, byte[] body) {
        if (!enable) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("headers", headers.toJSONString());
        values.put("body", body);
        values.put("time", System.currentTimeMillis());
        helper.getWritableDatabase().replace("cache", null, values);
    }

    public static final class Entry {
        public final Headers headers;
        public final byte[] body;

        Entry(Headers headers, byte[] body) {
            this.headers = headers;
            this.body = body;
        }
    }
}
