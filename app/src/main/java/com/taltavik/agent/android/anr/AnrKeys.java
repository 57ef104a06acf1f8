/*
 * Names the entries of the map in which trace parsing collects ANR details before handing them to
 * HarvestManager.handleAnrData.
 */
package com.taltavik.agent.android.anr;

public class AnrKeys
{
	/**
	 * The three trace keys hold StringBuffer values: the whole trace, the block starting at the
	 * "main" thread, and the lines from that block's first empty line on.
	 */
	public static final String ALL_KEY = "all_key";
	public static final String MAIN_THREAD_KEY = "ui_thread_key";
	public static final String OTHER_THREAD_KEY = "other_thread_key";
	public static final String JOURNAL_KEY = "journal_key";

	/**
	 * Both CPU keys hold a Double, zero when no percentage was parsed.
	 */
	public static final String CUR_CPU_KEY = "cur_cpu_key"; // 现在的
	public static final String CUR_MEMORY_KEY = "cur_memory_key";
	public static final String BEFORE_CPU_KEY = "before_cpu_key"; // anr发生前的
	public static final String BEFORE_MEMORY_KEY = "before_memory_key";

	// 手机存储和sd卡存储
	public static final String PERSISTENT_MEMORY_KEY = "memanent_memory_key";// 手机内存
	public static final String REMANENT_STORAGE_KEY = "remanent_storage_key";// 手机存储
	public static final String REMANENT_SD_KEY = "remanent_sd_key";// 手机sd卡存储

	// 是否是ROOT手机
	public static final String IS_ROOT_KEY = "is_root_key";

	// EXP的title和info和Time
	public static final String EXP_TITLE_KEY = "exp_title_key";
	public static final String INFORMATION_KEY = "information_key";
	public static final String CUR_TIME_KEY = "cur_time_key";
}
