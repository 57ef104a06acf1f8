/*
 * Provides the form where the user types the service password twice and enters a 20-digit SIM
 * number. The SIM number can be typed, read from a barcode scan, or recognized from a photo
 * through OcrPresenter. SimNoWatcher normalizes the SIM field and sets simComplete, and
 * updateNextButton combines that flag with the other fields to enable the next button. On click,
 * the password is checked locally and then through ServiceCaller.verify. Only after verification
 * are the password and SIM number written into the stored bean and the read-card step started.
 */
package com.jalnovia.app.mvp.module.opencard.sim;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.StoragePaths;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.codescan.MipcaActivityCapture;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.FileUtils2;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.TextChangedWatcher;
import com.jalnovia.app.mvp.module.opencard.gotone.GotoneTakePhotoActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.presenter.gotone.IccidContract;
import com.jalnovia.app.mvp.presenter.gotone.OcrPresenter;
import com.jalnovia.app.mvp.util.ServiceCaller;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

public class SimRealNameSimFragment extends MvpBaseFragment implements View.OnClickListener, IccidContract.IccidView {

    @BindView(R.id.a5a)
    TextView tv_tel;
    @BindView(R.id.j4)
    EditText et_password;
    @BindView(R.id.agr)
    EditText et_password_2;
    @BindView(R.id.ah2)
    EditText et_sim;
    @BindView(R.id.acl)
    ImageView iv_photo;
    @BindView(R.id.ah3)
    Button bt_next;

    private SimOpenData simInfo;

    /**
     * Becomes true only after the watcher has seen at least 20 digits, and it is required for the
     * next button to be enabled.
     */
    private boolean simComplete = false;

    /**
     * Rewrites the SIM field from inside onTextChanged. lastText remembers the text the watcher
     * itself last wrote, which is how the nested callback triggered by setText is recognized and
     * ignored.
     */
    private class SimNoWatcher implements TextWatcher {

        private String lastText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText below re-enters this method with text equal to lastText, so this comparison
            // is what stops endless recursion.
            if (!lastText.equals(s.toString())) {
                String sim = s.toString().replaceAll(" ", "");
                // If the digits, with spaces removed, fail CardNumberUtil.isCardNumber, the field
                // reverts to the last accepted text with the caret at the end. Empty text skips
                // this check so the field can be cleared.
                if (!TextUtils.isEmpty(sim) && !CardNumberUtil.isCardNumber(sim)) {
                    et_sim.setText(lastText);
                    et_sim.setSelection(lastText.length());
                    return;
                }
                // Longer input is cut to 20 digits. For example, pasting 22 digits keeps the first
                // 20 and sets simComplete to true.
                if (sim.length() >= 20) {
                    sim = sim.subSequence(0, 20).toString();
                    simComplete = true; //ICCID（20位）
                } else {
                    simComplete = false;
                }
                // The button is updated before the field is rewritten, but it only needs the field
                // to be non-empty plus the simComplete flag, which is already set.
                updateNextButton();
                StringBuilder numberBuilder = new StringBuilder();
                // A space is placed before indices 5, 10 and 15, making groups of five. For
                // example, "12345678901234567890" becomes "12345 67890 12345 67890".
                for (int index = 0; index < sim.length(); index++) {
                    String number = String.valueOf(sim.charAt(index));
                    if (index == 5) {
                        numberBuilder.append(" ").append(number);
                    } else if (index == 10) {
                        numberBuilder.append(" ").append(number);
                    } else if (index == 15) {
                        numberBuilder.append(" ").append(number);
                    } else {
                        numberBuilder.append(number);
                    }
                }
                lastText = numberBuilder.toString();
                et_sim.setText(numberBuilder.toString());
                // Rewriting the text would otherwise move the caret, so it is pinned to the end.
                et_sim.setSelection(numberBuilder.toString().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Only checks for non-empty fields and the 20-digit flag. Password length and the match
     * between the two entries are checked when the button is clicked.
     */
    private void updateNextButton() {
        String password = et_password.getText().toString();
        String password2 = et_password_2.getText().toString();
        String sim = et_sim.getText().toString();
        bt_next.setEnabled(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(password2) && !TextUtils.isEmpty(sim) && simComplete);
    }

    /**
     * Sets a numeric raw input type so a number keyboard is shown. Both click and long click move
     * the caret to the end, which matches where the watcher leaves it after every rewrite.
     */
    private void bindSimInput() {
        SimNoWatcher simWatch = new SimNoWatcher();
        et_sim.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        et_sim.addTextChangedListener(simWatch);
        //光标移动到最后
        et_sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                int position = et_sim.getText().toString().length();
                et_sim.setSelection(position);
            }
        });
        //长按时只把光标移到最后，不选中文本
        et_sim.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = et_sim.getText().toString().length();
                et_sim.setSelection(position);
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ja;
    }

    @Override
    public void initViews() {
        // Relies on SimRealNameSimActivity.start having saved the bean before launching, because
        // getPhone is called on the result directly.
        simInfo = SimOpenCardManager.getInstance().loadOpenData();
        tv_tel.setText(simInfo.getPhone());
        bt_next.setOnClickListener(this);
        iv_photo.setOnClickListener(this);

        et_password.addTextChangedListener(new TextChangedWatcher(s -> updateNextButton()));
        et_password_2.addTextChangedListener(new TextChangedWatcher(s -> updateNextButton()));

        bindSimInput();
        // Starts disabled; only the text listeners enable it later.
        bt_next.setEnabled(false);
    }

    @Override
    public ActivityPresenter createPresenter() {
        // onActivityResult casts presenter to OcrPresenter, so this method must keep returning
        // one.
        return createOcrPresenter();
    }

    public OcrPresenter createOcrPresenter() {
        return new OcrPresenter((AppActivity)getActivity(), this);
    }

    /**
     * Expects exactly four segments of five characters each. Segments are appended in order. At
     * the first bad segment, the field gets the segments accepted so far and a toast is shown. For
     * example, ["12345","67890","123",…] leaves "1234567890". When all four pass, the 20
     * characters go through SimNoWatcher, which groups them and sets simComplete. Any other
     * segment count only shows the toast and leaves the field unchanged.
     */
    @Override
    public void showIccids(List<String> iccids) {
        if (iccids.size() == 4) {
            StringBuffer sb = new StringBuffer();
            for (int index = 0 ; index < iccids.size() ; index++) {
                String code = iccids.get(index);
                if (code.length() != 5) {
                    ToastHelper.getInstance().showLong("识别号码不全，请手动输入或换扫描识别。");
                    et_sim.setText(sb.toString());
                    return;
                } else {
                    if (index == 3) {
                        sb.append(code);
                        et_sim.setText(sb.toString());
                        ToastHelper.getInstance().showLong("识别的号码可能存在有误，使用前请核认！");
                    } else {
                        sb.append(code);
                    }
                }
            }
        } else {
            ToastHelper.getInstance().showLong("识别号码不全，请手动输入或换扫描识别。");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 8001 is the barcode scanner. Its "result" extra is written into the field and
        // passes through SimNoWatcher, so text that is not a card number reverts.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 8001) {
                String s = data.getExtras().getString("result");
                et_sim.setText(s);
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            // Request 8002 is the photo path. The cropped image at StoragePaths.corpImageUri is
            // read into a string and sent, together with the phone, to recognizeIccid. The
            // recognized segments arrive later through showIccids.
            if (requestCode == 8002) {
                final String path = FileUtils2.getPathFromUri(getActivity(), StoragePaths.corpImageUri);
                String data64 = ImageUtils.readFileToString(path);
                ((OcrPresenter)presenter).recognizeIccid(data64, simInfo.getPhone());
            }
        }
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.acl:
                // A which value of -1 takes the photo route, available only when the switch config
                // value is 1. A value of 0 opens the barcode scanner. The dialog is dismissed
                // before either route starts.
                getDialogManager().setTitle("识别卡号")
                        .setMessage("请选择以下一种方式进行卡号识别")
                        .setPositiveText("拍照读卡号")
                        .setNegativeText("扫描卡上条码")
                        .setOnButtonClickListener(which -> {
                            getDialogManager().dismiss();
                            if (which == -1) {
                                if (SwitchPresenter.getSwitchConfig().getSwitch4app_gotone_ocr() != 1) {
                                    ToastHelper.getInstance().showLong("此功能未向您开放");
                                } else {
                                    GotoneTakePhotoActivity.startForResult(SimRealNameSimFragment.this, 8002);
                                }
                            }
                            else if (which == 0) {
                                MipcaActivityCapture.startForResult(getActivity(), SimRealNameSimFragment.this, 8001);
                            }
                        })
                        .show();
                break;
            case R.id.ah3:
                String pwd = et_password.getText().toString();
                String pwd2 = et_password_2.getText().toString();
                // The password must be exactly 8 characters, and the two entries must then be
                // equal. SIM completeness is already guaranteed by the button only being enabled
                // when simComplete is true.
                if (TextUtils.isEmpty(pwd) || pwd.length() != 8) {
                    ToastHelper.getInstance().showLong("请输入8位数字的服务密码");
                } else if (!pwd.equals(pwd2)) {
                    ToastHelper.getInstance().showLong("两次输入的密码不一致，请重新输入");
                } else {
                    // The callback fires once verification finishes. On success, the same bean
                    // loaded in initViews gets the password and the SIM digits without spaces, is
                    // persisted, and the read-card activity starts with the phone. A failed check
                    // does nothing further.
                    ServiceCaller.verify((AppActivity) getActivity(), pwd, verified -> {
                        if (verified) {
                            simInfo.setPassword(pwd);
                            simInfo.setSimNo(et_sim.getText().toString().trim().replaceAll(" ", ""));
                            SimOpenCardManager.getInstance().saveOpenData(simInfo);
                            RealNameReadCardActivity.startReleaseNumber((AppActivity) getActivity(), simInfo.getPhone());
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
