/*
 * Shows a confirmation statement for the cached work order and turns the confirmed screen into a
 * signature image. initViews loads the order, selects not-confirm by default and asks
 * CurrTimePresenter for the current time. showCurrTime stores the date as the close time in
 * GovCache, fills in the statement and starts a 10-second countdown on the submit button. On
 * submit, not-confirm returns isConfirm false. Confirm captures the screen band from the title to
 * the submit button, passes it to SignatureCapture, and on save writes the file text to
 * GovVoiceCloseFragment.signatureData and returns isConfirm true.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.capture.SignatureCapture;
import com.app.jaf.capture.SignatureCaptureCallback;
import com.app.jaf.dialog.WaitDialog;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ImageUtils;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserQueryGsonBean;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.presenter.config.CurrTimeContract;
import com.jalnovia.app.mvp.presenter.config.CurrTimePresenter;

import java.io.File;
import java.util.List;

public class GovVoiceConfirmFragment extends MvpBaseFragment implements CurrTimeContract.CurrTimeView {

    @BindView(R.id.tv_confirm_title)
    TextView tv_confirm_title;

    @BindView(R.id.tv_confirm_content)
    TextView tv_confirm_content;

    @BindView(R.id.rb_confirm)
    RadioButton rb_confirm;

    @BindView(R.id.rb_unConfirm)
    RadioButton rb_unConfirm;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Created once, on the first startCountDown call, and cancelled and nulled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private GovBean workOrder; //政企信息
    private WaitDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gov_voice_confirm;
    }

    @Override
    public void showCurrTime(String currTime) {
        // Keeps only the text before the first space. For example, "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd".
        currTime = currTime.split(" ")[0];
        workOrder.setCloseTime(currTime);
        // Saving writes the new close time back, so other screens reading GovCache see it.
        GovCache.getInstance().saveGovBean(workOrder);
        showConfirmContent(currTime);
        startCountDown(10);
    }

    /*
     * 开始倒计时
     * @param time 秒数
     */
    private void startCountDown(int time) {
        // A timer that already exists is reused with its first duration, and start restarts it
        // from the full length.
        if (countDownTimer == null) {
            // The total is time × 1000 ms with 1000 ms ticks. Each label shows the whole seconds
            // left, truncated, so 9500 ms shows 9s.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onFinish() {
                    tv_submit.setText("提交");
                    tv_submit.setEnabled(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Disabled on every tick and re-enabled only in onFinish.
                    tv_submit.setEnabled(false);
                    String text = "提交（" + String.valueOf((int) (millisUntilFinished / 1000)) + "s）";
                    tv_submit.setText(text);
                }
            };
        }
        countDownTimer.start();
    }

    /*
     * 显示确认提交内容
     */
    private void showConfirmContent(String currTime) {
        // currTime must have at least three '-' parts, because split[0], split[1] and split[2]
        // become the year, month and day in the text.
        String[] split = currTime.split("-");
        TokenLoginBean loginBean = UserSession.getInstance().getLoginBean();
        List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> govUsers = GovCache.getInstance().getGovUsers();
        // The unit and handler counts are fixed at 1, and the user count is the size of the cached
        // user list.
        String orderInfo = "\n\n" +
                "\n" + "采集单位：" + workOrder.getMemo() +
                "\n" + "采集工单流水号：" + workOrder.getWorkId() +
                "\n" + "采集量：1个单位证件，1个经办人证件，" + govUsers.size() + "个使用人证件";
        // The manager's id and name come from the login bean in UserSession.
        String managerInfo = "\n\n" +
                "\n" + "采集客户经理：" + "工号 " + loginBean.getBossId() + "，姓名 " + loginBean.getName() +
                "\n" + "采集日期：" + split[0] + "年" + split[1] + "月" + split[2] + "日";
        tv_confirm_content.setText("本人作为下述单位的客户经理，已对本次采集的单位证件原件、经办人及使用人的身份证原件进行核验，并一一对应如实采集。本人确认：\n" +
                "1、工单采集的所有证件真实有效，可通过官方渠道核验。\n" +
                "2、工单采集的经办人及使用人人证一致。\n" +
                "3、工单采集的所有信息正确无误，与证件一致。" + orderInfo + managerInfo);
    }

    /*
     * 提交
     */
    private DebouncedClickListener submitClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.tv_submit:
                    // Only the confirm radio button leads to capture. Otherwise the result is OK
                    // with isConfirm false, which the close fragment uses to disable submit.
                    if (rb_confirm.isChecked()) {
                        captureSignature();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("isConfirm", false);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                    break;
            }
        }
    };

    /*
     * 截屏
     */
    private void captureSignature() {
        progressDialog.show();
        int[] title_location = new int[2];
        // Both positions are the top edges of the views in screen coordinates and bound the band
        // passed to captureScreen.
        tv_confirm_title.getLocationOnScreen(title_location);
        int top = title_location[1];
        int[] bottom_location = new int[2];
        tv_submit.getLocationOnScreen(bottom_location);
        int bottom = bottom_location[1];
        Bitmap bitmap = ScreenUtils.captureScreen(getActivity(), top, bottom);
        SignatureCapture capture = SignatureCapture.with(getActivity());
        capture.setBitmap(bitmap);
        capture.setQuality(45)
                .setWidth(ScreenUtils.getDisplayHeight(getActivity()))
                .setHeight(ScreenUtils.getDisplayWidth(getActivity()))
                .setSampleSize(4)
                .setCallback(new SignatureCaptureCallback() {
                    @Override
                    public void onCancel() {
                        // Cancel, failure and finish each release the capture and dismiss the
                        // dialog, which leaves the screen open for another try.
                        SignatureCapture.with(getActivity()).release();
                        dismissProgress();
                    }

                    @Override
                    public void onSaved(File file) {
                        // onSaved does not dismiss the dialog itself. Finishing the activity leads
                        // to onDestroy, which does.
                        GovVoiceCloseFragment.signatureData = ImageUtils.readFileToString(file.getAbsolutePath());
                        Intent intent = new Intent();
                        intent.putExtra("isConfirm", true);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        SignatureCapture.with(getActivity()).release();
                        dismissProgress();
                    }

                    @Override
                    public void onFinished() {
                        SignatureCapture.with(getActivity()).release();
                        dismissProgress();
                    }
                }).start();
    }

    /*
     * 关闭进度条
     */
    private void dismissProgress() {
        // The guard makes repeated calls from the callbacks and from onDestroy harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void initViews() {
        workOrder = GovCache.getInstance().getGovBean();
        tv_submit.setOnClickListener(submitClickListener);
        // Not-confirm is preselected, so submitting without a choice returns isConfirm false.
        rb_unConfirm.setChecked(true);
        ((CurrTimePresenter) presenter).loadCurrTime();
        // captureSignature calls show on this dialog, so it must not run before initViews.
        progressDialog = new WaitDialog(getActivity(), R.string.dialog_waiting);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public CurrTimePresenter newPresenter() {
        return new CurrTimePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        // Cancelling stops onTick and onFinish from touching views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Recycles the capture tied to this activity on the way out.
        SignatureCapture.with(getActivity()).recycle();
        super.onDestroy();
    }
}
