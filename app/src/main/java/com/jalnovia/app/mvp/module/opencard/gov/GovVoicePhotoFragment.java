/*
 * Final step for adding or changing a cached work order: it shows the order summary, takes one
 * photo and submits. initViews picks the modify copy or the base GovBean from GovCache according
 * to the orderType extra. The photo travels through the static photoPath and is decoded for
 * preview in onActivityResult. Submit uploads it with PhotoUploadPresenter, onPhotoUploaded then
 * submits the work order through OrderDeletePresenter, and onWorkOrderSaved opens the detail page
 * and closes this one.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTakePhotoActivity;
import com.jalnovia.app.mvp.presenter.opencard.gov.OrderDeletePresenter;
import com.jalnovia.app.mvp.presenter.opencard.gov.OrderPresenterView;
import com.jalnovia.app.mvp.presenter.opencard.gov.PhotoUploadContract;
import com.jalnovia.app.mvp.presenter.opencard.gov.PhotoUploadPresenter;

public class GovVoicePhotoFragment extends MvpBaseFragment
        implements OrderPresenterView.View2, PhotoUploadContract.View2 {

    @BindView(R.id.ac8)
    TextView tv_customer_name;
    @BindView(R.id.ac9)
    TextView tv_card_name;
    @BindView(R.id.ac_)
    TextView tv_card_no;
    @BindView(R.id.aca)
    TextView tv_card_address;
    @BindView(R.id.abt)
    TextView tv_manager_name;
    @BindView(R.id.abw)
    TextView tv_manager_no;
    @BindView(R.id.a3a)
    TextView tv_submit;
    @BindView(R.id.ack)
    TextView tv_photo;
    @BindView(R.id.acl)
    ImageView iv_photo;
    @BindView(R.id.acm)
    ImageView iv_delete;

    private String orderType; // MOD-修改，其他-新增
    private GovBean orderInfo;
    private OrderDeletePresenter photoPresenter;

    /**
     * Decoded preview, recycled before each replacement and on destroy.
     */
    private Bitmap photo;
    /**
     * Static and shared across instances. onActivityResult reads the photo from here rather than
     * from the returned Intent, and delete and onDestroy reset it to null so no stale photo
     * carries over.
     */
    public static String photoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.gs;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public PhotoUploadPresenter newPresenter() {
        return new PhotoUploadPresenter((AppActivity)getActivity(), this);
    }

    @Override
    public void initViews() {
        orderType = getActivity().getIntent().getStringExtra("orderType");
        if("MOD".equals(orderType)) {
            orderInfo = GovCache.getInstance().getGovBeanModify();
        } else {
            orderInfo = GovCache.getInstance().getGovBean();
        }

        tv_photo.setOnClickListener(clickListener);
        iv_delete.setOnClickListener(clickListener);
        tv_submit.setOnClickListener(clickListener);
        showOrderInfo();
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.ack:
                    // While a photo is shown, retaking is blocked and the user must delete it
                    // first.
                    if(iv_photo.getVisibility() != View.VISIBLE) {
                        RealNameTakePhotoActivity.startFromFragment(GovVoicePhotoFragment.this, 7004);
                    }
                    break;
                case R.id.acm:
                    iv_photo.setImageBitmap(null);
                    // Recycled only after being detached from the view, so the ImageView never
                    // draws a recycled bitmap.
                    ImageUtils.recycleBitmap(photo);
                    iv_photo.setVisibility(View.INVISIBLE);
                    iv_delete.setVisibility(View.INVISIBLE);
                    // Nulled so that submit reports the missing photo.
                    photoPath = null;
                    break;
                case R.id.a3a:
                    // The upload starts only with a non-empty photoPath and passes orderType
                    // along.
                    if(TextUtils.isEmpty(photoPath)) {
                        ToastHelper.getInstance().showLong("单位证件照不能为空");
                    } else {
                        ((PhotoUploadPresenter) presenter).uploadPhoto(photoPath, orderType);
                    }
                    break;
            }
        }
    };

    public void showOrderInfo() {
        tv_customer_name.setText(orderInfo.getMemo());
        tv_card_name.setText(orderInfo.getMciSaDictBean().getDictName());
        tv_card_no.setText(orderInfo.getCertId());
        tv_card_address.setText(orderInfo.getAddress());
        tv_manager_name.setText(orderInfo.getDelegate().idName);
        tv_manager_no.setText(orderInfo.getDelegate().idCardNo);
    }

    @Override
    public void onPhotoUploaded(boolean success) {
        // Presenter made on first use; the result of submitWorkOrder arrives in onWorkOrderSaved.
        if(photoPresenter == null) {
            photoPresenter = new OrderDeletePresenter((AppActivity) getActivity(), this);
        }
        photoPresenter.submitWorkOrder(orderType);
    }

    @Override
    public void onWorkOrderSaved(String result) {
        GovVoiceDetailActivity.start(getActivity());
        // Finishing keeps Back from returning to a photo page that has already been submitted.
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 7004: result of the photo capture page
        if(requestCode == 7004 && resultCode == Activity.RESULT_OK && data != null) {
            // Skipped when photoPath is empty, which leaves any current preview; otherwise the old
            // bitmap is detached and recycled before the new one is decoded from photoPath.
            if(!TextUtils.isEmpty(photoPath)) {
                iv_photo.setImageBitmap(null);
                ImageUtils.recycleBitmap(photo);
                photo = ImageUtils.decodeBase64Bitmap(photoPath);
                iv_photo.setImageBitmap(photo);
                iv_photo.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Reset because the static field outlives this fragment; otherwise the next photo page
        // would start with the old value.
        photoPath = null;
        ImageUtils.recycleBitmap(photo);
        getDialogManager().dismiss();
        super.onDestroy();
    }
}
