package com.jalnovia.app.mvp.presenter.opencard.realname;

import android.content.Intent;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameUpPhotosGsonBean;
import com.jalnovia.app.mvp.model.request.RealNameApi;
import com.example.common_motion.MotionLivenessActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the three photos the photo screen stored (RECORD_BASE64: head, ID front, ID back) with
 * imageMsgSave and hands the serial number back.
 */
public class RealNamePhotoUploadPresenter extends ActivityPresenter<RealNamePhotoContract.RealNamePhotoView> {

    public RealNamePhotoUploadPresenter(AppActivity activity, RealNamePhotoContract.RealNamePhotoView view) {
        super(activity, view);
    }

    /** idCard: the card the photos belong to when it is not the stored customer's (auth type 4). */
    public void uploadPhotos(IdCard idCard) {
        if (idCard == null) {
            idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        }
        Map<String, String> params = new HashMap<>();
        params.put("imageA", PreferenceStore.getInstance().getString("RECORD_BASE64", "KEY_SP_FACE_BITMAP_HEAD"));
        params.put("imageB", PreferenceStore.getInstance().getString("RECORD_BASE64", "KEY_SP_FACE_BITMAP_FRONT"));
        params.put("imageC", PreferenceStore.getInstance().getString("RECORD_BASE64", "KEY_SP_FACE_BITMAP_BACK"));
        if (idCard != null) {
            params.put("certId", idCard.idCardNo);
            params.put("certName", idCard.idName);
        }
        RealNameApi.saveImageMsg(getActivity(), response -> {
            if (HttpHelper.checkResponse(response)) {
                getView().onSerialNoReceived(((RealNameUpPhotosGsonBean) response).getSerNO());
            }
        }, params);
    }

    /** The liveness check by face; its image comes back to the activity as "LivenessImage". */
    public void startLivenessCheck() {
        getActivity().startActivityForResult(new Intent(getActivity(), MotionLivenessActivity.class), 7000);
    }
}
