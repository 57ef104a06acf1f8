/*
 * Shows three previously captured photos and a next button for the real-name flow. initViews
 * restores each photo from a Base64 string read from PreferenceStore with RECORD_BASE64 and a
 * per-photo key, decodes it to a Bitmap and shows it in its ImageView. The next button hands the
 * activity and the RealNamePresenter to RealNameManager, which dispatches the following step. The
 * decoded bitmaps are kept in fields so that onDestroy can recycle them.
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
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNameContract;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNamePresenter;

public class RealNameAuthFragment extends MvpBaseFragment implements RealNameContract.RealNameView {

    @BindView(R.id.ajd)
    ImageView iv_photo_head;

    @BindView(R.id.aje)
    ImageView iv_photo_front;

    @BindView(R.id.ajf)
    ImageView iv_photo_back;

    @BindView(R.id.agy)
    TextView tv_next;

    private Bitmap headBitmap, frontBitmap, backBitmap;


    @Override
    protected int getLayoutId() {
        return R.layout.ie;
    }

    @Override
    public void initViews() {


        // Clicks arrive through onDebouncedClick rather than onClick. The presenter field is cast
        // to RealNamePresenter, which is the type createPresenter supplies.
        tv_next.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                RealNameManager.getInstance().dispatchStep((AppActivity) getActivity(), (RealNamePresenter) presenter);
            }
        });
        // Auth type 4 relabels the button; for any other type the text comes from the layout.
        if (RealNameStore.getInstance().getAuthType() == 4) {
            tv_next.setText("下一步");
        }


        String base64_head = PreferenceStore.getInstance().getString("RECORD_BASE64", "KEY_SP_FACE_BITMAP_HEAD");
        // An empty or missing stored string leaves that ImageView as the layout set it, and its
        // bitmap field stays null.
        if (!TextUtils.isEmpty(base64_head)) {
            headBitmap = ImageUtils.decodeBase64Bitmap(base64_head);
            iv_photo_head.setImageBitmap(headBitmap);
        }


        String front_base64 = PreferenceStore.getInstance().getString("RECORD_BASE64", "KEY_SP_FACE_BITMAP_FRONT");
        if (!TextUtils.isEmpty(front_base64)) {
            frontBitmap = ImageUtils.decodeBase64Bitmap(front_base64);
            iv_photo_front.setImageBitmap(frontBitmap);
        }


        String back_base64 = PreferenceStore.getInstance().getString("RECORD_BASE64", "KEY_SP_FACE_BITMAP_BACK");
        if (!TextUtils.isEmpty(back_base64)) {
            backBitmap = ImageUtils.decodeBase64Bitmap(back_base64);
            iv_photo_back.setImageBitmap(backBitmap);
        }

    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public RealNamePresenter buildPresenter() {
        return new RealNamePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The three bitmaps were created here from the stored strings, so they are recycled when
        // the fragment is destroyed.
        ImageUtils.recycleBitmap(headBitmap);
        ImageUtils.recycleBitmap(frontBitmap);
        ImageUtils.recycleBitmap(backBitmap);

    }

}
