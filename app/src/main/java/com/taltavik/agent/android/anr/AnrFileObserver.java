package com.taltavik.agent.android.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;
import android.util.Log;

import com.taltavik.agent.android.harvest.HarvestManager;
import com.taltavik.agent.android.util.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches a directory for trace files and parses one in the background when an event names a file
 * containing "trace".
 */
public class AnrFileObserver extends FileObserver {
	private static final String ANR_DIR = "/data/anr/";
	private Context context;
	private Map<String, Object> extras;
	// 1 -> a trace file is being parsed.
	private AtomicInteger processing = new AtomicInteger(0);

	public AnrFileObserver(String path, int mask, Context context) {
		super(path, mask);

		this.context = context;
		extras = new HashMap<String, Object>();
	}

	/**
	 * Returns the percentage captured by group 2 of target in src, or 0.0.
	 */
	private double parseCpuUsage(String target, String src){
		// 0.0 is returned both for no match and for an unparsable group, so callers cannot tell
		// these from a real 0%.
		double usage = 0.0;
		//CPU usage from 248927ms to 0ms ago: 17% 12031/system_server: 11% user + 5.4% kernel 98% 12045/anr_test: 78% user + 20% kernel / faults: 389321 minor 50408 major 4% 12075/rild: 4.3% user + 0% kernel / faults: 42627 minor 18069 major 1.4% 460/cnd: 0.3% user + 1% kernel / faults: 16877 minor 602 major 0.3% 11779/adbd: 0.1% user + 0% kernel / faults: 888 minor 520 major 0.2% 12030/debuggerd: 0.1% user + 0.1% kernel / faults: 4133 minor 78 major 0.1% 12033/netd: 0.1% user + 0% kernel / faults: 14562 minor 1009 major 0.1% 545/mpdecision: 0.1% user + 0% kernel / faults: 651 minor 3 major 0.1% 6905/sshd: 0% user + 0% kernel / faults: 17918 minor 71 major
		//CPU usage from 342475ms to 0ms ago: 91% 378/android.bg: 67% user + 24% kernel / faults: 151247 minor 33427 major 64% 368/mediaserver: 30% user + 8.1% kernel / faults: 8873960 minor 44847 major 20% 129/inputdispatcher: 9.3% user + 11% kernel / faults: 45 minor 0 major 7.5% 1/rsvmserver: 3.1% user + 0.3% kernel / faults: 87585 minor 326 major 2.2% 13657/rsvm:msgcmder: 0.9% user + 1.2% kernel / faults: 22344 minor 317 major 2% 127/surfaceflinger: 1.3% user + 0.6% kernel / faults: 2539 minor 10 major 1.5% 141/rild: 0.9% user + 0.5% kernel / faults: 1685 minor 67 major
		//CPU usage from 28581ms to 0ms ago: 99% 19931/com.example.online: 98% user + 1.4% kernel / faults: 23060 minor 536 major 0% 37/mmcqd/0: 0% user + 0% kernel / faults: 6 minor 1 major 0% 6630/inputdispatcher: 0% user + 7.3% kernel / faults: 17 minor 0 major 0% 9097/healthd: 0% user + 0% kernel / faults: 2 minor 0 major
		Pattern pattern = Pattern.compile(target);
		Matcher matcher = pattern.matcher(src);
		if (matcher.find()) {
			try {
				// Example: "CPU usage from 28581ms to 0ms ago:\n  99% 19931/..." gives "99", so
				// 99.0. [0-9.]{0,5} may capture "", which makes parseDouble throw, and usage stays
				// 0.0.
				String success = matcher.group(2);
				usage = Double.parseDouble(success);
			} catch (Exception e) {
				Log.d("tag","parse cpu before error");
			}
		}
		return usage;
	}

	private String formatTimestamp() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		return sdf.format(new Date());
	}

	/**
	 * get the error state info of one process.
	 *
	 * @param context
	 */
	private void fillProcessError(Context context,
			Map<String, Object> extras) {
		if (context == null || extras == null) {
			return;
		}
		try {
			// Blocks for up to about 40 s (80 ticks of 500 ms), one reason the parse runs off the
			// observer thread.
			ActivityManager.ProcessErrorStateInfo processErrorState = waitForErrorState(
					context, 40 * 1000);
			if (processErrorState == null) {
				Log.d("tag", "can not find processErrorState");
				return;
			}

			// waitForErrorState returns the first NOT_RESPONDING process of any pid; when it is
			// another app, no title or details are added.
			if (processErrorState.pid == android.os.Process.myPid()) {
				// exp title
				String expTitle = processErrorState.shortMsg;
				String info = processErrorState.longMsg;
				extras.put(AnrKeys.EXP_TITLE_KEY, expTitle);
				// fill cpu information
				fillDetails(info, context, extras);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void parseTraceFile(final String path) {

		new Thread(new Runnable() {
			@Override
			public void run() {

				// A fresh buffer on each parse.
				extras.put(AnrKeys.ALL_KEY,new StringBuffer());

				File file = new File(path);
				BufferedReader in = null;
				try {
					if (file != null) {
						in = new BufferedReader(new FileReader(file));
						// Matches a whole line such as "----- end 1234 -----". That line is still
						// kept in ALL_KEY, and nothing after it is read.
						String end = "-{5}\\send\\s\\d+\\s-{5}";
						Pattern endPatter = Pattern.compile(end);
						String line;
						StringBuffer uiThread = null;
						StringBuffer otherThread = null;

						loop: while ((line = in.readLine()) != null) {

							((StringBuffer) extras.get(AnrKeys.ALL_KEY)).append(line).append("\n");

							if (matchesPattern(endPatter, line)) {
								break loop;
							}

							// A line starting with "main" in quotes opens the main thread block.
							// The first empty line after it closes that block and opens the
							// other-thread block, which collects every later line, the empty line
							// included. With no such line, neither key is put.
							if (line.startsWith("\"main\"")) {
								uiThread = new StringBuffer();
								extras.put(AnrKeys.MAIN_THREAD_KEY, uiThread);
							}else if (uiThread != null && line.length() == 0) {
								otherThread = new StringBuffer();
								extras.put(AnrKeys.OTHER_THREAD_KEY, otherThread);
								uiThread = null;
							}

							if (uiThread != null) {
								uiThread.append(line).append("\n");
							}

							if (otherThread != null) {
								otherThread.append(line).append("\n");
							}

						}
						in.close();
						// current memory szie
						String curMemorySize = DeviceInfo.getAvailableMemory(context);
						extras.put(AnrKeys.CUR_MEMORY_KEY, curMemorySize);

						// fill exp title & exp information
						fillProcessError(context, extras);

						HarvestManager.handleAnrData(extras , context);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					processing.set(0);
				}
			}
		}).start();
	}

	private void fillDetails(String details, Context context,
			Map<String, Object> anrData) {
		// Example: for package com.example.online, "(com.example.online/.MainActivity)\n" gives
		// ".MainActivity" in group 2.
		String packageRegx = "(" + context.getPackageName() + "/([A-Za-z0-9_.$]*)\\){0,1}[\n\\s:]{1,3})";
		try {
			Pattern pkgPattern = Pattern.compile(packageRegx);
			Matcher m = pkgPattern.matcher(details);
			if (m.find()) {
				anrData.put(AnrKeys.INFORMATION_KEY, m.group(2));
			}
			// If there is no "Reason:" line this pattern is kept, and it finds nothing, so the
			// before-CPU value is 0.0.
			String cpuTarget = "[Rr]eason: (.*)\n";
			Pattern reasonPattern = Pattern.compile(cpuTarget);
			if (reasonPattern.matcher(details).find()) {
				// Takes the first percentage on the line after the "ago" header, which is the top
				// entry.
				cpuTarget = "(CPU usage.*ago.*\n\\s*([0-9.]{0,5})%)";
			}

			// anr发生前的CPU使用率
			double cpuUsageBefore = parseCpuUsage(cpuTarget, details);
			anrData.put(AnrKeys.BEFORE_CPU_KEY, cpuUsageBefore);

			// anr发生后的CPU使用率
			String curCpuTarget = "(CPU usage.*later.*\n\\s*([0-9.]{0,5})%)";
			double cpuCurUsage = parseCpuUsage(curCpuTarget, details);
			anrData.put(AnrKeys.CUR_CPU_KEY, cpuCurUsage);
		} catch (Exception e) {
			// ignored
		}
	}

	private static boolean matchesPattern(Pattern pattern, String subject)
			throws IOException {
		if (subject == null || pattern == null) {
			return false;
		}
		final Matcher matcher = pattern.matcher(subject);
		return matcher.matches();
	}

	/**
	 * Wait for a process to get into the not-responding error state
	 * 
	 * @param millsInFuture
	 */
	public ActivityManager.ProcessErrorStateInfo waitForErrorState(Context context,
			long millsInFuture) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// For example, 40000 / 500 = 80 ticks.
		long maxTick = millsInFuture / 500;
		for (int tick = 0; ; tick++) {
			List<ActivityManager.ProcessErrorStateInfo> errorStateInfos = activityManager
					.getProcessesInErrorState();
			if (errorStateInfos != null) {
				for (ActivityManager.ProcessErrorStateInfo errorStateInfo : errorStateInfos) {
					if (errorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
						return errorStateInfo;
					}
				}
			}
			// wait and then check again
			try {
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Checked after sleeping, so there is always at least one 500 ms wait; a maxTick of 0
			// gives one poll and then null.
			if (tick >= maxTick) {
				return null;
			}
		}
	}

	@Override
	public void onEvent(int event, String path) {
		if (path == null) {
			return;
		}

		// Event paths are relative, and the full path is always built from ANR_DIR, whatever path
		// was passed to the constructor.
		String file = ANR_DIR + path;
		if (file.contains("trace")) {
			// The check and the set run under one lock so two events cannot both start a parse.
			synchronized (this) {
				if (processing.get() != 0) {
					return;
				}
				processing.set(1);
			}

			extras.put(AnrKeys.CUR_TIME_KEY,System.currentTimeMillis());

			parseTraceFile(file);
		}
	}
}
