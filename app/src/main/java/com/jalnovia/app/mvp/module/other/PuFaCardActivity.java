/*
 * Shows a card application web page and can pop up an image for it. initViews builds the page URL
 * from the stored employee_id and loads it into a WebH5Fragment. It also adds a title action that
 * passes the same URL to ImageCodePresenter.loadImage. The presenter answers through showImage,
 * which opens a centered popup with the decoded image, and the back key is forwarded to the web
 * fragment.
 */
package com.jalnovia.app.mvp.module.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.framework.base.util.PreferenceStore;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;
import app.framework.base.webview.WebH5Fragment;
import app.framework.main.view.PopupHelper;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.presenter.imagecode.ImageCodeContract;
import com.jalnovia.app.mvp.presenter.imagecode.ImageCodePresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 浦发信用卡申请
 */

public class PuFaCardActivity extends MvpBaseActivity implements ImageCodeContract.ImageCodeView {


    public static void start(Context context) {
        Intent intent = new Intent(context, PuFaCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityPresenter createPresenter() {
        // setupBeforeViews builds the presenter with this activity acting as both host and view.
        return setupBeforeViews();
    }

    @Override
    public void showImage(String image) {
        // Called back by ImageCodePresenter with a Base64 image string, which may be empty.
        showQrCode(image);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        // A missing employee_id falls back to -1, which then goes into the URL's itemcode
        // unchanged.
        final int employee_id = PreferenceStore.getInstance().getInt("hsh_config", "employee_id",-1);
        final String url = "https://ecentre.spdbccc.com.cn/creditcard/indexActivity.htm?data=P1799961&itemcode="+employee_id;
        // The title action and the web page share one url, so the image requested is for the page
        // being shown.
        FragmentNavigator.setTitleWithRightAction((AppActivity) getActivity2(), getString(R.string.mi),null, R.drawable.vr, new BaseTitleFragment.RightTitleListener() {
            @Override
            public void onTitleClick() {
                ((ImageCodePresenter) presenter).loadImage(url);
            }
        });
        WebH5Fragment.showInActivity((AppActivity) getActivity2(), url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    // the back key is handed to the web page and always consumed; other keys are not consumed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Precondition: a WebH5Fragment must be registered under this tag, since the lookup result
        // is cast and used directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            WebH5Fragment fragment = (WebH5Fragment) getSupportFragmentManager().findFragmentByTag(
                    "WebH5FragmentTag");
            fragment.handleBackKeyFinish(keyCode, event);
            consumed = true;
        } else {
            consumed = false;
        }
        return consumed;
    }

    public ImageCodePresenter setupBeforeViews() {
        return new ImageCodePresenter((AppActivity) getActivity2(), this);
    }

    private void showQrCode(final String image) {
        PopupHelper helper = new PopupHelper(getActivity2());
        // The popup is anchored to view R.id.hm in this activity's layout, with an extra offset of
        // 2, and is centered.
        helper.setAnchorView(findViewById(R.id.hm))
                .setLayoutRes(R.layout.dv)
                .setExtraOffset(2)
                .setInitializer((contentView, window) -> {
                    ImageView ivCode = (ImageView) contentView.findViewById(R.id.vg);
                    ImageView ivClose = (ImageView) contentView.findViewById(R.id.vh);
                    // Each popup gets its own PopupDismissListener holding that window, so the
                    // close button dismisses the right one.
                    ivClose.setOnClickListener(new PopupDismissListener(window));

                    // Both branches below replace this placeholder at once: an empty string shows
                    // the fallback image, and anything else is decoded from Base64.
                    ivCode.setImageResource(R.drawable.y1);
                    if (TextUtils.isEmpty(image)) {
                        ivCode.setImageResource(R.drawable.h6);
                    } else {
                        ivCode.setImageBitmap(ImageUtils.decodeBase64Bitmap(image));


                    }
                })
                .setDismissCallback(() -> {
                })
                .setGravity(Gravity.CENTER)
                .show()
        ;
    }

    /**
     * Package-private so that PopupDismissListener can reach it; it only dismisses the given
     * window.
     */
    static final void dismissPopup(PopupWindow window, View v) {
        window.dismiss();
    }

}
