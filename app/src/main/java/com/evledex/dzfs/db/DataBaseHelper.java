/*
 * Opens the dzfs.db SQLite database at version 4 through one shared helper instance, and creates
 * the bill table from BillTable.TABLE_CREATE_SQL. Upgrading from any older version drops the table
 * and recreates it, so stored bills are lost whenever VERSION is raised.
 */
package com.evledex.dzfs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.taltavik.agent.android.instrumentation.SQLiteInstrumentation;

public class DataBaseHelper extends SQLiteOpenHelper {

	private final static String TAG = "DataBaseHelper";

	private static DataBaseHelper mInstance = null;

	private final static String DATABASE_NAME = "dzfs.db";
	private final static int VERSION = 4;

	private DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	/**
	 * Synchronized so that concurrent callers share one instance; the context from the first call
	 * is the one kept.
	 */
	public synchronized static DataBaseHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DataBaseHelper(context);
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建数据表
		try {
			// Both branches run the same create statement; a failure is logged, not rethrown.
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(BillTable.TABLE_CREATE_SQL);
			} else {
				SQLiteInstrumentation.execSQL(db, BillTable.TABLE_CREATE_SQL);
			}
		} catch (Exception e) {
			Log.e(TAG, "create tables error", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL("DROP TABLE IF EXISTS " + BillTable.TABLE_NAME);
		} else {
			SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS " + BillTable.TABLE_NAME);
		}
		onCreate(db);
	}

}
