/*
 * Shows the real-name result or failure page and decides where the user goes next. `start` builds
 * the launch intent that both this activity and `RealNameTipFragment` read. For auth type 14 it
 * first cancels the number order and only opens the page once the cancel callback fires.
 * `initViews` sets the title bar and hosts `RealNameTipFragment`. For tip type 5 it also prepares
 * video verification, either through `JusVideoCallCenter` callbacks or through broadcasts,
 * depending on `loginMode`. `onDestroy` undoes whichever of those was set up, using the
 * `loggedIn`, `loginMode` and `receiverRegistered` flags.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.module.opencard.number.NumberOrderManager;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.cyvabex.cloud.android.jusvcc.JusVideoCallCenter;

/**
 * 实名制卡片处理提示界面
 * 
 */
public class RealNameTipActivity extends SimpleBaseActivity {
	/**
	 * Filled from the launch intent in `initViews`. `tipType` selects the `handleBack` branch and,
	 * with the title and detail, forms the order-cancel message.
	 */
	private int tipType;
	private String tipTitle;
	private String tipDetail;

	/**
	 * The `requestCode` argument is what ends up as the page's tip type. The `tipType` argument
	 * becomes the fragment's `remindType`, which picks the icon.
	 */
	public static void start(Context context, int requestCode, int tipType, String tipTitle, String tipDetail,
			String errorLogId) {
		// Only the `requestCode` -1 case under auth type 14 cancels the order before launching.
		// Every other call opens the page at once with the detail unchanged.
		if (-1 == requestCode && RealNameStore.getInstance().getAuthType() == 14) {
			HttpResponseListener responseListener = (result) -> {
				Intent intent = new Intent(context, RealNameTipActivity.class);
				intent.putExtra("tipType", requestCode);
				intent.putExtra("remindType", tipType);
				intent.putExtra("tipTitle", tipTitle);
				intent.putExtra("tipDetail",
						TextUtils.isEmpty(tipDetail) ? "业务产生的相关费用将7天内返回给客户" : tipDetail + "\n业务产生的相关费用将7天内返回给客户");
				intent.putExtra("errorLogId", errorLogId);
				context.startActivity(intent);
			};
			// The cast needs `context` to be an `AppActivity`. The page is opened from the
			// callback, so it appears only after `cancelOrder` calls back.
			NumberOrderManager.getInstance().cancelOrder((AppActivity) context, responseListener,
					NumberOrderManager.buildErrorMessage(requestCode, tipTitle, tipDetail));
		} else {
			Intent intent = new Intent(context, RealNameTipActivity.class);
			intent.putExtra("tipType", requestCode);
			intent.putExtra("remindType", tipType);
			intent.putExtra("tipTitle", tipTitle);
			intent.putExtra("tipDetail", tipDetail);
			intent.putExtra("errorLogId", errorLogId);
			context.startActivity(intent);
		}
	}

	/**
	 * Reads back the tip type that `openNextPage` puts on the return intent. It yields -1 when the
	 * intent is null or the extra is absent.
	 */
	public static int getTipType(Intent intent) {
		return (intent == null ? -1 : intent.getIntExtra("tipType", -1));
	}

	@Override
	public int getLayoutId() {
		return R.layout.ah;
	}

	@Override
	public Activity getActivity2() {
		return this;
	}

	@Override
	public void initViews() {
		// A missing `tipType` extra reads as 0, not the -1 that `getTipType` would give.
		tipType = getIntent().getIntExtra("tipType", 0);
		tipTitle = getIntent().getStringExtra("tipTitle");
		tipDetail = getIntent().getStringExtra("tipDetail");
		FragmentNavigator.setTitleWithListener(RealNameTipActivity.this,
				RealNameManager.getInstance().getTitle(), () -> handleBack());
		FragmentNavigator.setContentFragmentByClass(RealNameTipActivity.this, RealNameTipFragment.class);
		// Replaces the field's default of 1. Values other than 1 or 2 leave video verification
		// unset, and `startLogin` then only shows a toast.
		loginMode = RealNameManager.getInstance().getVideoTimes();
		if (tipType == 5) {
			verifier = new RealNameVerifier(this);
			if (loginMode == 1) {
				JusVideoCallCenter.setCallback(videoCallback);
			} else if (loginMode == 2) {
				// Registers with a permission named after this package, so only senders holding
				// that permission can deliver these verification broadcasts.
				registerReceiver(verifyReceiver, verifier.createVideoFilter(), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
				// Records the registration so `onDestroy` unregisters only what was registered.
				receiverRegistered = true;
			}
		}
	}

	/**
	 * Opens the stored return screen, or `MainActivity` when none is stored, passes `tipType`
	 * along, and closes this page.
	 */
	public void openNextPage(int tipType) {
		Class returnClass = RealNameStore.getInstance().getReturnClass();
		if (returnClass == null) {
			returnClass = MainActivity.class;
		}
		Intent intent = new Intent(RealNameTipActivity.this, returnClass);
		intent.putExtra("tipType", tipType);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	/**
	 * Shared by the title-bar back action and the system back key. Tip type 1 goes back to face
	 * retake. Types 2 to 5 under auth type 14 ask for confirmation first, because leaving cancels
	 * the order. All other cases go straight to the next page.
	 */
	private void handleBack() {
		if (tipType == 1) {
			onMembersAdded();
		} else if (tipType == 5 || tipType == 2 || tipType == 3 || tipType == 4) {
			if (RealNameStore.getInstance().getAuthType() == 14) {
				getLoadingDialog().setMessage("放弃后业务将无法继续，业务产生的相关费用将7天内返回给客户\n确定放弃当前操作吗？").setConfirmText("确认放弃")
						.setCancelText("继续实名")
						.setOnButtonClickListener((it) -> {
							getLoadingDialog().dismiss();
							// Button index 0 cancels the order, and the next page opens only from
							// the cancel callback. Any other index just closes the dialog and
							// keeps the user here.
							if (it == 0) {
								HttpResponseListener responseListener = (result) -> openNextPage(tipType);
								NumberOrderManager.getInstance().cancelOrder(this, responseListener,
										NumberOrderManager
												.buildErrorMessage(tipType, tipTitle, tipDetail));
							}
						})
						.show();
			} else {
				openNextPage(tipType);
			}
		} else {
			openNextPage(tipType);
		}
	}

	public void onMembersAdded() {
		// Starts the face-retake screen and finishes this page, so back does not return to it.
		RealNameFaceRecognitionActivity.startRetake(this, true);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Logs out of the video service only while a login is still active; the callbacks clear
		// this flag on logout, failure or hang-up.
		if (loggedIn) {
			JusVideoCallCenter.logout();
		}
		// Clears the callback only in the case where `initViews` installed it.
		if (tipType == 5 && loginMode == 1) {
			JusVideoCallCenter.setCallback(null);
		}
		if (receiverRegistered) {
			unregisterReceiver(verifyReceiver);
		}
		if (verifier != null) {
			verifier = null;
		}
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}

	// 1：通过JusVideoCallCenter进行视频认证，2：通过广播接收视频认证结果
	private int loginMode = 1;
	/**
	 * Shown while the video login runs; each login callback dismisses it, and so does `onDestroy`.
	 */
	private ProgressDialog loginDialog;

	/**
	 * Needs the `verifier` that `initViews` creates for tip type 5. The fragment calls this only
	 * for that tip type, after the camera permission is granted.
	 */
	public void startLogin() {
		if (loginMode == 1) {
			// Reset before each attempt so that the next call reply is handled once.
			replyHandled = false;
			boolean loginStarted = verifier.loginVideoService();
			// The progress dialog appears only if the login request was actually started.
			if (loginStarted) {
				loginDialog = ProgressDialog.show(this, null,
						StringConfig.getInstance().getString("Sp0005", "正在登录..."));
			}
		} else if (loginMode == 2) {
			verifyDone = false;
			verifier.startVideoVerify();
		} else {
			ToastHelper.getInstance().showByKey("Sc0001", "业务不支持在线视频");
		}
	}

	private RealNameVerifier verifier;
	/**
	 * Guards `callReplied` so that a single call outcome triggers either `start` or the rejection
	 * display, never both or twice.
	 */
	private boolean replyHandled = false;
	JusVideoCallCenter.Callback videoCallback = new JusVideoCallCenter.Callback() {
		@Override
		public void loginOk() {
			if (loginDialog != null) {
				loginDialog.dismiss();
			}
			ToastHelper.getInstance().showByKey("Sp0006", "在线视频认证登录成功");
			loggedIn = true;
			// On a successful login it goes straight on to place the service call; the agent's
			// reply then arrives in `callReplied`.
			verifier.startServiceCall();
		}

		@Override
		public void didLogout() {
			loggedIn = false;
		}

		@Override
		public void loginFailed() {
			if (loginDialog != null) {
				loginDialog.dismiss();
			}
			ToastHelper.getInstance().showByKey("Sp0007", "在线视频认证登录失败");
			loggedIn = false;
		}

		@Override
		public void callReplied(boolean accept) {
			// Repeated replies after the first are ignored until `startLogin` resets the flag.
			if (!replyHandled) {
				replyHandled = true;
				if (accept) {
					verifier.start();
				} else {
					verifier.showVideoRejected();
				}
			}
		}

		@Override
		public void callTermed(int reason) {
			String msg = null;
			// Reason 0 and reason 1 each map to a message key with a fallback text.
			if (reason == 0) {
				msg = StringConfig.getInstance().getString("Sp0010", "在线视频认证挂断");
			} else if (reason == 1) {
				msg = StringConfig.getInstance().getString("Sp0011", "在线视频认证被坐席挂断");
			}
			ToastHelper.getInstance().showLong(msg);
			loggedIn = false;
		}

		@Override
		public void logouted() {
			ToastHelper.getInstance().showByKey("Sp0009", "您的账号在其它设备登录");
			loggedIn = false;
		}
	};

	private boolean receiverRegistered = false;
	/**
	 * Set once a success or failure verdict arrives, so a later passive call-end broadcast shows
	 * no "call ended" toast.
	 */
	private boolean verifyDone = false;
	private BroadcastReceiver verifyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Success starts manual verification and failure shows the rejection, just as
			// `callReplied` does in `loginMode` 1.
			if ("lanvevan_video_call_verify_success".equals(action)) {
				verifyDone = true;
				verifier.start();
			} else if ("lanvevan_video_call_verify_fail".equals(action)) {
				verifyDone = true;
				verifier.showVideoRejected();
			} else if ("lanvevan_video_call_verify_token_success".equals(action)) {
				// 权限验证成功，无需处理
			} else if ("lanvevan_video_call_verify_token_fail".equals(action)) {
				ToastHelper.getInstance().showByKey("Sp0017", "权限验证失败");
			} else if ("lanvevan_video_call_over_passive".equals(action)) {
				if (!verifyDone) {
					ToastHelper.getInstance().showByKey("Tc0096", "视频通话结束");
				}
			}
		}
	};

	/**
	 * True only between `loginOk` and the next logout, failure, hang-up or displacement callback.
	 */
	private boolean loggedIn = false;
}
