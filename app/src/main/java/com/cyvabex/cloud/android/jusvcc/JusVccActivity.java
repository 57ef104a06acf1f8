/*
 * Runs one video call screen. onCreate starts audio, the camera and its local preview, then asks
 * JusVccManager to join a conference with this activity as the listener. The listener callbacks
 * then move the status text through connecting, calling, waiting for an answer and the queue
 * count. When a party joins, its video is added, and each reply is forwarded as an
 * "AnswerNotification" local broadcast. A tap, a failed join and the manager's leave all end
 * through leave, which stops the media and finishes the activity.
 */
package com.cyvabex.cloud.android.jusvcc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 视频呼叫界面：进入即创建并加入会议；坐席加入后显示对方画面；坐席发来的校验结果以
 * AnswerNotification 转给 JusVideoCallCenter，离开会议时发 LeaveNotification 并关闭界面
 */
public class JusVccActivity extends Activity implements JusVccManager.JusVccListener, View.OnClickListener {
    private TextView statusView;
    private ViewGroup remoteContainer;
    /**
     * Stays -1 until joining reports the conference id; onClick uses it to tell whether there is a
     * conference to leave.
     */
    private int confId = -1;
    /**
     * Set by a tap on either the end or the cancel button, and sent with the leave broadcast.
     */
    private boolean localEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jusvcc);
        statusView = (TextView) findViewById(R.id.vcc_tool_call_status);
        remoteContainer = (ViewGroup) findViewById(R.id.vcc_remote);
        findViewById(R.id.vcc_tool_end).setOnClickListener(this);
        findViewById(R.id.vcc_tool_cancel).setOnClickListener(this);
        statusView.setText(R.string.connecting);

        MediaManager media = MediaManager.getInstance();
        media.audioStart();
        String capture = media.captureStart(true, 0);
        SurfaceView preview = media.videoRenderStart(this, capture, MediaManager.RENDER_MODE_FULL_SCREEN);
        if (preview != null) {
            ((ViewGroup) findViewById(R.id.vcc_preview)).addView(preview);
        }
        // A false return calls joinFail synchronously, so the screen shows the network message and
        // closes while still inside onCreate.
        if (!JusVccManager.getInstance().joinConferenceRoom(true, this)) {
            joinFail();
        }
    }

    @Override
    public void onClick(View v) {
        localEnd = true;
        // With no id yet, or when the leave request is refused, the screen closes at once; when
        // the request is accepted, this method does not close it itself.
        if (confId == -1 || !JusVccManager.getInstance().leaveConferenceRoom(confId)) {
            leave(confId, JusVccManager.REASON_LEAVED);
        }
    }

    @Override
    public void joining(int nConfId) {
        confId = nConfId;
        statusView.setText(R.string.calling);
    }

    @Override
    public void joinOk() {
        statusView.setText(R.string.wainting_for_answer);
    }

    @Override
    public void joinFail() {
        statusView.setText(R.string.check_net);
        leave(confId, JusVccManager.REASON_OFFLINE);
    }

    @Override
    public void joined(String userUri, String key) {
        SurfaceView remote = MediaManager.getInstance().videoRenderStart(this, userUri, MediaManager.RENDER_MODE_FULL_SCREEN);
        if (remote != null) {
            remoteContainer.addView(remote);
        }
        statusView.setText(key);
    }

    @Override
    public void leave(int nConfId, int reason) {
        MediaManager.getInstance().captureStop();
        MediaManager.getInstance().audioStop();
        JusVideoCallCenter.endCall();
        Intent intent = new Intent("LeaveNotification");
        // The "reason" extra is the boolean localEnd, true only after a tap on end or cancel; the
        // reason argument is not sent.
        intent.putExtra("reason", localEnd);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    public void textReceived(int nConfId, String text) {
    }

    @Override
    public void waitCountReceived(int count) {
        statusView.setText(getString(R.string.wainting) + " " + count);
    }

    /**
     * 校验结果："true" 或 "1" 为通过
     */
    @Override
    public void replyReceived(String messageString) {
        Intent intent = new Intent("AnswerNotification");
        // Example: "TRUE" and "true" give true, "1" gives true, while "yes" or null give false.
        intent.putExtra("reply", "true".equalsIgnoreCase(messageString) || "1".equals(messageString));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void photoReceived(String photoUrl) {
    }

    @Override
    public void sendOkReceived() {
    }
}
