// Stand-in for Agora RTC SDK 2.x/3.x io.agora.rtc.RtcEngine (the served SDK is native): the members
// the app calls. No media flows; joinChannel reports success to the handler with a local uid.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    private static RtcEngine instance;
    private final IRtcEngineEventHandler handler;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    /**
     * Reports success at once on the caller's thread, with uid 1 for optionalUid 0, unlike the
     * SDK, which calls back from its own thread with an assigned uid.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (handler != null) {
            handler.onJoinChannelSuccess(channelName, optionalUid != 0 ? optionalUid : 1, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        return 0;
    }
}
