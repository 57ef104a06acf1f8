/*
 * Collects a handwritten signature, writes it to a PNG on a background thread and uploads it with
 * its MD5 and the intent's "iemi" value. checkArg() first rejects a malformed "iemi" with a dialog
 * that can only end the activity. The save thread hands its result to the handler, which starts
 * upload(). Upload progress and outcome come back as UploadModel events on EventBus, handled on
 * the main thread to finish with success() or to offer a retry.
 */
package com.evledex.dzfs.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseActivity;
import com.evledex.dzfs.common.JsonUtil;
import com.evledex.dzfs.common.WorkDirHelper;
import com.evledex.dzfs.common.http.AbsDataCallback;
import com.evledex.dzfs.common.http.OKHttpUtils;
import com.evledex.dzfs.common.http.OkHttpProgressListener;
import com.evledex.dzfs.common.http.ParamBuilder;
import com.evledex.dzfs.common.utils.BitmapUtil;
import com.evledex.dzfs.common.utils.MD5;
import com.evledex.dzfs.entity.IemiData;
import com.evledex.dzfs.entity.UploadModel;
import com.evledex.dzfs.entity.UploadResult;
import com.evledex.dzfs.ui.view.PaintView;
import com.evledex.dzfs.ui.view.UniversalDialog2;
import com.evledex.dzfs.ui.view.UploadDialog;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignActivity extends BaseActivity {
	private static final String TAG = "SignActivity";
	Button btnClear;
	Button btnOk;
	Button btnCancel;
	ImageButton ivb;
	FrameLayout rootView;
	PaintView paintView;
	View holder;
	private boolean isSign = false;

	// Intent 传入的参数
	private String iemi;
	/**
	 * MD5 of the saved PNG. The save thread sets it before messaging the handler, and it is sent
	 * as the "value" parameter, including on retry.
	 */
	private String picFileMd5;
	/**
	 * Last saved signature file. Event handling compares its name with each UploadModel's file
	 * name, and a retry uploads it again.
	 */
	private File picFile;
	/**
	 * Kept so upload() can dismiss a showing dialog before creating a new one on retry.
	 */
	private UploadDialog uploadDialog;

	/**
	 * Created during construction, so it runs on the main thread. what 1 carries the saved File
	 * and starts the upload; -1 means the write failed or left an empty file. The loading
	 * indicator is dismissed in both cases.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoading();
			switch (msg.what) {
			case 1:
				picFile = (File) msg.obj;
				// 上传
				upload(picFile, picFileMd5);
				break;
			case -1:
				showToast("保证图片失败，请重试");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected int initContentView() {
		return R.layout.activity_sign;
	}

	@Override
	protected void initUIComponent() {
		btnClear = (Button) findViewById(R.id.tablet_clear);
		btnOk = (Button) findViewById(R.id.tablet_ok);
		btnCancel = (Button) findViewById(R.id.tablet_cancel);
		ivb = (ImageButton) findViewById(R.id.ivbP2L);
		paintView = new PaintView(this);
		rootView = (FrameLayout) findViewById(R.id.tablet_view);
		rootView.addView(paintView);
		paintView.requestFocus();
		paintView.setBackgroundColor(Color.WHITE);
		holder = findViewById(R.id.holder);
	}

	@Override
	protected void setListener() {
		// 清除
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				isSign = false;
				paintView.clear();
			}
		});

		// 确定
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				// The pad is first checked for any drawing, then checked for validity as PaintView
				// judges it. Either failure clears the pad and asks for a new signature.
				if (!paintView.isSing()) {
					Toast.makeText(v.getContext(), "请在空白位上签名.", Toast.LENGTH_SHORT).show();
					paintView.clear();
				} else if (!paintView.isSingValid()) {
					Toast.makeText(v.getContext(), "签名无效，请重签", Toast.LENGTH_SHORT).show();
					paintView.clear();
				} else {
					// 把图片保存到本地并上传
					saveSignPic();
				}
			}
		});
		// 取消
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				isSign = false;
				failed();
			}
		});
		// 横竖屏切换
		ivb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				// In portrait this forces landscape. In landscape it hands orientation back to the
				// activity beneath in the task via SCREEN_ORIENTATION_BEHIND.
				if (!checkOrientation()) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
				}
			}
		});
	}

	@Override
	protected void getExtraParams() {
		Intent intent = getIntent();
		if (intent != null) {
			iemi = intent.getStringExtra("iemi");
		}
		// 分析参数
		checkArg();

	}

	/**
	 * The trimmed iemi must look like a JSON array and parse into a non-empty List<IemiData>.
	 * Missing, non-array or empty input keeps the default message. The first entry with a blank
	 * iemi or no usable phone switches to the content message and stops the loop. Any failure
	 * shows a non-cancelable dialog whose only button calls failed().
	 */
	private void checkArg() {
		if (iemi != null) {
			iemi = iemi.trim();
		}
		// 异常标记
		boolean abnormal = false;
		List<IemiData> iemiDatas = null;
		String alertMsg = "\"IEMI\"参数无效或未设置";
		if (!TextUtils.isEmpty(iemi) && iemi.startsWith("[") && iemi.endsWith("]")) {
			iemiDatas = (List<IemiData>) JsonUtil.json2Java(iemi, new TypeReference<List<IemiData>>() {
			});
		} else {
			abnormal = true;
		}
		if (iemiDatas == null || iemiDatas.isEmpty()) {
			abnormal = true;
		} else {
			for (IemiData iemiData : iemiDatas) {
				if (TextUtils.isEmpty(iemiData.getIemi()) || TextUtils.isEmpty(iemiData.getIemi().toString().trim())) {
					alertMsg = "\"IEMI\" JSON 内容 数据不合法";
					abnormal = true;
					break;
				} else if (iemiData.getPhones() == null || iemiData.getPhones().isEmpty()) {
					alertMsg = "\"IEMI\" JSON 内容 数据不合法";
					abnormal = true;
					break;
				} else {
					// len stays 0 only if every phone is null or blank. For phones [null, " ",
					// "1"], the loop stops at "1" with len 1 and the entry passes; for [" ", ""],
					// len ends at 0 and the entry is rejected.
					int len = 0;
					for (String phone : iemiData.getPhones()) {
						if (phone != null) {
							len = phone.trim().length();
							if (len > 0) {
								break;
							}
						}
					}
					if (len <= 0) {
						alertMsg = "\"IEMI\" JSON 内容 数据不合法";
						abnormal = true;
						break;
					}
				}
			}
		}
		if (abnormal) {
			// 构建弹框
			final UniversalDialog2 dialog = new UniversalDialog2();
			dialog.setCancelable(false);
			dialog.setMainMessage(alertMsg);
			dialog.setConfirmText("确定");
			dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
				@Override
				public void onOKClick() {
					super.onOKClick();
					// 直接退出当前页面
					failed();
				}
			});
			dialog.setCancelable(false);
			dialog.show(getSupportFragmentManager(), "少参数/数据不合法");
		}
	}

	/**
	 * Registers for UploadModel events and initialises WorkDirHelper, whose temp directory
	 * saveSignPic() writes into.
	 */
	@Override
	protected void processLogic() {
		// The guard skips registering again, since EventBus throws if an already registered
		// subscriber registers a second time.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// 初始化保存图片的目录
		WorkDirHelper.init(getApplicationContext());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the iemi across recreation so failed() and success() can still return it.
		outState.putString("iemi", iemi);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			iemi = savedInstanceState.getString("iemi");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The holder view is hidden in landscape and shown in portrait.
		if (checkOrientation()) {
			holder.setVisibility(View.GONE);
		} else {
			holder.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Any exception from unregistering is only printed, so super.onDestroy() still runs.
		try {
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// 强制禁用返回键
	}

	private boolean checkOrientation() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * The file is named after the current time in milliseconds. The bitmap is written on a new
	 * thread so the main thread stays free. The write counts as saved only if the file exists with
	 * non-zero length. The MD5 is stored before the message is sent, so the handler sees it.
	 */
	private void saveSignPic() {
		if (paintView.getCachebBitmap() == null) {
			showToast("签名图片无效,请重试");
		} else {
			final File picFile = new File(WorkDirHelper.getInstance().getTmpDir(), System.currentTimeMillis() + ".png");
			final Bitmap bitmap = paintView.getCachebBitmap();
			showLoading("正在保存图片", false);
			new Thread() {
				public void run() {
					boolean result = false;
					try {
						BitmapUtil.bitmapToFile(bitmap, picFile.getAbsolutePath());
						if (picFile.exists() && picFile.length() > 0) {
							picFileMd5 = MD5.getMD5(picFile);
							result = true;
						}
					} catch (Exception e) {
						Log.e("savePic", "保存签名图片失败", e);
					}
					// 发送通知
					Message msg = Message.obtain();
					msg.what = (!result ? -1 : 1);
					msg.obj = picFile;
					handler.sendMessage(msg);

				}
			}.start();
		}
	}

	/**
	 * 流程设置失败，失败结束
	 */
	private void failed() {
		// Both outcomes use result code 200 and differ only in the "isSucceed" extra, "0" here and
		// "1" in success(), so a caller must read that extra.
		Intent intent = new Intent();
		intent.putExtra("isSucceed", "0");
		intent.putExtra("iemi", iemi);
		setResult(200, intent);
		finish();
	}

	/**
	 * 流程设置成功，返回结果
	 */
	private void success() {
		Intent intent = new Intent();
		intent.putExtra("isSucceed", "1");
		intent.putExtra("iemi", iemi);
		setResult(200, intent);
		finish();
	}

	/**
	 * Shows a non-cancelable progress dialog whose button abandons the flow through failed(). It
	 * then uploads the file under the "upfile" key to the service base URL plus "gongdanservice",
	 * with action, iemi and the MD5 (value) as query parameters.
	 */
	private void upload(final File file, String value) {
		if (uploadDialog != null && uploadDialog.getShowsDialog()) {
			uploadDialog.dismiss();
		}
		uploadDialog = new UploadDialog();
		uploadDialog.setMainMessage("正在上传图片");
		uploadDialog.setFileName(file.getName());
		uploadDialog.setCancelable(false);
		uploadDialog.setCallback(new UploadDialog.CallbackAdapter() {
			@Override
			public void onOKClick(int operation) {
				failed();
			}
		});
		uploadDialog.show(getSupportFragmentManager(), "上传对话框");

		String remoteAddress = Sdk.getInstance().getRemoteServiceBaseUrl() + "gongdanservice";
		ParamBuilder paramBuilder = new ParamBuilder();
		paramBuilder.addParam("action", "apptelephone").addParam("iemi", iemi).addParam("value", value);
		String url = paramBuilder.buildGetUrl(remoteAddress);
		HashMap<String, File> fileKey = new HashMap<>();
		fileKey.put("upfile", file);
		// The constructor takes a percentage, as onProgress shows. The callbacks below set this
		// model's final state.
		final UploadModel uploadModel = new UploadModel(0);
		uploadModel.setFileName(file.getName());
		OKHttpUtils.asyncUpload(url, fileKey, new AbsDataCallback<UploadResult>() {
			@Override
			public void onSuccess(final UploadResult result) {
				// On server success the local PNG is deleted. Either server answer posts the
				// result event only after 3000 ms.
				if (result.isSuccess()) {
					try {
						file.delete();
					} catch (Exception e) {
						Log.e("SignActivity", "更新上传记录/删除文件失败", e);
					}
					uploadModel.setState(UploadModel.State.SUCCESS);
				} else {
					uploadModel.setMessage(result.getMsg());
					uploadModel.setState(UploadModel.State.FAIL);
				}
				// 延迟3秒后关闭
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						EventBus.getDefault().post(uploadModel);
					}
				}, 3000);
			}

			@Override
			public void onFailure(String ret, Throwable e) {
				// Transport failures post FAIL at once with no message, so the retry dialog shows
				// only its main text.
				uploadModel.setState(UploadModel.State.FAIL);
				EventBus.getDefault().post(uploadModel);
			}
		}, new OkHttpProgressListener() {
			@Override
			public void onProgress(long currentSize, long totalSize) {
				// Integer percent: 512 of 2048 bytes gives (int)(51200f / 2048) = 25.
				UploadModel progressModel = new UploadModel((int) (currentSize * 100f / totalSize));
				progressModel.setFileName(file.getName());
				EventBus.getDefault().post(progressModel);
			}
		});
	}

	/**
	 * MAIN_ORDERED queues delivery on the main thread after the poster returns. Events still
	 * UPLOADING or for another file are ignored. SUCCESS calls success(); any other final state
	 * opens a retry dialog. Exceptions are only logged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEventMainThread(UploadModel uploadModel) {
		if (!isFinishing()) {
			try {
				UploadModel.State state = uploadModel.getState();
				if (state != UploadModel.State.UPLOADING && uploadModel.getFileName().contains(picFile.getName())) {
					if (state == UploadModel.State.SUCCESS) {
						// 成功则返回结果
						success();
					} else {
						// 显示重试弹框
						if (getSupportFragmentManager().findFragmentByTag("上传重试") == null) {
							final UniversalDialog2 dialog = new UniversalDialog2();
							dialog.setMainMessage("上传失败");
							if (!TextUtils.isEmpty(uploadModel.getMessage())) {
								dialog.setSubMessage(uploadModel.getMessage());
							}
							dialog.setConfirmText("重试");
							dialog.setNegativeText("退出");
							dialog.setCancelable(false);
							dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
								@Override
								public void onCancelClick() {
									super.onCancelClick();
									// 直接退出当前页面
									failed();
								}

								@Override
								public void onOKClick() {
									super.onOKClick();
									// A retry reuses the same file and MD5 and builds a fresh
									// progress dialog.
									upload(picFile, picFileMd5);
								}
							});
							dialog.show(getSupportFragmentManager(), "上传重试");
						}
					}
				}
			} catch (Exception ex) {
				Log.e(TAG, "EventBus处理上传消息失败", ex);
			}
		}
	}

}
