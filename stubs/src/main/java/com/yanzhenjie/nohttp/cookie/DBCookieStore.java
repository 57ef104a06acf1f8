// Stand-in for NoHttp's DBCookieStore (com.yanzhenjie.nohttp, not served): a java.net.CookieStore
// that keeps the cookies in an SQLite database, so that they outlive the process.
package com.yanzhenjie.nohttp.cookie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class DBCookieStore implements CookieStore {
    private static final String COLUMNS = "uri, name, value, domain, path, expiry, secure, version";

    private final SQLiteOpenHelper helper;
    private boolean enable = true;

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "nohttp_cookie.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE cookies (uri TEXT, name TEXT NOT NULL, value TEXT, domain TEXT NOT NULL,"
                        + " path TEXT NOT NULL, expiry INTEGER, secure INTEGER, version INTEGER,"
                        + " UNIQUE (name, domain, path) ON CONFLICT REPLACE)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DBCookieStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // This stub ignores a null cookie and returns. The java.net.CookieStore contract says add
        // throws NullPointerException for a null cookie.
        if (!enable || cookie == null) {
            return;
        }
        String domain = cookie.getDomain() != null ? cookie.getDomain() : uri == null ? "" : uri.getHost();
        String path = cookie.getPath() != null ? cookie.getPath() : "/";
        SQLiteDatabase db = helper.getWritableDatabase();
        if (cookie.getMaxAge() == 0) {
            db.delete("cookies", "name = ? AND domain = ? AND path = ?", new String[]{cookie.getName(), domain, path});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("uri", uri == null ? null : uri.getScheme() + "://" + uri.getAuthority());
        values.put("name", cookie.getName());
        values.put("value", cookie.getValue());
        values.put("domain", domain);
        values.put("path", path);
        values.put("expiry", cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
        values.put("secure", cookie.getSecure() ? 1 : 0);
        values.put("version", cookie.getVersion());
        db.insert("cookies", null, values);
    }

    /** The live cookies whose domain and path match the uri. */
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        String host = uri.getHost();
        String uriPath = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        for (HttpCookie cookie : query()) {
            String domain = cookie.getDomain();
            boolean domainOk = domain.equalsIgnoreCase(host) || HttpCookie.domainMatches(domain, host);
            if (domainOk && uriPath.startsWith(cookie.getPath())) {
                result.add(cookie);
            }
        }
        return result;
    }

    /** A new list of the live cookies: changing it does not change the store. */
    @Override
    public synchronized List<HttpCookie> getCookies() {
        return query();
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT DISTINCT uri FROM cookies WHERE uri IS NOT NULL", null)) {
            while (c.moveToNext()) {
                try {
                    uris.add(new URI(c.getString(0)));
                } catch (URISyntaxException ignored) {
                    // a stored uri that no longer parses is left out
                }
            }
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        String domain = cookie.getDomain() != null ? cookie.getDomain() : uri == null ? "" : uri.getHost();
        String path = cookie.getPath() != null ? cookie.getPath() : "/";
        return helper.getWritableDatabase().delete("cookies", "name = ? AND domain = ? AND path = ?",
                new String[]{cookie.getName(), domain, path}) > 0;
    }

    @Override
    public synchronized boolean removeAll() {
        return helper.getWritableDatabase().delete("cookies", null, null) > 0;
    }

    private List<HttpCookie> query() {
        List<HttpCookie> cookies = new ArrayList<>();
        if (!enable) {
            return cookies;
        }
        long now = System.currentTimeMillis();
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM cookies", null)) {
            while (c.moveToNext()) {
                long expiry = c.getLong(5);
                if (expiry >= 0 && expiry <= now) {
                    continue;
                }
                HttpCookie cookie = new HttpCookie(c.getString(1), c.getString(2));
                cookie.setDomain(c.getString(3));
                cookie.setPath(c.getString(4));
                cookie.setMaxAge(expiry < 0 ? -1 : (expiry - now) / 1000);
                cookie.setSecure(c.getInt(6) == 1);
                cookie.setVersion(c.getInt(7));
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
