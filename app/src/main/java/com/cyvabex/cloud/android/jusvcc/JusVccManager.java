/*
 * Drives a call-center conference session through the MtcCc and MtcConf APIs and reports its
 * progress to one JusVccListener. call stores the number and service id. joinConferenceRoom starts
 * an asynchronous create tagged with a time-based cookie. Local broadcasts then carry the session
 * forward: create-ok joins the conference URI, join-ok fills the participant list and starts
 * sending media, and later notifications track joins, leaves, text, data messages and queue size.
 * initEnv must run first, because it sets the context, participant list and handler and registers
 * every receiver; destroyEnv unregisters them. The shared state is mRoomId, mCurCreate and
 * partList.
 */
package com.cyvabex.cloud.android.jusvcc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.cyvabex.cloud.lemon.MtcCc;
import com.cyvabex.cloud.lemon.MtcConf;
import com.cyvabex.cloud.lemon.MtcUe;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 1、调用 Mtc_CcCreate 呼入呼出将创建的会话GUID传递到MtcCcCreateOkNotification 成功或MtcCcCreateDidFailNotification 失败
 * 2、creatOk中加入会议
 * 3、joinOk中向平台发送开启媒体
 */

class JusVccManager {
    /**
     * Bit masks tested with & against the MtcConfRoleKey value in joined, so one role value can
     * carry several of these bits.
     */
    private final int MTC_CONF_ROLE_IVR = 0x0010;
    private final int MTC_CONF_ROLE_CALLEE = 0x0040;
    private final int MTC_CONF_ROLE_CALLER = 0x0080;
    /**
     * Log tag used by joined; the wait-count receiver passes the same literal string directly.
     */
    private final static String ContentValues ="ContentValues";

    
    //离开原因
    public static final int REASON_LEAVED = 2001;
    public static final int REASON_KICKED = 2002;
    public static final int REASON_OFFLINE = 2003;
    public static final int REASON_OVER = 2005;


    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static JusVccManager mInstance = null;
    private JusVccListener mVccListener;

    private Context mContext;

    /**
     * Cookie of the pending create, in whole seconds since the epoch; leaveConferenceRoom sets it
     * to 0 so a late create-ok for the earlier attempt no longer matches.
     */
    private long mCurCreate;
    private String mDisplayName;
    private BroadcastReceiver mCreateOkReceiver;
    private BroadcastReceiver mCreateFailReceiver;
    private BroadcastReceiver mJoinOkReceiver;
    private BroadcastReceiver mJoinFailReceiver;
    private BroadcastReceiver mJoinedReceiver;
    private BroadcastReceiver mDidLeaveReceiver;
    private BroadcastReceiver mLeavedReceiver;
    private BroadcastReceiver mReceiveTextReceiver;
    private BroadcastReceiver mGetWaitCountOkReceiver;
    private ReplyReceiver mReplyReceiver;//验证回复
    private PhotoReceiver mPhotoReceiver;//照片请求
    private SendOkReceiver mSendOkReceiver;//发送成功
    private SendFailedReceiver mSendFailedReceiver;//发送失败

    /**
     * Holds -1 when there is no conference; create-ok sets it from Mtc_ConfJoinEx and did-leave
     * resets it, and the statistics getters and setVideoCapture check it first.
     */
    private int mRoomId;

    private String mNumber;
    private String mServiceId;

    /**
     * Participants of the current room, each a map with "URI" and "NAME" keys. The join-ok list
     * and joined notifications add to it, leaved removes entries and did-leave clears it; it stays
     * null until initEnv runs.
     */
    private List<Map<String, String>> partList;

    /**
     * Non-null only while the wait count is being polled, which lets start and stop act once each.
     */
    private Timer mTimer;
    /**
     * Created in initEnv on the calling thread, so wait-count queries triggered by timer ticks run
     * on that thread's looper instead of the timer thread.
     */
    private Handler mHandler;

    private String mUserInfo;


    private class	SendFailedReceiver	extends	BroadcastReceiver {
        @Override
        public	void	onReceive(Context	context,	Intent	intent)	{
        }
    }
    /**
     * Forwards every send-success broadcast to the listener without reading the intent.
     */
    private class	SendOkReceiver	extends	BroadcastReceiver {
        @Override
        public	void	onReceive(Context	context,	Intent	intent)	{
            if (mVccListener != null) {
                mVccListener.sendOkReceived();
            }
        }
    }
    /**
     * Registered for the same data action as ReplyReceiver, so each data broadcast reaches both;
     * this one acts only when the type is "Request".
     */
    private class PhotoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // extra_info 格式: { "MtcConfDataTypeKey" : strType， "MtcConfDataContentKey" : strContent }
            String message = intent.getStringExtra("extra_info");
            JSONObject mess = null;
            try {
                // A missing type or content key throws JSONException, which is caught below, so
                // the listener is not called.
                mess = (JSONObject) new JSONTokener(message).nextValue();
                String type = mess.getString("MtcConfDataTypeKey");
                String content= mess.getString("MtcConfDataContentKey");
                // TextUtils.equals handles a null type without throwing.
                if (TextUtils.equals(type, "Request")){
                    if (mVccListener != null){
                        mVccListener.photoReceived(content);
                    }
                }
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
    /**
     * Handles the same data broadcasts as PhotoReceiver but reacts only to the "Verification" type
     * and catches any Exception from parsing.
     */
    private class ReplyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // extra_info 格式: { "MtcConfDataTypeKey" : strType， "MtcConfDataContentKey" : strContent }
            String message = intent.getStringExtra("extra_info");
            JSONObject mess = null;
            try {
                mess = (JSONObject) new JSONTokener(message).nextValue();
                String type = mess.getString("MtcConfDataTypeKey");
                String content= mess.getString("MtcConfDataContentKey");
                if (TextUtils.equals(type, "Verification")){
                    if (mVccListener!=null){
                        mVccListener.replyReceived(content);
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Starts with no conference.
     */
    private JusVccManager() {
        mRoomId = -1;
    }

    /**
     * The synchronized recheck stops two threads that both saw null from each creating an
     * instance.
     */
    public static JusVccManager getInstance() {
        if (mInstance == null) {
            synchronized (JusVccManager.class) {
                if (mInstance == null) {
                    mInstance = new JusVccManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each receiver is created and registered only while its field is null, so a repeated initEnv
     * without destroyEnv registers nothing twice. The context and handler are still replaced on
     * each call.
     */
    public void initEnv(Context context) {
        mContext = context;

        partList = new ArrayList<Map<String, String>>();


        MediaManager.getInstance().initEnv(context);

        // Only what == 1, posted by the wait-count timer, triggers a query; other messages are
        // ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 1:
                        MtcCc.Mtc_CcGetWaitCount();
                        break;
                    default:
                        // do nothing
                        break;
                }

            }
        };

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);

        if (mCreateOkReceiver == null) {
            mCreateOkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Defaults to -1 when the extra is absent, which never equals a cookie taken
                    // from the clock.
                    int cookie = intent.getIntExtra("extra_cookie", -1);

                    // The int cookie is widened to long and compared with mCurCreate, so creates
                    // started by other code, or an earlier attempt, are ignored.
                    if (mCurCreate != cookie) {
                        return;
                    }

                    String strConfUri = "";
                    String extraInfo = intent.getStringExtra("extra_info");
                    try {
                        JSONObject json = (JSONObject) new JSONTokener(extraInfo).nextValue();
                        strConfUri = json.getString("MtcConfUriKey");
                        Toast.makeText(context, "createOk", Toast.LENGTH_SHORT).show();
                        if (strConfUri != null) {
                            // Mtc_ConfJoinEx returns the room id, or -1 if the join could not
                            // start; the result is stored before it is checked, so a failure
                            // leaves mRoomId at -1.
                            mRoomId = MtcConf.Mtc_ConfJoinEx(strConfUri, 0, mDisplayName, 135, "");

                            if (mRoomId != -1) {
                                if (mVccListener != null) {
                                    // joining only means the join request is under way; joinOk or
                                    // joinFail follows from the join notifications.
                                    mVccListener.joining(mRoomId);
                                }
                            } else {
                                joinFail();
                            }
                        } else {
                            joinFail();
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            };
            broadcastManager.registerReceiver(mCreateOkReceiver, new IntentFilter("MtcCcCreateOkNotification"));
        }

        if (mCreateFailReceiver == null) {
            mCreateFailReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Create failures reach the listener through the same joinFail as join
                    // failures, so the two cannot be told apart there.
                    joinFail();
                }
            };
            broadcastManager.registerReceiver(mCreateFailReceiver, new IntentFilter("MtcCcCreateDidFailNotification"));
        }

        if (mJoinOkReceiver == null) {
            mJoinOkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        String extraInfo = intent.getStringExtra("extra_info");
                        JSONObject json = (JSONObject) new JSONTokener(extraInfo).nextValue();
                        // Every listed participant is recorded before joinOk runs, so statistics
                        // cover people already in the room.
                        JSONArray partp = json.getJSONArray("MtcConfPartpLstKey");//房间人员list
                        for (int i = 0; i < partp.length(); i++) {
                            JSONObject member = partp.getJSONObject(i);
                            String userUri = member.getString("MtcConfUserUriKey");
                            String key = member.getString("MtcConfDisplayNameKey");
                            addToPartList(userUri, key);
                        }
                        // Runs only if the whole list parsed; any parse error skips joinOk, and
                        // the listener then hears nothing for this join.
                        joinOk();
                        Toast.makeText(context,"joinOk",Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            };
            broadcastManager.registerReceiver(mJoinOkReceiver, new IntentFilter("MtcConfJoinOkNotification"));
        }

        if (mJoinFailReceiver == null) {
            mJoinFailReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    joinFail();
                }
            };
            broadcastManager.registerReceiver(mJoinFailReceiver, new IntentFilter("MtcConfJoinDidFailNotification"));
        }


        if (mJoinedReceiver == null) {
            mJoinedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    joined(intent);
                }
            };
            broadcastManager.registerReceiver(mJoinedReceiver, new IntentFilter("MtcConfJoinedNotification"));
        }
        

        if (mDidLeaveReceiver == null) {
            mDidLeaveReceiver= new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        String extraInfo = intent.getStringExtra("extra_info");
                        JSONObject json = (JSONObject) new JSONTokener(extraInfo).nextValue();
                        int confId = json.getInt("MtcConfIdKey");
                        int reason = json.getInt("MtcConfReasonKey");
                        // A leave for any other conference is ignored. Resetting mRoomId makes the
                        // statistics getters return "" and setVideoCapture do nothing.
                        if (mRoomId == confId) {
                            mRoomId = -1;
                            partList.clear();
                            // Stops wait-count polling in case the IVR branch of joined started
                            // it.
                            stopQueryWaitCount();
                            if (mVccListener != null){
                                mVccListener.leave(confId, reason);
                            }
                        }
                    }catch (Exception e){
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            };
            broadcastManager.registerReceiver(mDidLeaveReceiver, new IntentFilter("MtcConfDidLeaveNotification"));
        }

        if (mLeavedReceiver == null) {
            mLeavedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        String extraInfo = intent.getStringExtra("extra_info");
                        JSONObject json = (JSONObject) new JSONTokener(extraInfo).nextValue();
                        int confId = json.getInt("MtcConfIdKey");
                        // Only the first entry with a matching URI is removed; addToPartList does
                        // not check for duplicates, so another entry with that URI can remain.
                        if (mRoomId == confId) {
                            String userUri = json.getString("MtcConfUserUriKey");
                            Map<String, String> item = null;
                            for (Map<String, String> part : partList) {
                                if (part.get("URI").toString().equals(userUri)) {
                                    item = part;
                                    break;
                                }
                            }
                            if (item != null) {
                                partList.remove(item);
                            }
                        }
                    }catch (Exception e){
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            };
            broadcastManager.registerReceiver(mLeavedReceiver, new IntentFilter("MtcConfLeavedNotification"));
        }

        if (mReceiveTextReceiver == null) {
            mReceiveTextReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        String extraInfo = intent.getStringExtra("extra_info");
                        JSONObject json = (JSONObject) new JSONTokener(extraInfo).nextValue();
                        int confId = json.getInt("MtcConfIdKey");
                        String text = json.getString("MtcConfTextKey");
                        // textReceived drops text for any conference other than mRoomId.
                        textReceived(confId, text);
                    }catch (Exception e){
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            };
            broadcastManager.registerReceiver(mReceiveTextReceiver, new IntentFilter("MtcConfTextReceivedNotification"));
        }

        if (mGetWaitCountOkReceiver == null) {
            mGetWaitCountOkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        String extraInfo = intent.getStringExtra("extra_info");
                        JSONObject json = (JSONObject) new JSONTokener(extraInfo).nextValue();
                        // A missing count key throws, so the listener gets nothing and the log
                        // line is skipped.
                        int count = json.getInt("MtcCcWaitCountKey");
                        if (mVccListener != null) {
                            mVccListener.waitCountReceived(count);
                        }
                        Log.i("ContentValues", "onReceive: 接收");
                    }catch (Exception e){
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            };
            broadcastManager.registerReceiver(mGetWaitCountOkReceiver, new IntentFilter("MtcCcGetWaitCountOkNotification"));
        }
        // These four are also created and registered only while their field is null.
        if (mReplyReceiver == null){
            // This receiver and the one below both listen on MtcConfDataReceivedNotification and
            // filter by type value.
            mReplyReceiver = new ReplyReceiver();
            broadcastManager.registerReceiver(mReplyReceiver, new IntentFilter("MtcConfDataReceivedNotification"));
        }

        if (mPhotoReceiver == null){
            mPhotoReceiver = new PhotoReceiver();
            broadcastManager.registerReceiver(mPhotoReceiver, new IntentFilter("MtcConfDataReceivedNotification"));
        }
        
        
        
        if (mSendOkReceiver == null){
            mSendOkReceiver = new SendOkReceiver();
            // Only send success is forwarded; the failure receiver below does nothing when it
            // receives.
            broadcastManager.registerReceiver(mSendOkReceiver, new IntentFilter("MtcImSendOkNotification"));
        }

        if (mSendFailedReceiver == null){
            mSendFailedReceiver  = new SendFailedReceiver();
            broadcastManager.registerReceiver(mSendFailedReceiver, new IntentFilter("MtcImSendDidFailNotification"));
        }
    }

    /**
     * The receiver fields are cleared after unregistering, so a later initEnv creates and
     * registers them again.
     */
    public void destroyEnv() {
        // Needs the context set by initEnv; mRoomId and partList are left as they are.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);

        // Cancels polling first, so no timer tick posts a query after teardown.
        stopQueryWaitCount();

        if (mCreateOkReceiver != null) {
            broadcastManager.unregisterReceiver(mCreateOkReceiver);
            mCreateOkReceiver = null;
        }

        if (mCreateFailReceiver != null) {
            broadcastManager.unregisterReceiver(mCreateFailReceiver);
            mCreateFailReceiver = null;
        }

        if (mJoinOkReceiver != null) {
            broadcastManager.unregisterReceiver(mJoinOkReceiver);
            mJoinOkReceiver = null;
        }

        if (mJoinFailReceiver != null) {
            broadcastManager.unregisterReceiver(mJoinFailReceiver);
            mJoinFailReceiver = null;
        }

        if (mJoinedReceiver != null) {
            broadcastManager.unregisterReceiver(mJoinedReceiver);
            mJoinedReceiver = null;
        }


        if (mDidLeaveReceiver != null) {
            broadcastManager.unregisterReceiver(mDidLeaveReceiver);
            mDidLeaveReceiver = null;
        }

        if (mLeavedReceiver != null) {
            broadcastManager.unregisterReceiver(mLeavedReceiver);
            mLeavedReceiver = null;
        }

        if (mReceiveTextReceiver != null) {
            broadcastManager.unregisterReceiver(mReceiveTextReceiver);
            mReceiveTextReceiver = null;
        }

        if (mGetWaitCountOkReceiver != null) {
            broadcastManager.unregisterReceiver(mGetWaitCountOkReceiver);
            mGetWaitCountOkReceiver = null;
        }

        if (mReplyReceiver != null){
            broadcastManager.unregisterReceiver(mReplyReceiver);
            mReplyReceiver = null;
        }
        if (mPhotoReceiver != null){
            broadcastManager.unregisterReceiver(mPhotoReceiver);
            mPhotoReceiver = null;
        }
        
        if (mSendOkReceiver != null){
            broadcastManager.unregisterReceiver(mSendOkReceiver);
            mSendOkReceiver = null;
        }
        if (mSendFailedReceiver != null){
            broadcastManager.unregisterReceiver(mSendFailedReceiver);
            mSendFailedReceiver = null;
        }
    }

    /**
     * Stores the number and service id that joinConferenceRoom later sends, then opens the given
     * activity; no session is created here. NEW_TASK allows starting from a non-activity context,
     * and CLEAR_TOP with SINGLE_TOP reuses an existing instance of that activity.
     */
    public void call(String number, String serviceId, String userInfo,Class<?> mclass) {
        mNumber = number;
        mServiceId = serviceId;
        mUserInfo = userInfo;
        Intent intent = new Intent(mContext, mclass);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /**
     * Requires a non-null display name from setDisplayName, because isEmpty is called on it, and
     * expects call to have set the number and service id. Returns true when Mtc_CcCreate returns
     * 0; the outcome arrives later through the create-ok or create-fail broadcast.
     */
    public boolean joinConferenceRoom(boolean video, JusVccListener listener) {
        mVccListener = listener;

        JSONObject json = new JSONObject();
        int capacity = 16;
        try {
            json.put("MtcConfCapacityKey", capacity);
            json.put("MtcConfViewModeKey", 1);
            json.put("MtcConfQualityGradeKey", 0);
            // An empty display name is left out of the options.
            if (!mDisplayName.isEmpty()) {
                json.put("MtcConfDisplayNameKey", mDisplayName);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        // Seconds, not milliseconds: a clock of 1234567 ms gives cookie 1234, so two creates
        // within the same second share a cookie.
        mCurCreate = System.currentTimeMillis() / 1000;
        boolean r = 0 == MtcCc.Mtc_CcCreate(mCurCreate, mNumber, video, mServiceId, JSONObjectInstrumentation.toString(json));

        return r;
    }

    public boolean leaveConferenceRoom(int confId) {
        // Clearing the cookie drops any create-ok still pending for this attempt. Room state is
        // cleared only when the did-leave broadcast arrives.
        mCurCreate = 0;
        stopQueryWaitCount();
        // True when Mtc_ConfLeave returns 0.
        return 0 == MtcConf.Mtc_ConfLeave(confId);
    }


    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getStatisticsConfig() {
        if (mRoomId == -1) {
            return "";
        }

        return MtcConf.Mtc_ConfGetStatistics(mRoomId, "MtcConfStsConfig", null);
    }

    /**
     * Joins network and transport statistics with a dashed separator line.
     */
    public String getStatisticsNet() {
        if (mRoomId == -1) {
            return "";
        }

        return String.format("%s\n--------------\n%s",
                MtcConf.Mtc_ConfGetStatistics(mRoomId, "MtcConfStsNetwork", null),
                MtcConf.Mtc_ConfGetStatistics(mRoomId, "MtcConfStsTransport", null));
    }

    public String getStatisticsMdm() {
        if (mRoomId == -1) {
            return "";
        }

        return MediaManager.getInstance().getStatisticsMdm();
    }

    /**
     * Builds one block per participant and puts the local user's block first. For parts A
     * (remote), B (local) and C (remote), A is appended, B is inserted at 0 and C is appended,
     * giving B, A, C.
     */
    public String getStatisticsMedia() {
        if (mRoomId == -1) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (Map<String, String> part : partList) {
            String disp = part.get("NAME").toString();
            String uri = part.get("URI").toString();
            String val = MtcConf.Mtc_ConfGetStatistics(mRoomId, "MtcConfStsParticipant", uri);
            // Compares with the local user URI from MtcUe to decide which block goes to the front.
            if (MtcUe.Mtc_UeGetUri().equals(uri)) {
                builder.insert(0, String.format("User: %s\n%s\n---------------\n", disp, val));
            } else {
                builder.append(String.format("User: %s\n%s\n---------------\n", disp, val));
            }
        }

        return builder.toString();
    }

    /**
     * Binds the capture render id from MediaManager to the current room; does nothing when there
     * is no room.
     */
    public void setVideoCapture() {
        if (mRoomId != -1) {
            MtcConf.Mtc_ConfSetVideoCapture(mRoomId, MediaManager.getInstance().getCaptureRenderId());
        }
    }

    /**
     * Capture is bound before sending starts. The start-forward command then names the local URI
     * with the same media option 3 used for Mtc_ConfStartSend, and the listener is told last.
     */
    private void joinOk() {
        setVideoCapture();
        MtcConf.Mtc_ConfStartSend(mRoomId, 3);

        String userUri = MtcUe.Mtc_UeGetUri();
        JSONObject json = new JSONObject();
        try {
            json.put("MtcConfUserUriKey", userUri);
            json.put("MtcConfMediaOptionKey", 3);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        MtcConf.Mtc_ConfCommand(mRoomId, "MtcConfCmdStartForward", JSONObjectInstrumentation.toString(json));

        if (mVccListener != null) {
            mVccListener.joinOk();
        }
    }

    private void joinFail() {
        if (mVccListener != null) {
            mVccListener.joinFail();
        }
    }

    /**
     * Handles a participant joining the current room and ignores notifications for any other room
     * id. Every such participant is added to partList, and the role bits choose what else happens.
     */
    private void joined(Intent intent) {
        try {
            String extraInfo = intent.getStringExtra("extra_info");
            JSONObject json = (JSONObject) new JSONTokener(extraInfo).nextValue();
            int nConfId = json.getInt("MtcConfIdKey");
            if (nConfId != mRoomId) {
                return;
            }

            int nRole = json.getInt("MtcConfRoleKey");
            String userUri = json.getString("MtcConfUserUriKey");
            String key = json.getString("MtcConfDisplayNameKey");
            // The value is discarded, but a missing state key throws here and aborts before the
            // participant is added.
            json.getInt("MtcConfStateKey");
            addToPartList(userUri, key);
            // IVR is tested first, so a role with both IVR and callee bits takes only the IVR
            // branch, which starts queue polling. A callee requests video, notifies the listener
            // and stops polling; any other role is only recorded.
            if ((nRole & MTC_CONF_ROLE_IVR) != 0) {
                startQueryWaitCount();
            } else if ((nRole & MTC_CONF_ROLE_CALLEE) != 0) {
                // Asks for the callee's video with 768 as the picture size and 15 as the frame
                // rate.
                requestVideo(nConfId, userUri, 768, 15);
                if (mVccListener != null) {
                    mVccListener.joined(userUri,key);
                }
                Log.i(ContentValues, "joined: joined");
                stopQueryWaitCount();
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Packs the target URI, picture size and frame rate into the JSON for MtcConfCmdRequestVideo.
     */
    private void requestVideo(int nConfId, String userUri, int pictureSize, int frameRate) {
        JSONObject json = new JSONObject();
        try {
            json.put("MtcConfUserUriKey", userUri);
            json.put("MtcConfPictureSizeKey", pictureSize);
            json.put("MtcConfFrameRateKey", frameRate);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        MtcConf.Mtc_ConfCommand(nConfId, "MtcConfCmdRequestVideo", JSONObjectInstrumentation.toString(json));
    }

    /**
     * Does nothing while a timer exists. Otherwise it queries at once, then schedules a task with
     * delay 0 and a period of 5000 ms, so two queries go out almost together and then one every 5
     * seconds. The task posts a message rather than calling the API from the timer thread.
     */
    private void startQueryWaitCount() {
        if (mTimer == null) {
            MtcCc.Mtc_CcGetWaitCount();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }, 0, 5000);
        }
    }

    /**
     * Safe to call repeatedly; a cancelled Timer cannot be reused, so the field is cleared for the
     * next start.
     */
    private void stopQueryWaitCount() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void textReceived(int nConfId, String text) {
        if (nConfId == mRoomId) {
            if (mVccListener != null) {
                mVccListener.textReceived(nConfId, text);
            }
        }
    }

    /**
     * Appends without checking for an existing entry with the same URI.
     */
    private void addToPartList(String userUri, String key) {
        Map<String, String> part = new HashMap<String, String>();
        part.put("URI", userUri);
        part.put("NAME", key);
        partList.add(part);
    }

    /**
     * Callbacks come from the broadcast receivers above: joining after create-ok, then joinOk or
     * joinFail, then joined for each callee and leave when the current room ends.
     */
    public interface JusVccListener {
        void joining(int nConfId);
        void joinOk();
        void joinFail();
        void joined(String userUri,String key);
        void leave(int nConfId, int reason);
        void textReceived(int nConfId, String text);
        void waitCountReceived(int count);
        void replyReceived(String messageString);//校验结果
        void photoReceived(String photoUrl);//照片请求
        void sendOkReceived();//消息发送成功
    }
}
