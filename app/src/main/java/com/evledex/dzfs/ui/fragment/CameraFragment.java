/*
 * Runs a photo capture screen. It opens a camera into a surface preview, lets the user switch
 * between back and front cameras and cycle the flash mode, and captures a JPEG when the shutter is
 * pressed. The surface callbacks control the camera's lifetime: surfaceCreated opens it and starts
 * the preview, surfaceDestroyed releases it, and a flag sends the next creation through
 * restartPreview. A worker thread decodes the capture and rotates it by the device angle
 * remembered at shutter press. It saves the result to a temporary file and hands that file to
 * PictureUtils.encrypBitmap, whose returned path replaces the stored one. A Handler brings the
 * outcome back: it either returns the path to the calling activity or reopens the preview.
 */
package com.evledex.dzfs.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseFragment;
import com.evledex.dzfs.common.WorkDirHelper;
import com.evledex.dzfs.common.utils.CommonUtil;
import com.evledex.dzfs.common.utils.FileUtils;
import com.evledex.dzfs.common.utils.PictureUtils;
import com.evledex.dzfs.ui.activity.SquareCameraPreview;
import com.taltavik.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Owns mCamera. Every camera call assumes mCamera was opened by getCamera and has not yet been
 * released by releaseCamera. The fragment is its own SurfaceHolder.Callback, registered in
 * initUIComponent, and its own JPEG PictureCallback, passed in takePicture.
 */
public class CameraFragment extends BaseFragment implements Camera.PictureCallback,
        SurfaceHolder.Callback {
    public static final String TAG = "CameraFragment";
    /**
     * Message codes for handler. The worker thread sends one of these for each capture attempt,
     * and a failure restarts the preview.
     */
    private static final int TAKE_PHOTO_SUCCESS = 1;
    private static final int TAKE_PHOTO_FAIL = -1;
    private static final int DESC_WIDTH = 600;
    private static final int DESC_HEIGHT = 600;
    private static final boolean isChange2Landscape = false;
    /**
     * Bundle keys written by onSaveInstanceState and read back in onViewCreated, so the camera
     * choice and flash mode survive recreation.
     */
    public static final String CAMERA_ID_KEY = "camera_id";
    public static final String CAMERA_FLASH_KEY = "flash_mode";
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    private int mCameraID;
    /**
     * Holds one of the Camera.Parameters flash mode strings. It starts as auto, is cycled by the
     * flash button, and is applied by setupCamera only when the device lists it.
     */
    private String mFlashMode;
    private CameraOrientationListener mOrientationListener;

    private SquareCameraPreview mPreviewView;
    private View changeCameraFlashModeBtn;
    private ImageView swapCameraBtn;
    private View cameraToolsView;
    private TextView autoFlashIcon;
    private ImageView takePhotoBtn;
    private TextView post;//发表、完成拍摄
    private TextView reset;//删除、重置
    private ProgressBar progress = null;
    private String dirPath = "";
    /**
     * Output path, empty until processLogic sets it. The worker thread overwrites it with the path
     * returned by PictureUtils.encrypBitmap, and the handler, post and reset then read that path.
     */
    private String pictureFilePath = "";
    private ImageButton ivbReturn;

    /*
     * 设置Camera属性
     */
    private void setupCamera() {
        // Preview and picture sizes both come from getCurrentScreenSize, applied to separate
        // lists. The two chosen sizes can therefore have different aspect ratios.
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size optimalPreviewSize = determineBestPreviewSize(parameters);
        Camera.Size optimalPictureSize = determineBestPictureSize(parameters);
        parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
        parameters.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);
        // Continuous-picture focus is set only when the camera lists it; otherwise the camera
        // keeps its default focus mode.
        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // getSupportedFlashModes returns null on devices without a flash. In that case the flash
        // button is hidden and no mode is set.
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        if (supportedFlashModes != null && supportedFlashModes.contains(mFlashMode)) {
            parameters.setFlashMode(mFlashMode);
            changeCameraFlashModeBtn.setVisibility(View.VISIBLE);
        } else {
            changeCameraFlashModeBtn.setVisibility(View.INVISIBLE);
        }

        // setParameters throws a RuntimeException when it rejects a value. The exception is only
        // logged, and the camera keeps its previous parameters.
        try {
            mCamera.setParameters(parameters);
        } catch (Throwable e) {
            Log.e(TAG, "setupCamera error ", e);
        }
    }

    /*
     * Camera样式
     */
    private void setupCameraButtons() {
        // The swap button is shown only when both the back-camera feature (FEATURE_CAMERA) and the
        // front-camera feature are present.
        PackageManager packageManager = getActivity().getPackageManager();
        if (!(packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT))) {
            swapCameraBtn.setVisibility(View.GONE);
        } else {
            swapCameraBtn.setVisibility(View.VISIBLE);
        }
        // Also resets the capture controls by hiding progress and showing the shutter. This is how
        // restartPreview returns the UI to its ready state after a failed shot or a retake.
        progress.setVisibility(View.GONE);
        takePhotoBtn.setVisibility(View.VISIBLE);//拍照按钮显示

    }

    /*
     *打开相机预览
     */
    private void startCameraPreview() {
        // Display orientation and parameters are set before setPreviewDisplay and startPreview.
        // setupCamera applies the flash mode chosen in onViewCreated or by the flash button.
        determineDisplayOrientation();
        setupCameraButtons();
        setupCamera();
        // An IOException from setPreviewDisplay leaves the camera open but without a preview; it
        // is only logged.
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.d(TAG, "Can't start camera preview due to IOException " + e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    /*
     * 重启相机预览
     */
    private void restartPreview() {
        // Releases the current camera first, because Camera.open fails while the same camera is
        // still held. If opening fails, a toast appears only when the fragment is still attached,
        // and the activity is finished either way.
        releaseCamera();
        if (!getCamera(mCameraID)) {
            // 如果获取失败，退出
            if (getActivity() != null && isAdded()) {
                showToast(getResources().getString(R.string.can_not_open_camera));
            }
            getActivity().finish();
        } else {
            startCameraPreview();
        }
    }

    /*
     * 关闭相机预览
     */
    private void stopCameraPreview() {
        // Clearing the preview callback before stopPreview keeps frame callbacks from arriving
        // during shutdown. The preview view drops its camera reference in every case, even when
        // mCamera is null or stopPreview threw.
        try {
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            }
        } catch (Exception e) {
            //在camera已经释放，再stopCameraPreview时，可能会报错。
            // java.lang.RuntimeException: stopPreview failed
            Log.e(TAG, "stopCameraPreview error ", e);
        }
        mPreviewView.setCamera(null);
    }

    /**
     * 拍摄照片后的进度显示
     */
    private void takePicture() {
        // Hides the swap button, flash button and shutter and shows progress, so no second capture
        // or camera switch can start while one is in flight.
        swapCameraBtn.setVisibility(View.INVISIBLE);
        changeCameraFlashModeBtn.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);

        takePhotoBtn.setVisibility(View.GONE);

        // Freezes the orientation at shutter press. Device movement during processing then does
        // not change the rotation that TakePhotoTask applies.
        mOrientationListener.rememberOrientation();

        // 异步调用，将自动触发onPictureTaken方法
        try {
            // Only the JPEG callback is supplied, so onPictureTaken receives compressed bytes. If
            // the call throws, TAKE_PHOTO_FAIL makes the handler restore the shutter and reopen
            // the camera.
            mCamera.takePicture(null, null, null, this);
        } catch (Throwable e) {
            Log.e(TAG, "takePicture error ", e);
            handler.sendEmptyMessage(TAKE_PHOTO_FAIL);
        }
    }

    /**
     * @param screenWidth  the current screen width
     * @param screenHeight the current screen height
     * @return the proportional ratio
     */
    private float getRatio(int screenWidth, int screenHeight) {
        // Float division avoids integer truncation: 1280 and 720 give about 1.78, not 1.
        return (float) screenWidth / (float) screenHeight;
    }

    /**
     * @param originalSize the original image width/height
     * @param ratio        width/height
     * @return the ratio metric value from  the original image
     */
    private int getConstrainMetric(int originalSize, float ratio) {
        return (int) ((float) originalSize / ratio);
    }

    /**
     * @param originalWidth  the original image width
     * @param originalHeight the original image height
     * @param constrainWidth the constrained image width
     * @return the constrained image height
     */
    private int getConstrainHeight(int originalWidth, int originalHeight, int constrainWidth) {
        // Scales the height by the factor that takes originalWidth to constrainWidth. For
        // 4000x3000 constrained to width 600, the ratio is 4000/600 ≈ 6.667 and the height becomes
        // 3000/6.667 = 450, truncated toward zero.
        float ratio = getRatio(originalWidth, constrainWidth);
        return getConstrainMetric(originalHeight, ratio);
    }

    /**
     * @param originalWidth   the original image width
     * @param originalHeight  the original image height
     * @param constrainHeight the constrained image height
     * @return the constrained image width
     */
    private int getConstrainWidth(int originalWidth, int originalHeight, int constrainHeight) {
        // Mirror of getConstrainHeight. For 4000x3000 constrained to height 600, the ratio is 5
        // and the width becomes 800.
        float ratio = getRatio(originalHeight, constrainHeight);
        return getConstrainMetric(originalWidth, ratio);
    }

    /**
     * determine the camera picture orientation
     */
    private int getCameraPictureRotation(int orientation) {
        // Combines the sensor mounting angle of mCameraID with the device angle. mCameraID is read
        // on every sensor event, so after a camera swap the next event uses the new camera.
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(mCameraID, info);
        // Rounds the sensor angle (0 to 359) to the nearest multiple of 90 by integer division.
        // For example, 44 becomes 0, 100 becomes 90, and 350 becomes 360, which the modulo below
        // folds back to 0.
        orientation = (orientation + 45) / 90 * 90;
        int rotation = 0;
        // For front cameras the device angle is subtracted, and adding 360 keeps the value
        // non-negative before the modulo. A front sensor at 270 with the device at 90 gives 180; a
        // back sensor at 90 with the device at 90 also gives 180.
        if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - orientation + 360) % 360;
        } else {  // back-facing camera
            rotation = (info.orientation + orientation) % 360;
        }

        return rotation;
    }

    /**
     * 获取手机拍照的最佳图片分辨率
     */
    private Camera.Size determineBestPictureSize(Camera.Parameters parameters) {
        // Uses the same selection rule as the preview size.
        return getCurrentScreenSize(parameters.getSupportedPictureSizes());
    }

    /*
     * 选取宽度不超过屏幕高度的最大尺寸，找不到时返回第一个
     */
    private Camera.Size getCurrentScreenSize(List<Camera.Size> sizes) {
        // Returns null when the list is null or empty. setupCamera uses the result directly, so it
        // relies on the camera listing at least one size.
        Camera.Size bestSize = null;
        if (sizes != null && sizes.size() > 0) {
            // Each size's width is compared against the value from CommonUtil.getScreenHeight.
            int screenWidth = CommonUtil.getScreenHeight(getActivity());

            // Stores width minus that value for each size. After a descending sort, the first
            // entry that is zero or negative belongs to the widest size not above the value.
            // Example with widths 1920, 1280 and 640 and a value of 1280: the differences 640, 0
            // and -640 stay in that order, maxCount becomes 0, and the 1280 size wins.
            Integer[] personCounts = new Integer[sizes.size()];//获得当前手机支持的尺寸，进行排序
            int index = 0;
            for (Camera.Size size : sizes) {
                personCounts[index] = size.width - screenWidth;
                index++;
            }
            if (personCounts.length != 0) {
                int maxCount = 0;
                Arrays.sort(personCounts, Collections.<Integer>reverseOrder());
                for (int i = 0; i < personCounts.length; i++) {
                    if (0 >= personCounts[i]) {
                        maxCount = personCounts[i];
                        break;
                    }
                }
                // If every width exceeds the value, maxCount stays 0, no difference matches it,
                // and the first listed size is returned.
                bestSize = sizes.get(0);
                for (int i = 0; i < sizes.size(); i++) {
                    // Picks the first listed size whose difference equals maxCount, so among sizes
                    // sharing that width the earliest in the camera's list wins.
                    if (maxCount == (sizes.get(i).width - screenWidth)) {
                        bestSize = sizes.get(i);
                        break;
                    }
                }
            } else {
                bestSize = sizes.get(0);
            }
        }
        return bestSize;
    }

    /**
     * 获取预览分辨率尺寸
     */
    private Camera.Size determineBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

        Camera.Size size = getCurrentScreenSize(sizes);

        return size;
    }

    /**
     * 方便系统去根据方向调整buffer。为拍照准备。
     * <p/>
     * Camera.setDisplayOrientation
     */
    private void determineDisplayOrientation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraID, cameraInfo);

        // 获取手机的方向
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int degree = 0;
        // Maps the display rotation constant to degrees. An unrecognised value leaves degree at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;

            case Surface.ROTATION_90:
                degree = 90;
                break;

            case Surface.ROTATION_180:
                degree = 180;
                break;

            case Surface.ROTATION_270:
                degree = 270;
                break;
        }

        // 方向调整，计算显示的方向
        int result;
        // Front cameras mirror the preview, so the sum is inverted. A front sensor at 270 with the
        // display at 0 gives 270, then (360-270)%360 = 90. A back sensor at 90 with the display at
        // 90 gives 0.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degree) % 360;
            result = (360 - result) % 360;
        } else {
            result = (cameraInfo.orientation - degree + 360) % 360;
        }

        // 设置显示
        try {
            // setDisplayOrientation only changes how the preview is drawn, not the JPEG bytes
            // delivered to onPictureTaken. Captured bitmaps are rotated separately in
            // TakePhotoTask.
            mCamera.setDisplayOrientation(result);
        } catch (Throwable e) {
            Log.e(TAG, "set display orientation error", e);
        }
    }

    /*
     *优先使用前置摄像头
     */
    private int getFrontCameraID() {
        // 判断是否有前置摄像头
        PackageManager pm = getActivity().getPackageManager();
        // Returns the facing constant itself as the id later passed to Camera.open. It falls back
        // to the back constant when the device lacks the front-camera feature.
        boolean hasFrontCamera = pm
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);

        return hasFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : getBackCameraID();
    }

    private int getBackCameraID() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * On success the preview view also receives the new camera. On failure mCamera is left
     * unchanged and false is returned; callers reach this with the camera released or never
     * opened.
     */
    private boolean getCamera(int id) {
        Log.d(TAG, "get camera with id " + id);
        boolean isSuccess = false;
        try {
            mCamera = Camera.open(id);
            mPreviewView.setCamera(mCamera);
            isSuccess = true;
        } catch (Exception e) {
            Log.e(TAG, "Can't open camera with id " + id);
            ThrowableExtension.printStackTrace(e);
        }

        return isSuccess;
    }

    /**
     * Built with the no-argument constructor, so messages run on the Looper of the thread that
     * constructs the fragment. This lets TakePhotoTask hand results from its worker thread to UI
     * code.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 接收外界的异步通知，更新UI
                case TAKE_PHOTO_SUCCESS:// 1表示获取成功
                    // Shows post and reset. When the saved file exists, the activity finishes at
                    // once with the path as the result Uri, so these buttons stay usable only if
                    // the file is missing.
                    reset.setVisibility(View.VISIBLE);
                    post.setVisibility(View.VISIBLE);
                    File file = new File(pictureFilePath);
                    if (file.exists()) {
                        Intent i = new Intent();
                        i.setData(Uri.parse(pictureFilePath));
                        getActivity().setResult(Activity.RESULT_OK, i);
                        getActivity().finish();
                    }
                    break;
                case TAKE_PHOTO_FAIL:// -1 图片拍照失败
                    // Restores the shutter and reopens the camera for another try. restartPreview
                    // finishes the activity instead if the camera cannot be reopened.
                    takePhotoBtn.setVisibility(View.VISIBLE);
                    restartPreview();// 重新拍照;
                    break;
            }
            // Runs for every message code, including unknown ones.
            progress.setVisibility(View.GONE);
        }
    };

    @Override
    public int initContentView() {
        return R.layout.fragment_camera;
    }

    @Override
    protected void getExtraParams() {
    }

    @Override
    protected void initUIComponent() {
        ivbReturn = findView(R.id.ivbReturn);
        cameraToolsView = findView(R.id.camera_tools_view);
        mPreviewView = findView(R.id.camera_preview_view);
        // Registers this fragment for surface events. The camera is opened in surfaceCreated, not
        // here.
        mPreviewView.getHolder().addCallback(this);
        progress = findView(R.id.progress);
        swapCameraBtn = findView(R.id.change_camera);
        changeCameraFlashModeBtn = findView(R.id.flash);
        autoFlashIcon = findView(R.id.auto_flash_icon);
        takePhotoBtn = findView(R.id.capture_image_button);
        post = findView(R.id.tvPost);
        reset = findView(R.id.tvRest);
        // Post and reset stay hidden until a capture has been handled.
        post.setVisibility(View.INVISIBLE);//加载的时候先放着
        reset.setVisibility(View.INVISIBLE);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created here so the listener exists before onViewCreated enables it and before onDestroy
        // disables it.
        mOrientationListener = new CameraOrientationListener(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops sensor updates and frees the camera if surfaceDestroyed has not already done so.
        // With a null camera, releaseCamera only runs stopCameraPreview.
        mOrientationListener.disable();
        releaseCamera();
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Decoding, rotation and saving move to a new thread. Results return through handler.
        mPreviewView.onPictureTaken();//结束预览
        new Thread(new TakePhotoTask(data)).start();
    }

    /**
     * 处理图片
     */
    private class TakePhotoTask implements Runnable {
        /**
         * The complete JPEG bytes from the camera, held until run finishes.
         */
        private byte[] data;

        public TakePhotoTask(byte[] data) {
            this.data = data;
        }

        @Override
        public void run() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 不加载出bitmap，只是查询他的大小
            try {
                // The first pass only fills options.outWidth and outHeight without allocating
                // pixels. A failure here is ignored, and the full decode below still runs.
                options.inJustDecodeBounds = true;
                BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length, options);//获取Bitmap大小
            } catch (Exception e) {
                Log.e(TAG, "decode bitmap error (inJustDecodeBounds=true)", e);
                // ignore
            }

            // 某些手机，拍照后图片的展示方向会有旋转。这里处理，旋转为正常方向。
            int orientation = mOrientationListener.getRememberedNormalOrientation();

            // The second pass decodes the full pixels with the same options. OutOfMemoryError is
            // caught because a full-resolution bitmap can exceed the heap, and any failure leaves
            // scaledBitmap null.
            options.inJustDecodeBounds = false;
            Bitmap scaledBitmap = null;
            try {
                scaledBitmap = BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length, options);
            } catch (Exception e) {
                Log.e(TAG, "decode bitmap error (inJustDecodeBounds=false)", e);
            } catch (OutOfMemoryError e) {
                Log.e(TAG, "decode bitmap error (inJustDecodeBounds=false) cause oom", e);
            } catch (Throwable e) {
                Log.e(TAG, "decode bitmap error (inJustDecodeBounds=false)", e);
            }

            // A null decode ends the task with TAKE_PHOTO_FAIL, which restarts the preview.
            if (scaledBitmap == null) {
                Message message = new Message();
                message.what = TAKE_PHOTO_FAIL;
                handler.sendMessage(message);
                return;
            }
            try {
                // Keeps the identity matrix when orientation is 0. With a rotation, createBitmap
                // produces a bitmap sized to the rotated bounds, so 4000x3000 at 90 becomes
                // 3000x4000. If this throws, the unrotated bitmap is saved.
                Matrix matrix = new Matrix();
                if (orientation != 0) {
                    matrix.setRotate(orientation);
                    Log.e(TAG, "角度:" + orientation);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
                        scaledBitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                Log.e(TAG, "set bitmap orientation error ", e);
            }
            // 保存图像到磁盘
            FileOutputStream fos = null;
            // Writes a JPEG at quality 80 to pictureFilePath, replacing any earlier file there.
            // The bitmap is recycled right after compress, so it must not be used again. A false
            // result from compress becomes an IOException so it follows the same failure path.
            try {
                fos = new FileOutputStream(new File(pictureFilePath));
                boolean saved = scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                scaledBitmap.recycle();
                if (!saved) {
                    throw new IOException("compress returned false");
                }
            } catch (Exception e) {
                Log.d(TAG, "照像-保存图片失败", e);
                handler.sendEmptyMessage(TAKE_PHOTO_FAIL);
                return;
            } finally {
                // Closes the stream in every case. A close failure is only logged and does not
                // change the outcome.
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    Log.d(TAG, "照像-关闭文件流失败", e);
                }
            }
            // 加密后的图片路径替换原路径
            String tmpDir = pictureFilePath;
            // pictureFilePath takes whatever path encrypBitmap returns. The handler, post and
            // reset then use that path.
            pictureFilePath = PictureUtils.encrypBitmap(tmpDir);

            // Deletes the pre-encryption file only when a different, non-empty path came back. If
            // the returned path equals the input, the written file is kept.
            if (!TextUtils.isEmpty(tmpDir) && !tmpDir.equals(pictureFilePath)) {
                FileUtils.deleteFile(tmpDir);//删除会被覆盖的大图，加密之前的大图
            }

            Message message = new Message();
            message.what = TAKE_PHOTO_SUCCESS;
            // The path also rides in message.obj, but the handler reads pictureFilePath directly.
            message.obj = pictureFilePath;
            handler.sendMessage(message);

        }
    }

    /**
     * 按需旋转照片，使其保持拍摄时所看到的最初方向
     */
    private class CameraOrientationListener extends OrientationEventListener {
        /**
         * Latest camera-relative picture rotation, updated by each known sensor reading. It stays
         * 0 until the first one arrives.
         */
        private int mCurrentNormalizedOrientation;
        /**
         * Snapshot of the current rotation, taken by rememberOrientation at shutter press and read
         * by TakePhotoTask.
         */
        private int mRememberedNormalOrientation;

        public CameraOrientationListener(Context context) {
            // Events at SENSOR_DELAY_NORMAL start only after enable is called in onViewCreated.
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // ORIENTATION_UNKNOWN, reported for example when the device lies flat, is skipped so
            // the last known rotation is kept.
            if (orientation != ORIENTATION_UNKNOWN) {
                mCurrentNormalizedOrientation = getCameraPictureRotation(orientation);
            }
        }

        public void rememberOrientation() {
            mRememberedNormalOrientation = mCurrentNormalizedOrientation;
        }

        public int getRememberedNormalOrientation() {
            return mRememberedNormalOrientation;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 如果是第一次创建，即savedInstanceState==null
        if (savedInstanceState == null) {
            // A fresh start uses the back camera with auto flash. A recreation restores both from
            // the keys written by onSaveInstanceState.
            mCameraID = getBackCameraID();
            mFlashMode = Camera.Parameters.FLASH_MODE_AUTO;
        } else {
            mCameraID = savedInstanceState.getInt(CAMERA_ID_KEY);
            mFlashMode = savedInstanceState.getString(CAMERA_FLASH_KEY);
        }
        // Enabled here and disabled only in onDestroy, so rotation tracking runs while the
        // fragment exists.
        mOrientationListener.enable();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the camera id and flash mode are saved; the captured file path is not.
        outState.putInt(CAMERA_ID_KEY, mCameraID);
        outState.putString(CAMERA_FLASH_KEY, mFlashMode);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void processLogic() {
        // Initialises Sdk, then builds pictureFilePath from WorkDirHelper's temporary directory
        // and a timestamped name. TakePhotoTask writes its file to that path.
        Sdk.init(getActivity());
        dirPath = WorkDirHelper.getInstance().getTmpDir().getAbsolutePath();
        String photoName = getPhotoFileName();
        File f = new File(dirPath, photoName);
        pictureFilePath = f.getAbsolutePath();
        setupCameraButtons();
    }


    /*
     *返回、拍照、前后摄像切换、闪光灯模式切换、完成拍摄、重拍
     */
    @Override
    protected void setListener() {

        ivbReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the activity without setting a result.
                EventTrace.onClickEvent(v);
                getActivity().finish();
            }
        });

        swapCameraBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Toggles between the front and back ids and reopens the camera. Without the
                // front-camera feature, getFrontCameraID returns the back id, so the same camera
                // is reopened.
                if (mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mCameraID = getBackCameraID();
                } else {
                    mCameraID = getFrontCameraID();
                }
                restartPreview();
            }
        });
        changeCameraFlashModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // Cycles auto, on, off, then auto again, and updates the label; a mode outside
                // those three is left as it is. setupCamera then applies the mode, or hides the
                // button if the device does not list it.
                if (mFlashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_AUTO)) {
                    mFlashMode = Camera.Parameters.FLASH_MODE_ON;
                    autoFlashIcon.setText("On");
                } else if (mFlashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_ON)) {
                    mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
                    autoFlashIcon.setText("Off");
                } else if (mFlashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_OFF)) {
                    mFlashMode = Camera.Parameters.FLASH_MODE_AUTO;
                    autoFlashIcon.setText("Auto");
                }
                setupCamera();
            }
        });
        takePhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                takePicture();
            }
        });
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // Returns the saved path as the result Uri when the file exists. Otherwise it
                // shows a toast and stays on the screen.
                File file = new File(pictureFilePath);
                if (file.exists()) {
                    Intent i = new Intent();
                    i.setData(Uri.parse(pictureFilePath));
                    getActivity().setResult(Activity.RESULT_OK, i);
                    getActivity().finish();
                } else {
                    showToast("尚未拍照");
                }

            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                //恢复拍照键，删除按键暂时隐藏
                reset.setVisibility(View.INVISIBLE);
                post.setVisibility(View.INVISIBLE);

                // Puts the controls back in their pre-capture state.
                progress.setVisibility(View.GONE);
                takePhotoBtn.setVisibility(View.VISIBLE);

                // Deletes the file at the current path, which after a capture is the path returned
                // by encrypBitmap, then reopens the camera for a new shot.
                File file = new File(pictureFilePath);
                if (file.exists()) {
                    file.delete();
                }
                restartPreview();
            }
        });

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept for startCameraPreview, which passes it to setPreviewDisplay.
        mSurfaceHolder = holder;
        // After the surface was destroyed, the camera was released there. restartPreview opens
        // it again, while the first creation only opens.
        if (isSurfaceDestory) {//surface销毁以后再回到当前页面时,重新调用预览
            restartPreview();
            isSurfaceDestory = false;
        } else {
            // A failed open shows a toast and closes the activity.
            if (!getCamera(mCameraID)) {
                showToast(getResources().getString(R.string.can_not_open_camera));
                getActivity().finish();
            } else {
                startCameraPreview();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Marks that the next surfaceCreated must reopen the camera. The camera is released now
        // because its preview target is gone.
        isSurfaceDestory = true;
        releaseCamera();
    }

    /** Stops the preview and releases the camera once; mCamera is null afterwards. */
    private void releaseCamera() {
        stopCameraPreview();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Set by surfaceDestroyed and cleared by surfaceCreated after it reopens the camera.
     */
    boolean isSurfaceDestory = false;

    private String getPhotoFileName() {
        // The quoted IMG is a literal prefix, followed by the local date and time to the second
        // and a .jpg suffix. Two names made within the same second are identical.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

}
