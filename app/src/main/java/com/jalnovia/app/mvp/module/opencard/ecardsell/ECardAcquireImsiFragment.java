/*
 * Takes the number chosen on the previous screen and lets the user type a SIM card number. It then
 * fetches the IMSI for that pair and binds number, SIM and IMSI before opening the sale result.
 * ImsiPresenter runs the network steps: fetchImsi answers through showImsi, checkSim through
 * onQueryResult, and bindSim through onBindResult. The check button turns on only at 20 SIM
 * characters, and the next button only after a non-empty IMSI arrives; any SIM edit turns next off
 * again.
 */
package com.jalnovia.app.mvp.module.opencard.ecardsell;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.ecard.ImsiContract;
import com.jalnovia.app.mvp.presenter.ecard.ImsiPresenter;

public class ECardAcquireImsiFragment extends MvpBaseFragment implements ImsiContract.View2 {
    @BindView(R.id.a8c)
    TextView mSelectedNum;
    @BindView(R.id.a8d)
    EditText mSimInput;
    @BindView(R.id.a8e)
    TextView mCheckImsiBtn;
    @BindView(R.id.a8f)
    TextView mImsiInput;
    @BindView(R.id.a8g)
    RelativeLayout mCheckResult;
    @BindView(R.id.a8h)
    Button mGoNextBtn;

    /**
     * selectedNum comes from the host activity's servNum extra. simNum is set at each check with
     * spaces stripped. imsi is read from the result view when next is pressed.
     */
    private String selectedNum = null;
    private String simNum = null;
    private String imsi = null;

    @Override
    protected int getLayoutId() {
        return R.layout.ft;
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.a8e: {
                    checkAndSubmitSim();
                    break;
                }
                case R.id.a8h: {
                    // Reads the displayed IMSI, so the value bound is whatever showImsi last put
                    // there.
                    imsi = mImsiInput.getText().toString();
                    ((ImsiPresenter) presenter).bindSim(selectedNum, simNum, imsi);
                    break;
                }
            }
        }
    };

    /**
     * Both flags change together, so a disabled check button neither looks active nor receives
     * clicks.
     */
    private void setCheckButtonEnabled(boolean enabled) {
        if (enabled) {
            mCheckImsiBtn.setEnabled(true);
            mCheckImsiBtn.setClickable(true);
        } else {
            mCheckImsiBtn.setEnabled(false);
            mCheckImsiBtn.setClickable(false);
        }
    }

    /**
     * The result panel is shown only while next is enabled.
     */
    private void setNextButtonState(boolean enabled) {
        if (enabled) {
            mGoNextBtn.setEnabled(true);
            mCheckResult.setVisibility(View.VISIBLE);
        } else {
            mGoNextBtn.setEnabled(false);
            mCheckResult.setVisibility(View.GONE);
        }
    }

    // The SIM input's click (AcquireImsiClickListener) puts the cursor at the end, as on the IoT screen.
    final void onViewClicked(View view) {
        mSimInput.setSelection(mSimInput.getText().toString().length());
    }

    private void bindSimInput() {
        SimInputWatcher watcher = new SimInputWatcher();
        // setRawInputType picks a numeric keyboard without installing a digits-only key listener,
        // so letters can still arrive and SimInputWatcher accepts them.
        mSimInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        mSimInput.addTextChangedListener(watcher);
        mSimInput.setOnClickListener(new AcquireImsiClickListener(this));
        // Returning true consumes the long press, so the default selection handling does not run
        // and the caret just moves to the end.
        mSimInput.setOnLongClickListener((view) -> {
            mSimInput.setSelection(mSimInput.getText().toString().length());
            return true;
        });
    }

    // Keeps the SIM number alphanumeric, at most 20 characters, grouped in blocks of 5
    private class SimInputWatcher implements TextWatcher {
        /**
         * Holds the last text this watcher wrote, so the watcher can ignore the change event
         * raised by its own setText.
         */
        private String previousText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The setText below fires onTextChanged again with the same formatted text, which
            // equals previousText, and that stops the recursion here.
            if (!previousText.equals(s.toString())) {
                String iccid = s.toString().replaceAll(" ", "");

                // A non-alphanumeric character restores the previous formatted text, which cancels
                // the edit.
                if (!TextUtils.isEmpty(iccid) && !CardNumberUtil.isAlphanumeric(iccid)) {
                    mSimInput.setText(previousText);
                    mSimInput.setSelection(previousText.length());
                    return;
                }

                // Input longer than 20 characters is cut to 20. Reaching 20 enables the check
                // button; fewer characters disable it.
                if (iccid.length() >= 20) {
                    iccid = iccid.subSequence(0, 20).toString();
                    setCheckButtonEnabled(true);
                } else {
                    setCheckButtonEnabled(false);
                }

                String cardId = "";
                // A space goes before every fifth character after the first, so ABCDE12345XY
                // becomes ABCDE 12345 XY.
                for (int i = 0; i < iccid.length(); ++i) {
                    String piece = String.valueOf(iccid.charAt(i));
                    if (i > 0 && i % 5 == 0) piece = " " + piece;
                    cardId += piece;
                }

                previousText = cardId;
                // The caret is forced to the end, even after an edit in the middle of the text.
                mSimInput.setText(cardId);
                mSimInput.setSelection(cardId.length());
                setNextButtonState(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void checkAndSubmitSim() {
        // Validation stops at the first failure and shows a keyed toast. fetchImsi is sent only
        // for a selected number and a non-empty alphanumeric SIM number.
        if (TextUtils.isEmpty(selectedNum)) {
            ToastHelper.getInstance().showByKey("Pe0018", "还未选中号码");
            return;
        }
        simNum = mSimInput.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(simNum)) {
            ToastHelper.getInstance().showByKey("Pe0019", "请先输入SIM卡号");
            return;
        }
        if (!CardNumberUtil.isAlphanumeric(simNum)) {
            ToastHelper.getInstance().showByKey("Pe0020", "SIM卡号只能包含数字或字母");
            return;
        }
        ((ImsiPresenter) presenter).fetchImsi(selectedNum, simNum);
    }

    @Override
    public void showImsi(String imsi) {
        // An empty IMSI clears and hides the result and opens a dialog. Button index 0 dismisses
        // it and runs checkSim for the current simNum, whose outcome returns through
        // onQueryResult.
        if (TextUtils.isEmpty(imsi)) {
            mImsiInput.setText(null);
            mCheckResult.setVisibility(View.GONE);
            getDialogManager().setTitle(getString(R.string.bg))
                    .setMessage(StringConfig.getInstance().getString("Tc0005", "号码与IMSI号在不同号段号群上，请进行白卡IMSI解锁！"))
                    .setLeftButton("换SIM卡")
                    .setRightButton("白卡IMSI解锁")
                    .setOnButtonClickListener(which -> {
                        getDialogManager().dismiss();
                        if (which == 0) ((ImsiPresenter) presenter).checkSim(simNum);
                    })
                    .show();
            setNextButtonState(false);
        } else {
            mImsiInput.setText(imsi);
            mCheckResult.setVisibility(View.VISIBLE);
            setNextButtonState(true);
        }
    }

    @Override
    public void onQueryResult(boolean success) {
        // On success the whole check runs again: it re-reads the SIM input and calls fetchImsi.
        if (success) {
            getDialogManager().dismiss();
            checkAndSubmitSim();
        } else {
            getDialogManager().setTitle(getString(R.string.bg))
                    .setMessage(StringConfig.getInstance().getString("Tc0006", "解锁失败，请更换SIM卡"))
                    .setLeftButton("换SIM卡")
                    .show();
        }
    }

    @Override
    public void initViews() {
        selectedNum = getActivity().getIntent().getStringExtra("servNum");
        mSelectedNum.setText(selectedNum);
        bindSimInput();
        mCheckImsiBtn.setOnClickListener(clickListener);
        mGoNextBtn.setOnClickListener(clickListener);
        setCheckButtonEnabled(false);
        setNextButtonState(false);
    }

    final void moveCursorToEnd(View view) {
        mSimInput.setSelection(mSimInput.getText().toString().length());
    }

    @Override
    public void onBindResult(boolean success) {
        if (success) {
            ECardSellResultActivity.start(getActivity(), selectedNum, simNum, imsi);
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createImsiPresenter();
    }

    public ImsiPresenter createImsiPresenter() {
        return new ImsiPresenter((AppActivity) getActivity(), this);
    }
}
