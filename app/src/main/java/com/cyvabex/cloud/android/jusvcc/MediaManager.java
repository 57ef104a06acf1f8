/*
 * Singleton that drives local media for a call. It starts and stops audio input and output
 * alongside the system AudioManager, starts, stops and flips the camera, and creates and updates
 * SurfaceView renders through ZmfVideo. initEnv must run before the audio, notification and
 * callback-render paths: it caches the AudioManager, registers the instance as a ZmfObserver and
 * creates the render callback list. The active camera is kept as a capture id string, and the
 * camera status is derived by comparing that string with the front and back ids.
 * handleNotification keeps the system audio mode in step with MtcMdm and tells registered
 * callbacks when a render starts.
 */
package com.cyvabex.cloud.android.jusvcc;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.cloud.lemon.MtcNumber;
import com.cyvabex.cloud.zmf.Zmf;
import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfObserver;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用来管理视频内容
 */
class MediaManager implements ZmfObserver{

    /**
     * Values returned by getCurrentCaptureStatus and captureSwitch; CAMERA_OFF also covers a
     * capture id that matches neither camera.
     */
    public static final int CAMERA_OFF = 0;
    public static final int CAMERA_FRONT = 1;
    public static final int CAMERA_BACK = 2;
    public static final int RENDER_ROTATION_ANGLE_0 = 0;
    public static final int RENDER_ROTATION_ANGLE_90 = 90;
    public static final int RENDER_ROTATION_ANGLE_180 = 180;
    public static final int RENDER_ROTATION_ANGLE_270 = 270;
    public static final int RENDER_MODE_AUTO = -1;
    public static final int RENDER_MODE_FULL_SCREEN = 0;
    public static final int RENDER_MODE_FULL_CONTENT = 1;
    private static MediaManager mInstance = null;
    /**
     * True only after both output and input have started; audioStart returns early while it is
     * set, and audioStop acts only when it is set.
     */
    private boolean audioStart = false;
    private AudioManager audioManager;
    /**
     * Id of the camera chosen by the last captureStart, or null after captureStop; it keeps that
     * id even when starting the camera fails.
     */
    private String capture = null;
    /**
     * Callbacks told about render starts; the list is created by initEnv, is null before that, and
     * is emptied by clear.
     */
    private List<VideoRenderCallback> list;

    private MediaManager() {
    }

    /**
     * Lazily creates the single instance, checking again inside the lock so two threads racing on
     * the first call do not both construct one.
     */
    public static MediaManager getInstance() {
        if (mInstance == null) {
            synchronized (MediaManager.class) {
                if (mInstance == null) {
                    mInstance = new MediaManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Scans every camera for one whose facing matches; before Gingerbread, where these Camera APIs
     * are unavailable, it reports false.
     */
    private boolean checkCameraFacing(int facing) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        }
        final int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (facing == info.facing) {
                return true;
            }
        }
        return false;
    }

    private void applyRotation(final SurfaceView view, final String old, final String _new,
                               float fromDegrees,
                               float toDegrees) {
        // The flip turns around the view's centre, for example (360, 640) for a 720x1280 view.
        float centerX = view.getWidth() / 2.0f;
        float centerY = view.getHeight() / 2.0f;

        // The render source is swapped only in onAnimationEnd, so the view keeps showing the old
        // camera while it turns, and the new source appears after the 800 ms animation.
        Rotate3dAnimation rotation =
                new Rotate3dAnimation(fromDegrees, toDegrees, centerX, centerY, 310.0f, false);
        rotation.setDuration(800);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                videoRenderReplace(view, old, _new);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(rotation);
    }

    /**
     * The AudioManager is fetched only once, but every call passes this instance to
     * Zmf.addObserver and replaces the callback list, dropping any callbacks already registered.
     */
    public void initEnv(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        Zmf.addObserver(this);

        list = new ArrayList<VideoRenderCallback>();
    }

    /**
     * Turns MtcMdm's audio mode into a label for getStatisticsMdm; the labels follow
     * AudioManager's MODE_ constants, and any other value stays MODE_UNKNOWN.
     */
    private String getAudioManagerModeString() {
        String modeString = "MODE_UNKNOWN";
        switch (MtcMdm.Mtc_MdmGetAndroidAudioMode()) {
            case -2:
                modeString = "MODE_INVALID";
                break;
            case -1:
                modeString = "MODE_CURRENT";
                break;
            case 0:
                modeString = "MODE_NORMAL";
                break;
            case 1:
                modeString = "MODE_RINGTONE";
                break;
            case 2:
                modeString = "MODE_IN_CALL";
                break;
            case 3:
                modeString = "MODE_IN_COMMUNICATION";
                break;
        }
        return modeString;
    }

    /**
     * Returns false when initEnv has not run, and true at once when audio is already on. Otherwise
     * it applies the mode MtcMdm reports, takes voice-call focus and routes sound to the speaker,
     * then starts output before input. If either start fails, every device is stopped and the same
     * output-then-input sequence is tried once more. audioStart is set only when both starts
     * succeed.
     */
    public boolean audioStart() {

        if (audioManager == null) {
            return false;
        }
        if (audioStart) {
            return true;
        }

        int mode = MtcMdm.Mtc_MdmGetAndroidAudioMode();
        if (audioManager.getMode() != mode) {
            audioManager.setMode(mode);
        }

        // Request audio focus before making any device switch.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN);

        // Route audio to the speaker.
        audioManager.setSpeakerphoneOn(true);

        // Input is started only if output returned 0, so res holds the first failing result.
        int res = ZmfAudio.outputStart(
                MtcMdm.Mtc_MdmGetAndroidAudioOutputDevice(),
                0,
                0);
        if (res == 0) {
            res = ZmfAudio.inputStart(
                    MtcMdm.Mtc_MdmGetAndroidAudioInputDevice(),
                    0,
                    0,
                    MtcMdm.Mtc_MdmGetOsAec() ? 1 : 0,
                    MtcMdm.Mtc_MdmGetOsAgc() ? 1 : 0);
        }
        if (res == 0) {
            audioStart = true;
        } else {
            // failed to start audio devices via ZMF; stop all devices and try again
            ZmfAudio.inputStopAll();
            ZmfAudio.outputStopAll();
            res = ZmfAudio.outputStart(
                    MtcMdm.Mtc_MdmGetAndroidAudioOutputDevice(),
                    0,
                    0);
            if (res == 0) {
                res = ZmfAudio.inputStart(
                        MtcMdm.Mtc_MdmGetAndroidAudioInputDevice(),
                        0,
                        0,
                        MtcMdm.Mtc_MdmGetOsAec() ? 1 : 0,
                        MtcMdm.Mtc_MdmGetOsAgc() ? 1 : 0);
            }
            if (res == 0) {
                audioStart = true;
            }
        }
        return res == 0;
    }

    /**
     * Undoes audioStart in roughly reverse order: it stops the devices, gives up focus, turns the
     * speaker off and returns the mode to normal. It does nothing unless audio was marked started.
     */
    public void audioStop() {

        if (audioStart) {
            ZmfAudio.inputStopAll();
            ZmfAudio.outputStopAll();
            audioManager.abandonAudioFocus(null);
            audioManager.setSpeakerphoneOn(false);
            if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
            audioStart = false;
        }
    }

    /**
     * Clears the stored capture id first, so getCurrentCaptureStatus reports CAMERA_OFF right
     * away; returns true when captureStopAll returns 0.
     */
    public boolean captureStop() {
        capture = null;
        return ZmfVideo.captureStopAll() == 0;
    }

    @Nullable
    public String captureStart(boolean bFront, int arithmetic) {


        if (bFront) {
            capture = ZmfVideo.CaptureFront();
        } else {
            capture = ZmfVideo.CaptureBack();
        }

        MtcNumber width = new MtcNumber();
        MtcNumber height = new MtcNumber();
        MtcNumber fps = new MtcNumber();
        MtcMdm.Mtc_MdmGetCaptureParms(width, height, fps);

        ZmfVideo.captureSetScreenOrientation(-arithmetic);

        String _new;
        if (ZmfVideo.captureStart(capture,
                width.getValue(),
                height.getValue(),
                fps.getValue()) == 0) {
            _new = capture;
        } else {
            _new = null;
        }
        return _new;
    }

    /**
     * Does nothing and returns CAMERA_OFF when no camera is active or the view is null. Otherwise
     * it stops capture, starts the opposite camera using stat as the orientation, has the call
     * manager reapply capture, and spins the view 180 degrees before swapping the old render id
     * for the new one. Example: front active, so bFront is false, the back camera starts, and the
     * method returns CAMERA_BACK.
     */
    public int captureSwitch(SurfaceView view, int stat) {
        int _new = 0;
        int current = getCurrentCaptureStatus();
        if (current != CAMERA_OFF && view != null) {
            String old = getCaptureRenderId();
            captureStop();
            boolean bFront = (current == CAMERA_FRONT) ? false : true;
            String renderId = captureStart(bFront, stat);
            JusVccManager.getInstance().setVideoCapture();
            applyRotation(view, old, renderId, 0, 180);
            _new = getCurrentCaptureStatus();
        }
        return _new;
    }

    public int getCurrentCaptureStatus() {
        int _new = 0;
        if (capture != null) {
            // Compares against the front and back ids from ZmfVideo; an id matching neither maps
            // to 0 (CAMERA_OFF).
            _new = capture.equals(ZmfVideo.CaptureFront()) ? CAMERA_FRONT
                    : capture.equals(ZmfVideo.CaptureBack()) ? CAMERA_BACK : 0;
        }
        return _new;
    }

    public String getCaptureRenderId() {
        return capture;
    }

    /**
     * Builds a text report with one tab-separated line each for the audio mode label, the input
     * and output devices, the OS Aec and Agc flags, and the Mmp version.
     */
    public String getStatisticsMdm() {
        StringBuilder audioResultBuffer = new StringBuilder();

        audioResultBuffer.append("Mode:\t").append(getAudioManagerModeString()).append("\n");
        audioResultBuffer.append("Input:\t").append(MtcMdm.Mtc_MdmGetAndroidAudioInputDevice()).append("\n");
        audioResultBuffer.append("Output:\t").append(MtcMdm.Mtc_MdmGetAndroidAudioOutputDevice()).append("\n");
        audioResultBuffer.append("OS Aec:\t").append(MtcMdm.Mtc_MdmGetOsAec()).append("\n");
        audioResultBuffer.append("OS Agc:\t").append(MtcMdm.Mtc_MdmGetOsAgc()).append("\n");
        audioResultBuffer.append("Mmp:\t").append(MtcMdm.Mtc_MdmGetMmpVersion()).append("\n");

        return audioResultBuffer.toString();
    }

    @Override
    public void handleNotification(int i, JSONObject jsonObject) {
        switch (i) {
            case 7: // 语音错误回调
                String audioError = jsonObject.optString("AudioError");
                break;
            case 3: // 音频模式变化
                int mode = MtcMdm.Mtc_MdmGetAndroidAudioMode();
                if (mode != audioManager.getMode()) {
                    audioManager.setMode(mode);
                }
                break;
            case 27: // 显示开始回调
                SurfaceView window = (SurfaceView) jsonObject.opt("Window");
                for (VideoRenderCallback callback : list) {
                    if (callback != null) {
                        callback.videoRenderDidStart(window);
                    }
                }
                break;
            case 31: // 视频错误回调
                String videoError = jsonObject.optString("VideoError");
                break;
        }
    }

    /**
     * Detaches all sources from the view before stopping it; a null view is ignored.
     */
    public void videoRenderStop(SurfaceView surfaceView) {
        if (surfaceView != null) {
            ZmfVideo.renderRemoveAll(surfaceView);
            ZmfVideo.renderStop(surfaceView);
        }
    }

    public void videoRenderRotate(SurfaceView surfaceView, int rotation) {
        if (surfaceView != null) {
            ZmfVideo.renderRotate(surfaceView, rotation);
        }
    }

    /**
     * No-op when any argument is null, so a captureSwitch whose new capture failed to start leaves
     * the render unchanged.
     */
    public void videoRenderReplace(SurfaceView surfaceView, String from, String to) {
        if (surfaceView != null && from != null && to != null) {
            ZmfVideo.renderReplace(surfaceView, from, to);
        }
    }

    /**
     * Creates a SurfaceView that fills its RelativeLayout parent and is layered as a media
     * overlay, starts it, and attaches source id with the given render mode. Returns null without
     * creating anything when context or id is null.
     */
    public SurfaceView videoRenderStart(Context context, String id, int zmfRenderModeFullScreen) {
        SurfaceView view = null;
        if (context != null && id != null) {
            view = ZmfVideo.renderNew(context);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setSoundEffectsEnabled(false);
            view.setZOrderMediaOverlay(true);
            ZmfVideo.renderStart(view);
            ZmfVideo.renderAdd(view, id, 0, zmfRenderModeFullScreen);
        }
        return view;
    }

    /**
     * Registers the callback before creating the render, so it stays in the list even when no view
     * is made; clear removes it.
     */
    public SurfaceView videoRenderStart(Context context, String id, int zmfRenderModeFullScreen, VideoRenderCallback callback) {
        list.add(callback);
        return videoRenderStart(context, id, zmfRenderModeFullScreen);
    }

    public boolean hasFrontFacingCamera() {
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean hasBackFacingCamera() {
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Does nothing before initEnv, while the list is still null.
     */
    public void clear() {
        if (list != null && !list.isEmpty()) {
            list.clear();
        }
    }

    /**
     * Supplied through the callback overload of videoRenderStart and notified from
     * handleNotification on code 27.
     */
    public interface VideoRenderCallback {
        /**
         * 显示开始时回调
         * @param surfaceView 显示的Render
         */
        void videoRenderDidStart(SurfaceView surfaceView);
    }
}
