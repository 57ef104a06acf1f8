/*
 * IMSI step of an IoT card opening. The user types a SIM card number, ImsiPresenter looks up its
 * IMSI together with the selected phone number, and OrderPresenter then submits the order.
 * SimInputWatcher keeps the input grouped and enables the check button at 20 characters. A
 * non-empty IMSI is shown and enables next; an empty one offers an unlock, after which the lookup
 * is retried. Any accepted edit hides the result and disables next until a new lookup returns an
 * IMSI.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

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
import app.framework.main.view.dialog.BaseDialog;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.presenter.iotopen.ImsiContract;
import com.jalnovia.app.mvp.presenter.iotopen.ImsiPresenter;
import com.jalnovia.app.mvp.presenter.iotopen.OrderContract;
import com.jalnovia.app.mvp.presenter.iotopen.OrderPresenter;

/**
 * This is IOT acquire IMSI fragment.
 * <p>
 * We need to input sim card number, and send request to check IMSI.
 * And then submit the order.
 */
public class IotAcquireImsiFragment extends MvpBaseFragment implements ImsiContract.ImsiView, OrderContract.OrderView {
    @BindView(R.id.ae0)
    TextView mSelectedNum;
    @BindView(R.id.ae1)
    EditText mSimInput;
    @BindView(R.id.ae2)
    TextView mCheckImsiBtn;
    @BindView(R.id.ae3)
    TextView mImsiInput;
    @BindView(R.id.ae4)
    RelativeLayout mCheckResult;
    @BindView(R.id.ae5)
    Button mGoNextBtn;

    /**
     * ICCID with spaces removed. submitSimNumber sets it on each check, and the unlock dialog and
     * the next button both reuse it.
     */
    private String iccid = null;

    /**
     * Read from the host activity's intent in initViews. iccid, imsi and the order id are set on
     * it before IotOpenSuccessActivity receives it.
     */
    private IotInfoBean iotInfo;

    /**
     * Created on first use in requestImsi. The fragment's own presenter is the ImsiPresenter
     * returned by createPresenter.
     */
    private OrderPresenter orderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.h3;
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.ae2:
                    submitSimNumber();
                    break;
                case R.id.ae5:
                    // The IMSI comes from the displayed, trimmed lookup result, not from the SIM
                    // input.
                    iotInfo.setIccid(iccid);
                    iotInfo.setImsi(mImsiInput.getText().toString().trim());
                    requestImsi(iotInfo);
                    break;
            }
        }
    };

    /**
     * Sends the whole bean to OrderPresenter.submitOrder; the order id comes back through
     * showOrderId.
     */
    private void requestImsi(IotInfoBean iotInfo) {
        if (null == orderPresenter) {
            orderPresenter = new OrderPresenter((AppActivity) getActivity(), this);
        }
        orderPresenter.submitOrder(iotInfo);
    }

    @Override
    public void showImsi(String imsi) {
        // An empty IMSI clears and hides the result, disables next, and opens a dialog offering an
        // IMSI unlock.
        if (TextUtils.isEmpty(imsi)) {
            mImsiInput.setText(null);
            mCheckResult.setVisibility(View.GONE);
            getDialogManager().setTitle(getString(R.string.bg))
                    .setMessage(StringConfig.getInstance().getString("Tc0005", "号码与IMSI号在不同号段号群上，请进行白卡IMSI解锁！"))
                    .setCancelText("换SIM卡").setConfirmText("白卡IMSI解锁")
                    .setItemListener(new BaseDialog.ItemListener() {
                        @Override
                        public void onItemClick(int index) {
                            // Index 0 queries card info for the stored iccid. The dialog is
                            // dismissed whatever the index.
                            if (index == 0) {
                                ((ImsiPresenter) presenter).queryCardInfo(iccid);
                            }
                            getDialogManager().dismiss();
                        }
                    })
                    .show();
            setNextEnabled(false);
        } else {
            mImsiInput.setText(imsi);
            mCheckResult.setVisibility(View.VISIBLE);
            setNextEnabled(true);
        }
    }

    @Override
    public void showImsiProgress(boolean unlocked) {
        // After a successful unlock, the lookup is retried with the same input. On failure, the
        // dialog is shown again with the unlock-failed message.
        if (unlocked) {
            getDialogManager().dismiss();
            submitSimNumber();
        } else {
            getDialogManager().setTitle(getString(R.string.bg))
                    .setMessage(StringConfig.getInstance().getString("Tc0006", "解锁失败，请更换SIM卡"))
                    .setCancelText("换SIM卡")
                    .show();
        }
    }

    @Override
    public void showOrderId(String orderId) {
        // The order id is stored on the bean before the bean is handed to the success screen.
        iotInfo.setCrmOrderId(orderId);
        IotOpenSuccessActivity.start(getActivity(), iotInfo);
    }

    /**
     * Style and clickability change together. setClickable(false) is what blocks taps while fewer
     * than 20 characters are entered.
     */
    private void setCheckButtonEnabled(boolean enabled) {
        if (enabled) {
            mCheckImsiBtn.setBackgroundResource(R.drawable.kv);
            mCheckImsiBtn.setTextColor(getResources().getColor(R.color.b3));
            mCheckImsiBtn.setClickable(true);
        } else {
            mCheckImsiBtn.setBackgroundResource(R.drawable.kh);
            mCheckImsiBtn.setTextColor(getResources().getColor(R.color.bh));
            mCheckImsiBtn.setClickable(false);
        }
    }

    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            mGoNextBtn.setEnabled(true);
            mCheckResult.setVisibility(View.VISIBLE);
        } else {
            mGoNextBtn.setEnabled(false);
            mCheckResult.setVisibility(View.GONE);
        }
    }

    private void setupSimInput() {
        SimInputWatcher watcher = new SimInputWatcher();
        // setRawInputType only requests a numeric keyboard and filters nothing, so the watcher
        // still checks every character.
        mSimInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        mSimInput.addTextChangedListener(watcher);
        mSimInput.setOnClickListener(new AcquireImsiClickListener(this));
        // Returning true consumes the long press, so the field's default long-press handling does
        // not run.
        mSimInput.setOnLongClickListener(v -> {
            mSimInput.setSelection(mSimInput.getText().toString().length());
            return true;
        });
    }

    /**
     * Moves the cursor after the last character, as the long-press handler does.
     */
    final void onSimInputClick(View view) {
        mSimInput.setSelection(mSimInput.getText().toString().length());
    }

    private void submitSimNumber() {
        if (iotInfo != null && !TextUtils.isEmpty(iotInfo.getSelectedNum())) {
            // Spaces inserted by the watcher are removed before the checks and the lookup.
            iccid = mSimInput.getText().toString().trim().replaceAll(" ", "");
            if (TextUtils.isEmpty(iccid)) {
                ToastHelper.getInstance().showByKey("Pe0019", "请先输入SIM卡号");
            } else if (!CardNumberUtil.isAlphanumeric(iccid)) {
                ToastHelper.getInstance().showByKey("Pe0020", "SIM卡号只能包含数字或字母");
            } else {
                ((ImsiPresenter) presenter).fetchImsi(iotInfo.getSelectedNum(), iccid);
            }
        } else {
            // Without a selected number the input is not read, so iccid keeps its previous value.
            ToastHelper.getInstance().showByKey("Pe0018", "还未选中号码");
        }
    }

    /**
     * Keeps the SIM input alphanumeric, at most 20 characters, grouped by spaces.
     */
    private class SimInputWatcher implements TextWatcher {
        /**
         * Formatted text last written back to the field; it starts empty.
         */
        private String lastText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText below fires this watcher again. The new text then equals lastText, so the
            // nested call does nothing and the recursion stops there.
            if (!lastText.equals(s.toString())) {
                String enteredIccid = s.toString().replaceAll(" ", "");
                // Empty input counts as valid. Any other text must be alphanumeric, or the
                // previous formatted text is put back.
                if (TextUtils.isEmpty(enteredIccid) || CardNumberUtil.isAlphanumeric(enteredIccid)) {
                    // Input longer than 20 characters is cut to 20. Reaching 20 enables the check
                    // button; anything shorter disables it.
                    if (enteredIccid.length() >= 20) {
                        enteredIccid = enteredIccid.subSequence(0, 20).toString();
                        setCheckButtonEnabled(true);
                    } else {
                        setCheckButtonEnabled(false);
                    }

                    String newText = "";
                    for (int i = 0; i < enteredIccid.length(); i++) {
                        String ch = String.valueOf(enteredIccid.charAt(i));
                        // A space goes before the characters at indexes 5, 10 and 15. For example,
                        // 12345678901234567890 becomes 12345 67890 12345 67890, which is 23
                        // characters in all.
                        if (i == 5 || i == 10 || i == 15) {
                            ch = " " + ch; //每隔5个字符插入一个空格
                        }
                        newText += ch;
                    }
                    lastText = newText;

                    mSimInput.setText(newText);
                    mSimInput.setSelection(newText.length());
                    // Any accepted edit invalidates an earlier lookup.
                    setNextEnabled(false);
                }else{
                    mSimInput.setText(lastText);
                    mSimInput.setSelection(lastText.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void initViews() {
        // Uses the iotInfoBean extra from the host activity's intent, the key that
        // IotAcquireImsiActivity.start writes.
        iotInfo = getActivity().getIntent().getParcelableExtra("iotInfoBean");
        mSelectedNum.setText(iotInfo.getSelectedNum());
        setupSimInput();
        // The listeners are attached before setCheckButtonEnabled(false) because
        // setOnClickListener makes a view clickable again. Attaching them afterwards would leave
        // the check button tappable.
        mCheckImsiBtn.setOnClickListener(clickListener);
        mGoNextBtn.setOnClickListener(clickListener);
        setCheckButtonEnabled(false);
        setNextEnabled(false);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newImsiPresenter();
    }

    /**
     * This is the presenter that submitSimNumber, showImsi's dialog and the unlock path cast
     * presenter to.
     */
    public ImsiPresenter newImsiPresenter() {
        return new ImsiPresenter((AppActivity) getActivity(), this);
    }
}
