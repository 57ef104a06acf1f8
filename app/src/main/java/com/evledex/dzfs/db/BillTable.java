/*
 * Defines the bill table's columns and create statement, and offers static helpers that read and
 * write the table through a ContentResolver at CONTENT_URI. Rows are matched by file name: save
 * updates the row with that name or inserts one, and the lookup and status updates all filter on
 * FILE_NAME. Times are stored as epoch milliseconds, with 0 meaning unset and read back as a null
 * Date. Each helper closes its cursor and catches its own exceptions, logging or printing them
 * rather than throwing.
 */
package com.evledex.dzfs.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.common.Constant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillTable implements BaseColumns {

	/**
	 * 字段
	 */
	public static final String COLUMN_ID = "_id";
	/**
	 * COLUMN_ID has the same value as BaseColumns._ID, which the read helpers use to fetch the row
	 * id.
	 */
	public static final String ID = "billId";
	public static final String CUSTOM_NAME = "customName";
	public static final String CODE = "code";
	public static final String CREATE_TIME = "createTime";
	public static final String UPLOAD_TIME = "uploadTime";
	public static final String FILE_NAME = "fileName";
	public static final String PDF_MD5 = "pdf_md5";

	public static final String TAG = "BillTable";

	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "bill";

	/**
	 * 创建表语句
	 */
	public static final String TABLE_CREATE_SQL = "CREATE TABLE " + TABLE_NAME
			+ "( " + COLUMN_ID
			+ " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," + ID + " TEXT,"
			+ CUSTOM_NAME + " TEXT," + CODE + " INTEGER," + CREATE_TIME
			+ " INTEGER," + UPLOAD_TIME + " INTEGER," + FILE_NAME + " TEXT,"
			+ PDF_MD5 + " TEXT" + " );";

	/**
	 * Requests go to the content provider registered under Constant.AUTHORITY, with the table name
	 * as the path.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ Constant.AUTHORITY + "/" + TABLE_NAME);

	/**
	 * 根据文件名获取单据信息
	 * 
	 * @param resolver
	 * @param fileName
	 */
	public static BillInfo getBillInfo(ContentResolver resolver, String fileName) {
		// Only the first row whose fileName matches is read; null is returned when none match or
		// the query fails.
		Cursor cursor = null;
		BillInfo bill = null;
		try {
			cursor = resolver.query(CONTENT_URI, null, FILE_NAME + "=?",
					new String[] { fileName }, null);
			if (cursor.getCount() > 0) {
				cursor.moveToNext();
				bill = new BillInfo();
				bill.setId(cursor.getLong(cursor.getColumnIndex(_ID)));
				bill.setBillId(cursor.getString(cursor.getColumnIndex(ID)));
				bill.setCustomName(cursor.getString(cursor
						.getColumnIndex(CUSTOM_NAME)));
				bill.setCode(cursor.getInt(cursor.getColumnIndex(CODE)));
				long t = cursor.getLong(cursor.getColumnIndex(CREATE_TIME));
				// A stored 0 means no time was recorded, so the Date field stays null.
				if (t > 0) {
					bill.setCreateTime(new Date(t));
				}
				t = cursor.getLong(cursor.getColumnIndex(UPLOAD_TIME));
				if (t > 0) {
					bill.setUploadTime(new Date(t));
				}
				bill.setPdfMd5(cursor.getString(cursor.getColumnIndex(PDF_MD5)));
				bill.setFileName(cursor.getString(cursor
						.getColumnIndex(FILE_NAME)));
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bill;
	}

	/**
	 * 分页查询数据
	 * 
	 * @param resolver
	 * @param start
	 * @param length
	 */
	public static List<BillInfo> getBillInfo(ContentResolver resolver,
			int start, int length) {
		List<BillInfo> billInfos = new ArrayList<BillInfo>();
		Cursor cursor = null;
		try {
			// Rows come newest first by createTime. The paging clauses are appended to the
			// sort-order string, since this resolver query form has no separate limit argument.
			cursor = resolver.query(CONTENT_URI, null, null, null,
					CREATE_TIME
							+ " DESC LIMIT "+start+" OFFSET "/*记录偏移量*/+ (length));
			BillInfo billInfo;
			while (cursor.moveToNext()) {
				billInfo = new BillInfo();
				billInfo.setId(cursor.getLong(cursor.getColumnIndex(_ID)));
				billInfo.setBillId(cursor.getString(cursor.getColumnIndex(ID)));
				billInfo.setCustomName(cursor.getString(cursor
						.getColumnIndex(CUSTOM_NAME)));
				billInfo.setCode(cursor.getInt(cursor.getColumnIndex(CODE)));
				long t = cursor.getLong(cursor.getColumnIndex(CREATE_TIME));
				if (t > 0) {
					billInfo.setCreateTime(new Date(t));
				}
				t = cursor.getLong(cursor.getColumnIndex(UPLOAD_TIME));
				if (t > 0) {
					billInfo.setUploadTime(new Date(t));
				}
				billInfo.setPdfMd5(cursor.getString(cursor
						.getColumnIndex(PDF_MD5)));
				billInfo.setFileName(cursor.getString(cursor
						.getColumnIndex(FILE_NAME)));
				// A failure partway through the loop keeps the rows already added, so the returned
				// list may be partial.
				billInfos.add(billInfo);
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return billInfos;
	}

	public static int getRowsCount(ContentResolver resolver) {
		int rowsCount = 0;
		// The provider is asked for COUNT(*) aliased as TOTAL, so the cursor has one row with that
		// column; 0 is returned on failure.
		String[] projection = { "COUNT(*) AS TOTAL" };
		Cursor cursor = null;
		try {
			cursor = resolver.query(CONTENT_URI, projection, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				rowsCount = cursor.getInt(cursor.getColumnIndex("TOTAL"));
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return rowsCount;
	}

	/**
	 * 保存单据信息
	 * 
	 * @param resolver
	 * @param billInfo
	 */
	public static void save(ContentResolver resolver, BillInfo billInfo) {
		// 更新数据信息
		ContentValues values = new ContentValues();
		values.put(ID, billInfo.getBillId());
		values.put(CUSTOM_NAME, billInfo.getCustomName());
		values.put(CODE, billInfo.getCode());
		// A missing creation time becomes the current time, and a missing upload time is stored as
		// 0, which reads back as null.
		long createTime = billInfo.getCreateTime() != null ? billInfo
				.getCreateTime().getTime() : new Date().getTime();
		values.put(CREATE_TIME, createTime);
		long uploadTime = billInfo.getUploadTime() != null ? billInfo
				.getUploadTime().getTime() : 0L;
		values.put(UPLOAD_TIME, uploadTime);
		values.put(FILE_NAME, billInfo.getFileName());
		values.put(PDF_MD5, billInfo.getPdfMd5());
		// 查询该文件名的记录是否存在
		Cursor cursor = null;
		// Checks first for an existing row with the same file name, so repeated saves update one
		// row rather than adding duplicates. The check and the write are two separate provider
		// calls.
		try {
			cursor = resolver.query(CONTENT_URI, null, FILE_NAME + "=?",
					new String[] { billInfo.getFileName() }, null);
			if (cursor != null && cursor.getCount() > 0) {
				resolver.update(CONTENT_URI, values, FILE_NAME + "=?",
						new String[] { billInfo.getFileName() });
			} else {
				resolver.insert(CONTENT_URI, values);
			}
		} catch (Exception e) {
			Log.e(TAG, "check record is exists error", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Sets only the code column on rows with the given file name and returns how many were
	 * changed: 0 if none match or the update fails.
	 */
	public static int updateCode(ContentResolver resolver, String file, int code) {
		int ret = 0;
		ContentValues values = new ContentValues();
		values.put(CODE, code);
		try {
			ret = resolver.update(CONTENT_URI, values, FILE_NAME + "=?",
					new String[] { file });
		} catch (Exception e) {
			Log.e(TAG, "update code error", e);
		}
		return ret;
	}

	/**
	 * Marks the file's rows as uploaded by setting code 1 and uploadTime to now in a single
	 * update. Returns the row count, or 0 on failure.
	 */
	public static int setUploadSuccess(ContentResolver resolver, String file) {
		int ret = 0;
		ContentValues values = new ContentValues();
		values.put(CODE, 1);
		values.put(UPLOAD_TIME, new Date().getTime());
		try {
			ret = resolver.update(CONTENT_URI, values, FILE_NAME + "=?",
					new String[] { file });
		} catch (Exception e) {
			Log.e(TAG, "update upload time and code error", e);
		}
		return ret;
	}

}
