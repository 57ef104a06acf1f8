/*
 * Activity base that sets the layout, binds views, calls initViews and then watches for
 * screenshots with a ScreenShotDetector. Each reported image path that exists on disk triggers a
 * toast and the file's deletion. Detection starts in onCreate, stops in onStop, resumes in
 * onRestart and stops again in onDestroy.
 */
package app.framework.base.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.framework.base.helper.ToastHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.jaf.util.ScreenShotDetector;

import java.io.File;

/**
 * 界面基类  增加截屏监听
 */
public abstract class ScreenShotActivity extends SupperAppActivity {
    private Unbinder unbinder;
    private ScreenShotDetector screenShotHelper;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setupBeforeViews();
        initViews();
        // Created after initViews, so detection is not active while the subclass sets up its
        // views.
        screenShotHelper = ScreenShotDetector.create(getActivity2());
        screenShotHelper.setListener(new ScreenShotDetector.OnScreenShotListener() {
            @Override
            public void onScreenShot(String mImagePath) {
                // Paths that are empty or do not exist on disk are ignored, so no toast appears
                // for them.
                if (!TextUtils.isEmpty(mImagePath)) {
                    File image = new File(mImagePath);
                    if (image != null && image.exists()) {
                        // 删除
                        ToastHelper.getInstance().showLong("温馨提醒：实名认证过程中不允许截屏行为！截屏图片自动销毁！");
                        image.delete();
                    }
                }
            }
        });
        screenShotHelper.start();
    }

    private void setupBeforeViews() {
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The null check covers an onDestroy reached before onCreate finished creating the
        // detector.
        if (screenShotHelper != null) {
            screenShotHelper.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Stopping here is paired with onRestart. Detection comes back when the activity
        // is restarted after being stopped.
        if (screenShotHelper != null) {
            screenShotHelper.stop();
        }
        super.onStop();

    }

    @Override
    protected void onRestart() {
        if (screenShotHelper != null) {
            screenShotHelper.start();
        }
        super.onRestart();
    }
}
