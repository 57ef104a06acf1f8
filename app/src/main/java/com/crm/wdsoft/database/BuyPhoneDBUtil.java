/*
 * Caches phone-sale data in a local SQLite database named crm_db. The constructor opens a writable
 * handle through an inner SQLiteOpenHelper, which creates the phone_sale, brand and business
 * tables on first use, and every method then shares that one mDB handle. The BeanToCv methods turn
 * server beans into ContentValues, joining list fields into star-separated strings, and the insert
 * methods write each batch in one transaction. queryBrand returns brands as BrandInfo objects,
 * while queryPhonePage builds a filtered, sorted select and hands back its open Cursor.
 */
package com.crm.wdsoft.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.QueryBrandGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.QueryPhoneGsonBean;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机销售模块数据库工具类
 */
public class BuyPhoneDBUtil {
	private static final String						DB_NAME						= "crm_db";
	
	/**
	 * Drops and queries use this constant while the create statement spells the table name itself,
	 * so the two must stay equal.
	 */
	private static final String						TABLE_PHONE_SALE			= "phone_sale";
	/** 创建手机销售表 **/
	private static final String						SQL_CREATE_TABLE_PHONESALE	= "create table phone_sale ("
																						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
																						+ "phoneid TEXT, "
																						+ "phonename TEXT, "
																						+ "brandid TEXT, "
																						+ "phonesystem TEXT, "
																						+ "prodid TEXT, " + "price INTEGER, "
																						+ "phoneurl TEXT, "
																						+ "screensize FLOAT, "
																						+ "colors TEXT, "
																						+ "colorsid TEXT, "
																						+ "storecount TEXT, "
																						+ "iscontract INTEGER)";
	
	/** 品牌表 **/
	private static final String						TABLE_BRAND					= "brand";
	
	/** 创建品牌表 **/
	private static final String						SQL_CREATE_TABLE_BRAND		= "CREATE TABLE brand ("
																						+ "id TEXT PRIMARY KEY,"
																						+ " name TEXT)";
	
	private static final String						TABLE_BUSINESS				= "business";
	
	/** 创建业务表 **/
	private static final String						SQL_CREATE_TABLE_BUSINESS	= "create table business ("
																						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
																						+ "sid TEXT, "
																						+ "entityState TEXT, "
																						+ "code TEXT, "
																						+ "name TEXT, "
																						+ "branch TEXT, "
																						+ "price INTEGER, "
																						+ "priceUnit TEXT, "
																						+ "introduction TEXT, " + "smallImage TEXT)";
	
	private BuyPhoneSqliteHelper					mDBHelper;
	private static final String						TAG							= "PHONEDBUTIL";
	private Context									mContext;
	private SQLiteDatabase							mDB;
	
	public String									entityState;
	public String									sid;
	public String									code;
	public String									name;
	public ArrayList<String>						branch;
	public String									price;
	public String									priceUnit;
	public String									introduction;
	public String									smallImage;
	
	/**
	 * Opens the database eagerly, so constructing this object does disk work and, on first run,
	 * creates the tables.
	 */
	public BuyPhoneDBUtil(Context context) {
		mContext = context;
		mDBHelper = new BuyPhoneSqliteHelper(mContext, DB_NAME, null, 1);
		createDB();
	}
	
	private class BuyPhoneSqliteHelper extends SQLiteOpenHelper {
		
		public BuyPhoneSqliteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			// The statements run in order inside one try, so if one throws, the later tables are
			// not created and the exception is only logged.
			try {
				Log.i(TAG, "create table sql: " + SQL_CREATE_TABLE_PHONESALE);
				SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_PHONESALE);
				SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_BRAND);
				SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_BUSINESS);
			} catch (SQLException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// SQLiteOpenHelper calls this only when the stored version is older than the one
			// requested, which the constructor fixes at 1.
			String sql = "drop table " + TABLE_PHONE_SALE;
			SQLiteInstrumentation.execSQL(db, sql);
			
			sql = "drop table " + TABLE_BRAND;
			SQLiteInstrumentation.execSQL(db, sql);
		}
	}
	
	/**
	 * 转存AllProductList到ContentValues
	 * 
	 * @param jsonBean
	 * @return
	 */
	private ContentValues BeanToCv(AllProductBean.Data.AllProductList jsonBean) {
		ContentValues cv = new ContentValues();
		cv.put("sid", jsonBean.sid);
		cv.put("entityState", jsonBean.entityState);
		cv.put("code", jsonBean.code);
		cv.put("name", jsonBean.name);
		cv.put("price", jsonBean.price);
		cv.put("priceUnit", jsonBean.priceUnit);
		cv.put("introduction", jsonBean.introduction);
		cv.put("smallImage", jsonBean.smallImage);
		// Each branch name is followed by a star, so [a, b] becomes "a*b*" and an empty list
		// becomes an empty string. A null list throws NullPointerException in the loop.
		String branch = "";
		for (String branchName : jsonBean.branch) {
			branch = branch + branchName + "*";
		}
		cv.put("branch", branch);
		return cv;
	}
	
	/**
	 * 转存PhoneBean到ContentValues,以便插入数据库
	 * 
	 * @param jsonBean
	 * @param isContract
	 *            传入是否合约开关
	 * @return
	 */
	private ContentValues BeanToCv(QueryPhoneGsonBean.BarePhoneBean.InventoryInfoListBean jsonBean,
			boolean isContract) {
		ContentValues cv = new ContentValues();
		cv.put("phoneid", jsonBean.getPhoneId());
		cv.put("phonename", jsonBean.getPhoneName());
		cv.put("brandid", jsonBean.getBrandId());
		cv.put("price", jsonBean.getPrice());
		cv.put("phoneurl", jsonBean.getPhoneUrl());
		cv.put("phonesystem", jsonBean.getPhoneSystem());
		cv.put("iscontract", isContract ? 1 : 0);
		
		// Names and ids are appended in the same loop, so the nth entries of colors and colorsid
		// belong to the same color, e.g. "red*blue*" with "1*2*".
		String colors = "", colorsid = "";
		// 遍历colorInfoList取出颜色名和颜色ID，以*号分隔拼接
		for (QueryPhoneGsonBean.BarePhoneBean.InventoryInfoListBean.ColorInfoListBean colorInfo : jsonBean.getColorInfoList()) {
			colors += (colorInfo.getName() + "*");
			colorsid += (colorInfo.getId() + "*");
		}
		cv.put("colors", colors);
		cv.put("colorsid", colorsid);
		return cv;
	}
	
	/**
	 * 转存BrandBean到ContentValues,以便插入数据库
	 * 
	 * @param jsonBean
	 * @return
	 */
	private ContentValues BeanToCv2(QueryBrandGsonBean.BrandListBean jsonBean) {
		ContentValues cv = new ContentValues();
		cv.put("id", jsonBean.getId());
		cv.put("name", jsonBean.getName());
		return cv;
	}
	
	
	/** 数据库尚未打开时打开数据库 **/
	private void createDB() {
		if (mDB == null) {
			mDB = mDBHelper.getWritableDatabase();
		}
	}
	
	/**
	 * 更新品牌表信息，执行删表重建和数据插入过程
	 * 
	 * @param jsonBeanList
	 */
	public void insertBrandListTable(List<QueryBrandGsonBean.BrandListBean> jsonBeanList) {
		// The drop and create run outside the transaction, so if an insert later throws, the
		// rollback leaves brand empty rather than restoring old rows. The plain drop needs the
		// table to exist, as onCreate makes it.
		String sql = "drop table " + TABLE_BRAND;
		SQLiteInstrumentation.execSQL(mDB, sql);
		
		SQLiteInstrumentation.execSQL(mDB, SQL_CREATE_TABLE_BRAND);
		
		// setTransactionSuccessful is reached only after every row is inserted, so an exception
		// escaping the loop makes endTransaction roll back the whole batch.
		mDB.beginTransaction();
		try {
			for (int i = 0; i < jsonBeanList.size(); i++) {
				ContentValues values = BeanToCv2(jsonBeanList.get(i));
				SQLiteInstrumentation.insert(mDB, TABLE_BRAND, null, values);
			}
			mDB.setTransactionSuccessful();
		} finally {
			mDB.endTransaction();
		}
	}
	
	/**
	 * 向手机销售表插入手机信息
	 * 
	 * @param jsonBeanList
	 * @param isContract
	 *            是否合约
	 */
	public void insertPhoneListTable(
			List<QueryPhoneGsonBean.BarePhoneBean.InventoryInfoListBean> jsonBeanList,
			boolean isContract) {
		
		// Rows are appended to what phone_sale already holds; resetPhoneStore is what empties it.
		mDB.beginTransaction();
		try {
			for (int i = 0; i < jsonBeanList.size(); i++) {
				ContentValues values = BeanToCv(jsonBeanList.get(i),
						isContract);
				SQLiteInstrumentation.insert(mDB, TABLE_PHONE_SALE, null, values);
			}
			mDB.setTransactionSuccessful();
		} finally {
			mDB.endTransaction();
		}
	}
	
	
	/**
	 * 查询品牌表
	 * 
	 * @return 品牌列表
	 */
	public ArrayList<BrandObject.QueryBrandResponse.BrandInfo> queryBrand() {
		Cursor mCursor = null;
		ArrayList<BrandObject.QueryBrandResponse.BrandInfo> mDate = new ArrayList<BrandObject.QueryBrandResponse.BrandInfo>();
		String sql = "select * from " + TABLE_BRAND;
		Log.i(TAG, "query brandlist sql: " + sql);
		try {
			mCursor = SQLiteInstrumentation.rawQuery(mDB,sql, null);
			BrandObject.QueryBrandResponse.BrandInfo brandInfo ;
			BrandObject brandObject = new BrandObject();
			while (mCursor.moveToNext()) {
				// BrandInfo is an inner class of an inner class, so each row creates a throwaway
				// QueryBrandResponse from brandObject to serve as its enclosing instance.
				brandInfo = brandObject.new QueryBrandResponse().new BrandInfo();
				brandInfo.id = mCursor.getString(mCursor.getColumnIndex("id"));
				brandInfo.name = mCursor.getString(mCursor
						.getColumnIndex("name"));
				mDate.add(brandInfo);
			}
			// The finally block still closes the cursor after this return. On SQLException the
			// list keeps the rows read before the error.
			return mDate;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			if (mCursor != null) mCursor.close();
		}
		return mDate;
	}
	
	/**
	 * 根据筛选条件分页查询手机销售表
	 * 
	 * @return 查询结果，出错时为null
	 */
	public Cursor queryPhonePage(int pageNo, boolean priceUD, String phoneName, String brandID, int priceMin,
			int priceMax, int reservedPriceMin, int reservedPriceMax, int ifContract) {
		// Each clause ends in AND, and the string is cut at the last AND. Example: an empty name,
		// brandID "7", priceMin 1000, priceMax 0 and ifContract 1 build " where brandid = ? AND
		// price >= 1000 AND  isContract = 1 AND". That string is cut to end just after "isContract
		// = 1".
		String sql = " where";
		// 名称和品牌以参数绑定，不直接拼接进SQL
		ArrayList<String> args = new ArrayList<String>();
		if (phoneName != null && !"".equals(phoneName)) {
			sql = " where phonename LIKE ? AND ";
			args.add("%" + phoneName + "%");
		}
		// An empty brand ID or 全部 adds no brand filter.
		if (brandID != null && !"".equals(brandID) && !"全部".equals(brandID)) {
			sql += " brandid = ? AND ";
			args.add(brandID);
		}
		// A price of 0 or less and a negative ifContract add no filter. These integers are written
		// into the SQL text, unlike the bound name and brand; isContract still matches the
		// iscontract column because SQLite column names ignore case.
		if (priceMin > 0) sql += " price >= " + priceMin + " AND ";
		if (priceMax > 0) sql += " price <= " + priceMax + " AND ";
		if (ifContract >= 0) sql += " isContract = " + ifContract + " AND";
		// With no clause the string is just " where", so index is -1 and the whole table is
		// selected.
		int index = sql.lastIndexOf("AND");
		sql = index == -1 ? "select * from " + TABLE_PHONE_SALE : ("select * from " + TABLE_PHONE_SALE + sql.substring(0, index));
		// The limit grows with pageNo and always starts at the first row. pageNo 1 returns up to
		// 10 rows, pageNo 3 up to 30, and pageNo 0 gives LIMIT 0 and no rows.
		sql += (" order by price " + (priceUD ? "asc" : "desc")) + " limit " + 10 * pageNo;
		Log.i(TAG, "query phonelist sql: " + sql);
		Cursor mCursor = null;
		try {
			// The caller owns the returned Cursor and must close it; null comes back when
			// SQLException is thrown.
			mCursor = SQLiteInstrumentation.rawQuery(mDB, sql, args.toArray(new String[args.size()]));
			return mCursor;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
			if (mCursor != null) mCursor.close();
		}
		return null;
	}
	
	/**
	 * 清空手机销售表
	 */
	public void resetPhoneStore() {
		// Dropping and then recreating the table empties phone_sale, and the drop needs the table
		// to exist.
		String sql = "drop table " + TABLE_PHONE_SALE;
		SQLiteInstrumentation.execSQL(mDB, sql);
		SQLiteInstrumentation.execSQL(mDB, SQL_CREATE_TABLE_PHONESALE);
	}
}
