/*
 * Runs a photo-capture screen. A CameraFragment is added into the layout, the take button opens
 * it, and the inner TakePhotoCamera sets the camera parameters and writes the JPEG bytes to one
 * fixed file under StoragePaths.picDir. That file is then handed to ImageUtils.cropImage with
 * request code 8002, and a RESULT_OK for that request finishes this activity with RESULT_OK. The
 * processing flag and the take button's clickable state are shared by the click handler,
 * startCamera and savePicture, so that captures cannot overlap. flashMode and pageType are read
 * only when configureParameters runs, so they take effect at the next configuration.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ScreenShotActivity;
import app.framework.base.util.CodeTable;
import app.framework.base.util.StoragePaths;

import butterknife.BindView;

import com.app.jaf.camera.CameraManager;
import com.app.jaf.dialog.WaitDialog;
import com.app.jaf.preview.BaseCamera;
import com.app.jaf.preview.CameraFragment;
import com.app.jaf.preview.CameraHolder;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * 自定义相机界面
 */
public class GotoneTakePhotoActivity extends ScreenShotActivity implements View.OnClickListener {
    @BindView(R.id.jg)
    ImageView iv_bg_model;
    @BindView(R.id.jk)
    TextView reset;
    @BindView(R.id.jm)
    TextView used;
    @BindView(R.id.jd)
    TextView tv_tip_top;
    @BindView(R.id.jf)
    TextView tv_tip_left;
    @BindView(R.id.je)
    ImageView back;
    @BindView(R.id.jl)
    ImageView take;
    @BindView(R.id.jh)
    ImageView show;
    @BindView(R.id.jj)
    ImageView light;
    /**
     * Created in setupBeforeViews, so it is null until initViews has run; the take handler checks
     * for that.
     */
    private CameraFragment cameraFragment;
    private Bitmap bitmap;
    private WaitDialog progressDialog;
    /**
     * Nothing in this class assigns it, so it keeps its default 0 and configureParameters picks
     * rotation 90; only 7002, 7003 and 7004 give 0.
     */
    private int pageType;
    /**
     * Set just before fragment.open and cleared when savePicture ends or open throws; while it is
     * true the use button refuses to finish.
     */
    private boolean processing;
    /**
     * The light button moves it between OFF and TORCH only; configureParameters passes the current
     * value to the camera.
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    private View previewView;
    /**
     * Both references point at this activity and its TakePhotoCamera and are rebuilt when open
     * fails; onDestroy reads contextRef to release CameraManager.
     */
    private WeakReference<Context> contextRef = null;
    private WeakReference<TakePhotoCamera> cameraRef;

    /**
     * The same request code goes into the "requestCode" extra and into startActivityForResult, so
     * the fragment's onActivityResult receives it back.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(
                new Intent(fragment.getActivity(),
                        GotoneTakePhotoActivity.class
                ).putExtra("requestCode", requestCode), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.at;
    }

    @Override
    public Activity getActivity2() {
        return GotoneTakePhotoActivity.this;
    }

    @Override
    public void initViews() {
        //初始化各个控件变量
        reset.setOnClickListener(this);
        used.setOnClickListener(this);
        take.setOnClickListener(this);
        back.setOnClickListener(this);
        light.setOnClickListener(this);
        progressDialog = new WaitDialog(this,  R.string.m5);

        previewView = findViewById(R.id.ji);
        // Must run after previewView is found, because setupBeforeViews attaches the focus touch
        // listener to it.
        setupBeforeViews();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 8002, the crop started by savePicture, ends the screen, and
        // it reports RESULT_OK without data; every other result leaves the camera screen open.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 8002: //裁剪返回
                        this.setResult(Activity.RESULT_OK);
                        finish();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.je://取消按钮
                finish();
                break;
            case R.id.jk:    //重拍按钮
                // isShown is true only when show and all its ancestors are visible, so the
                // visibility of the preview image is the test for whether there is a photo.
                if (show.isShown()) {
                    show.setImageBitmap(null);
                    show.setVisibility(View.GONE);
                    take.setClickable(true);
                } else {
                    ToastHelper.getInstance().showWithCode("Pe0011", "请先点击拍照！");
                }
                break;
            case R.id.jm://使用按钮
                // Three checks in order: a visible preview, a drawable in it, and no capture still
                // being processed; only then does the screen finish with RESULT_OK and an empty
                // Intent.
                if (show.isShown()) {
                    if (show.getDrawable() == null) {
                        ToastHelper.getInstance().showWithCode("Sp0001", "照片未处理成功！请重拍！");
                    } else {
                        if (processing) {
                            ToastHelper.getInstance().showWithCode("Sp0002", "照片正在压缩处理！请稍后！");
                        } else {
                            //通知调用方照片已处理，退出当前界面
                            this.setResult(Activity.RESULT_OK, new Intent());
                            this.finish();
                        }
                    }
                } else {
                    ToastHelper.getInstance().showWithCode("Pe0012", "使用前请先点击拍照！");
                }

                break;
            case R.id.jl:   //拍照按钮
                // Opens the camera only when it is not already open. The take button stays
                // disabled until savePicture or a failed open re-enables it, which blocks a
                // second capture in between.
                if (cameraFragment != null && !cameraFragment.isOpened()) {
                    take.setClickable(false);
                    startCamera(cameraFragment);
                }

                break;
            case R.id.jj:   //闪光灯按钮
                // Any value other than OFF or TORCH would leave flashMode and the icon unchanged.
                if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                    light.setImageResource(R.drawable.a1e);
                    flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    light.setImageResource(R.drawable.a1d);
                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // The dialog and bitmap are cleaned up and the camera that CameraManager holds for the
        // stored context is released before the base teardown runs.
        dismissDialog();
        ImageUtils.recycleBitmap(bitmap);
        CameraManager.attach(contextRef.get()).release();
        super.onDestroy();
    }

    private void setupBeforeViews() {
        //实例化摄像头预览界面
        cameraFragment = new CameraFragment();
        // commit is asynchronous, so the fragment may not be visible yet right after this;
        // startCamera handles that case by re-enabling take.
        getFragmentManager().beginTransaction().add(R.id.jc,
                cameraFragment, "camera_fragment").commit();
        contextRef = new WeakReference<Context>(getActivity2());
        // The TakePhotoCamera is an inner class, so its callbacks can read flashMode and pageType
        // and change take and processing on this activity.
        cameraRef = new WeakReference<>(new TakePhotoCamera(contextRef.get()));
        cameraFragment.setCameraCallback(cameraRef.get());

        // 点击屏幕，对焦
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventTrace.onTouchEvent(v, event);
                // Focus is asked for only while previewing, and the touch is always consumed by
                // returning true.
                if (cameraFragment.isPreviewing()) {
                    cameraFragment.focus();
                }
                return true;
            }
        });
    }

    private void startCamera(CameraFragment fragment) {
        // Only re-enables the take button if the fragment is missing or not yet visible.
        if (fragment == null || !fragment.isVisible()) {
            take.setClickable(true);
            return;
        }
        try {
            // Set before open so that the use button sees a capture in progress from the start.
            processing = true;
            fragment.open();
        } catch (IllegalStateException e) {
            processing = false;
            take.setClickable(true);
            contextRef = new WeakReference<Context>(getActivity2());
            cameraRef = new WeakReference<>(new TakePhotoCamera(contextRef.get()));
            fragment.setCameraCallback(cameraRef.get());
        }
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    class TakePhotoCamera extends BaseCamera {
        public TakePhotoCamera(Context context) {
            super(context);
        }

        @Override
        public Camera.Parameters configureParameters(CameraHolder holder, Camera.Parameters origin) {
            // Example: pageType 7003 gives 0, and the default 0 gives 90.
            int rotation = (pageType == 7003 || pageType == 7002 || pageType == 7004) ? 0 : 90;
            origin.setRotation(rotation);
            origin.setPictureFormat(ImageFormat.JPEG);
            origin.setJpegQuality(90);
            origin.setFlashMode(flashMode);
            // The changed origin is passed on to BaseCamera.configureParameters, and its return
            // value is what this method returns.
            return super.configureParameters(holder, origin);
        }

        @Override
        public void savePicture(CameraHolder holder, byte[] data) {
            FileOutputStream fos = null;
            try {
                // The same file name is reused and overwritten on every capture. A write failure
                // is logged and no crop is started.
                File tempFile = new File(StoragePaths.picDir + "gotone.jpg");
                fos = new FileOutputStream(tempFile);
                fos.write(data);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                // On success close has already run inside the try, so the stream is closed here
                // only on the failure path.
                CodeTable.close(fos);
                processing = false;
                take.setClickable(true);
                return;
            }
            // The flag and button are restored before the crop starts, so the user can capture
            // again once the crop screen returns.
            processing = false;
            take.setClickable(true);
            // runOnUiThread starts the crop on the UI thread whichever thread calls savePicture;
            // it reads the file just written under the same name.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int[] params = {5, 3, 470, 280};
                    // 8002 is the request code that onActivityResult waits for to finish this
                    // screen.
                    ImageUtils.cropImage(getActivity2(), StoragePaths.picDir + "gotone.jpg",
                            StoragePaths.corpImageUri, params, 8002);
                }
            });
        }
    }


}
