/*
 * Runs one queued video call from start to hang-up. It checks the call token on a background
 * thread, then waits for a queue broadcast to join the line, and polls queue status every two
 * seconds until the server hands back a channel, which the RTC engine then joins. MessageHandler
 * is the hub, keyed by `what`: 0 and 1 take a photo, 3 polls the queue, 4 ends the call, 5 shows
 * the single shared dialog, and 10086 checks whether the other side went offline. Background
 * callbacks reach the UI only by posting to that handler or through runOnUiThread. The two
 * broadcast receivers feed the flow with queue, failure and command events, and onDestroy tears
 * down the engine, receivers, pending messages and SDK.
 */
package net.lanvevan.videocall.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvirex.common.util.SDKInitializer;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import net.lanvevan.videocall.AppConfig;
import net.lanvevan.videocall.R2;
import net.lanvevan.videocall.bean.QueueStatus;
import net.lanvevan.videocall.bean.ResultData;
import net.lanvevan.videocall.bean.TokenValidationBean;
import net.lanvevan.videocall.api.HshApi;
import net.lanvevan.videocall.api.VideoCallApi;
import net.lanvevan.videocall.camera.CameraPreview;
import net.lanvevan.videocall.common.CodedMessage;
import net.lanvevan.videocall.common.CommonDialog;
import net.lanvevan.videocall.common.CustomMessage;
import net.lanvevan.videocall.utils.DesUtil;
import net.lanvevan.videocall.utils.Md5Util;
import net.lanvevan.videocall.utils.ResponseListener;
import net.lanvevan.videocall.utils.StorageFileUtil;

/**
 * 视频通话
 */
public class BingoVideoCallActivity extends AppCompatActivity {
    static String TAG = BingoVideoCallActivity.class.getSimpleName();
    // 前置/后置镜头编号
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    // 镜头方向事件监听
    private OrientationListener orientationListener;
    /**
     * Shows the queue position; it stays hidden until the first queue poll result arrives.
     */
    TextView numberTipsView;
    /**
     * Made visible when the call ends, whether the other side hangs up or the 10-second offline
     * fallback fires.
     */
    private TextView tipsView;
    // 远程视频视图
    private SurfaceView remoteView;
    /**
     * Holds the single remote renderer view created in onCreate; it is emptied when the call ends.
     */
    private FrameLayout remoteVideoContainer;
    // 本地摄像头的视图
    FrameLayout localVideoContainer;
    //正在等待中 Tips
    private View waitingTipsView;
    // SDK
    RtcEngine rtcEngine;
    /**
     * Filled by onJoinChannelSuccess. It is an int, so the offline-check command masks it to an
     * unsigned 32-bit long before comparing it with the broadcast uid.
     */
    private int localUid;
    /**
     * Stays null or empty until a queue poll returns a channel. A non-empty value stops the
     * polling loop, both through the early return for message 3 and through the reschedule check.
     * onDestroy clears it.
     */
    String channel = null;
    /**
     * Set by onUserOffline and cleared once the server confirms the offline status. Null means no
     * onUserOffline has been seen, which the offline-check command reports as status 2.
     */
    private Integer remoteUid = null;

    /**
     * Comes from the "TOKEN" intent extra; it stays empty when the extra or the whole bundle is
     * missing.
     */
    private String token = "";
    /**
     * Read from "URLSTATE" with default 0. A value of 0 is passed to HshApi as true, and any other
     * value as false.
     */
    private int urlState;
    private String joinWorkNo;  // 加入排队工号
    /**
     * Becomes true only after the lineup request succeeds, so later "line" broadcasts are ignored.
     * onDestroy resets it.
     */
    boolean connected = false; // 是否已加入排队
    /**
     * Checked by the queue poll message so no new request starts once the activity is destroyed.
     */
    private boolean destroyed = false;
    /**
     * Set when lineup succeeds. Each poll result compares the current epoch second against it, for
     * example joinTime 1000 and now 1066 gives 66 > 65, which shows the timeout dialog. After a
     * timeout or destroy it is reset to 0, so any later result exceeds 65 at once.
     */
    long joinTime; // 加入排队的时间 单位秒
    /**
     * Set before the lineup request starts and never reset, so a failed lineup is not retried
     * within this activity.
     */
    private boolean lineUpSent = false; // 防止重复排队
    /**
     * Makes sure numberTipsView is made visible only on the first poll result.
     */
    boolean waitingShown = false;
    /**
     * The one dialog reused by every message 5. It is created lazily and then re-shown or updated
     * rather than recreated.
     */
    CommonDialog confirmDialog;
    /**
     * Stays null until token validation succeeds. The lineup and polling paths check it for null
     * first.
     */
    TokenValidationBean.ValidationData callInfo; // token校验成功返回的视频工单信息

    /**
     * Built in onCreate on the main thread, so handleMessage runs on the UI thread even when
     * background callbacks post to it.
     */
    MessageHandler handler;
    /**
     * Non-null while a photo preview sits in localVideoContainer. It is replaced on each photo
     * request unless a capture is in progress.
     */
    CameraPreview capturePreview;

    /**
     * Sets the window flags and views, reads the intent extras, then checks permissions in order:
     * audio first, then camera. Because && short-circuits, the camera is checked only when audio
     * is already granted. The engine and token check start here only if both are granted;
     * otherwise onRequestPermissionsResult continues the chain. The receivers and orientation
     * listener are registered regardless of the permission outcome.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the call out of screenshots and off displays that are not secure.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R2.Layout2.activity_video_chat);
        tipsView = (TextView) findViewById(R2.Id.tips_tv);
        numberTipsView = (TextView) findViewById(R2.Id.number_tips_tv);
        localVideoContainer = (FrameLayout) findViewById(R2.Id.local_video_view_container);
        waitingTipsView = findViewById(R2.Id.activity_video_chat_waitting_tips_view);
        remoteVideoContainer = (FrameLayout) findViewById(R2.Id.remote_video_view_container);
        // One renderer view is created up front and reused; onFirstRemoteVideoDecoded binds
        // whichever remote uid arrives to it.
        this.remoteView = RtcEngine.CreateRendererView(getBaseContext());
        remoteVideoContainer.addView(remoteView);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.token = extras.getString("TOKEN", "");
            this.urlState = extras.getInt("URLSTATE", 0);
            this.joinWorkNo = extras.getString("joinWorkNo", null);
        }
        // Must exist before initRtcEngine and requestToken, because their error paths post message
        // 5 to it.
        handler = new MessageHandler();
        if (requestPermissionIfNeeded(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)
                && requestPermissionIfNeeded(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)) {
            initRtcEngine();
            requestToken(token); // 校验token
        }
        {
            // 视频通话指令接收(只收本应用发出的广播)
            IntentFilter filter = new IntentFilter("video_call_broadcast_action");
            // Only senders holding the package-derived permission can deliver commands here.
            registerReceiver(commandReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        {
            // "line" starts the lineup; "fail" stops the SDK and shows a network error.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("lanvevan_video_call.line");
            intentFilter.addAction("lanvevan_video_call.fail");
            registerReceiver(lineReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        {
            // Keeps the rotation value current so a photo taken later uses the device's present
            // orientation.
            orientationListener = new OrientationListener(this);
            orientationListener.enable();
        }
    }

    /**
     * Creates the engine with the configured app key and this activity's event handler, and points
     * its log file into app storage. Any exception is rethrown as a RuntimeException carrying the
     * stack trace, so an engine init failure crashes the activity instead of continuing without an
     * engine.
     */
    private void initRtcEngine() {
        try {
            rtcEngine = RtcEngine.create(getBaseContext(), AppConfig.appKey, engineEventHandler);
            rtcEngine.setLogFile(StorageFileUtil.createFilePath(BingoVideoCallActivity.this, "agorasdk.log"));
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * DES-encrypts the token, hex-encodes the bytes of the encrypted string, and sends the result
     * to the validation endpoint on a new thread. On success with a non-empty work order id it
     * stores the call info, starts the SDK and broadcasts success. On error it shows the dialog
     * and broadcasts failure.
     */
    private void requestToken(String token) {
        // The encrypted result is a String; its bytes in the platform default charset are what get
        // hex-encoded below.
        byte[] bytes = DesUtil.encryptDes("DES_KEY_PLACEHOLDER", token).getBytes();
        String s;
        if (bytes == null) {
            s = "";
        } else {
            // 加密结果转为十六进制字符串
            StringBuffer buffer = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                byte b = bytes[i];
                // Each byte becomes two lowercase hex digits. For 0x3F, (b >> 4) & 0xf is 3 and b
                // & 0xf is 15, giving "3f". For -1 the shift sign-extends, but the 0xf mask still
                // yields 15, giving "ff".
                buffer.append("0123456789abcdef".charAt(b >> 4 & 0xf)).append("0123456789abcdef".charAt(b & 0xf));
            }
            s = buffer.toString();
        }
        // urlState 0 selects the true variant of HshApi; every other value selects false.
        HshApi api = new HshApi(urlState == 0);
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // An empty workOrderId falls through silently: no call info, no SDK start, no
                // broadcast and no dialog.
                TokenValidationBean.ValidationData data = (TokenValidationBean.ValidationData) o;
                final String workOrderId = data.workOrderId;
                if (!TextUtils.isEmpty(workOrderId)) {
                    callInfo = data;
                    // The work order id doubles as the global token, and its MD5 digest is what
                    // starts the SDK.
                    AppConfig.token = workOrderId;// workOrderId即token
                    SDKInitializer.startSDK(Md5Util.md5(workOrderId));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction("lanvevan_video_call_verify_token_success");
                            sendBroadcast(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(CodedMessage cm) {
                Bundle bundle = new Bundle();
                bundle.putString("msg", cm.getMessage());
                bundle.putInt("priority", cm.getCode());
                Message message = new Message();
                message.what = 5;
                message.setData(bundle);
                handler.sendMessage(message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction("lanvevan_video_call_verify_token_fail");
                        sendBroadcast(intent);
                    }
                });
            }
        };
        // api.token supplies the Runnable, and running it on a fresh thread keeps the request off
        // the main thread.
        Thread thread = new Thread(api.token(s, listener));
        thread.start();
    }

    /**
     * agora 回调
     */
    private final IRtcEngineEventHandler engineEventHandler = new IRtcEngineEventHandler() {
        // Loss of connection shows a priority-10 dialog. If a dialog is already open, code 10
        // replaces its text instead of leaving the old message.
        @Override
        public void onConnectionLost() {
            CodedMessage cm = new CodedMessage("网络不通，请稍候再试", 10, "【视频】");
            Bundle bundle = new Bundle();
            bundle.putString("msg", cm.getMessage());
            bundle.putInt("priority", cm.getCode());
            Message message = new Message();
            message.what = 5;
            message.setData(bundle);
            handler.sendMessage(message);
        }

        // Records the uid and channel the engine actually joined. Joining passes uid 0, so the
        // engine picks the uid and this is where it becomes known.
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            localUid = uid;
            BingoVideoCallActivity.this.channel = channel;
            Log.i(TAG, "onJoinChannelSuccess " + ":channel=" + channel + "  uid=" + localUid);
        }

        // Hides the waiting tips and binds the decoded uid to the shared remote view on the UI
        // thread. The view's tag keeps the uid.
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            Log.i(TAG, "onFirstRemoteVideoDecoded " + ":uid=" + uid + " and thread.name = " + Thread.currentThread().getName());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    waitingTipsView.setVisibility(View.GONE);
                    rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_ADAPTIVE, uid));
                    remoteView.setTag(uid);
                }
            });
        }

        // Ends the call at once when the uid is the local one or the reason is anything but 1. For
        // reason 1, a dropped remote, it schedules message 4 to end the call after 10 seconds and
        // asks the server about the drop. A true answer cancels that pending message and clears
        // remoteUid, so the call continues.
        @Override
        public void onUserOffline(final int uid, final int reason) {
            // reason 0 为挂断，1 为掉线
            Log.i(TAG, "onUserOffline " + (reason == 0 ? "挂断" : "掉线") + " uid" + "=" + uid + "  reason=" + reason);
            // Recorded before branching so the offline-check command can tell that onUserOffline
            // has fired.
            remoteUid = uid;
            if (uid == localUid || reason != 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        remoteVideoContainer.removeAllViews();
                        tipsView.setVisibility(View.VISIBLE);
                        Intent intent = new Intent();
                        intent.setAction("lanvevan_video_call_over_passive");
                        sendBroadcast(intent);
                        finish();
                    }
                });
            } else {
                // 10 * 1000 ms is the grace period before the call is ended if the server never
                // confirms the drop.
                handler.sendEmptyMessageDelayed(4, 10 * 1000);
                VideoCallApi api = new VideoCallApi();
                VideoCallApi.ResultCallback resultCallback = new VideoCallApi.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        Boolean status = (Boolean) o;
                        if (status != null && status) {
                            handler.removeMessages(4);
                            remoteUid = null;
                        }
                    }

                    @Override
                    public void onError(CodedMessage cm) {
                    }
                };
                api.checkOfflineStatus(callInfo.workOrderId, uid, channel, reason, resultCallback);
            }
        }
    };

    /**
     * 拍照、排队轮询、掉线处理和提示框显示
     */
    final class MessageHandler extends Handler {
        private MessageHandler() {
        }

        /**
         * Dispatches on msg.what. The handler is the only place the dialog is shown and where
         * polling, photo capture and forced call end run on the UI thread.
         */
        @Override
        public void handleMessage(final Message msg) {
            // One queue poll. Each result either times out, reschedules another poll in 2 s, or
            // joins the returned channel.
            if (msg.what == 3) {
                if (destroyed || !TextUtils.isEmpty(channel)) { // onJoinChannelSuccess 已执行。
                    return;
                }
                // Without call info no request is made and no further poll is scheduled, so the
                // loop stops.
                if (callInfo != null) {
                    String id = callInfo.workOrderId;
                    ResponseListener callback = new ResponseListener() {
                        @Override
                        public void onSuccess(Object o) { // 返回排队号/业务通道
                            final QueueStatus data = (QueueStatus) o;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A wait longer than 65 seconds since joining shows a timeout
                                    // dialog instead of updating the queue.
                                    if ((System.currentTimeMillis() / 1000 - joinTime) > 65) {
                                        CustomMessage cm = new CustomMessage("等待超时,请稍后再试", 10, "【排队】");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("msg", cm.getMessage());
                                        bundle.putInt("priority", cm.getCode());
                                        Message message = new Message();
                                        message.what = 5;
                                        message.setData(bundle);
                                        handler.sendMessage(message);
                                        joinTime = 0;
                                    } else {
                                        if (!waitingShown) {
                                            numberTipsView.setVisibility(View.VISIBLE);
                                            waitingShown = true;
                                        }
                                        // "false" means still waiting. It shows the queue number
                                        // and keeps exactly one poll pending by removing queued 3s
                                        // before scheduling the next.
                                        if ("false".equals(data.result)) {
                                            Log.d(TAG, "排队轮询成功回调：" + data.result);
                                            String formatAlarmText = getResources().getString(R2.String.number_tips, String.valueOf(data.number));
                                            numberTipsView.setText(Html.fromHtml(formatAlarmText));
                                            handler.removeMessages(3);
                                            if (TextUtils.isEmpty(channel)) {
                                                handler.sendEmptyMessageDelayed(3, 2000);
                                            }
                                        } else {
                                            // Any other result carries the assigned channel.
                                            // Setting it first makes later polls return early,
                                            // then video is enabled and a local preview is set up
                                            // before joining.
                                            channel = data.channel;
                                            if (rtcEngine != null) {
                                                rtcEngine.enableVideo();
                                                rtcEngine.setVideoProfile(40, false);
                                                SurfaceView preview = RtcEngine.CreateRendererView(getBaseContext());
                                                // Draws the local preview surface above the remote
                                                // video surface.
                                                preview.setZOrderMediaOverlay(true);
                                                localVideoContainer.addView(preview);
                                                rtcEngine.setupLocalVideo(new VideoCanvas(preview, VideoCanvas.RENDER_MODE_HIDDEN, 0));
                                                String channelKey = null;
                                                // The null key and uid 0 let the engine assign the
                                                // uid, which onJoinChannelSuccess then reports.
                                                rtcEngine.joinChannel(channelKey, channel, "Extra Optional Data", 0);
                                            }
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(CodedMessage cm) {
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", cm.getMessage());
                            bundle.putInt("priority", cm.getCode());
                            Message message = new Message();
                            message.what = 5;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    };
                    VideoCallApi api = new VideoCallApi();
                    Thread thread = new Thread(api.queueStatusCheck(id, callback));
                    thread.start();
                }
            } else if (msg.what == 4) {
                remoteVideoContainer.removeAllViews();
                tipsView.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                intent.setAction("lanvevan_video_call_over_passive");
                sendBroadcast(intent);
                finish();
            } else if (msg.what == 10086) {
                // 查询对方掉线状态
                int uid = msg.arg1;
                int reason = msg.arg2;
                Log.i(TAG, "$MyHandler#handleMessage " + "uid = " + uid + " and reason = " + reason);
                VideoCallApi api = new VideoCallApi();
                VideoCallApi.ResultCallback resultCallback = new VideoCallApi.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        Boolean status = (Boolean) o;
                        if (status != null && status) {
                            handler.removeMessages(4);
                            remoteUid = null;
                        }
                    }

                    @Override
                    public void onError(CodedMessage cm) {
                    }
                };
                api.checkOfflineStatus(callInfo.workOrderId, uid, channel, reason, resultCallback);
            } else if (msg.what == 1) {
                Log.d(TAG, "执行拍照================");
                rtcEngine.enableLocalVideo(false);
                if (capturePreview != null) {
                    // While a capture is in progress the request is dropped. Otherwise any older
                    // preview is removed and replaced.
                    if (capturePreview.capturing) { // 正在截图
                        return;
                    }
                    localVideoContainer.removeView(capturePreview);
                    capturePreview = null;
                }
                capturePreview = new CameraPreview(BingoVideoCallActivity.this, 1, orientationListener.rotation);
                capturePreview.setPicSuccessCallBack(new CameraPreview.PictureListener() {
                    @Override
                    public void onPictureCaptured(byte[] bytes) {
                        localVideoContainer.removeView(capturePreview);
                        capturePreview = null;
                        rtcEngine.enableLocalVideo(true);
                        if (bytes != null && bytes.length != 0) {
                            Log.d(TAG, "执行拍照完成================");
                            String imgPath = getCacheDir().getPath();
                            VideoCallApi api = new VideoCallApi();
                            String id = callInfo.workOrderId;
                            VideoCallApi.ResultCallback resultCallback = new VideoCallApi.ResultCallback() {
                                @Override
                                public void onSuccess(Object status) {
                                }

                                @Override
                                public void onError(CodedMessage cm) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("msg", cm.getMessage());
                                    bundle.putInt("priority", cm.getCode());
                                    Message message = new Message();
                                    message.what = 5;
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            };
                            Thread thread = new Thread(api.takePhoto(imgPath, bytes, id, resultCallback));
                            thread.start();
                        }
                    }
                });
                localVideoContainer.addView(capturePreview);
            } else if (msg.what == 0) {
                Log.d(TAG, "执行拍照================");
                rtcEngine.enableLocalVideo(false);
                if (capturePreview != null) {
                    if (capturePreview.capturing) { // 正在截图
                        return;
                    }
                    localVideoContainer.removeView(capturePreview);
                    capturePreview = null;
                }
                capturePreview = new CameraPreview(BingoVideoCallActivity.this, 0, orientationListener.rotation);
                capturePreview.setPicSuccessCallBack(new CameraPreview.PictureListener() {
                    @Override
                    public void onPictureCaptured(byte[] bytes) {
                        localVideoContainer.removeView(capturePreview);
                        capturePreview = null;
                        rtcEngine.enableLocalVideo(true);
                        if (bytes != null && bytes.length != 0) {
                            Log.d(TAG, "执行拍照完成================");
                            String imgPath = getCacheDir().getPath();
                            VideoCallApi api = new VideoCallApi();
                            String id = callInfo.workOrderId;
                            VideoCallApi.ResultCallback resultCallback = new VideoCallApi.ResultCallback() {
                                @Override
                                public void onSuccess(Object status) {
                                }

                                @Override
                                public void onError(CodedMessage cm) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("msg", cm.getMessage());
                                    bundle.putInt("priority", cm.getCode());
                                    Message message = new Message();
                                    message.what = 5;
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            };
                            Thread thread = new Thread(api.takePhoto(imgPath, bytes, id, resultCallback));
                            thread.start();
                        }
                    }
                });
                localVideoContainer.addView(capturePreview);
            } else if (msg.what == 5) {
                Bundle bundle = msg.getData();
                String s = bundle.getString("msg");
                int code = bundle.getInt("priority", 0);
                // Skipped while finishing, so no dialog is shown on an activity that is going
                // away.
                if (!isFinishing()) {
                    if (confirmDialog == null) {
                        confirmDialog = new CommonDialog(BingoVideoCallActivity.this);
                        confirmDialog.hideNegative = true;
                        confirmDialog.message = s;
                        confirmDialog.positiveText = "确定";
                        confirmDialog.listener = new CommonDialog.ButtonListener() {
                            @Override
                            public void onPositive() {
                                confirmDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onNegative() {
                            }
                        };
                        confirmDialog.show();
                    } else {
                        if (confirmDialog.isShowing()) {
                            if (code == 10) {
                                if (confirmDialog.messageView != null) {
                                    confirmDialog.messageView.setText(s);
                                }
                            } else if (code == 5) {
                                return;
                            }
                        }
                        confirmDialog.show();
                    }
                }
            }
        }
    }

    /**
     * 排队信令通知
     */
    BroadcastReceiver lineReceiver = new BroadcastReceiver() {
        // "line" triggers a single lineup, guarded by connected, callInfo and lineUpSent. "fail"
        // stops the SDK and raises a network-error dialog.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "#lineReceiver$BroadcastReceiver#onReceive " + "action = " + action);
            if ("lanvevan_video_call.line".equals(action)) {
                if (!connected) { // 防止重复上线
                    Log.i(TAG, "#lineUp");
                    if (callInfo != null) {
                        if (!lineUpSent) {
                            lineUpSent = true;
                            VideoCallApi api = new VideoCallApi();
                            String id = callInfo.workOrderId;
                            // All lineup fields come from the token validation result, plus the
                            // queue work number from the intent.
                            String wayId = callInfo.wayId;
                            String operId = callInfo.operId;
                            String region = callInfo.region;
                            String serviceType = callInfo.serviceType;
                            String serviceNumber = callInfo.serviceNumber;
                            String idCard = callInfo.idCard;
                            String idCardName = callInfo.idCardName;
                            String joinWorkNo = BingoVideoCallActivity.this.joinWorkNo;
                            ResponseListener listener = new ResponseListener() {
                                @Override
                                public void onSuccess(Object o) {
                                    // On lineup success it marks the activity as connected and
                                    // fires the first queue status check directly. Results are
                                    // handled like message 3, which takes over the polling from
                                    // there.
                                    ResultData data = (ResultData) o;
                                    Log.d(TAG, "加入排队成功回调：" + data.toString());
                                    connected = true;
                                    if (callInfo != null) {
                                        VideoCallApi api = new VideoCallApi();
                                        String id2 = callInfo.workOrderId;
                                        ResponseListener listener = new ResponseListener() {
                                            @Override
                                            public void onSuccess(Object o) { // 返回排队号/业务通道
                                                final QueueStatus data = (QueueStatus) o;
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if ((System.currentTimeMillis() / 1000 - joinTime) > 65) {
                                                            CustomMessage cm = new CustomMessage("等待超时,请稍后再试", 10, "【排队】");
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("msg", cm.getMessage());
                                                            bundle.putInt("priority", cm.getCode());
                                                            Message message = new Message();
                                                            message.what = 5;
                                                            message.setData(bundle);
                                                            handler.sendMessage(message);
                                                            joinTime = 0;
                                                        } else {
                                                            if (!waitingShown) {
                                                                numberTipsView.setVisibility(View.VISIBLE);
                                                                waitingShown = true;
                                                            }
                                                            if ("false".equals(data.result)) {
                                                                Log.d(TAG, "排队轮询成功回调：" + data.result);
                                                                String formatAlarmText = getResources().getString(R2.String.number_tips, String.valueOf(data.number));
                                                                numberTipsView.setText(Html.fromHtml(formatAlarmText));
                                                                handler.removeMessages(3);
                                                                if (TextUtils.isEmpty(channel)) {
                                                                    handler.sendEmptyMessageDelayed(3, 2000);
                                                                }
                                                            } else {
                                                                channel = data.channel;
                                                                if (rtcEngine != null) {
                                                                    rtcEngine.enableVideo();
                                                                    rtcEngine.setVideoProfile(40, false);
                                                                    SurfaceView preview = RtcEngine.CreateRendererView(getBaseContext());
                                                                    preview.setZOrderMediaOverlay(true);
                                                                    localVideoContainer.addView(preview);
                                                                    rtcEngine.setupLocalVideo(new VideoCanvas(preview, VideoCanvas.RENDER_MODE_HIDDEN, 0));
                                                                    String channelKey = null;
                                                                    rtcEngine.joinChannel(channelKey, channel, "Extra Optional Data", 0);
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(CodedMessage cm) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("msg", cm.getMessage());
                                                bundle.putInt("priority", cm.getCode());
                                                Message message = new Message();
                                                message.what = 5;
                                                message.setData(bundle);
                                                handler.sendMessage(message);
                                            }
                                        };
                                        Thread thread = new Thread(api.queueStatusCheck(id2, listener));
                                        thread.start();
                                    }
                                    // The wait clock starts only after the first status check
                                    // thread has been started.
                                    joinTime = System.currentTimeMillis() / 1000;
                                }

                                @Override
                                public void onError(CodedMessage cm) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("msg", cm.getMessage());
                                    bundle.putInt("priority", cm.getCode());
                                    Message message = new Message();
                                    message.what = 5;
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            };
                            Log.i("ZSTAction", "#lineup joinWorkNo = " + joinWorkNo);
                            Thread thread = new Thread(api.lineup(id, wayId, operId, region, serviceType, serviceNumber, idCard, idCardName, joinWorkNo, listener));
                            thread.start();
                        }
                    }
                }
            } else if ("lanvevan_video_call.fail".equals(action)) {
                SDKInitializer.stopSDK();
                // Priority 5, so if a dialog is already showing, this message does not replace or
                // re-show it.
                CustomMessage cm = new CustomMessage("网络不通，请稍候再试", 5, "【信令】");
                Bundle bundle = new Bundle();
                bundle.putString("msg", cm.getMessage());
                bundle.putInt("priority", cm.getCode());
                Message message = new Message();
                message.what = 5;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }
    };

    /**
     * Reads every extra up front, with result defaulting to false and uid to 0, then dispatches on
     * "cmd". The command extras bundle must be present.
     */
    BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            String cmd = extras.getString("cmd");
            Boolean result = extras.getBoolean("result");
            Long uId = extras.getLong("uid");
            String broadcastChannel = extras.getString("channel");
            int status = extras.getInt("status", 1);
            Log.i(TAG, "#broadcastReceiver$BroadcastReceiver#onReceive " + "cmd = " + cmd + " and uid = " + uId + " and channel = " + broadcastChannel + " and mChannel = " + channel);
            // Forwards the verification outcome as a package-limited broadcast carrying the
            // service type and work order id, then closes the call in both cases.
            if ("validation_result".equals(cmd)) {
                Log.d(TAG, "验证结果=" + result);
                Bundle bundle = new Bundle();
                bundle.putString("servtype", callInfo.serviceType);
                bundle.putString("gongdangid", callInfo.workOrderId);
                if(result==true) { // 只在认证成功的情况下发出验证成功通知
                    Intent verifyIntent =new Intent();
                    verifyIntent.setAction("lanvevan_video_call_verify_success");
                    verifyIntent.setPackage(getPackageName());
                    if(bundle != null) {
                        verifyIntent.putExtras(bundle);
                    }
                    sendBroadcast(verifyIntent);
                }else{
                    Intent verifyIntent =new Intent();
                    verifyIntent.setAction("lanvevan_video_call_verify_fail");
                    verifyIntent.setPackage(getPackageName());
                    if(bundle != null) {
                        verifyIntent.putExtras(bundle);
                    }
                    sendBroadcast(verifyIntent);
                }
                finish();
            } else if ("agora_video_userOffline_check".equals(cmd)) { // 客服离线检测通知
                {
                    Log.i(TAG, "#broadcastReceiver$BroadcastReceiver#onReceive " + "处理 cmd = " + cmd);
                    // The broadcast uid is a long while engine uids are ints. Masking with
                    // 0xffffffffL reads an int as unsigned, so localUid -2 logs and compares as
                    // 4294967294.
                    Log.i(TAG, "#broadcastReceiver$BroadcastReceiver#onReceive " + "处理 cmd = " + cmd + " and uid = " + uId + " and uid = " + (uId < 0 ? uId & 0xffffffffL : uId));
                    Log.i(TAG, "#broadcastReceiver$BroadcastReceiver#onReceive " + "处理 uid = " + (uId < 0 ? uId & 0xffffffffL : uId) + " and localUid = " + (localUid < 0 ? localUid & 0xffffffffL : localUid));
                    long localId = localUid & 0xffffffffL;
                    // The status stays 0 unless the channel and local uid both match the
                    // broadcast. Then it is 2 if onUserOffline never fired or recorded a different
                    // uid, and 1 if the recorded uid equals the local one. Example: channel
                    // matches, uid 4294967294, localUid -2, remoteUid null gives 2.
                    int offlineStatus = 0;
                    if (!TextUtils.isEmpty(channel)) {
                        if (channel.equals(broadcastChannel) && localId == uId) {
                            if (remoteUid == null) { // onUserOffline没有回调 挂断
                                offlineStatus = 2;
                            } else { // onUserOffline已回调
                                long remoteId = remoteUid & 0xffffffffL;
                                if (remoteId == localId) {
                                    offlineStatus = 1;
                                } else {
                                    offlineStatus = 2;
                                }
                            }
                        }
                    }
                    VideoCallApi api = new VideoCallApi();
                    String id = callInfo.workOrderId;
                    long answerUid = uId;
                    Log.i("ZSTAction", "#offlineAnswer " + "id = " + id + " and uid = " + answerUid + " and channel = " + broadcastChannel + " and status = " + offlineStatus);
                    // The answer echoes the broadcast's own uid and channel, not the local ones,
                    // together with the computed status.
                    new Thread(api.offlineAnswer(id, answerUid, broadcastChannel, offlineStatus)).start();
                }
            } else if ("photograph".equals(cmd)) { // 拍照
                // cameraId 1, the front-facing camera, maps to message 1, and any other value maps
                // to message 0. The default front camera therefore takes the message 1 path.
                int[] codes = new int[]{1, 0};
                int what = cameraId == 1 ? codes[0] : codes[1];
                handler.sendEmptyMessage(what);
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RelativeLayout.LayoutParams localLayout = (RelativeLayout.LayoutParams) localVideoContainer.getLayoutParams();
        localLayout.width = getResources().getDimensionPixelSize(R2.Dimen.local_video_view_width);
        localLayout.height = getResources().getDimensionPixelSize(R2.Dimen.local_video_view_height);
        localVideoContainer.setLayoutParams(localLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        joinTime = 0;
        orientationListener.disable();
        connected = false;
        unregisterReceiver(commandReceiver);
        unregisterReceiver(lineReceiver);
        channel = null;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        // Called whether or not the engine was created, for example after a permission denial.
        RtcEngine.destroy();
        rtcEngine = null;
        capturePreview = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        SDKInitializer.unbindDevice();
        SDKInitializer.stopSDK();
    }

    /**
     * Hang-up button: asks for confirmation and finishes the activity only on "是".
     */
    public void onEncCallClicked(View view) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.hideNegative = false;
        dialog.message = "是否确定挂断?";
        dialog.positiveText = "是";
        dialog.negativeText = "否";
        dialog.listener = new CommonDialog.ButtonListener() {
            @Override
            public void onPositive() {
                finish();
                dialog.dismiss();
            }

            @Override
            public void onNegative() {
                dialog.dismiss();
            }
        };
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request and returns false, and the outcome arrives in onRequestPermissionsResult under the
     * given code.
     */
    private boolean requestPermissionIfNeeded(String permission, int code) {
        boolean granted = false;// 是否允许权限
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, code);
        } else {
            granted = true;
        }
        return granted;
    }

    // 权限处理
    private final static int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private final static int PERMISSION_REQ_ID_CAMERA = 23;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestPermissionIfNeeded(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)) {
                        initRtcEngine();
                        requestToken(token); // 校验token
                    }
                } else {
                    Toast.makeText(BingoVideoCallActivity.this, "该功能需要您提供麦克风权限!", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
            case PERMISSION_REQ_ID_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initRtcEngine();
                    requestToken(token); // 校验token
                } else {
                    Toast.makeText(BingoVideoCallActivity.this, "该功能需要您提供摄像机权限!", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Keeps cameraId in step with the engine's camera toggle, because the orientation math and the
     * photograph command both read it.
     */
    public void onSwitchCameraClicked(View view) {
        Log.d(TAG, "切换摄像头回调");
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {//如果是前置，切换为后置
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        rtcEngine.switchCamera();
    }

    /**
     * Turns the sensor angle into the rotation a photo from the current camera needs, stored in
     * rotation for CameraPreview.
     */
    public final class OrientationListener extends OrientationEventListener {
        // 拍照所需的旋转角度
        int rotation;

        public OrientationListener(Context context) {
            // Uses the normal sensor delay; rotation keeps its last value between callbacks.
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // ORIENTATION_UNKNOWN, for example a device lying flat, leaves the previous rotation
            // in place.
            if (orientation == ORIENTATION_UNKNOWN) return;
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(cameraId, info);
            // Rounds to the nearest multiple of 90: 44 gives 0, 46 gives 90, and 330 gives 360,
            // which the modulo below folds back.
            orientation = (orientation + 45) / 90 * 90;
            // The front camera is mirrored, so its mount angle and the device angle subtract: a
            // mount of 270 at device angle 90 gives 180. A back camera adds them, so 90 + 90 gives
            // 180.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (info.orientation - orientation + 360) % 360;
            } else {
                rotation = (info.orientation + orientation) % 360;
            }
        }
    }
}
