/*
 * Runs a background service that uploads work-order zip files from the upload directory to the
 * remote gongdanservice endpoint. A single UploadThread waits on the shared lock for up to a
 * minute and then lists the .zip files, newest first. A NotifyUpload event received on the main
 * thread can record a priority file name and wake the thread early. If that name matches a file,
 * only that file is sent in the pass; otherwise every file is sent. A successful upload marks the
 * bill in BillTable, deletes the zip and posts a notification, using the builder, manager and
 * click intent that onStartCommand prepares.
 */
package com.evledex.dzfs.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.broadcastReceiver.NetworkEventReceiver;
import com.evledex.dzfs.common.FileUploadHelper;
import com.evledex.dzfs.common.WorkDirHelper;
import com.evledex.dzfs.common.http.ParamBuilder;
import com.evledex.dzfs.db.BillTable;
import com.evledex.dzfs.entity.NotifyUpload;
import com.evledex.dzfs.entity.UploadResultBean;
import com.evledex.dzfs.ui.activity.UploadMrgActivity;
import com.taltavik.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电子工单文件上传服务
 */
public class FileUploadSystemService extends Service {

	private static final String TAG = "FileUploadSystemService";

	/**
	 * Created and started once, by the first onStartCommand; later start commands reuse the same
	 * thread.
	 */
	private UploadThread uploadThread = null;

	/**
	 * Static, so it is shared by every instance of the service; it guards currentUploadFileName
	 * and is the monitor that the upload thread waits on and the event handler notifies.
	 */
	private static final Object lock = new Object();

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; work starts through onStartCommand and
		// NotifyUpload events.
		return null;
	}

	/**
	 * 后台上传线程
	 */
    class UploadThread extends Thread {
        final long interval = 60000L;   // 60秒
        // 本轮读取到的优先上传文件名，仅由上传线程使用
        private String uploadPriorityName;
        @Override
        public void run() {
            // The flag is checked only here, so after onDestroy clears it the thread still
            // finishes its current wait and one more pass before it leaves.
            while (uploadFlag == true) {
				// 没有收到上传通知时，每分钟触发一次
				try {
					synchronized (lock) {
						try {
							// The wait comes before the scan, so the first pass runs only after a
							// minute or after a NotifyUpload event wakes the thread.
							lock.wait(interval);// 等待，直到超时或收到上传通知
						} catch (Exception ex) {
							Log.e(TAG, "等待超时", ex);
						}
					}
				} catch (Exception e) {
				}
				try {
					// The match ignores case, so both a.zip and B.ZIP are picked; listFiles
					// returns null when the directory cannot be read, and the check below handles
					// that.
					File[] zipFiles = WorkDirHelper.getInstance().getUploadDir().listFiles(new FileFilter() {
						@Override
						public boolean accept(File f) {
							return f.getAbsolutePath().toLowerCase().endsWith(".zip");
						}

					});
					if (zipFiles != null && zipFiles.length != 0) {
						List<File> fileList = new ArrayList<File>();
                        for(File zipFile : zipFiles){
                            fileList.add(zipFile);
                        }
						// 按照文件最后修改时间进行排序，降序排列（最新的排最前面）
						Collections.sort(fileList, new FileLastModifiedComparator());
						File firstFile = null;
						synchronized (lock) {
							// Copied under the lock because the main thread may replace
							// currentUploadFileName at any time; uploadFile later compares against
							// this copy.
							uploadPriorityName = currentUploadFileName;
						}
						if (uploadPriorityName != null) {
							for (File file : fileList) {
								// This is a substring match, tried in newest-first order: with
								// priority name 123, the files A123.zip (newer) and 1234.zip both
								// match, and A123.zip is taken.
								if (file.getName().contains(uploadPriorityName)) {
									firstFile = file;
									break;
								}
							}
						}
						if (firstFile != null) {
							// Only the priority file is sent in this pass; the rest wait for the
							// next wake-up or timeout.
							fileList.remove(firstFile);
							// 上传优先处理拍照工单信息
							uploadFile(firstFile);
						} else {
                            // Each file is tried on its own; uploadFile catches its own
                            // exceptions, so one failed file keeps its zip and does not stop the
                            // rest.
                            for(File file : fileList){
                                uploadFile(file);
                            }
						}
					}
				} catch (Exception e) {
					Log.e(TAG, "上传线程出错", e);
				}
			}
		}

        /**
         * The bill is marked uploaded and the zip deleted only when the server returns iCode 1 and
         * a non-empty gongdanId; otherwise the file stays for a later pass. The priority name read
         * for this pass is cleared after any attempt that does not throw, unless a newer one has
         * arrived meanwhile, so a failed priority file loses its priority.
         */
        private void uploadFile(File firstFile) {
            try {
                // The save URL is the configured base plus gongdanservice, followed by the
                // action=save query that ParamBuilder appends.
                String url = Sdk.getInstance().getRemoteServiceBaseUrl() + "gongdanservice";
                ParamBuilder paramBuilder = new ParamBuilder();
                paramBuilder.addParam("action", "save");
                url = paramBuilder.buildGetUrl(url);
                UploadResultBean result = FileUploadHelper.uploadZipFileForce(url, firstFile);
                if (result.iCode == 1 && !TextUtils.isEmpty(result.gongdanId)) {
                    // The bill row is keyed by the zip file name, extension included, after any
                    // leading path is stripped.
                    BillTable.setUploadSuccess(getContentResolver(), getFileNameWithoutPath(firstFile.getName()));
                    firstFile.delete();// 上传成功并更新数据库后再删除zip文件
                    // 消息通知栏
                    // 定义Notification的各种属性
                    notificationBuilder.setTicker("您有新消息!")  //第一次提示消息的时候显示在通知栏上
                            .setContentText("电子工单上传成功").setContentIntent(messagePendingIntent);
                    messageNotification = notificationBuilder.build();
                    // 把Notification传递给NotificationManager
                    messageNotificationManager.notify(messageNotificationID,
                            messageNotification);
                    // Each success gets its own notification ID, counting up from 1000, so earlier
                    // messages are not replaced.
                    messageNotificationID++;
                }
                synchronized (lock) {
                    // For example, if this pass read 123 and an event set 456 during the upload,
                    // the names differ and 456 survives for the next pass.
                    if (TextUtils.equals(currentUploadFileName, uploadPriorityName)) {
                        currentUploadFileName = null;
                    }
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
	}

	private static class FileLastModifiedComparator implements Comparator<File> {

		public int compare(File file1, File file2) {
			// A file modified at 2000 ahead of one at 1000 gives -1, so the newer file sorts
			// first; equal times give 0 and keep their order, because Collections.sort is stable.
			return file1.lastModified() > file2.lastModified() ? -1 : (file1.lastModified() == file2.lastModified() ? 0
					: 1);
		}
	}

	/**
	 * Returns the text after the last File.separator, or the whole string when there is none; null
	 * or empty input yields an empty string, and with '/' as separator dir/x.zip becomes x.zip.
	 */
	private static String getFileNameWithoutPath(String fileName) {
		String resultFileName = "";
		if (TextUtils.isEmpty(fileName)) {
			return resultFileName;
		}
		int index = fileName.lastIndexOf((File.separator));
		if (index != -1) {
			resultFileName = fileName.substring(index + 1);
		} else {
			resultFileName = fileName;
		}
		return resultFileName;
	}

	/**
	 * Listens for connectivity and Wi-Fi state broadcasts for as long as the service lives; it is
	 * registered in onCreate and unregistered in onDestroy.
	 */
	private final NetworkEventReceiver receiver = new NetworkEventReceiver();

	@Override
	public void onCreate() {
		super.onCreate();
		Sdk.init(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		registerReceiver(receiver, filter);

		// 构建一个通知栏建造器
		notificationBuilder = new NotificationCompat.Builder(this);
		// Registering lets onEventMainThread receive NotifyUpload events; the unregister in
		// onDestroy pairs with it.
		EventBus.getDefault().register(this);
	}


	@Override
	public void onDestroy() {
		try {
			EventBus.getDefault().unregister(this);
		} catch (Exception ex) {
		}
		// Written on the main thread and read by the upload thread, which is why the field is
		// volatile.
		uploadFlag = false;
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	private String currentUploadFileName; // 优先上传的文件名

	/**
	 * 收到上传通知时记录优先上传的文件并唤醒上传线程
	 */
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEventMainThread(NotifyUpload action) {
		try {
			synchronized (lock) {
				try {
					// An empty name leaves any earlier priority in place, but the thread is still
					// woken for an immediate pass.
					if (!TextUtils.isEmpty(action.getFileName())) {
						currentUploadFileName = action.getFileName();
					}
					lock.notifyAll();
				} catch (Exception ex) {
					Log.e(TAG, "通知失败", ex);
				}
			}
		} catch (Exception e) {
		}
	}

	// 是否应该上传标识符
	private volatile boolean uploadFlag = true;
    // 通知构建对象
    private NotificationCompat.Builder notificationBuilder;
    private Intent messageIntent = null;
    /**
     * Opens UploadMrgActivity when an upload-success notification is tapped; it is set in
     * onStartCommand before the thread starts.
     */
    private PendingIntent messagePendingIntent = null;
    // 通知栏消息管理器
    private NotificationManager messageNotificationManager = null;
    // 通知ID初始
    private int messageNotificationID = 1000;
    // 通知
    private Notification messageNotification = null;
    /**
     * 初始化通知栏设置并创建上传线程
     */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, so the builder settings are applied again each time, while
        // only the first call creates the thread.
        notificationBuilder.setSmallIcon(R.mipmap.main); //设置图标
        try {
            // 纯代码设置ICON
            Bitmap LargeBMP = BitmapFactoryInstrumentation.decodeResource(this.getResources(), R.mipmap.main);
            notificationBuilder.setLargeIcon(LargeBMP);//设置大图标
        } catch (Exception ex) {
            Log.e(TAG, "设置通知栏大图标失败", ex);
        }
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND); //设置声音
        notificationBuilder.setAutoCancel(true); //点击后是否消失
        messageNotification = notificationBuilder.build();
        messageNotificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        //点击通知跳转到上传管理页面，必须是显式的intent
        messageIntent = new Intent(this, UploadMrgActivity.class);
        messageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        messagePendingIntent = PendingIntent.getActivity(this, 0, messageIntent, 0);

		if (uploadThread == null) {
			uploadThread = new UploadThread();
			uploadThread.start();
		}

		// START_STICKY asks the system to recreate the service after it is killed; the new
		// instance starts a fresh thread in its own onStartCommand.
		return START_STICKY;
	}

}
