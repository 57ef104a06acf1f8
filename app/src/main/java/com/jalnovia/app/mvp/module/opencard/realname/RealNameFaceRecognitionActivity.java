/*
 * Hosts the face and ID-photo capture screen for real-name checks and routes camera and liveness
 * results to the RealNameFaceRecognitionFragment it shows. Static starters put launch settings in
 * the intent or in the RealNameStore singleton. onActivityResult passes request codes 7001 to 7003
 * straight to the fragment. Other successful results arrive as a liveness image, which goes into
 * the fragment's static pendingImageData slot and is reported as 7001. onNewIntent either sends
 * the user on to the stored return class or clears the photos for a retake.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.ScreenShotActivity;

import codec.BytesStringConverter;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 *实 名人脸识别Activity
 */
public class RealNameFaceRecognitionActivity extends ScreenShotActivity {
    public RealNameFaceRecognitionActivity() {
    }

    /**
     * Gives 0 both for a null intent and for an intent with no "userType" extra.
     */
    public static int getUserType(Intent intent) {
        return intent != null ? intent.getIntExtra("userType", 0) : 0;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RealNameFaceRecognitionActivity.class));
    }

    /**
     * The clear runs before the setters, so it cannot undo the return class, auth type 4 and user
     * type set here. onNewIntent later reads these values to choose its branch.
     */
    public static void startWithIdCard(Context context, int userType, Class returnClass, IdCard idCard) {
        RealNameStore.getInstance().clearRealNameInfo();
        RealNameStore.getInstance().setReturnClass(returnClass);
        RealNameStore.getInstance().setAuthType(4);
        RealNameStore.getInstance().setUserType(userType);
        context.startActivity((new Intent(context, RealNameFaceRecognitionActivity.class)).putExtra("idCard", idCard));
    }

    /**
     * Reaching an instance already running needs a launch mode or flags that send this intent to
     * onNewIntent, where the "isReTakePhoto" flag is checked.
     */
    public static void startRetake(Context context, boolean reTakePhoto) {
        context.startActivity((new Intent(context, RealNameFaceRecognitionActivity.class)).putExtra("isReTakePhoto", reTakePhoto));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    public static String getImgNo(Intent intent) {
        return intent == null ? null : intent.getStringExtra("imgNo");
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, this.getString(R.string.m4));
        FragmentNavigator.setContentFragmentByClass(this, RealNameFaceRecognitionFragment.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 7001, 7002 and 7003 are forwarded whatever the result code. Any other code counts
        // only with RESULT_OK and is shown in the head slot. A cancelled result for another code
        // does nothing.
        if (requestCode != 7001 && requestCode != 7002 && requestCode != 7003) {
            if (resultCode == Activity.RESULT_OK) {
                byte[] livenessImage = data.getByteArrayExtra("LivenessImage");
                BytesStringConverter converter = new BytesStringConverter();
                // This must be set before onPhotoResult, because updatePhoto reads the string,
                // decodes it and then sets it back to null.
                RealNameFaceRecognitionFragment.pendingImageData = converter.convert(livenessImage);
                ((RealNameFaceRecognitionFragment) FragmentNavigator.findContentFragment(this)).onPhotoResult(7001);
            }
        } else {
            ((RealNameFaceRecognitionFragment) FragmentNavigator.findContentFragment(this)).onPhotoResult(requestCode);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With auth type 4 the new intent's "imgNo" is sent to the return class together with
        // startType 2 and the stored user type, and this screen finishes. The retake flag is then
        // never checked.
        if (RealNameStore.getInstance().getAuthType() == 4) {
            Class returnClass = RealNameStore.getInstance().getReturnClass();
            Intent returnIntent = new Intent(this, returnClass);
            returnIntent.putExtra("startType", 2);
            returnIntent.putExtra("userType", RealNameStore.getInstance().getUserType());
            returnIntent.putExtra("imgNo", intent.getStringExtra("imgNo"));
            this.startActivity(returnIntent);
            this.finish();
        } else if (intent.getBooleanExtra("isReTakePhoto", false)) {
            // The cast and the null check let a retake intent that arrives before any content
            // fragment exists pass without effect.
            RealNameFaceRecognitionFragment fragment = (RealNameFaceRecognitionFragment) FragmentNavigator.findContentFragment(this);
            if (fragment != null) {
                fragment.refreshPhotos();
            }
        }

    }

}
