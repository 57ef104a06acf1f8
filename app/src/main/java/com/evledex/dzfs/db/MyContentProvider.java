/*
 * Exposes one SQLite table, bill, through a content provider whose authority is built at startup
 * from the app's package name plus ".provider". onCreate registers the bill path in the URI
 * matcher and opens one writable database that every later call shares. insert, delete, query and
 * update each reject an unmatched URI with IllegalArgumentException, map the URI to a table name,
 * and run their statement through SQLiteInstrumentation when the database handle is present.
 * applyBatch wraps a whole batch of those calls in one transaction on that same database.
 */
package com.evledex.dzfs.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evledex.dzfs.common.Constant;
import com.evledex.dzfs.common.utils.CommonUtil;
import com.taltavik.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;

public final class MyContentProvider extends ContentProvider {
    private static final String TAG = "MyContentProvider";
    /**
     * Match code registered for the bill path; getTableNameByUri maps it back to the table name.
     */
    private static final int URI_MATCH_BILL = 0;
    private SQLiteOpenHelper mSQLiteOpenHelper;
    /**
     * Opened once in onCreate and used by every operation, so the per-operation calls made inside
     * applyBatch run on the same handle and join its transaction.
     */
    private SQLiteDatabase mDB;

    /**
     * Holds no paths until onCreate adds the bill path, so no URI matches before then.
     */
    private final UriMatcher URIMATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Copies the value only when getAsInteger yields non-null, i.e. the key is present and
     * convertible; otherwise dst is left untouched and keeps any earlier value.
     */
    public static final void copyInteger(String key, ContentValues src, ContentValues dst) {
        Integer i = src.getAsInteger(key);
        if (i != null)
            dst.put(key, i);
    }

    public static final void copyString(String key, ContentValues src, ContentValues dst) {
        String i = src.getAsString(key);
        if (i != null)
            dst.put(key, i);
    }

    /**
     * If src lacks the key and dst does not already hold it, dst gets defStr; e.g. src without
     * "name", an empty dst and defStr "x" give name=x, while a dst already holding name keeps its
     * value.
     */
    public static final void copyStringWithDefault(String key, ContentValues src, ContentValues dst, String defStr) {
        copyString(key, src, dst);
        if (!dst.containsKey(key))
            dst.put(key, defStr);
    }

    /**
     * Returns "bill" only for the bill match code, and null for a null or unmatched URI; the
     * public operations check the match before calling this.
     */
    private String getTableNameByUri(Uri uri) {
        String table = null;
        if (uri == null)
            return table;
        switch (URIMATCHER.match(uri)) {
            case URI_MATCH_BILL:
                table = "bill";
                break;
            default:
                break;

        }
        return table;
    }

    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // If super.applyBatch throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls back every operation of the batch.
        mDB.beginTransaction();
        ContentProviderResult[] results;

        try {
            results = super.applyBatch(operations);
            mDB.setTransactionSuccessful();
        } finally {

            mDB.endTransaction();
        }

        return results;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the affected row count, or -1 when the statement throws; observers are notified
        // only when at least one row was removed.
        int delNum = -1;
        if (URIMATCHER.match(uri) == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URL");
        }
        try {
            String table = getTableNameByUri(uri);
            // 数据库操作经 SQLiteInstrumentation 进行性能监控
            if (!(mDB instanceof SQLiteDatabase)) {
                delNum = mDB.delete(table, selection, selectionArgs);
            } else {
                delNum = SQLiteInstrumentation.delete(mDB, table, selection, selectionArgs);
            }
        } catch (Exception e) {
            Log.e(TAG, "delete error", e);
            delNum = -1;
        }
        if (delNum > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return delNum;
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI, so no MIME type is reported.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        if (URIMATCHER.match(uri) == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URL");
        }
        // On success returns the URI with the new row id appended, e.g. .../bill plus id 7 gives
        // .../bill/7; an exception or a non-positive id gives null and no notification. The change
        // is announced on the table URI, not the row URI.
        long rowID = -1;
        try {
            String table = getTableNameByUri(uri);
            if (!(mDB instanceof SQLiteDatabase)) {
                rowID = mDB.insert(table, null, contentValues);
            } else {
                rowID = SQLiteInstrumentation.insert(mDB, table, null, contentValues);
            }
        } catch (Exception e) {
            Log.e(TAG, "insert error", e);
            rowID = -1;
        }
        Uri _uri = null;
        if (rowID > 0) {
            _uri = ContentUris.withAppendedId(uri, rowID);
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return _uri;
    }

    @Override
    public boolean onCreate() {
        Constant.AUTHORITY = CommonUtil.getSelfPackageName(getContext()) + ".provider";
        URIMATCHER.addURI(Constant.AUTHORITY, "bill",
                URI_MATCH_BILL);

        mSQLiteOpenHelper = DataBaseHelper
                .getInstance(getContext().getApplicationContext());
        mDB = mSQLiteOpenHelper.getWritableDatabase();
        // Reports success only when a writable database was obtained.
        return mDB != null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        if (URIMATCHER.match(uri) == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URL");
        }
        final String table = getTableNameByUri(uri);
        // groupBy, having and limit are passed as null; a query that throws is logged and null is
        // returned instead of a cursor.
        Cursor c = null;
        try {
            if (!(mDB instanceof SQLiteDatabase)) {
                c = mDB.query(table, projection, selection, selectionArgs, null, null, sortOrder, null);
            } else {
                c = SQLiteInstrumentation.query(mDB, table, projection, selection, selectionArgs, null, null,
                        sortOrder, null);
            }
        } catch (Exception e) {
            Log.e(TAG, "query error", e);
            c = null;
        }
        // Every returned cursor is registered for change notification on the URI.
        if (c != null) {
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (URIMATCHER.match(uri) == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URL");
        }
        String table = getTableNameByUri(uri);
        // Unlike insert, delete and query, exceptions here are not caught and reach the caller.
        int updateNum = !(mDB instanceof SQLiteDatabase)
                ? mDB.update(table, values, selection, selectionArgs)
                : SQLiteInstrumentation.update(mDB, table, values, selection, selectionArgs);
        return updateNum;
    }
}
