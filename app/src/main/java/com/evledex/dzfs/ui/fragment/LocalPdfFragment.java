/*
 * Shows a PDF work order sent by a PC peer and leads the user through annotating, signing,
 * photographing and submitting it, reporting each step back over a socket link. The mode read from
 * Sdk in onCreate picks either a server manager (USB mode) or a client manager (WiFi mode) in
 * processLogic. Both feed packets into handlerData and send results into sent through the two
 * listener objects. Packet types 1002 and 1003 replace pdfDocPath and rebuild the MuPDF core and
 * reader view through refreshPDFView, while control packets answer the peer or reset the screen.
 * The State field drives the toolbars and doAction, and it survives recreation together with
 * isTempSign. setListener attaches the IO listener only if absIoManager already exists, so it
 * relies on processLogic having run before it.
 */
package com.evledex.dzfs.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdfdemo.Hit;
import com.artifex.mupdfdemo.MuPDFActivity;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPagePruneAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.artifex.mupdfdemo.MuPDFView;
import com.artifex.mupdfdemo.PageView;
import com.artifex.mupdfdemo.ReaderView;
import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseFragment;
import com.evledex.dzfs.broadcastReceiver.USBDetectReceiver;
import com.evledex.dzfs.common.AppInitializer;
import com.evledex.dzfs.common.Constant;
import com.evledex.dzfs.common.WorkDirHelper;
import com.evledex.dzfs.common.utils.BitmapUtil;
import com.evledex.dzfs.common.utils.CommonUtil;
import com.evledex.dzfs.common.utils.PictureUtils;
import com.evledex.dzfs.common.utils.SystemTool;
import com.evledex.dzfs.communication.io.client.CIoManagerImpl;
import com.evledex.dzfs.communication.io.client.event.ClientIoEvent;
import com.evledex.dzfs.communication.io.client.session.ClientSession;
import com.evledex.dzfs.communication.io.server.AbsIoManager;
import com.evledex.dzfs.communication.io.server.DecoderImpl;
import com.evledex.dzfs.communication.io.server.EncoderImpl;
import com.evledex.dzfs.communication.io.server.IoManagerImpl;
import com.evledex.dzfs.communication.io.server.event.IoEvent;
import com.evledex.dzfs.communication.io.server.session.Session;
import com.evledex.dzfs.communication.protocol.DataBody;
import com.evledex.dzfs.communication.protocol.EmailPacket;
import com.evledex.dzfs.communication.protocol.ExtPdfPacket;
import com.evledex.dzfs.communication.protocol.Head;
import com.evledex.dzfs.communication.protocol.ImageBody;
import com.evledex.dzfs.communication.protocol.Packet;
import com.evledex.dzfs.communication.protocol.PdfBody;
import com.evledex.dzfs.communication.protocol.PdfPacket;
import com.evledex.dzfs.communication.protocol.PhotoPacket;
import com.evledex.dzfs.communication.protocol.RemarkPacket;
import com.evledex.dzfs.communication.protocol.ResponsePdfPacket;
import com.evledex.dzfs.communication.protocol.SavePacket;
import com.evledex.dzfs.communication.protocol.SignPacket;
import com.evledex.dzfs.communication.utils.ParseHelper;
import com.evledex.dzfs.entity.PDFFileData;
import com.evledex.dzfs.entity.USBState;
import com.evledex.dzfs.service.FileUploadSystemService;
import com.evledex.dzfs.ui.activity.ModeActivity;
import com.evledex.dzfs.ui.activity.PictureActivity;
import com.evledex.dzfs.ui.view.BaseDialogFragment;
import com.evledex.dzfs.ui.view.EditEmailDialog;
import com.evledex.dzfs.ui.view.PainterDialog;
import com.evledex.dzfs.ui.view.RemarkDialog;
import com.evledex.dzfs.ui.view.UniversalDialog2;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.socks.library.KLog;
import com.socks.library.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalPdfFragment extends BaseFragment implements BaseFragment.OnBackPressedListener {
	private static final String TAG = "LocalPdfFragment";
	private static final String sessionKey = "PC_session";
	/**
	 * The ordinal of these constants is what onSaveInstanceState stores and int2State reads back,
	 * so reordering or inserting constants changes the meaning of a saved bundle.
	 */
	private enum State{none,annotation,sign,takePhoto,submit}//当前状态，无，标注，签名，拍照，提交
	private State state = State.none;//当前状态，起始为无
	/**
	 * Set back to true by resetUI and cleared by the first ivNext press or by restoring saved
	 * state; while it is true in state none, the next arrow stays visible.
	 */
	private boolean isFirst = true;//是否是第一次按下箭头键的标记
	/**
	 * Set as soon as a non-null signature bitmap is accepted, cleared again if writing it to disk
	 * fails and whenever tvSign is clicked; checkShowSign reads it after a rotation to decide
	 * whether the signature dialog must reappear.
	 */
	private boolean isTempSign = false;//签名图片是否已生成（为false时在签名状态下会重新弹出签名框）
	private MuPDFReaderView mDocView;
	private FrameLayout mPdfReaderViewContainer;
	private MuPDFCore core;
	private ImageView ivPrevious;//顶部状态条上一步
	private ImageView ivNext;//顶部状态条下一步
	private Button btnRemark;//备注按钮
	private Button btnEmail;//邮件
	private ImageButton ivbReturn;

	private TextView tvPageNumber;//页码
	private TextView tvAnnotation;//注释
	private TextView tvLine;//注释线
	private TextView tvRectangle;//注释矩形
	private TextView tvDelete;//删除注释
	private TextView tvUndo;//撤销操作
	private TextView tvSave;//保存注释
	private TextView tvSign;//签名
	private TextView tvTakePhoto;//拍照
	private TextView tvPost;//提交
	private TextView tvSetup;//设置
	private TextView tvConnectTip;
	private TextView tvWait;
	private View mActionToolbar;//顶部工具条
	private View mActionBottomBar;//底部工具条
	private View mAnnotationView;//标注工具条
	private View waitView;//等待状态

	private WorkDirHelper workDirHelper;//工作目录辅助类

	/**
	 * Bound to the looper of the thread that constructs the fragment; worker threads post UI work
	 * through it, and it also schedules the delayed ReconnectionTask.
	 */
	private Handler handler = new Handler(Looper.myLooper());//公用handler

	/**
	 * Reset to false on each accepted USB client and overwritten by a 1003 packet;
	 * gongdanSaveAndExit refuses to submit while it is true and isTakePhoto is false.
	 */
	private boolean needPhoto = false;//是否需要拍照
	/**
	 * Reset to true on each accepted USB client and overwritten by a 1003 packet, so a plain 1002
	 * order keeps whatever the last value was.
	 */
	private boolean needSing = true;//是否需要签名
	/**
	 * Becomes true only in sent, when a SignPacket is reported as successfully delivered, not when
	 * the dialog closes.
	 */
	private boolean isSing = false;//是否已经签名
	/**
	 * Filled from the photo activity's result extra in onActivityResult.
	 */
	private boolean isTakePhoto = false;//是否已经拍照

	private String pdfDocPath;//pdf文件路径
	/**
	 * Counts attempts since the last successful connect; compared against Constant.RECONNECT_MAX
	 * by reconnection and reconnectionCondition.
	 */
	private int reConnectCount = 0;
	/**
	 * Pre-fills the remark dialog and keeps the user's line breaks as typed; resetUI empties it
	 * for each new order.
	 */
	private String remarkContent="";//备注内容
	/**
	 * Holds the text typed into the email dialog without any domain suffix, and is used to
	 * pre-fill the dialog next time.
	 */
	private String email;
	/**
	 * Page index that refreshPDFView restores after rebuilding the reader view, so a rotation
	 * keeps the same page; resetUI sets it to 0 so a new order opens at its first page.
	 */
	private int index = 0;
	/**
	 * Locked in onConfigurationChanged and unlocked by a runnable one second later; being
	 * reentrant and used on one thread, a second rotation within that second does not block but
	 * raises the hold count, and each delayed runnable releases one hold.
	 */
	private Lock changeLock=new ReentrantLock();
	private int mode;//模式 1 为USB（本机作服务端） 2为Wifi（本机作客户端），根据模式用不同的socket
	/**
	 * Static, so it outlives fragment instances in the same process; checkChangeMode compares it
	 * with the current mode to notice that the link type changed between instances.
	 */
	private static Integer previousMode = null;
	/**
	 * Stays null when the mode is neither USB nor WiFi, in which case processLogic and setListener
	 * return early and no packets can be sent.
	 */
	private AbsIoManager<Packet> absIoManager;
	private PDFFileData pdfFileData;
	/**
	 * Guards forceExit so that repeated taps do not start a second save-and-finish thread.
	 */
	private boolean exiting;

	 /**
     * USB 插拔广播
     */
	private USBDetectReceiver usbDetectReceiver;

	//IO消息处理
	IoEvent ServerIoEvent = new IoEvent<Packet>(){
		// Runs for each new USB client, clearing the per-order signature and photo flags to their
		// defaults, so a reconnecting PC starts a fresh order.
		@Override
		public void onAcceptClient() {
			Log.d(TAG, "接受了一个连接");
			isSing=false;
			isTakePhoto=false;
			needPhoto = false;
			needSing = true;
			if(getActivity()!=null&&!getActivity().isFinishing()){
				showToast("已建立连接");
			}

		}

		@Override
		public void onClientLostConnect() {
			Log.e(TAG, "客户端掉线了");
			if(getActivity()!=null&&!getActivity().isFinishing()){
				showToast("连接已断开，请重新发工单");
			}

		}

		// Shared with the client listener, so both link types reach the same packet handling.
		@Override
		public void onReceiveData(Packet data) {
			handlerData(data);
		}

		@Override
		public void onSent(Packet packet, boolean success) {
			sent(packet,success);
		}
	};


	/**
	 * Used in WiFi mode, where this device connects out to the PC; failures and drops both feed
	 * reconnectionCondition, which either schedules a retry or gives up.
	 */
	ClientIoEvent ClientIOEvent = new  ClientIoEvent<Packet>(){
        @Override
		public void onConnectFail(String reason) {
			Log.e(TAG, "连接PC失败 " + reason);
			if(getActivity()!=null&&!getActivity().isFinishing()){
				showToast("连接PC失败");
				tvConnectTip.setText("未连接到PC");
				tvWait.setVisibility(View.INVISIBLE);
				reconnectionCondition();
			}
		}

		@Override
		public void onConnectSuccess() {
			Log.e(TAG, "连接PC成功" );
			if(getActivity()!=null&&!getActivity().isFinishing()){
				dismissLoading();
				// Clearing the counter and any pending retry stops a task scheduled before this
				// success from reconnecting a link that is already up.
				reConnectCount=0;
				handler.removeCallbacks(ReconnectionTask);
				showToast("已连接到PC");
				tvConnectTip.setText("已连接到PC");
				tvWait.setVisibility(View.VISIBLE);
			}


		}

		@Override
		public void onLostConnect() {
			Log.e(TAG, "与PC连接断开");
			if(getActivity()!=null&&!getActivity().isFinishing()){
				showToast("与PC连接断开");
				tvConnectTip.setText("未连接到PC");
				tvWait.setVisibility(View.INVISIBLE);
				reconnectionCondition();
			}
		}

        @Override
		public void onReceiveData(Packet data) {
			handlerData(data);
		}

		@Override
		public void onSent(Packet packet, boolean success) {
			sent(packet,success);
		}

		@Override
		public void onAcceptClient() {

		}

		@Override
		public void onClientLostConnect() {

		}
	};


	/**
	 * 重连
	 */
	private Runnable ReconnectionTask = new Runnable() {
		// Posted with a five second delay by reconnectionCondition; it checks the activity again
		// because it may fire after the screen has gone away.
		@Override
		public void run() {
			if(getActivity()!=null&&!getActivity().isFinishing()){
				reconnection();
			}
		}
	};

	/**
	 * 根据当前状态转换到下一个状态
	 *
	 * @param state
	 */
	private void change2NextState(State state) {
		// Advances one step along none, annotation, sign, takePhoto, submit; submit has no case,
		// so calling it from submit leaves the state unchanged. For example, from sign it moves to
		// takePhoto.
		switch (state) {
			case none:
				this.state = State.annotation;
				break;
			case annotation:
				this.state = State.sign;
				break;
			case sign:
				this.state = State.takePhoto;
				break;
			case takePhoto:
				this.state = State.submit;
				break;
		}
	}

	/**
	 * 根据当前状态转换到上一个状态
	 *
	 * @param state
	 */
	private void change2PreviousState(State state) {
		// Steps back one stage, but submit goes back to sign rather than takePhoto, and none stays
		// none.
		switch (state) {
			case none:
			case annotation:
				this.state = State.none;
				break;
			case sign:
				this.state = State.annotation;
				break;
			case takePhoto:
				this.state = State.sign;
				break;
			case submit:
				this.state = State.sign;
				break;
		}
	}

	/**
	 * 检测修改了长连接方式
	 */
	private void checkChangeMode() {
		// An unconfigured mode opens the mode screen and finishes the host activity. Otherwise,
		// for example with previousMode USB and the current mode WiFi, previousMode is updated to
		// WiFi before the dialog shows, so the next resume does not show it again.
		if (mode == Constant.UNCONFIG_MODE) {
			showConfig();
			getActivity().finish();
		} else if (previousMode != null && mode!=previousMode) {
			previousMode = mode;
			UniversalDialog2 dialog = new UniversalDialog2();
			dialog.setMainMessage("更改了连接方式");
			dialog.setSubMessage("请到PC端设置对应的连接方式");
			dialog.setConfirmText("知道了");
			dialog.show(getFragmentManager(), "更改连接方式");
		}
	}

	/**
	 * 检查ADB是否打开（调试模式打开）和开发者选项是否打开
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void checkDevOptions() {
		// Only USB mode needs these checks. From API 17 on, developer options are checked first
		// and at most one dialog appears; on older versions only the ADB setting is read. A
		// missing setting counts as 0, meaning off.
		if(mode==Constant.USB_MODE){
			if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1){
				boolean enableDevOptions = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
				boolean enableAdb =Settings.Secure.getInt(getContext().getContentResolver(), Settings.Global.ADB_ENABLED, 0)!=0;
				if(!enableDevOptions){
					UniversalDialog2 dialog = new UniversalDialog2();
					dialog.setMainMessage("\"请开启\"开发者选项\"");
					dialog.setSubMessage("目前无法使用USB传输模式");
					dialog.setConfirmText("知道了");
					dialog.show(getFragmentManager(),"开发选项");
				}else if(!enableAdb){
					UniversalDialog2 dialog = new UniversalDialog2();
					dialog.setMainMessage("请开启\"开发者选项-USB调试\"");
					dialog.setSubMessage("目前无法使用USB传输模式");
					dialog.setConfirmText("知道了");
					dialog.show(getFragmentManager(),"USB");
				}
			}else{
				boolean enableAdb =Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.ADB_ENABLED, 0)!=0;
				if(!enableAdb){
					UniversalDialog2 dialog = new UniversalDialog2();
					dialog.setMainMessage("请开启\"开发者/开发人员选项-USB调试\"");
					dialog.setSubMessage("目前无法使用USB传输模式");
					dialog.setConfirmText("知道了");
					dialog.show(getFragmentManager(),"USB");
				}
			}
		}
	}

	private boolean checkOrientation() {
		// Reads the current resource configuration, so it reports the orientation already applied,
		// not a requested one.
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * 检查签名弹窗是否显示
	 */
	private void checkShowSign() {
		// Called after a rotation: in the sign step it closes the sign and remark dialogs, then
		// reopens the signature pad only if no signature bitmap has been accepted yet.
		if (state == State.sign) {
			dismissDialog();
			if (!isTempSign) {
				showSignDialog();
			}
		}

	}

	/**
	 * 关闭所有对话框
	 */
	private void dismissDialog() {
		// Closes only the dialogs tagged for signing and remarks, and only when they are resumed;
		// the cast requires both to be BaseDialogFragment instances.
		List<String> tags = new ArrayList<>();
		tags.add("signDialog");
		tags.add("备注");
		for(String tag : tags){
			Fragment fragment = getFragmentManager().findFragmentByTag(tag);
			if(fragment!=null&&fragment.isResumed()){
				((BaseDialogFragment)fragment).dismiss();
			}
		}
	}

	/**
	 * 根据当前状态做出不同的反应
	 */
	private void doAction() {
		// Every branch switches the reader back to Viewing, so any step change ends a line or
		// rectangle drawing session started from the annotation bar.
		switch (state) {
			case none:
				mDocView.setMode(MuPDFReaderView.Mode.Viewing);
				break;
			case annotation:
				mDocView.setMode(MuPDFReaderView.Mode.Viewing);
				break;
			case sign:// 签名
			mDocView.setMode(MuPDFReaderView.Mode.Viewing);
				showSignDialog();
				break;
			case takePhoto://拍照
			mDocView.setMode(MuPDFReaderView.Mode.Viewing);
				//拍照Activity
				startActivityForResult(new Intent(getActivity(), PictureActivity.class), Constant.EXTRA_ADD_IMAGE_TO_PDF_REQUEST);
				break;
			case submit:
				mDocView.setMode(MuPDFReaderView.Mode.Viewing);
				gongdanSaveAndExit();
				break;
		}
	}

	/**
	 * 关闭工单，并保存
	 */
	private void gongdanSaveAndExit() {
		// The signature check comes before the photo check, so only one dialog is shown. Passing
		// both only sends a SavePacket; the screen is reset later, when the PC answers with
		// control code 301.
		if(needSing&&!isSing){
			UniversalDialog2 dialog = new UniversalDialog2();
			dialog.setMainMessage("系统尚未签名，不允许提交!");
			dialog.setConfirmText("确定");
			dialog.show(getFragmentManager(), "检查签名");
		}else if(needPhoto&&!isTakePhoto){
			UniversalDialog2 dialog = new UniversalDialog2();
			dialog.setMainMessage("系统尚未拍照，不允许提交!");
			dialog.setConfirmText("确定");
			dialog.show(getFragmentManager(), "检查拍照");
		}else{
			sendSave2Pc();
		}
	}

	/**
	 * 处理数据
	 *
	 * @param e
	 */
	private void handlerData(Packet e) {
		// Dispatches on head.type: 1000 is a control message, 1002 a plain PDF order and 1003 a
		// PDF order with extra flags; any other type is ignored.
		Log.d(TAG, "收到数据包" + e.toString());
		// Packets arriving after the activity is gone are dropped, because every branch touches
		// views or dialogs.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		Head head = e.getHead();
		if (head.type == 1000) {//控制消息
			// Every control reply clears the loading dialog, since each send method shows one
			// before sending.
			dismissLoading();
			switch (e.getControlType()) {
				case 200:
					// Code 200 is answered with a ResponsePdfPacket on the shared session key.
					ResponsePdfPacket responsePdfPacket = new ResponsePdfPacket();
					responsePdfPacket.setHead(ResponsePdfPacket.genHead());
					absIoManager.send(sessionKey, responsePdfPacket);
					showToast("准备接收工单");
					break;
				case 301://处理提交成功
					showToast("处理提交成功");
					resetUI();
					// After a successful submit, the bundled wait.pdf from the templates directory
					// is loaded and waitView is shown, which makes the step buttons refuse with a
					// toast until the next order arrives.
					pdfDocPath=workDirHelper.getTemplatesDir().getAbsolutePath()+ File.separator+"wait.pdf";
					refreshPDFView();
					waitView.setVisibility(View.VISIBLE);
					break;
				case 302://签名pdf消息
					showToast("发送PDF成功");
					break;
				case 303://备注信息
					showToast("处理备注信息成功");
					break;
				case 304://处理邮件信息成功
					showToast("处理邮件信息成功");
					break;
			}
		} else if (head.type == 1002) {
			// resetUI runs before refreshPDFView, so index is already 0 and the new order opens at
			// its first page with the state back at none.
			pdfDocPath = ((PdfPacket) e).getPdfFile().getDataFile().getAbsolutePath();
			resetUI();
			refreshPDFView();
			// Passing true marks the reader as landscape when the order arrives while the device
			// is already sideways.
			hideOptionsUi(checkOrientation(), true);
			setPageNumberMargin(checkOrientation());
		} else if (head.type == 1003) {
			ExtPdfPacket extPdf = (ExtPdfPacket) e;
			ExtPdfPacket.Result content = ExtPdfPacket.getResult(extPdf);
			// The flags are taken from the packet before the document loads, so the submit checks
			// in gongdanSaveAndExit apply to this order.
			needPhoto = content.needPhoto;
			needSing = content.needSign;

			pdfDocPath = extPdf.getPdfFile().getDataFile().getAbsolutePath();
			resetUI();
			refreshPDFView();
			hideOptionsUi(checkOrientation(), true);
			setPageNumberMargin(checkOrientation());
		}
	}

	/**
	 * 根据横竖屏显示或隐藏操作栏
	 * @param isLandscape 是否处于横屏
	 * @param markDocLandscape 是否标记当前为横屏
	 */
	private void hideOptionsUi(boolean isLandscape,boolean markDocLandscape) {
		// Landscape is a view-only mode: all bars and dialogs are hidden. Portrait shows both bars
		// but still hides the annotation bar, which only refreshActionBar reopens.
		if (isLandscape) {
			// The state refresh runs first because refreshActionBar can make the annotation bar
			// visible; the next line then hides it again.
			refreshUIWithState();
			mAnnotationView.setVisibility(View.INVISIBLE);
			mActionToolbar.setVisibility(View.GONE);
			mActionBottomBar.setVisibility(View.INVISIBLE);
			if(markDocLandscape){
				if(mDocView!=null){
					// Only handlerData passes true here; onConfigurationChanged sets the landscape
					// flag on the reader itself.
					mDocView.setIsLandscape(true);
				}
			}

			dismissDialog();
            showLongToast("进入查看模式，旋转手机退出");
		} else {
			mAnnotationView.setVisibility(View.INVISIBLE);
			mActionToolbar.setVisibility(View.VISIBLE);
			mActionBottomBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化一些数据
	 */
	private void initData() {
		// The loading dialog cannot be cancelled; the completion callback posts through handler
		// before dismissing it and warning about the network in WiFi mode.
		showLoading("正在初始化数据，请稍候...", false, false);
		AppInitializer appInitializer = new AppInitializer(Sdk.getInstance().getContext(), getResources().getAssets());
		appInitializer.initApp(new Runnable() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(getActivity()!=null&&!getActivity().isFinishing()) {
							dismissLoading();
							if (mode == Constant.WIFI_MODE && !SystemTool.checkNet(Sdk.getInstance().getContext())) {
								showToast("网络错误,请检查你的网络");
							}
						}
					}
				});

			}
		});
	}

	/**
	 * Each call creates a new reader view, which refreshPDFView then places in the container. On a
	 * page change it shows the one-based page over the total, for example index 2 of 10 pages
	 * shows "3 / 10", and stores index.
	 */
	private void initReadView() {
		mDocView = new MuPDFReaderView(getActivity()) {
			@Override
			protected void onMoveToChild(int pageNumber) {
				if (core == null)
					return;
				tvPageNumber.setVisibility(View.VISIBLE);
				tvPageNumber.setText(String.format("%d / %d", pageNumber + 1,
						core.countPages()));
				index=pageNumber;
				KLog.d(TAG,String.format("%d / %d", pageNumber + 1,
						core.countPages()));
				super.onMoveToChild(pageNumber);
			}

			@Override
			protected void onTapMainDocArea() {
				KLog.d("onTapMainDocArea");
			}

			@Override
			protected void onDocMotion() {
				KLog.d("onDocMotion");
			}

			@Override
			protected void onHit(Hit item) {
				// Tapping anything other than an annotation clears the selection on the displayed
				// page.
				switch (item) {
					case Annotation:
						break;
					default:
						MuPDFView pageView = (MuPDFView) mDocView.getDisplayedView();
						if (pageView != null)
							pageView.deselectAnnotation();
						break;
				}
			}


		};
	}

	private void int2State(int i) {
		// Maps a saved ordinal back to a constant; valid inputs are 0 to 4, the five constants of
		// State.
		state = State.values()[i];
	}

	/**
	 * 重新连接
	 */
	private void reconnection(){
		// The count is reset only by a successful connect or by the retry button in
		// showUnable2Connect.
		if(reConnectCount<Constant.RECONNECT_MAX){
			// Each call either uses up one attempt and reconnects with the stored server address
			// and Constant.SERVER_PROT, or, once the counter has reached Constant.RECONNECT_MAX,
			// shows the give-up dialog instead.
			reConnectCount++;
			showLoading("正在重连\nIP:"+ Sdk.getInstance().getLocalServerAddress(),true,true);
			String serverAddress = Sdk.getInstance().getLocalServerAddress();
			absIoManager.connect2Server(sessionKey,serverAddress,Constant.SERVER_PROT);
		}else{
			showUnable2Connect();
		}

	}

	/**
	 * 重连条件检查
	 */
	private void reconnectionCondition(){
		// Uses equality with the maximum: after the last allowed attempt fails, the counter equals
		// Constant.RECONNECT_MAX and the give-up dialog appears instead of another five second
		// retry.
		if(reConnectCount==Constant.RECONNECT_MAX){
			showUnable2Connect();
		}else{
			showToast("5秒后自动重连");
			handler.postDelayed(ReconnectionTask,5*1000);
		}
	}

	/**
	 * 重新刷新整个ActionBar的所有item状态
	 *
	 * @param state
	 */
	private void refreshActionBar(State state) {
		// The selected marks accumulate along the steps, for example takePhoto selects annotation,
		// sign and photo together. Submit has no case, so the widgets keep their previous look.
		switch (state) {
			case none:
				tvAnnotation.setSelected(false);
				tvSign.setSelected(false);
				tvTakePhoto.setSelected(false);
				tvPost.setSelected(false);
				mAnnotationView.setVisibility(View.INVISIBLE);
				break;
			case annotation:
				tvAnnotation.setSelected(true);
				tvSign.setSelected(false);
				tvTakePhoto.setSelected(false);
				tvPost.setSelected(false);
				// Entering the annotation step clears both drawing tool marks, though the reader
				// mode itself is reset in doAction.
				tvLine.setSelected(false);
				tvRectangle.setSelected(false);
				mAnnotationView.setVisibility(View.VISIBLE);
				break;
			case sign:
				tvAnnotation.setSelected(true);
				tvSign.setSelected(true);
				tvTakePhoto.setSelected(false);
				tvPost.setSelected(false);
				mAnnotationView.setVisibility(View.INVISIBLE);
				break;
			case takePhoto:
				tvAnnotation.setSelected(true);
				tvSign.setSelected(true);
				tvTakePhoto.setSelected(true);
				tvPost.setSelected(false);
				mAnnotationView.setVisibility(View.INVISIBLE);
				break;
		}
	}

	/**
	 * 根据状态刷新底部ActionBar上一步、下一步等按钮的UI状态
	 *
	 * @param state
	 */
	private void refreshBottomActionBarUI(State state) {
		// Resource 0 clears an image. In none, the next arrow appears only while isFirst is true;
		// submit has no case and leaves the bar as it was.
		switch (state) {
			case none:
				ivPrevious.setImageResource(0);
				ivNext.setImageResource(0);
				ivPrevious.setVisibility(View.INVISIBLE);
				ivNext.setVisibility(View.INVISIBLE);
				if (isFirst) {
					ivNext.setImageResource(R.mipmap.sign2_right);
					ivNext.setVisibility(View.VISIBLE);
				}
				btnRemark.setVisibility(View.INVISIBLE);
				btnEmail.setVisibility(View.INVISIBLE);
				break;
			case annotation:
				ivPrevious.setImageResource(0);
				ivNext.setImageResource(R.mipmap.sign2_right);
				ivPrevious.setVisibility(View.INVISIBLE);
				ivNext.setVisibility(View.VISIBLE);
				btnRemark.setVisibility(View.VISIBLE);
				btnEmail.setVisibility(View.INVISIBLE);
				break;
			case sign:
				ivPrevious.setImageResource(R.mipmap.mark2_left);
				ivNext.setImageResource(R.mipmap.photo2_right);
				ivPrevious.setVisibility(View.VISIBLE);
				ivNext.setVisibility(View.VISIBLE);
				btnRemark.setVisibility(View.INVISIBLE);
				btnEmail.setVisibility(View.INVISIBLE);
				break;
			case takePhoto:
				ivPrevious.setImageResource(R.mipmap.sign2_left);
				ivNext.setImageResource(R.mipmap.submit2);
				ivPrevious.setVisibility(View.VISIBLE);
				ivNext.setVisibility(View.VISIBLE);
				btnRemark.setVisibility(View.INVISIBLE);
				btnEmail.setVisibility(View.INVISIBLE);
				break;
		}
	}

    private void refreshPDFView(){
		// Page bitmaps are released and the old core is destroyed before the new file is opened,
		// so two documents are never held at once. If opening fails, a dialog offers forceExit and
		// the old reader view stays in place.
		if (mDocView != null) {
			mDocView.applyToChildren(new ReaderView.ViewMapper() {
				public void applyToView(View view) {
					((MuPDFView) view).releaseBitmaps();
				}
			});
		}
		if (core == null){
			// openFile also assigns the core field and pdfDocPath itself.
			core = openFile(pdfDocPath);
		}else {
			core.onDestroy();
			core = openFile(pdfDocPath);
		}
		if (core == null) {
			UniversalDialog2 dialog = new UniversalDialog2();
			dialog.setMainMessage(getString(R.string.open_failed));
			dialog.setConfirmText("确定");
			dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
				@Override
				public void onOKClick() {
					super.onOKClick();
					forceExit(null);
				}
			});
			dialog.show(getFragmentManager(), "无法打开pdf");
			return;
		}
		mPdfReaderViewContainer.removeAllViews();
		initReadView();
		mPdfReaderViewContainer.addView(mDocView);
		if (core != null) {
			int screenRealWidth = CommonUtil.getScreenWidth(getContext());
			int screenRealHeight = CommonUtil.getScreenHeight(getContext());
			MuPDFPagePruneAdapter muPDFPagePruneAdapter = new MuPDFPagePruneAdapter(getActivity(), core, screenRealWidth, screenRealHeight);
			// A fresh adapter sized to the full screen replaces the old one, and the saved index
			// is restored after the children are rebuilt.
			mDocView.setAdapter(muPDFPagePruneAdapter);
			mDocView.resetupChildren();
			mDocView.setDisplayedViewIndex(index);
			PictureUtils.encrypPdf(pdfDocPath);
		}
	}

	/**
	 * 刷新ui
	 */
	private void refreshUIWithState() {
		// Both bars are redrawn from the same state, so they cannot disagree.
		refreshBottomActionBarUI(state);
		refreshActionBar(state);
	}

	/**
	 * 注册USB插拔广播
	 */
	private void registerUSBReceiver() {
		// Registered only in USB mode from processLogic and removed in onDestroy; the receiver
		// reports cable changes, which arrive here as USBState events.
		usbDetectReceiver = new USBDetectReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.hardware.usb.action.USB_STATE");
		getContext().registerReceiver(usbDetectReceiver, intentFilter);
	}

	/**
	 * 恢复到初始状态及UI表现
	 */
	private void resetUI() {
		// Brings the screen back to the start of a new order: first page, no remark, state none,
		// no open dialogs, waitView hidden.
		index = 0;
		remarkContent = "";
		isFirst = true;
		state = State.none;
		refreshUIWithState();
		dismissDialog();
		waitView.setVisibility(View.GONE);
		// Releases the landscape lock that the signature pad may have requested.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	/**
	 * 发送邮件给PC服务端
	 * @param email 邮件
	 */
	private void sendEmail2Pc(String email){
		// The head is generated from the already-filled packet, so the email is set before genHead
		// is called; an empty string is also sent.
		showLoading("Email",true);
		EmailPacket emailPacket = new EmailPacket();
		emailPacket.setEmail(email);
		emailPacket.setHead(EmailPacket.genHead(emailPacket));
		absIoManager.send(sessionKey,emailPacket);
	}

	/**
	 * 发送pdf数据给PC服务端
	 */
	private void sendPdf2Pc(){
		// Sends the file currently at pdfDocPath, which after saving annotations is the document
		// just reloaded.
		showLoading("发送PDF",true);
		PdfPacket pdfPacket = new PdfPacket();
		PdfBody pdfBody = new PdfBody();
		pdfBody.setFileType(DataBody.FileType.pdf);
		pdfBody.setDataFile(pdfDocPath);
		pdfPacket.setPdfFile(pdfBody);
		pdfPacket.setHead(PdfPacket.genHead(pdfPacket));
		absIoManager.send(sessionKey,pdfPacket);

	}

	/**
	 * 发送备注给PC服务端
	 */
	private void sendRemark2Pc(String content){
		showLoading("备注",true);
		// Converts line endings on a local copy, for example "a\nb" becomes "a\r\nb";
		// remarkContent keeps the original text.
		content = content.replace("\n", "\r\n");
		RemarkPacket remarkPacket = new RemarkPacket();
		remarkPacket.setRemark(content);
		remarkPacket.setHead(RemarkPacket.genHead(remarkPacket));
		absIoManager.send(sessionKey,remarkPacket);
	}

	/**
	 * 发送保存给PC服务端
	 */
	private void sendSave2Pc(){
		showLoading("保存",true);
		SavePacket savePacket = new SavePacket();
		// Unlike the other packets, this head is built without the packet itself.
		savePacket.setHead(SavePacket.genHead());
		absIoManager.send(sessionKey,savePacket);
	}

	/**
	 * 根据发送结果处理ui提示
	 * @param packet
	 * @param success
	 */
	private void sent(Packet packet,boolean success){
		// Any send result dismisses the loading dialog. A successful SignPacket sets isSing;
		// failures are reported by toast only for SignPacket and PdfPacket, and the other packet
		// types fail silently.
		Log.e(TAG, "发送数据：" + packet + "成功:" + success);
		if (!success) {
			Log.e(TAG, "发送失败" + packet);
		} else {
			Log.d(TAG, "发送成功" + packet);
		}
		if(getActivity()!=null&&!getActivity().isFinishing()){
			dismissLoading();
			if(success){
				if (packet instanceof SignPacket) {
					showToast("发送签名成功");
					isSing=success;
				}
			}else{
				if (packet instanceof SignPacket) {
					showToast("发送签名失败");
				}else if(packet instanceof PdfPacket){
					showToast("发送PDF失败");
				}
			}
		}

	}

	private void setPageNumberMargin(boolean isLandscape) {
		// The bottom margin is 10 dp in landscape, where the bottom bar is hidden, and 38 dp in
		// portrait.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvPageNumber.getLayoutParams();
		if (isLandscape) {
			layoutParams.bottomMargin = CommonUtil.dip2px(getContext(),
					10);
						} else {
			layoutParams.bottomMargin = CommonUtil.dip2px(getContext(),
					38);
		}
		tvPageNumber.setLayoutParams(layoutParams);
	}

	/**
	 * 显示配置界面
	 */
	private void showConfig() {
		startActivity(new Intent(getActivity(), ModeActivity.class));
	}

	/**
	 * 显示邮件对话框
	 */
	private void showEmailDialog(){
		// An empty entry sends an empty address to cancel the reminder; otherwise a fixed mail
		// domain is appended to the typed name before sending, while email keeps only the typed
		// name.
		EditEmailDialog dialog = new EditEmailDialog();
		dialog.setEmail(email);
		dialog.setCallback(new EditEmailDialog.CallbackAdapter(){
			@Override
			public void onOKClick(String text) {
				super.onOKClick(text);
				if(TextUtils.isEmpty(text)){
					showToast("取消邮件提醒");
				}
				email = text;
				if(TextUtils.isEmpty(text)){
					sendEmail2Pc("");
				}else {
					sendEmail2Pc(text+"@139.com");
				}

			}
		});
		dialog.show(getFragmentManager(),"邮件提醒");
	}

	/**
	 * 显示备注对话框
	 */
	private void showRemarkDialog(){
		// The text is stored before sending, so reopening the dialog shows it even if the send
		// fails.
		RemarkDialog dialog = new RemarkDialog();
		dialog.setContent(remarkContent);
		dialog.setCallback(new RemarkDialog.CallbackAdapter(){
			@Override
			public void onFinish(String text) {
				super.onFinish(text);
				remarkContent = text;
				sendRemark2Pc(text);
			}
		});
		dialog.show(getFragmentManager(),"备注");
	}

	/**
	 * 显示签名对话框
	 */
	private void showSignDialog() {
		// On finish, the bitmap is written to sign.png in the temp directory on a background
		// thread and sent as a SignPacket holding one imageSign body; isSing changes only later,
		// in sent. Turning the device while drawing is handled by locking landscape and unlocking
		// it on dismiss.
		PainterDialog dialog = new PainterDialog();
		dialog.setBackgroundColorTransparent(false);
		dialog.setIsLandscape(checkOrientation());
		dialog.setCallback(new PainterDialog.CallbackAdapter() {
			@Override
			public void onFinish(final Bitmap signatureBitmap) {
				super.onFinish(signatureBitmap);
				if (signatureBitmap == null) {
					showToast("签名图片无效");
					return;
				}
				isTempSign = true;//已完成签名
				showLoading("正在处理签名", false, false);
				new Thread() {
					@Override
					public void run() {
						// Any earlier sign.png is deleted first, so a stale signature is not sent
						// when the new write fails.
						String tmpPathName = workDirHelper.getTmpDir().getAbsolutePath() + File.separator + "sign.png";
						File file = new File(tmpPathName);
						if (file.exists()) {
							file.delete();
						}
						try {
							BitmapUtil.bitmapToFile(signatureBitmap, tmpPathName);
						} catch (Exception e) {
							Log.e(TAG, "保存签名图片文件失败", e);
							isTempSign = false;//保存图片报错时,为了下次仍然弹签名框所以要加上这句(非常重要)
							handler.post(new Runnable() {
								@Override
								public void run() {
									dismissLoading();
									if (getActivity() != null && !getActivity().isFinishing()) {
										showToast("保存签名图片文件失败");
									}
								}
							});
							return;
						}
						File signFile = new File(tmpPathName);
						if (!signFile.exists())
							return;
						PhotoPacket packet = new SignPacket();
						ImageBody imageBody = new ImageBody();
						imageBody.setFileType(DataBody.FileType.imageSign);
						imageBody.setDataFile(signFile);
						packet.addFile(imageBody);
						// The head needs the total packet size, so it is built only after the
						// image body has been added.
						packet.setHead(PhotoPacket.genHead(PhotoPacket.getPacketSize(packet)));
						absIoManager.send(sessionKey,packet);//发送签名
					}
				}.start();

			}

			@Override
			public void onDismiss() {
				super.onDismiss();
				if (checkOrientation()) {//如果当前为横屏
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
			}

			@Override
			public void change2Landscape() {
				super.change2Landscape();
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

		});
		dialog.show(getFragmentManager(), "signDialog");
	}

	/**
	 * 显示无法连接
	 */
	private void showUnable2Connect() {
		// Cancels any pending retry so the dialog is the only path forward: the retry button
		// starts a fresh cycle with the counter at zero, and the other button opens the mode
		// settings.
		dismissLoading();
		handler.removeCallbacks(ReconnectionTask);
		UniversalDialog2 dialog = new UniversalDialog2();
		dialog.setMainMessage("无法连连到PC");
		dialog.setSubMessage("IP:" + Sdk.getInstance().getLocalServerAddress());
		dialog.setNegativeText("设置");
		dialog.setConfirmText("重试");
		dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
			@Override
			public void onCancelClick() {
				super.onCancelClick();
				showConfig();
			}

			@Override
			public void onOKClick() {
				super.onOKClick();
				reConnectCount  = 0 ;
				reconnection();
			}
		});
		dialog.show(getFragmentManager(), "无法连接");
	}

	/**
	 * 反注册USB广播
	 */
	private void unregisterUSBReceiver() {
		// Unregistering a receiver that is not registered throws, so the error is only logged.
		try{
            if(usbDetectReceiver!=null) getContext().unregisterReceiver(usbDetectReceiver);
		}catch (Throwable e){
			Log.e(TAG,"unregisterUSBReceiver error",e);
		}


	}

    @Override
    public void doBack() {
		// Leaving needs confirmation; the OK button goes through forceExit, the same path as a
		// failed open.
		UniversalDialog2 dialog = new UniversalDialog2();
		dialog.setMainMessage("退出电签吗?");
		dialog.setNegativeText("取消");
		dialog.setConfirmText("确定");
		dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
			@Override
			public void onOKClick() {
				super.onOKClick();
				forceExit(null);
			}
		});
		dialog.show(getFragmentManager(),"退出");
    }

	/**
	 * The exiting flag is checked and set under a class-level lock, so only one exit runs at a
	 * time. A worker thread saves pending annotation changes and destroys the core, then the main
	 * looper sets result code 200 with four extras and finishes the activity.
	 */
	public void forceExit(final Bundle output) {
		synchronized (MuPDFActivity.class) {
			if (exiting) {
				return;
			}
			exiting = true;
		}
		showLoading("正在退出",false,false);
		if (mDocView != null) {
			mDocView.applyToChildren(new ReaderView.ViewMapper() {
				public void applyToView(View view) {
					((MuPDFView) view).releaseBitmaps();
				}
			});
		}
		new Thread(){
			@Override
			public void run() {
				super.run();
				if (core != null){
					if (core.hasChanges()) {
						core.save();
					}
					core.onDestroy();
				}

				core = null;
				handler.post(new Runnable() {
					@Override
					public void run() {
						dismissLoading();
						Intent intent = new Intent();
						getActivity().getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// Extras are copied from output only when it carries a businessId;
						// otherwise every field is empty and isSucceed is "0".
						if(output!=null&&output.getString("businessId")!=null){
							intent.putExtra("businessId", (output!=null)?output.getString("businessId"):"");
							intent.putExtra("isSucceed", (output!=null)?(""+output.getString("isSucceed")):"0");
							intent.putExtra("PdfUrl", (output!=null)?(""+output.getString("PdfUrl")):"");
							intent.putExtra("ImageUrl", (output!=null)?(""+output.getString("PdfUrl")):"");
						}else{
							intent.putExtra("businessId", "");
							intent.putExtra("isSucceed","0");
							intent.putExtra("PdfUrl", "");
							intent.putExtra("ImageUrl", "");
						}
						getActivity().setResult(200, intent);
						getActivity().finish();
						exiting = false;
					}
				});
			}
		}.start();

	}

    /**
	 * USB状态变化的监听
	 * @param state
	 */
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEventMainThread(USBState state){
		// EventBus delivers this on the main thread in posting order; it only updates the
		// connection tip on the wait view.
		try{
			if(getActivity()!=null&&!getActivity().isFinishing()){
				if(state.connected){
					tvConnectTip.setText("USB已连接");
					tvWait.setVisibility(View.VISIBLE);
					showToast("USB已连接");
				}else{
					tvConnectTip.setText("USB未连接");
					tvWait.setVisibility(View.INVISIBLE);
					showToast("USB未连接");
				}
			}
		}catch (Exception jsonParseException) {
			Log.e(TAG,"onEventMainThread --->USBState error",jsonParseException);
		}
	}

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(pdfDocPath==null)
			return;
		changeLock.lock();
		index =mDocView.getDisplayedViewIndex();
		boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		refreshPDFView();
		mDocView.setIsLandscape(isLandscape);
		mDocView.refresh(false);
		hideOptionsUi(isLandscape,false);
		setPageNumberMargin(isLandscape);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mDocView!=null){
					mDocView.postSettle();
				}
				changeLock.unlock();
			}
		},1000);

		// Run last so that after a rotation in the sign step the pad reopens, sized for the new
		// orientation.
		checkShowSign();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		workDirHelper = WorkDirHelper.init(Sdk.getInstance().getContext());
		EventBus.getDefault().register(this);
		mode = Sdk.getInstance().getMode();
		// Set only by the first fragment in the process, giving checkChangeMode a baseline.
		if (previousMode == null) {
			previousMode = mode;
		}
		if (savedInstanceState != null) {
			int stateValues = savedInstanceState.getInt("state");
			isTempSign = savedInstanceState.getBoolean("isTempSign", false);
			int2State(stateValues);
			isFirst = false;
		}
		super.onCreate(savedInstanceState);
	}

    @Override
	public void onDestroy() {
		if (core != null)
			core.onDestroy();
		core = null;
		try{
			EventBus.getDefault().unregister(this);
		}catch (Exception e){
		}
		if(absIoManager!=null){
			absIoManager.removeEventListener(ServerIoEvent);
			absIoManager.removeEventListener(ClientIOEvent);
			absIoManager.shutdown();
		}
		handler.removeCallbacks(ReconnectionTask);
		unregisterUSBReceiver();

		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Marks the SDK as being in this local mode each time the screen resumes, then repeats the
		// USB settings and mode checks.
		Sdk.getInstance().isLocal = true;
		checkDevOptions();
		checkChangeMode();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored as an ordinal and restored through int2State in onCreate.
		outState.putInt("state", state.ordinal());
		outState.putBoolean("isTempSign", isTempSign);
	}

	@Override
	protected void getExtraParams() {

	}

	@Override
	protected int initContentView() {
		return R.layout.local_pdf_fragment;
	}

	@Override
	protected void initUIComponent() {
		// The wait view is inflated from one of two ViewStubs chosen by mode, which onCreate has
		// already set; the connection tip views come from whichever one was inflated.
		mPdfReaderViewContainer = (FrameLayout) findView(R.id.pdf_reader_view_container);
		mActionToolbar = findView(R.id.action_toolbar);
		mActionBottomBar = findView(R.id.bottom_bar);
		tvAnnotation = (TextView) findView(R.id.tvAnnotation);
		tvSign = (TextView) findView(R.id.tvSign);
		tvTakePhoto = (TextView) findView(R.id.tvTakePhoto);
		tvPost = (TextView) findView(R.id.tvSubmit);
		tvSetup = (TextView) findView(R.id.tvSetup);
		ivPrevious = (ImageView) findView(R.id.ivPrevious);
		ivNext = (ImageView) findView(R.id.ivNext);
		btnRemark = (Button) findView(R.id.btnRemark);
		btnEmail = (Button) findView(R.id.btnEmail);
		tvPageNumber = (TextView) findView(R.id.pageNumber);
		tvPageNumber.setVisibility(View.INVISIBLE);
		mAnnotationView = findView(R.id.item_annotation_view_root);
		tvLine = (TextView) findView(R.id.tvLine);
		tvRectangle = (TextView) findView(R.id.tvRectangle);
		tvDelete = (TextView) findView(R.id.tvDelete);
		tvUndo = (TextView) findView(R.id.tvUndo);
		tvSave = (TextView) findView(R.id.tvSave);
		// Creates a reader view early so that mDocView exists before any document is received.
		initReadView();
		if(mode==Constant.WIFI_MODE){
			waitView = ((ViewStub)findView(R.id.wifiWaitViewStub)).inflate();
		}else{
			waitView = ((ViewStub)findView(R.id.usbWaitViewStub)).inflate();
		}
		tvConnectTip = (TextView) waitView.findViewById(R.id.tvConnectTip);
		tvWait = (TextView) waitView.findViewById(R.id.tvWaitTip);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Constant.EXTRA_ADD_IMAGE_TO_PDF_REQUEST) {
			switch (resultCode) {
				case Constant.EXTRA_ADD_IMAGE_TO_PDF:
					String pdfPath = data.getStringExtra("extra_pdf_output_path");
					if (!TextUtils.isEmpty(pdfPath)) {
						pdfDocPath = pdfPath;
					} else {
						Toast.makeText(getActivity(), "添加照片出错", Toast.LENGTH_SHORT)
								.show();
					}
					break;
				case Constant.EXTRA_SEND_IMAGE_TO_PC:
					isTakePhoto = data.getBooleanExtra(
							"extra_send_photo_success", false);
					break;
				default:
					break;
			}
			if (state != State.none) {
				btnEmail.setVisibility(View.VISIBLE);
			}
		}
		refreshPDFView();
	}

	@Override
	protected void processLogic() {
		if (mode == Constant.USB_MODE) {
			registerUSBReceiver();
		}
		refreshUIWithState();
		mAnnotationView.setVisibility(View.INVISIBLE);
		getActivity().startService(new Intent(getActivity(), FileUploadSystemService.class));
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initData();
		//初始化接收目录
		ParseHelper.receiveDir = workDirHelper.getRecDir().getAbsolutePath();
		L.f(TAG, "连接模式：" + mode);
		if (mode == Constant.USB_MODE) {
			absIoManager = IoManagerImpl.init();
			absIoManager.setIoSessionImpl(Session.class);
		} else if (mode == Constant.WIFI_MODE) {
			absIoManager = CIoManagerImpl.init();
			absIoManager.setIoSessionImpl(ClientSession.class);
		}
		if (absIoManager == null) {
			return;
		}
		absIoManager.setDecoder(new DecoderImpl());
		absIoManager.setEncoder(new EncoderImpl());
		absIoManager.work();
		if(mode==Constant.WIFI_MODE){
			String serverAddress = Sdk.getInstance().getLocalServerAddress();
			absIoManager.connect2Server(sessionKey,serverAddress,Constant.SERVER_PROT);
		}
	}

	@Override
	protected void setListener() {
		tvSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				if(waitView.getVisibility() == View.VISIBLE){
					showToast("请先发工单");
				}else{
					isTempSign = false;
					state = State.sign;
					refreshUIWithState();
					doAction();
				}
			}
		});
		tvTakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				if(waitView.getVisibility() == View.VISIBLE){
					showToast("请先发工单");
				}else{
					state = State.takePhoto;
					refreshUIWithState();
					doAction();
				}
			}
		});
		tvAnnotation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				if(waitView.getVisibility() == View.VISIBLE){
					showToast("请先发工单");
				}else{
					state = State.annotation;
					refreshUIWithState();
					doAction();
				}
			}
		});
		tvLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				tvLine.setSelected(true);
				tvRectangle.setSelected(false);
				// The draw type is set before switching to Drawing mode, so the first stroke
				// already uses the chosen shape.
				mDocView.setDType(PageView.DrawType.LINE);
				mDocView.setMode(MuPDFReaderView.Mode.Drawing);
			}
		});
		tvRectangle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				tvRectangle.setSelected(true);
				tvLine.setSelected(false);
				mDocView.setDType(PageView.DrawType.RECTANGLE);
				mDocView.setMode(MuPDFReaderView.Mode.Drawing);
			}
		});
		tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				tvLine.setSelected(false);
				tvRectangle.setSelected(false);
				MuPDFView pageView = (MuPDFView) mDocView.getDisplayedView();
				// Clears every annotation on the displayed page only, not the whole document.
				pageView.deleteAllAnnotation();
			}
		});

		tvUndo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				MuPDFView pageView = (MuPDFView) mDocView.getDisplayedView();
				pageView.undoDraw();

			}
		});

		tvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				tvLine.setSelected(false);
				tvRectangle.setSelected(false);
				MuPDFView pageView = (MuPDFView) mDocView.getDisplayedView();
				mDocView.setMode(MuPDFReaderView.Mode.Viewing);
				showLoading("正在保存", false,false);
				// After saving, the document is reloaded from disk so the view shows the saved
				// drawing, and the saved file is then sent to the PC.
				pageView.saveDraw(new Runnable() {
					@Override
					public void run() {
						dismissLoading();
						refreshPDFView();
						sendPdf2Pc();
					}
				});
			}
		});
		ivPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				change2PreviousState(state);
				refreshUIWithState();
				doAction();
			}
		});
		ivNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				// On the first press from none the state jumps to annotation and is then advanced,
				// so it lands on sign: none, then annotation, then change2NextState gives sign.
				if (isFirst) {
					if (state == State.none) {
						state = State.annotation;
					}
					isFirst = false;
				}
				change2NextState(state);
				refreshUIWithState();
				doAction();
			}
		});
		tvPost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				if(waitView.getVisibility() == View.VISIBLE){
					showToast("请先发工单");
				}else{
					// Submits from any step without changing state, running the same signature and
					// photo checks.
					gongdanSaveAndExit();
				}
			}
		});
		tvSetup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				showConfig();
			}
		});

		btnEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				showEmailDialog();
			}
		});

		btnRemark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				showRemarkDialog();
			}
		});
		if(absIoManager==null){
			return;
		}
		// Chooses the listener from the SDK mode rather than the field, so the server listener is
		// added only in USB mode and the client listener otherwise.
		if(Sdk.getInstance().getMode()==Constant.USB_MODE){
			absIoManager.addEventListener(ServerIoEvent);
		}else{
			absIoManager.addEventListener(ClientIOEvent);
		}
	}

	public MuPDFCore openFile(String path) {
		// A null path returns null and leaves both core and pdfDocPath untouched; otherwise
		// pdfDocPath is updated before the open is tried, so it names the requested file even when
		// opening fails.
		if (path == null) {
			return null;
		}
		pdfDocPath = path;
		KLog.d("Trying to open " + path);
		try {
			core = new MuPDFCore(getActivity(), path);

		} catch (Throwable e) {
			System.out.println(e);
			KLog.e("打开pdf失败 原因: " + e.getMessage());
			//打开失败时返回null，避免返回已销毁的旧core
			return null;
		}
		return core;
	}

}
