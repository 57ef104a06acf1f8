/*
 * SIM number step. The user types a card number, which is formatted live into groups of five and
 * capped at 20 characters. The get button sends the number, stripped of spaces, to
 * SimRegisterPresenter.acquireImsi. The presenter answers through showImsi, which either saves the
 * number and IMSI to SimInfoStore and enables submit, or opens a white-card dialog. The dialog's
 * outcome returns through showWhiteCardResult, which repeats the lookup on success. Any accepted
 * edit disables submit again.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.sim.SimRegisterContract;
import com.jalnovia.app.mvp.presenter.sim.SimRegisterPresenter;

public class SimImsiFragment extends MvpBaseFragment implements SimRegisterContract.View2 {

    @BindView(R.id.a3a)
    TextView tv_submit;
    @BindView(R.id.ah2)
    EditText et_sim;
    @BindView(R.id.ant)
    TextView tv_get_imsi;
    @BindView(R.id.a8k)
    TextView tv_imsi;

    private SimInfo simInfo;
    /**
     * Holds the field's SIM number with spaces removed, set in submitSimNumber; showImsi saves it
     * as the sim, and the white-card check reuses it.
     */
    private String imsi;

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
            case R.id.ant:
                submitSimNumber();
                break;
            case R.id.a3a:
                ((SimRegisterPresenter) presenter).submitSimRegistration();
                break;
            }
        }
    };
    /**
     * SIM卡号输入框：格式化输入，点击或长按时光标移到末尾
     */

    private void bindListeners() {
        ImsiTextWatcher mNumberTextWatcher = new ImsiTextWatcher();
        // Changes only the keyboard type and leaves the key listener alone; the watcher still
        // checks every change for alphanumeric content.
        et_sim.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        et_sim.addTextChangedListener(mNumberTextWatcher);
        // Clicks and long presses both move the cursor to the end, where the watcher's
        // reformatting also places it.
        et_sim.setOnClickListener(new ImsiClickListener(this));
        et_sim.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                et_sim.setSelection(et_sim.getText().toString().length());
                return true;
            }
        });
    }

    final void onSimFieldClick(View v) {
        et_sim.setSelection(et_sim.getText().toString().length());
    }

    private class ImsiTextWatcher implements TextWatcher {
        /**
         * The last formatted text written to the field. It stops the re-entry caused by setText
         * and is the value restored when invalid input arrives.
         */
        private String lastText = "";

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The setText call below re-enters onTextChanged with the formatted text; because that
            // equals lastText, the nested call does nothing instead of reformatting endlessly.
            if (!lastText.equals(charSequence.toString())) {
                String text = charSequence.toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(text) || CardNumberUtil.isAlphanumeric(text)) {
                    // The get button is enabled only once 20 characters are present; any longer
                    // input is cut to its first 20.
                    if (text.length() >= 20) {
                        text = text.subSequence(0, 20).toString();
                        tv_get_imsi.setEnabled(true);
                    } else {
                        tv_get_imsi.setEnabled(false);
                    }
                    String formatted = "";
                    // A space is inserted before positions 5, 10 and 15, so "12345678901234567890"
                    // becomes "12345 67890 12345 67890", which is 23 characters.
                    for (int j = 0; j < text.length(); j++) {
                        String temp = String.valueOf(text.charAt(j));
                        if (j == 5 || j == 10 || j == 15) {
                            temp = " " + temp;
                        }
                        formatted += temp;
                    }
                    lastText = formatted;
                    et_sim.setText(formatted);
                    et_sim.setSelection(formatted.length());
                    // An accepted change invalidates the earlier IMSI, so submit stays disabled
                    // until showImsi enables it again.
                    tv_submit.setEnabled(false);
                } else {
                    // Input that fails isAlphanumeric after spaces are removed is undone by
                    // rewriting the previous formatted text.
                    et_sim.setText(lastText);
                    et_sim.setSelection(lastText.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j_;
    }

    /**
     * 展示IMSI
     * 
     * @param imsi
     */
    @Override
    public void showImsi(String imsi) {
        // An empty IMSI clears the label, disables submit and opens a dialog; button index 0 calls
        // checkWhiteCard with the entered SIM number.
        if (TextUtils.isEmpty(imsi)) {
            tv_imsi.setText(null);
            getDialogManager()
                    .setTitle(getString(R.string.bg))
                    .setMessage(StringConfig.getInstance().getString("Tc0005", "号码与IMSI号在不同号段号群上，请进行白卡IMSI解锁！"))
                    .setCancelText("换SIM卡")
                    .setConfirmText("白卡IMSI解锁")
                    .setOnButtonClickListener(which -> {
                        if (which == 0) {
                            ((SimRegisterPresenter) presenter).checkWhiteCard(this.imsi);
                        }
                    })
                    .show();
            tv_submit.setEnabled(false);
        } else {
            // The entered number and the returned IMSI are saved together so that SimTipFragment
            // can display both later.
            simInfo.setSim(this.imsi);
            simInfo.setImsi(imsi);
            SimInfoStore.getInstance().save(simInfo);
            tv_imsi.setText(imsi);
            tv_submit.setEnabled(true);
        }
    }

    /**
     * 展示白卡IMSI解锁结果
     * 
     * @param success
     *            是否解锁成功
     */

    @Override
    public void showWhiteCardResult(boolean success) {
        // On success the dialog is closed and the lookup is repeated with the field's current
        // text; on failure a dialog with only a confirm text is shown.
        if (success) {
            getDialogManager().dismiss();
            submitSimNumber();
        } else {
            getDialogManager()
                    .setTitle(getString(R.string.bg))
                    .setMessage(StringConfig.getInstance().getString("Tc0006", "解锁失败，请更换SIM卡"))
                    .setConfirmText("换SIM卡")
                    .show();
        }
    }

    /**
     * SIM卡号码去空格校验合法后，获取IMSI
     */
    private void submitSimNumber() {
        // The spaces added by the watcher are removed first, so "12345 67890" is checked and sent
        // as "1234567890".
        imsi = et_sim.getText().toString().trim().replaceAll(" ", "");
        // Emptiness is checked before the alphanumeric rule. Only text that passes both reaches
        // acquireImsi, together with the preference value stored under SP_REAL_NAME_INFO /
        // KEY_SP_TEL_CURRENT_USER.
        if (TextUtils.isEmpty(imsi)) {
            ToastHelper.getInstance().show("Pe0019", "请先输入SIM卡号");
        } else if (!CardNumberUtil.isAlphanumeric(imsi)) {
            ToastHelper.getInstance().show("Pe0020", "SIM卡号只能包含数字或字母");
        } else {
            ((SimRegisterPresenter) presenter).acquireImsi(
                    PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"),
                    imsi);
        }
    }

    @Override
    public void initViews() {
        simInfo = SimInfoStore.getInstance().get();
        bindListeners();
        tv_get_imsi.setOnClickListener(clickListener);
        tv_submit.setOnClickListener(clickListener);
        // Both buttons start disabled; the watcher enables get at 20 characters, and showImsi
        // enables submit.
        tv_get_imsi.setEnabled(false);
        tv_submit.setEnabled(false);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public SimRegisterPresenter newPresenter() {
        return new SimRegisterPresenter((AppActivity) getActivity(), this);
    }
}
