/*
 * Manages three photo slots (face, ID front, ID back) for real-name upload and lets "next" upload
 * them only when all three are filled. A tap on an empty slot opens the camera, or for the face
 * slot can start a liveness check instead. The host activity then calls onPhotoResult with the
 * slot's request code. updatePhoto takes the image string the activity left in pendingImageData
 * and saves it in PreferenceStore under the slot's key. It then decodes the string into the slot's
 * Bitmap field and shows it. Deleting a slot recycles its bitmap and saves an empty string under
 * the same key.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.lifecycle.ActivityResources;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNamePhotoContract;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNamePhotoUploadPresenter;

public class RealNameFaceRecognitionFragment extends MvpBaseFragment implements RealNamePhotoContract.RealNamePhotoView {

    /**
     * Static handoff between activity and fragment: the activity writes it, updatePhoto reads it
     * and sets it to null, and onDestroy also clears it.
     */
    public static String pendingImageData;

    @BindView(R.id.ajd)
    ImageView iv_photo_head;
    @BindView(R.id.aje)
    ImageView iv_photo_front;
    @BindView(R.id.ajf)
    ImageView iv_photo_back;

    @BindView(R.id.ajh)
    ImageView iv_delete_head;
    @BindView(R.id.ajj)
    ImageView iv_delete_front;
    @BindView(R.id.ajl)
    ImageView iv_delete_back;

    @BindView(R.id.ajg)
    TextView tv_photo_head;
    @BindView(R.id.aji)
    TextView tv_photo_front;
    @BindView(R.id.ajk)
    TextView tv_photo_back;

    @BindView(R.id.agy)
    TextView tv_next;

    /**
     * Each slot owns its bitmap. updatePhoto recycles the old bitmap before replacing it, and
     * onDestroy recycles all three.
     */
    private Bitmap headBitmap = null;
    private Bitmap frontBitmap = null;
    private Bitmap backBitmap = null;
    private IdCard idCard;

    public RealNameFaceRecognitionFragment() {
    }

    @Override
    protected int getLayoutId() {
        return 2130968914;
    }

    /**
     * The camera opens only for an empty slot (photo view not VISIBLE). A filled slot must be
     * deleted before it can be retaken.
     */
    private void openCamera(ImageView iv, int requestCode) {
        if (iv.getVisibility() != View.VISIBLE) {
            RealNameTakePhotoActivity.startFromActivity((AppActivity) getActivity(), requestCode);
        }
    }

    /**
     * Maps request codes to slots: 7001 face, 7002 front, 7003 back. Any other code is ignored.
     */
    public void onPhotoResult(int requestCode) {
        if (requestCode == 7001) {
            this.updatePhoto(this.iv_photo_head, this.iv_delete_head, this.headBitmap, "KEY_SP_FACE_BITMAP_HEAD", true);
        } else if (requestCode == 7002) {
            this.updatePhoto(this.iv_photo_front, this.iv_delete_front, this.frontBitmap, "KEY_SP_FACE_BITMAP_FRONT", true);
        } else if (requestCode == 7003) {
            this.updatePhoto(this.iv_photo_back, this.iv_delete_back, this.backBitmap, "KEY_SP_FACE_BITMAP_BACK", true);
        }

    }

    @Override
    public void onSerialNoReceived(String returnNumber) {
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER", returnNumber);
        RealNameAuthActivity.start(this.getActivity());
    }

    /**
     * The bitmap parameter is a copy of the field's reference, so assigning to it changes no
     * field. setSlotBitmap writes the result back. With show true and no pending data, the slot
     * stays as it was and only the next button is rechecked.
     */
    private void updatePhoto(ImageView photoView, ImageView deleteView, Bitmap bitmap, String spKey, boolean show) {
        if (show) {
            if (!TextUtils.isEmpty(pendingImageData)) {
                PreferenceStore.getInstance().put("RECORD_BASE64", spKey, pendingImageData);
                // The view lets go of the old bitmap before it is recycled, so it never draws a
                // recycled one.
                photoView.setImageBitmap(null);
                ImageUtils.recycleBitmap(bitmap);
                bitmap = ImageUtils.decodeBase64Bitmap(pendingImageData);
                this.setSlotBitmap(photoView, bitmap);
                // Clearing the string means a later result with no new data leaves this slot
                // unchanged.
                pendingImageData = null;
                photoView.setImageBitmap(bitmap);
                photoView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
            }
        } else {
            photoView.setImageBitmap(null);
            ImageUtils.recycleBitmap(bitmap);
            this.setSlotBitmap(photoView, null);
            PreferenceStore.getInstance().put("RECORD_BASE64", spKey, "");

            photoView.setVisibility(View.INVISIBLE);
            deleteView.setVisibility(View.INVISIBLE);


        }

        // Example: face and front VISIBLE, back INVISIBLE gives false, so next stays disabled
        // until the back photo is added.
        this.tv_next.setEnabled(this.iv_photo_head.getVisibility() == View.VISIBLE && this.iv_photo_front.getVisibility() == View.VISIBLE && this.iv_photo_back.getVisibility() == View.VISIBLE);

    }

    /**
     * Matches the slot by view reference. A view that is not one of the three photo views changes
     * no field.
     */
    private void setSlotBitmap(ImageView photoView, Bitmap bitmap) {
        if (photoView == this.iv_photo_head) {
            this.headBitmap = bitmap;
        } else if (photoView == this.iv_photo_front) {
            this.frontBitmap = bitmap;
        } else if (photoView == this.iv_photo_back) {
            this.backBitmap = bitmap;
        }
    }

    @Override
    public void initViews() {
        // Null when the activity was started without an "idCard" extra, for example through start
        // or startRetake.
        this.idCard = getActivity().getIntent().getParcelableExtra("idCard");
        this.tv_photo_head.setOnClickListener(this.clickListener);
        this.tv_photo_front.setOnClickListener(this.clickListener);
        this.tv_photo_back.setOnClickListener(this.clickListener);
        this.iv_delete_head.setOnClickListener(this.clickListener);
        this.iv_delete_front.setOnClickListener(this.clickListener);
        this.iv_delete_back.setOnClickListener(this.clickListener);
        this.tv_next.setOnClickListener(this.clickListener);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return this.newPresenter();
    }

    public RealNamePhotoUploadPresenter newPresenter() {
        return new RealNamePhotoUploadPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Calls updatePhoto with show false for every slot, so all three photos are deleted and their
     * stored strings emptied.
     */
    public void refreshPhotos() {
        this.updatePhoto(this.iv_photo_head, this.iv_delete_head, this.headBitmap, "KEY_SP_FACE_BITMAP_HEAD", false);
        this.updatePhoto(this.iv_photo_front, this.iv_delete_front, this.frontBitmap, "KEY_SP_FACE_BITMAP_FRONT", false);
        this.updatePhoto(this.iv_photo_back, this.iv_delete_back, this.backBitmap, "KEY_SP_FACE_BITMAP_BACK", false);
    }

    /**
     * Initialised with the fragment instance, before initViews attaches it to the seven views.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                // The ID card is sent only in auth type 4, which startWithIdCard sets. Otherwise
                // the presenter gets null.
                case R.id.agy://点击下一步
                    ((RealNamePhotoUploadPresenter) RealNameFaceRecognitionFragment.this.presenter).uploadPhotos(RealNameStore.getInstance().getAuthType() == 4 ? RealNameFaceRecognitionFragment.this.idCard : null);
                    return;
                case R.id.ajg://点击人脸上传
                    // Liveness is used only when the app switch is 1 and RealNameManager asks for
                    // it, and only after camera permission is granted. Otherwise the plain camera
                    // opens for the face slot with 7001.
                    if (SwitchPresenter.getSwitchConfig().getSwitch4app_living() == 1 && RealNameManager.getInstance().isLivenessRequired()) {
                        PermissionRequester.request(RealNameFaceRecognitionFragment.this.getActivity(), () -> ((RealNamePhotoUploadPresenter) RealNameFaceRecognitionFragment.this.presenter).startLivenessCheck(), PermissionGroups.CAMERA);
                        return;
                    }

                    RealNameFaceRecognitionFragment.this.openCamera(RealNameFaceRecognitionFragment.this.iv_photo_head, 7001);
                    return;
                case R.id.ajh://点击可删除人脸图片
                    // Deleting calls updatePhoto with show false, which also disables next because
                    // this slot becomes INVISIBLE.
                    RealNameFaceRecognitionFragment.this.updatePhoto(RealNameFaceRecognitionFragment.this.iv_photo_head, RealNameFaceRecognitionFragment.this.iv_delete_head, RealNameFaceRecognitionFragment.this.headBitmap, "KEY_SP_FACE_BITMAP_HEAD", false);
                    return;
                case R.id.aji://点击正面照上传
                    RealNameFaceRecognitionFragment.this.openCamera(RealNameFaceRecognitionFragment.this.iv_photo_front, 7002);
                    return;
                case R.id.ajj://点击可删除正面照图片
                    RealNameFaceRecognitionFragment.this.updatePhoto(RealNameFaceRecognitionFragment.this.iv_photo_front, RealNameFaceRecognitionFragment.this.iv_delete_front, RealNameFaceRecognitionFragment.this.frontBitmap, "KEY_SP_FACE_BITMAP_FRONT", false);
                    return;
                case R.id.ajk://点击背面照上传
                    RealNameFaceRecognitionFragment.this.openCamera(RealNameFaceRecognitionFragment.this.iv_photo_back, 7003);
                    return;
                case R.id.ajl://点击可删除背面照图片
                    RealNameFaceRecognitionFragment.this.updatePhoto(RealNameFaceRecognitionFragment.this.iv_photo_back, RealNameFaceRecognitionFragment.this.iv_delete_back, RealNameFaceRecognitionFragment.this.backBitmap, "KEY_SP_FACE_BITMAP_BACK", false);
                    return;
            }

        }
    };

    @Override
    public void onDestroy() {
        // Clearing the static string stops an image left unused here from filling the face slot of
        // a later instance.
        pendingImageData = null;
        ImageUtils.recycleBitmap(this.headBitmap);
        ImageUtils.recycleBitmap(this.frontBitmap);
        ImageUtils.recycleBitmap(this.backBitmap);
        ActivityResources.of(this.getActivity()).release();
        super.onDestroy();
    }
}
