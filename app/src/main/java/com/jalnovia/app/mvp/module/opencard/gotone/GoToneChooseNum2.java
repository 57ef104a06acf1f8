/*
 * A step fragment collects a SIM card's ICCID for the phone number carried in the GoToneBean and
 * looks up its IMSI through ImsiPresenter. When the lookup succeeds it passes both values to step
 * 2 of the hosting GoToneOpenActivity. Typed, scanned and OCR-read numbers all land in sim_input,
 * where SimTextWatcher filters them, caps them at 20 characters and groups them in fives. The
 * query button is enabled only at full length. An empty IMSI result offers a white-card unlock,
 * and a successful unlock re-runs the same query. Any later edit disables "next" again, so the
 * IMSI shown always belongs to the last number submitted.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.StoragePaths;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.codescan.MipcaActivityCapture;
import com.app.jaf.data.StringConfig;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.FileUtils2;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.presenter.gotone.IccidContract;
import com.jalnovia.app.mvp.presenter.gotone.ImsiContract;
import com.jalnovia.app.mvp.presenter.gotone.ImsiPresenter;
import com.jalnovia.app.mvp.presenter.gotone.OcrPresenter;

import java.util.List;

/**
 * GoTone号码解锁选号
 */

public class GoToneChooseNum2 extends MvpBaseFragment implements ImsiContract.ImsiView,IccidContract.IccidView{

    /**
     * Request code given to the barcode scanner; onActivityResult uses it to pick out the scanned
     * text.
     */
    static final int SELECT_PHOTO = 8001;
    /**
     * Request code for the camera screen; its result is read from disk and sent for ICCID
     * recognition.
     */
    private static final int CAPTURE_PHOTO = 8002;
    @BindView(R.id.aa9)
    TextView phone_num, money, check_imsi, imsi;
    @BindView(R.id.aab)
    Button go_next;
    @BindView(R.id.aa6)
    EditText sim_input;
    @BindView(R.id.aa_)
    RelativeLayout check_result;
    @BindView(R.id.aa7)
    ImageView iccic_in;

    /**
     * The ICCID with spaces removed, set by submitSimNumber. The white-card check and the "next"
     * step reuse it rather than re-reading the field.
     */
    private String simNumber = null;
    private GoToneBean goToneBean;
    /**
     * Handles photo recognition only; the IMSI lookup and white-card check go through the main
     * presenter, an ImsiPresenter.
     */
    private OcrPresenter unlockPresenter;//识别卡号
    @Override
    protected int getLayoutId() {
        return R.layout.gf;
    }

    /**
     * The recognise icon, the query button and the next button all share this listener, which
     * tells them apart by view id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {

            switch (v.getId()) {
                case R.id.aa7://卡号识别
                    getDialogManager().setTitle("识别卡号")
                            .setMessage("请选择以下一种方式进行卡号识别")
                            .setLeftButton("拍照读卡号")
                            .setRightButton("扫描卡上条码")
                            .setOnButtonClickListener(which -> {
                                getDialogManager().dismiss();
                                // In this dialog -1 leads to the photo path and 0 to the barcode
                                // scanner.
                                if (which == -1) {
                                    // Photo reading is opened only when the server switch equals
                                    // 1; any other value shows a refusal toast.
                                    boolean switch4AppManualReadSim = SwitchPresenter.getSwitchConfig().getSwitch4app_gotone_ocr ()==1;
                                    if (!switch4AppManualReadSim) {
                                        ToastHelper.getInstance().showLong("此功能未向您开放");
                                    } else {
                                        GotoneTakePhotoActivity.startForResult(GoToneChooseNum2.this, CAPTURE_PHOTO);
                                    }
                                }
                                else if (which == 0) {
                                    MipcaActivityCapture.startForResult(GoToneChooseNum2.this.getActivity(), GoToneChooseNum2.this,SELECT_PHOTO);
                                }
                            })
                            .show();
                    break;
                case R.id.aa8://查询
                    submitSimNumber();
                    break;
                case R.id.aab://下一步
                    // Uses the IMSI on screen and the last submitted simNumber. These still match
                    // the field, because any edit disables this button.
                    goToneBean.setImsi(imsi.getText().toString().trim());
                    goToneBean.setSim(simNumber);
                    ((GoToneOpenActivity) getActivity()).goToStep(2, goToneBean);
                    break;
            }

        }
    };

    /**
     * Changes the look and clickability together. setClickable(false) blocks clicks even with a
     * listener attached, as long as it runs after setOnClickListener.
     */
    private void setImsiButtonEnabled(boolean enabled) {
        if (enabled) {
            check_imsi.setBackgroundResource(R.drawable.kv);
            check_imsi.setTextColor(getResources().getColor(R.color.b3));
            check_imsi.setClickable(true);
        } else {
            check_imsi.setBackgroundResource(R.drawable.kh);
            check_imsi.setTextColor(getResources().getColor(R.color.bh));
            check_imsi.setClickable(false);
        }
    }

    /**
     * Also shows or hides the IMSI result panel, so that panel is visible only while "next" is
     * usable.
     */
    private void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            go_next.setBackgroundResource(R.drawable.a06);
            go_next.setTextColor(getResources().getColor(R.color.gu));
            go_next.setClickable(true);
            check_result.setVisibility(View.VISIBLE);
        } else {
            go_next.setBackgroundResource(R.drawable.bd);
            go_next.setTextColor(getResources().getColor(R.color.bh));
            go_next.setClickable(false);
            check_result.setVisibility(View.GONE);
        }
    }

    @Override
    public void showImsi(String result) {
        // An empty result clears the IMSI and hides the result. It then offers to change the SIM
        // or to run a white-card unlock on the same simNumber.
        if (TextUtils.isEmpty(result)) {
            imsi.setText(null);
            check_result.setVisibility(View.GONE);
            String serverSpecifiedMessage = StringConfig.getInstance().getString("Tc0005","号码与IMSI号在不同号段号群上，请进行白卡IMSI解锁！");
            getDialogManager().setTitle(getString(R.string.bg))
                    .setMessage(serverSpecifiedMessage)
                    .setLeftButton("换SIM卡")
                    .setRightButton("白卡IMSI解锁")
                    .setOnButtonClickListener(which -> {
                        // Only the unlock choice (0) calls the presenter; the other button does
                        // nothing further here.
                        if (which == 0) {
                            ((ImsiPresenter)presenter).checkWhiteCard(simNumber);
                        }
                    })
                    .show();
            setNextButtonEnabled(false);
        } else {
            imsi.setText(result);
            check_result.setVisibility(View.VISIBLE);
            setNextButtonEnabled(true);
        }
    }

    @Override
    public void showIccids(List<String> list) {
        // Recognition must return exactly four segments of five characters. For example,
        // "89860","11234","56789","01234" joins into the 20-character "89860112345678901234",
        // which the watcher then shows as "89860 11234 56789 01234".
        if(list.size()==4){
            StringBuffer sb = new StringBuffer();
            for (int i = 0;i<list.size();i++){
                String segment = list.get(i);
                // A short segment stops the loop early. The field keeps only the segments already
                // joined, so a bad second segment leaves just the first five characters.
                if(segment.length()!=5){
                    ToastHelper.getInstance().showLong("识别号码不全，请手动输入或换扫描识别。");
                    sim_input.setText(sb.toString());
                    return;
                }else if (i==3){
                    sb.append(segment);
                    sim_input.setText(sb.toString());
                    ToastHelper.getInstance().showLong("识别的号码可能存在有误，使用前请核认！");
                }else {
                    sb.append(segment);
                }
            }
        }else {
            ToastHelper.getInstance().showLong("识别号码不全，请手动输入或换扫描识别。");
        }
    }

    @Override
    public void showWhiteCardResult(boolean result) {
        // On success the dialog closes and the query is resubmitted with the current field text.
        if (result) {
            getDialogManager().dismiss();
            submitSimNumber();
        } else {
            String serverSpecifiedMessage = StringConfig.getInstance().getString("Tc0006","解锁失败，请更换SIM卡");
            getDialogManager().setTitle(getString(R.string.bg))
                    .setMessage(serverSpecifiedMessage)
                    .setRightButton("换SIM卡")
                    .show();
        }
    }

    @Override
    public void initViews() {
        // The GoToneBean argument must be present; the rest of the fragment dereferences it
        // without null checks.
        goToneBean = getArguments().getParcelable("GoToneBean");

        phone_num.setText(goToneBean.getPhone_num());
        money.setText("预存：" + goToneBean.getPhone_money() + "元");

        initSimInput();

        check_imsi.setOnClickListener(clickListener);
        go_next.setOnClickListener(clickListener);
        // These disables run after setOnClickListener, which would otherwise mark the views
        // clickable again.
        setImsiButtonEnabled(false);
        setNextButtonEnabled(false);
        iccic_in.setOnClickListener(clickListener);
        unlockPresenter = new OcrPresenter((AppActivity)getActivity(),this);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public ImsiPresenter newPresenter() {
        return new ImsiPresenter((AppActivity)getActivity(),this);
    }

    private void initSimInput() {

        SimTextWatcher watcher = new SimTextWatcher();

        // Shows a numeric keyboard. Which characters are kept is decided by the watcher, not by
        // this input type.
        sim_input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        sim_input.addTextChangedListener(watcher);
        sim_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watcher rewrites the whole text on each change, so the cursor is held at the
                // end. Returning true on long press consumes that gesture.
                sim_input.setSelection(sim_input.getText().toString().length());
            }
        });
        sim_input.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sim_input.setSelection(sim_input.getText().toString().length());
                return true;
            }
        });
    }

    private class SimTextWatcher implements TextWatcher {
        /**
         * The formatted text this watcher last wrote. It is compared against incoming text to
         * ignore the change caused by its own setText.
         */
        private String lastText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText below re-enters onTextChanged; equal text means the change came from this
            // watcher and is skipped.
            if (!lastText.equals(s.toString())) {
                String iccid = s.toString().replaceAll(" ", "");

                if (!TextUtils.isEmpty(iccid)) {
                    boolean valid = CardNumberUtil.isAlphanumeric(iccid);
                    // Any character that is not alphanumeric rolls the field back to the previous
                    // formatted text.
                    if (!valid) {
                        sim_input.setText(lastText);
                        sim_input.setSelection(lastText.length());
                        return;
                    }
                }

                // Input longer than 20 characters is cut to 20. Only a full 20-character ICCID
                // enables the query button.
                if (iccid.length() >= 20) {
                    iccid = iccid.subSequence(0, 20).toString();
                    setImsiButtonEnabled(true);
                } else {
                    setImsiButtonEnabled(false);
                }

                String simNumEdit = "";
                for (int index = 0; index < iccid.length(); index++) {
                    // 将用户输入的SIM卡号进行分段格式化
                    char ch = iccid.charAt(index);
                    String piece = String.valueOf(ch);

                    // A space goes before positions 5, 10 and 15. For example, "898601123456"
                    // becomes "89860 11234 56".
                    if (index == 5 || index == 10 || index == 15) {
                        piece = " " + piece;
                    }

                    simNumEdit += piece;

                }
                // Set before setText so the re-entrant callback finds equal text and returns at
                // once.
                lastText = simNumEdit;

                sim_input.setText(simNumEdit);
                sim_input.setSelection(simNumEdit.length());

                // Every accepted edit hides the previous IMSI result and blocks "next" until a new
                // query succeeds.
                setNextButtonEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void submitSimNumber() {
        String mobile_num = null;

        //取号码Bean传过来的号码
        if (goToneBean != null) {
            mobile_num = goToneBean.getPhone_num();
        }
        // The phone number comes from the bean. Without it, nothing is validated or sent.
        if (!TextUtils.isEmpty(mobile_num)) {
            simNumber = sim_input.getText().toString().trim();
            // Spaces from the grouping are removed before validation, so the presenter receives
            // the bare ICCID.
            simNumber = simNumber.replaceAll(" ", "");
            if (TextUtils.isEmpty(simNumber)) {
                ToastHelper.getInstance().showByKey("Pe0019","请先输入SIM卡号");                return;
            } else if (!CardNumberUtil.isAlphanumeric(simNumber)) {
                ToastHelper.getInstance().showByKey("Pe0020","SIM卡号只能包含数字或字母");
                return;
            } else {
                ((ImsiPresenter) presenter).acquireImsi(mobile_num, simNumber);
            }
        } else {
            ToastHelper.getInstance().showByKey("Pe0018","还未选中号码");
        }
    }

    /**
     * 处理扫码和拍照返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            //处理扫描结果（在界面上显示）
            if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PHOTO) {
                // The scanned text passes through the watcher like typed text. It is filtered, cut
                // to 20 characters and regrouped, or rejected back to the earlier text.
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
                sim_input.setText(scanResult);
            }
        //拍照
        if (resultCode == Activity.RESULT_OK && requestCode == CAPTURE_PHOTO) {
            // The captured image is read from StoragePaths.corpImageUri and sent with the phone
            // number. The result comes back through showIccids.
            String path = FileUtils2.getPathFromUri(getActivity(), StoragePaths.corpImageUri);
            String imgText = ImageUtils.readFileToString(path);
            unlockPresenter.recognizeIccid(imgText,goToneBean.getPhone_num());
        }
    }
}
