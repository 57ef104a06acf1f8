/*
 * Takes one photo with the device camera and hands it back as a string in a static field,
 * finishing with RESULT_OK and an empty intent. The requestCode extra picks the layout, where 7002
 * to 7004 use another template image and a side tip. It also picks the destination:
 * GovVoicePhotoFragment.photoPath for 7004, RealNameFaceRecognitionFragment.pendingImageData
 * otherwise. The shutter starts the camera fragment's preview, and CameraCallback configures the
 * camera from requestType and flashMode, then compresses each picture with ImageCompressor while a
 * wait dialog shows. isCapturing stays true from the shutter tap until compression ends, and the
 * use button refuses to finish while it is set.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ScreenShotActivity;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.dialog.WaitDialog;
import com.app.jaf.image.ImageCompressListener;
import com.app.jaf.image.ImageCompressor;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.app.jaf.preview.CameraFragment;
import com.app.jaf.preview.CameraSession;
import com.app.jaf.preview.CodeTable;
import com.app.jaf.util.ImageUtils;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.gov.GovVoicePhotoFragment;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.io.File;
import java.lang.ref.WeakReference;

public class RealNameTakePhotoActivity extends ScreenShotActivity implements View.OnClickListener
{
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

    private CameraFragment cameraFragment;

    /**
     * Weak handle to this activity, rebuilt along with the callback; ImageCompressor.getInstance
     * is always given its referent.
     */
    private WeakReference<Context> activityRef = null;

    /**
     * Weak handle to the camera callback; the fragment receives the callback object itself through
     * setCallback.
     */
    private WeakReference<CameraCallback> previewCallbackRef;

    private WaitDialog progressDialog;

    /**
     * Set when the preview starts, and cleared by a failed preview or by any compression outcome;
     * blocks the use button while a photo is still being processed.
     */
    private boolean isCapturing;

    /**
     * Toggled by the light button between off and torch and read in configureParameters, so a
     * change applies when camera parameters are next configured.
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    /**
     * Bitmap decoded from the compressed photo and shown in the preview; recycled in onDestroy.
     */
    private Bitmap photoBitmap;

    /**
     * Value of the requestCode extra, or 7001 when the extra is absent.
     */
    private int requestType;

    private View touchView;

    /**
     * The intent is built only inside the callback given to PermissionRequester for the camera
     * group. The code is used both as the request code, so the result returns to this fragment,
     * and as an extra read by initViews.
     */
    public static void startFromFragment(final Fragment fragment, final int requestCode)
    {
        PermissionRequester.requestPermission(fragment.getActivity(), () -> {
            Intent intent = new Intent(fragment.getActivity(), RealNameTakePhotoActivity.class);
            intent.putExtra("requestCode", requestCode);
            fragment.startActivityForResult(intent, requestCode);
        }, PermissionGroups.CAMERA);
    }

    /**
     * Same as startFromFragment, with the result delivered to the activity.
     */
    public static void startFromActivity(final AppActivity activity, final int requestCode)
    {
        PermissionRequester.requestPermission(activity, () -> {
            Intent intent = new Intent(activity, RealNameTakePhotoActivity.class);
            intent.putExtra("requestCode", requestCode);
            activity.startActivityForResult(intent, requestCode);
        }, PermissionGroups.CAMERA);
    }

    /**
     * A visible fragment starts its preview. If that throws IllegalStateException, capture is
     * reset, the shutter re-enabled and a fresh callback attached for the next try. A missing or
     * hidden fragment only re-enables the shutter, which the caller disabled.
     */
    private void openCamera(CameraFragment fragment)
    {
        if (fragment != null && fragment.isVisible())
        {
            try
            {
                isCapturing = true;
                fragment.startPreview();
            }
            catch (IllegalStateException ex)
            {
                isCapturing = false;
                take.setClickable(true);
                activityRef = new WeakReference<Context>(getActivity2());
                previewCallbackRef = new WeakReference<>(new CameraCallback(activityRef.get()));
                fragment.setCallback(previewCallbackRef.get());
            }
        }
        else
        {
            take.setClickable(true);
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.bf;
    }

    @Override
    public Activity getActivity2()
    {
        return this;
    }

    @Override
    public void initViews()
    {
        requestType = getIntent().getIntExtra("requestCode", 7001);

        // Requests 7002 to 7004 swap the template image and show the side tip with an animation
        // that keeps its end state; 7004 also changes that tip's text.
        if (requestType == 7002 || requestType == 7003 || requestType == 7004)
        {
            iv_bg_model.setImageResource(R.drawable.lx);
            tv_tip_top.setVisibility(View.INVISIBLE);
            tv_tip_left.setVisibility(View.VISIBLE);
            if (requestType == 7004)
            {
                tv_tip_left.setText(R.string.mb);
            }
            Animation operatingAnim = AnimationUtils.loadAnimation(RealNameTakePhotoActivity.this, R.anim.t);
            operatingAnim.setFillAfter(true);
            tv_tip_left.setAnimation(operatingAnim);
        }

        reset.setOnClickListener(this);
        used.setOnClickListener(this);
        take.setOnClickListener(this);
        back.setOnClickListener(this);
        light.setOnClickListener(this);

        // Wait dialog shown while a picture is being compressed.
        progressDialog = new WaitDialog(this, R.string.m5);

        touchView = findViewById(R.id.ji);

        // Must run after touchView is found, since it installs the tap-to-focus listener on it.
        setupBeforeViews();
    }

    private void setupBeforeViews()
    {
        cameraFragment = new CameraFragment();
        // The fragment transaction is committed asynchronously, which is why openCamera checks
        // isVisible before using the fragment.
        getFragmentManager().beginTransaction().add(R.id.jc, cameraFragment, "camera_fragment").commit();

        activityRef = new WeakReference<Context>(getActivity2());
        previewCallbackRef = new WeakReference<>(new CameraCallback(activityRef.get()));
        cameraFragment.setCallback(previewCallbackRef.get());
        touchView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                EventTrace.onTouchEvent(v, event);
                // Every touch on the overlay requests focus when supported and is always consumed.
                if (cameraFragment.isFocusSupported())
                {
                    cameraFragment.focus();
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        EventTrace.onClickEvent(v);

        switch (v.getId())
        {
            case R.id.je:
                finish();
                break;

            case R.id.jk:

                // Retake needs a shown photo. It clears the photo and re-enables the shutter,
                // which stays disabled after a successful shot.
                if (!show.isShown())
                {
                    ToastHelper.getInstance().showByKey("Pe0011", "请先点击拍照！");
                    return;
                }

                show.setImageBitmap(null);
                show.setVisibility(View.GONE);
                take.setClickable(true);

                break;

            case R.id.jl:

                if (cameraFragment != null)
                {
                    // Taps while the camera is busy are ignored. The shutter stays disabled until
                    // a retake or a failed open or capture.
                    if (!cameraFragment.isBusy())
                    {
                        take.setClickable(false);
                        openCamera(cameraFragment);
                    }
                }

                break;

            case R.id.jm:

                // Use requires a shown, decoded photo and no compression in progress. The photo
                // itself travels through the static field set in onSuccess, not through the result
                // intent.
                if (!show.isShown())
                {
                    ToastHelper.getInstance().showByKey("Pe0012", "使用前请先点击拍照！");
                    return;
                }

                if (show.getDrawable() == null)
                {
                    ToastHelper.getInstance().showByKey("Sp0001", "照片未处理成功！请重拍！");
                    return;
                }

                if (isCapturing)
                {
                    ToastHelper.getInstance().showByKey("Sp0002", "照片正在压缩处理！请稍后！");
                    return;
                }

                setResult(Activity.RESULT_OK, new Intent());
                finish();

                break;

            case R.id.jj:

                // Only off and torch alternate here; any other mode leaves the button unchanged.
                if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF))
                {
                    light.setImageResource(R.drawable.a1e);
                    flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                }
                else if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH))
                {
                    light.setImageResource(R.drawable.a1d);
                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                }

            default:
                break;
        }
    }

    private void dismissProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Closes the dialog, frees the bitmap and cancels any compression still running before the
        // activity goes away.
        dismissProgress();
        ImageUtils.recycleBitmap(photoBitmap);
        ImageCompressor.getInstance(activityRef.get()).cancel();
        super.onDestroy();
    }

    /**
     * Camera callback that sets capture options from requestType and flashMode and processes each
     * picture taken.
     */
    class CameraCallback extends CodeTable
    {
        public CameraCallback(Context viewRef)
        {
            super(viewRef);
        }

        @Override
        public Camera.Parameters configureParameters(CameraSession session, Camera.Parameters parameters)
        {
            // landscape shots for the 7002-7004 requests, portrait otherwise
            parameters.setRotation(requestType == 7002 || requestType == 7003 || requestType == 7004 ? 0 : 90);
            parameters.setPictureFormat(ImageFormat.JPEG);
            // JPEG quality 90 on the 0 to 100 scale; the call ends in the base class so its own
            // settings still apply.
            parameters.setJpegQuality(90);
            parameters.setFlashMode(flashMode);

            return super.configureParameters(session, parameters);
        }

        @Override
        public void onPictureTaken(CameraSession session, final byte[] data)
        {
            // The work is posted to the UI thread because it shows the dialog and later touches
            // views.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    progressDialog.show();

                    ImageCompressor compressor = ImageCompressor.getInstance(activityRef.get());

                    compressor.setData(data);
                    // Output is bounded by the display height and width and a max size of 130,
                    // using 4 threads.
                    compressor.setMaxSize(130).
                            setHeight(ScreenUtils.getDisplayHeight(getActivity2())).
                            setWidth(ScreenUtils.getDisplayWidth(getActivity2())).
                            setThreadCount(4).
                            setListener(new ImageCompressListener()
                            {
                                @Override
                                public void onFinished()
                                {
                                    // All four outcomes release the shared compressor, close the
                                    // dialog and clear isCapturing.
                                    ImageCompressor.getInstance(activityRef.get()).release();
                                    dismissProgress();
                                    isCapturing = false;
                                }

                                @Override
                                public void onSuccess(File file)
                                {
                                    if (!show.isShown())
                                    {
                                        show.setVisibility(View.VISIBLE);
                                    }
                                    // The file contents are kept as a string in the destination
                                    // chosen by requestType, then decoded back into the bitmap
                                    // shown.
                                    if (requestType == 7004)
                                    {
                                        GovVoicePhotoFragment.photoPath = ImageUtils.readFileToString(file.getAbsolutePath());
                                        photoBitmap = ImageUtils.decodeBase64Bitmap(GovVoicePhotoFragment.photoPath);
                                    }
                                    else
                                    {
                                        RealNameFaceRecognitionFragment.pendingImageData = ImageUtils.readFileToString(file.getAbsolutePath());
                                        photoBitmap = ImageUtils.decodeBase64Bitmap(RealNameFaceRecognitionFragment.pendingImageData);
                                    }

                                    show.setImageBitmap(photoBitmap);
                                    ImageCompressor.getInstance(activityRef.get()).release();
                                    dismissProgress();
                                    isCapturing = false;
                                }

                                @Override
                                public void onFailure(Throwable throwable)
                                {
                                    ImageCompressor.getInstance(activityRef.get()).release();
                                    dismissProgress();
                                    isCapturing = false;
                                    // Only failure re-enables the shutter and asks for a retake;
                                    // after success it stays disabled until retake.
                                    take.setClickable(true);
                                    ToastHelper.getInstance().showByKey("Sp0001", "照片未处理成功！请重拍！");
                                }

                                @Override
                                public void onCancelled()
                                {
                                    ImageCompressor.getInstance(activityRef.get()).release();
                                    dismissProgress();
                                    isCapturing = false;
                                }
                            }).start();
                }
            });
        }
    }
}
