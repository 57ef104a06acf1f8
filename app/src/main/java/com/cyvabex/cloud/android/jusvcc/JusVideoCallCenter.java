/*
 * Static entry point that sets up the audio, video and call SDK once per app process, logs in and
 * out, starts outgoing calls, and relays SDK events back to one app-supplied Callback. init must
 * run first: it stores the app key and context that login, destroy and the connectivity handling
 * rely on. It also registers local-broadcast receivers for login, logout, call-leave and
 * call-answer notifications, plus a system connectivity receiver. Each notification receiver looks
 * up the callback through a weak reference at delivery time, so events arriving with no live
 * callback are dropped. The sIsCall flag blocks a second call until endCall clears it, and destroy
 * unregisters every receiver and shuts the SDK modules down.
 */
package com.cyvabex.cloud.android.jusvcc;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.cyvabex.cloud.lemon.MtcApi;
import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频呼叫类
 * 使用流程：
 *     1. 使用init初始化SDK
 *     2. 使用login登录
 *     3. 使用call呼出
 *     4. 使用setCallback监听, 并根据回调信息进入相应的逻辑分支
 */
public class JusVideoCallCenter {

    /**
     * Values passed to Callback.callTermed: the leave receiver picks REASON_DID_TERM when the
     * broadcast's boolean "reason" extra is true, and REASON_TERMED otherwise, including when the
     * extra is absent.
     */
    public static final int REASON_DID_TERM = 0;
    public static final int REASON_TERMED = 1;
    private static Context sContext;
    private static ReplyReceiver mReplyReceiver;
    private static String sAppKey;
    /**
     * Set by call and cleared only by endCall; while it is true, call refuses to start another
     * call.
     */
    private static boolean sIsCall = false;
    /**
     * Held weakly so this static field does not keep the callback object reachable; once that
     * object is collected, getCallback returns null and events are dropped.
     */
    private static WeakReference<Callback> sCallback;
    /**
     * Stored by the public setters and read back through the protected getters; null arguments are
     * ignored, so a previously set view stays in place.
     */
    private static View sRightBottomView;
    private static View sRightTopView;
    /**
     * Receiver fields double as registration flags: init creates and registers a receiver only
     * when its field is null, and destroy unregisters it and resets the field to null, so repeated
     * init calls never register duplicates.
     */
    private static BroadcastReceiver mLoginOkReceiver;
    private static BroadcastReceiver mLoginDidFailedReceiver;
    private static BroadcastReceiver mDidLogoutReceiver;
    private static BroadcastReceiver mLogoutedReceiver;
    private static BroadcastReceiver mLeaveReceiver;
    private static BroadcastReceiver mNetworkChangedReceiver;

    /**
     * 用来接收呼叫的返回状态
     */
    public interface Callback {
        /**
         *
         * @param accept 对方是否接受
         */
        void callReplied(boolean accept);

        /**
         * 呼叫完成消失
         * @param reason 取消的原因。0:本地端取消; 1:对端取消
         */
        void callTermed(int reason);

        /**
         * 登录服务器完成回调
         */
        void loginOk();

        /**
         * 登录不成功的回调
         */
        void loginFailed();

        /**
         * 登出成功回调
         */
        void didLogout();

        /**
         * 注销成功回调
         */
        void logouted();
    }

    /**
     * 设置本次呼叫用的姓名
     * @param displayName 被叫时，间隔View显示的用户名
     */
    public static void setDisplayName(String displayName) {
        JusVccManager.getInstance().setDisplayName(displayName);
    }

    /**
     * 当呼出时，放置右下角的View
     * @param view 一般是对方的View
     */
    public static void setRightBottomView(View view) {
        // Null is ignored rather than clearing the stored view, so once a view is set it can be
        // replaced but not removed.
        if (view == null)
            return;
        sRightBottomView = view;
    }

    /**
     * 当呼出时，放置右上角的View
     * @param view 一般是自己的View
     */
    public static void setRightTopView(View view) {
        if (view == null)
            return;
        sRightTopView = view;
    }

    protected static View getRightBottomView() {
        return sRightBottomView;
    }

    protected static View getRightTopView() {
        return sRightTopView;
    }

    /**
     * 呼出逻辑。跳出视频界面，用于多次视频切换时，先释放顶端的呼出界面
     */
    protected static void endCall() {
        // This is the only place sIsCall is cleared; until it runs after a call, call returns
        // false for every new attempt.
        sIsCall = false;
    }

    /**
     * 获得登录状态。等同于获得呼叫是否可用
     * @return 是否可用
     */
    public static boolean getLoginStatus() {
        // Logged in here means the client state reported by MtcCli equals 2; call and
        // networkChanged both depend on this check.
        return MtcCli.Mtc_CliGetState() == 2;
    }

    /**
     * 设置回调类。便于对登录状态及呼叫状态的监听
     * @param callback 回调
     */
    public static void setCallback(Callback callback) {
        // Passing null clears the callback, so later events are skipped.
        sCallback = callback == null ? null : new WeakReference<>(callback);
    }

    @Nullable
    protected static Callback getCallback() {
        // Returns null both when no callback was set and when the weakly held one has been
        // garbage-collected, which is why every caller checks for null.
        return sCallback == null ? null : sCallback.get();
    }

    /**
     * 初始化环境。这个函数必须最先被执行
     * @param appKey 授权获得的key
     * @param context 环境
     * @return 是否成功
     */
    public static boolean init(String appKey, Context context) {
        // An empty key makes init fail before any SDK state is touched; a null key throws here.
        if(appKey.isEmpty())
            return false;

        // Initialization runs only in the process whose name equals the package name. In any other
        // process of the app, init returns false. When the pid is not found, getProcessName
        // returns an empty string, which also fails this check.
        if (!getProcessName(context).equals(context.getPackageName()))
            return false;

        // Later calls depend on these two fields: login sends sAppKey, and destroy and the
        // connectivity receiver use sContext.
        sAppKey = appKey;
        sContext = context;

        // Both media modules are set up with the same context before MtcApi.init starts the call
        // engine.
        ZmfAudio.initialize(context);
        ZmfVideo.initialize(context);
        MtcApi.init(context, null);

        MtcMdm.Mtc_MdmAnSetBitrateMode(2);
        JusVccManager.getInstance().initEnv(context);

        // Login, logout, leave and answer notifications travel over the in-process
        // LocalBroadcastManager. Connectivity changes are a system broadcast, so that receiver is
        // registered directly on sContext instead.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        if (mLoginOkReceiver == null) {
            mLoginOkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Callback callback = getCallback();
                    if (callback != null) {
                        callback.loginOk();
                    }
                }
            };
            manager.registerReceiver(mLoginOkReceiver,
                    new IntentFilter("MtcLoginOkNotification"));
        }

        if (mLoginDidFailedReceiver == null) {
            mLoginDidFailedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Callback callback = getCallback();
                    if (callback != null) {
                        callback.loginFailed();
                    }
                }
            };
            manager.registerReceiver(mLoginDidFailedReceiver,
                    new IntentFilter("MtcLoginDidFailNotification"));
        }

        if (mDidLogoutReceiver == null) {
            mDidLogoutReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Callback callback = getCallback();
                    if (callback != null) {
                        callback.didLogout();
                    }
                }
            };
            manager.registerReceiver(mDidLogoutReceiver,
                    new IntentFilter("MtcDidLogoutNotification"));
        }

        if (mLogoutedReceiver == null) {
            mLogoutedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Callback callback = getCallback();
                    if (callback != null) {
                        callback.logouted();
                    }
                }
            };
            manager.registerReceiver(mLogoutedReceiver,
                    new IntentFilter("MtcLogoutedNotification"));
        }

        if (mNetworkChangedReceiver == null) {
            mNetworkChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    networkChanged(context);
                }
            };
            // Registered on the stored context rather than the local manager, so destroy must
            // unregister it through sContext too.
            sContext.registerReceiver(mNetworkChangedReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        if (mLeaveReceiver == null) {
            mLeaveReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Example: an intent with reason=true yields REASON_DID_TERM (0); reason=false
                    // or no extra at all yields REASON_TERMED (1).
                    int reason = intent.getBooleanExtra("reason", false)
                            ? REASON_DID_TERM : REASON_TERMED;
                    Callback callback = getCallback();
                    if (callback != null) {
                        callback.callTermed(reason);
                    }
                }
            };
            manager.registerReceiver(mLeaveReceiver,
                    new IntentFilter("LeaveNotification"));
        }

        // The reply receiver is created and registered only when its field is null, like the
        // others.
        if (mReplyReceiver == null) {
            mReplyReceiver = new ReplyReceiver();
            manager.registerReceiver(mReplyReceiver, new IntentFilter("AnswerNotification"));
        }
        // Returns true even when every receiver already existed: a second init re-runs the SDK
        // setup steps but adds no receivers.
        return true;
    }

    /**
     * 登录服务器
     * @param uid 自己的帐号
     * @param password 密码
     * @param networkAddress 服务器地址，根据授权获得。也可不填
     * @return 是否可用
     */
    public static boolean login(String uid, String password, String networkAddress) {
        return login(uid, password, null, networkAddress);
    }

    /**
     * Builds the registration parameters as JSON from the password, the server address when one
     * was given, and the app key saved by init. uid and password must be non-null and non-empty,
     * or the method throws or returns false. Returns true only when MtcApi.login returns 0.
     */
    private static boolean login(String uid, String password, String sRegReg, String networkAddress) {
        if (uid.isEmpty()) {
            return false;
        }
        if (password.isEmpty()) {
            return false;
        }
        JSONObject regParam = new JSONObject();
        try {
            regParam.put("key_password", password);
            if(networkAddress != null) {
                regParam.put("key_network_address", networkAddress);
            }
            // If init never ran, sAppKey is null; JSONObject.put with a null value removes the
            // key, so the request then carries no app key.
            regParam.put("key_app_key", sAppKey);

        } catch (JSONException e) {
            // A JSON failure is printed and reported as a failed login instead of propagating.
            ThrowableExtension.printStackTrace(e);
            return false;
        }
        return MtcApi.login(uid, regParam) == 0;
    }

    /**
     * 注销服务器
     */
    public static void logout() {
        MtcApi.logout();
    }

    /**
     * 呼叫。当登录成功以后才有效
     * @param calleeUri 对方的帐号
     * @param call 呼叫者昵称
     * @param message 呼叫的消息
     * @return 判断是否可用
     */
    public static boolean call(String calleeUri, String call, String message) {
        boolean bRes = false;
        // Three guards: an empty callee, a logged-out client, or a call already marked in progress
        // each make call return false with no side effects. Otherwise sIsCall is set before the
        // manager is invoked, so any call made before endCall is rejected.
        if (calleeUri.isEmpty() || !getLoginStatus() || sIsCall) {
            return bRes;
        }
        bRes = true;
        sIsCall = true;
        JusVccManager.getInstance().call(calleeUri,
                call,
                message,
                JusVccActivity.class);
        return bRes;
    }

    /**
     * 销毁环境。注销所有接收器并释放SDK
     */
    public static void destroy() {
        // Mirrors init. Each receiver is unregistered from the same manager or context it was
        // registered with, and its field is nulled so a later init registers it again. The SDK
        // modules are terminated last, after no receiver can forward further events.
        LocalBroadcastManager mBroadcastManager = LocalBroadcastManager.getInstance(sContext);
        if (mLoginOkReceiver != null) {
            mBroadcastManager.unregisterReceiver(mLoginOkReceiver);
            mLoginOkReceiver = null;
        }
        if (mLoginDidFailedReceiver != null) {
            mBroadcastManager.unregisterReceiver(mLoginDidFailedReceiver);
            mLoginDidFailedReceiver = null;
        }
        if (mDidLogoutReceiver != null) {
            mBroadcastManager.unregisterReceiver(mDidLogoutReceiver);
            mDidLogoutReceiver = null;
        }
        if (mLogoutedReceiver != null) {
            mBroadcastManager.unregisterReceiver(mLogoutedReceiver);
            mLogoutedReceiver = null;
        }

        if (mLeaveReceiver != null) {
            mBroadcastManager.unregisterReceiver(mLeaveReceiver);
            mLeaveReceiver = null;
        }

        if (mNetworkChangedReceiver != null) {
            sContext.unregisterReceiver(mNetworkChangedReceiver);
            mNetworkChangedReceiver = null;
        }

        if (mReplyReceiver != null) {
            mBroadcastManager.unregisterReceiver(mReplyReceiver);
            mReplyReceiver = null;
        }
        ZmfAudio.terminate();
        ZmfVideo.terminate();
        MtcApi.destroy();
    }

    /**
     * 得到当前进程的名字
     * @param context 上下文环境
     * @return 进程名字
     */
    private static String getProcessName(Context context) {
        // Finds this process's name by matching its pid in the running-process list; returns an
        // empty string when no entry matches.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses
                ()) {
            if (process.pid == pid) {
                processName = process.processName;
                return processName;
            }
        }
        return processName;
    }

    /**
     * Online means an active network exists and reports isConnected; no active network counts as
     * offline.
     */
    private static boolean hasNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Runs on each connectivity broadcast. The network-changed notice goes to MtcCli only while
     * logged in, with -1 when a network is up and -2 when none is. Wakeup receives the login state
     * when online and always false when offline.
     */
    private static void networkChanged(Context context) {
        boolean hasNet = hasNet(context);
        if (getLoginStatus()) {
            MtcCli.Mtc_CliNetworkChanged(hasNet ? -1 : -2);
        }

        if (hasNet) {
            MtcCli.Mtc_CliWakeup(getLoginStatus());
        } else {
            MtcCli.Mtc_CliWakeup(false);
        }
    }

    /**
     * Handles AnswerNotification: the boolean "reply" extra, which defaults to false, becomes the
     * accept flag passed to Callback.callReplied, so a broadcast without the extra reads as not
     * accepted.
     */
    private static class ReplyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isAccept = intent.getBooleanExtra("reply", false);
            Callback callback = getCallback();
            if (callback != null) {
                callback.callReplied(isAccept);
            }
        }
    }
}
