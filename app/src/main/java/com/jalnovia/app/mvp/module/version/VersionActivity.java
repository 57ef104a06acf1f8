/*
 * Screen that shows the installed version name, a version image and two actions: a manual update
 * check and an app restart. initViews fills the labels from VersionUpdater, then asks the
 * VersionPresenter built in createPresenter to load the image, which comes back through showImage.
 * All clicks go through onClick, which first logs the event and then switches on the view id.
 * onDestroy dismisses the updater's prompt before the base class tears the activity down.
 */
package com.jalnovia.app.mvp.module.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;
import app.framework.main.view.dialog.AlertDialogBuilder;

import butterknife.BindView;

import com.app.jaf.activity.ActivityStack;
import com.app.jaf.data.VersionModel;
import com.app.jaf.data.VersionRepository;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.BuildInfo;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.prefs.VersionUpdater;
import com.jalnovia.app.mvp.presenter.version.VersionContract;
import com.jalnovia.app.mvp.presenter.version.VersionPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

public class VersionActivity extends MvpBaseActivity implements View.OnClickListener, VersionContract.View2 {


    /**
     * The view fields below are filled by the binding object from their resource ids, so they are
     * null until binding runs and again after unbind.
     */
    @BindView(R.id.pc)
    TextView mBtnBack;

    @BindView(R.id.n5)
    TextView mTitle;

    @BindView(R.id.bgh)
    TextView tv_version;

    @BindView(R.id.x3)
    TextView tv_name;

    @BindView(R.id.bgf)
    ImageView iv_version;

    @BindView(R.id.bgg)
    TextView tv_subName;

    @BindView(R.id.bgi)
    TextView tv_reload;



    /**
     * Starts the screen with no extras; nothing in this class reads the launching intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, VersionActivity.class));
    }

    @Override
    protected void onDestroy() {
        VersionUpdater.getInstance().dismissUpdate();
        super.onDestroy();
    }

    /**
     * Looks up the stored version record for this platform, version name and code. With no record
     * it shows a no-new-version toast but still hands off to the updater. If the build's code
     * equals the record's max version and the patch id is not different, it stops with an
     * up-to-date toast. Any other case goes on to checkVersionUpdate, for example code 12 against
     * max 13, or the same code with a different getTinkerId value.
     */
    private void checkVersion() {
        VersionModel model = VersionRepository.getInstance().findVersion("ANDROID", BuildInfo.versionName, BuildInfo.versionCode);
        if (model == null) {
            VersionUpdater.getInstance().checkVersionUpdate(VersionActivity.this);
            ToastHelper.getInstance().showShort("未检查到新版本");
            return;
        }
        if (BuildInfo.versionCode == model.getMaxVersion() && !VersionUpdater.getInstance().isDifferentVersion(model.getTinkerId())) {
            ToastHelper.getInstance().showShort("已经是最新版本");
            return;
        }
        VersionUpdater.getInstance().checkVersionUpdate(VersionActivity.this);
    }

    /**
     * Asks for confirmation before restarting. On confirm it finishes every activity in the stack,
     * dismisses the dialog, ends the app's other processes and then kills its own process. Killing
     * its own process must come last, because nothing runs after it.
     */
    private void showRestartDialog() {
        AlertDialogBuilder.reset()
                .setContext(this)
                .setTitle("温馨提醒")
                .setMessage("确定立即重启？")
                .setItemListener(is_center_listen -> {
                    ActivityStack.getInstance().finishAll();
                    AlertDialogBuilder
                            .reset()
                            .dismiss();
                    ShareTinkerInternals.killAllOtherProcess(getApplicationContext());
                    android.os.Process.killProcess(android.os.Process.myPid());
                })
                .setCancelText("-1")
                .show();
    }



    @Override
    public ActivityPresenter createPresenter() {
        return setupBeforeViews();
    }

    /**
     * A null or empty image string falls back to a bundled drawable; any other string is decoded
     * as Base64 into a bitmap.
     */
    @Override
    public void showImage(String image) {
        if(TextUtils.isEmpty(image)) {
            iv_version.setImageResource(R.drawable.h6);
        } else {
            Bitmap bitmap = ImageUtils.decodeBase64Bitmap(image);
            iv_version.setImageBitmap(bitmap);
        }
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * The cast below holds because createPresenter returns a VersionPresenter. The labels are set
     * before the image request, so the text does not wait on the image.
     */
    @Override
    public void initViews() {
        tv_name.setText(VersionUpdater.getInstance().getVersionName());
        tv_subName.setText(VersionUpdater.getInstance().getFullVersionName());

        mTitle.setText(R.string.q1);
        mBtnBack.setOnClickListener(this);
        tv_version.setOnClickListener(this);
        tv_reload.setOnClickListener(this);

        ((VersionPresenter) presenter).loadVersionImage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tb;
    }


    /**
     * Builds the presenter with this activity passed twice, once as the context and once as the
     * view.
     */
    public VersionPresenter setupBeforeViews() {
        return new VersionPresenter(this, this);
    }

    /**
     * Each click goes to the tracing hook first, then dispatches by id to back, version check or
     * restart dialog; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.pc:
                this.onBackPressed();
                break;

            case R.id.bgh:
                checkVersion();
                break;

            case R.id.bgi:
                showRestartDialog();
                break;

            default:
                break;
        }
    }


}
