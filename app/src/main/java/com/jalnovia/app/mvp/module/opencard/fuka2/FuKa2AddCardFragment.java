/*
 * Runs the two-step secondary-card password flow. initViews takes the bean from the host
 * activity's intent, wraps the bound row views in holders and attaches one FieldWatcher per field;
 * the watchers show or hide clear icons and enable the confirm button. A confirm tap calls
 * presenter.changePassword with the four text rows. showChangePasswordResult then calls
 * addSecMember on code 0, and onSecMemberAdded either updates the bean and opens
 * FuKa2ChangeActivity or unlocks the fields. A separate send-code path runs onConfirmClick,
 * verifySmsCode and onVerifySmsResult, which starts the code row's countdown.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.VerifyCodeViewHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2InfoBean;
import com.jalnovia.app.mvp.presenter.fuka.PasswordChangeContract;
import com.jalnovia.app.mvp.presenter.fuka.PasswordChangePresenter;

/**
 * 办理副卡界面
 */
public class FuKa2AddCardFragment extends MvpBaseFragment<PasswordChangePresenter> implements PasswordChangeContract.View2 {
    /**
     * Set in initViews, so they stay null until then; the click handlers, the presenter callbacks
     * and onDestroy all rely on initViews having run.
     */
    private ImageTextEditHolder phoneRow;
    private ImageTextEditHolder oldPsdRow;
    private ImageTextEditHolder newPsdRow;
    private ImageTextEditHolder confirmPsdRow;
    private VerifyCodeViewHolder codeRow;

    /**
     * Launch bean read from the intent extras; onSecMemberAdded changes its secondary member and
     * hands it to the next screen.
     */
    private FuKa2InfoBean bean;

    @BindView(R.id.a8p)
    View phone_v;
    @BindView(R.id.a8q)
    View psd_v;
    @BindView(R.id.a8r)
    View newpsd_v;
    @BindView(R.id.a8s)
    View confpsd_v;
    @BindView(R.id.a8t)
    View code_v;
    @BindView(R.id.a8u)
    TextView add_button;

    /**
     * Type codes for FieldWatcher's switch. CODE_WATCH has no case there, so edits to the code
     * field only re-run the button check in afterTextChanged.
     */
    private final int PHONE_WATCH = 1;
    private final int OLD_PSD_WATCH = 2;
    private final int NEW_PSD_WATCH = 3;
    private final int CONFIRM_PSD_WATCH = 4;
    private final int CODE_WATCH = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.fy;
    }

    @Override
    public void initViews() {
        // Throws NullPointerException if the intent carries no extras; FuKa2AddCardActivity.start
        // always puts the bean in them.
        bean = getActivity().getIntent().getExtras().getParcelable("FUKABEAN");

        phoneRow = new ImageTextEditHolder(phone_v);
        oldPsdRow = new ImageTextEditHolder(psd_v);
        newPsdRow = new ImageTextEditHolder(newpsd_v);
        confirmPsdRow = new ImageTextEditHolder(confpsd_v);
        codeRow = new VerifyCodeViewHolder(code_v);

        phoneRow.getLeftText().setText("手机号");
        // Prefilled from the bean and then disabled, so the phone value sent later is the bean's
        // number and no watcher is attached to this row.
        phoneRow.getRightEdit().setText(bean.getSecMemberBean().getMobileNumber());
        phoneRow.getRightEdit().setEnabled(false);
        styleRow(phoneRow);
        oldPsdRow.getLeftText().setText("旧密码");
        oldPsdRow.getRightEdit().setHint("请输入副卡旧密码");
        // Each password field is limited to 8 characters and uses a numeric password keyboard;
        // LengthFilter also truncates longer pasted text.
        oldPsdRow.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        oldPsdRow.getRightEdit().setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        styleRow(oldPsdRow);
        newPsdRow.getLeftText().setText("新密码");
        newPsdRow.getRightEdit().setHint("请输入副卡新密码");
        newPsdRow.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        newPsdRow.getRightEdit().setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        styleRow(newPsdRow);
        confirmPsdRow.getLeftText().setText("确认密码");
        confirmPsdRow.getRightEdit().setHint("请再次输入副卡新密码");
        confirmPsdRow.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        confirmPsdRow.getRightEdit().setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        styleRow(confirmPsdRow);
        codeRow.setContext(getActivity()).setHintText("请输入主号验证码").resetState();
        codeRow.getCodeEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The send-code button goes to onConfirmClick, which locks the password fields while the
        // SMS request runs.
        codeRow.getSendCodeButton().setOnClickListener(this::onConfirmClick);
        add_button.setText("确定");
        // Starts disabled; FieldWatcher.afterTextChanged turns it on once the required fields are
        // filled.
        add_button.setEnabled(false);
        add_button.setOnClickListener(this::onAddClick);
        oldPsdRow.getRightEdit().addTextChangedListener(new FieldWatcher(OLD_PSD_WATCH));
        newPsdRow.getRightEdit().addTextChangedListener(new FieldWatcher(NEW_PSD_WATCH));
        confirmPsdRow.getRightEdit().addTextChangedListener(new FieldWatcher(CONFIRM_PSD_WATCH));
        codeRow.getCodeEdit().addTextChangedListener(new FieldWatcher(CODE_WATCH));
        // While code_v is not VISIBLE, afterTextChanged enables the button without checking the
        // code field.
        codeRow.itemView.setVisibility(View.GONE);
    }

    @Override
    public PasswordChangePresenter createPresenter() {
        return new PasswordChangePresenter((AppActivity) getActivity(), this);
    }

    /**
     * Locks the three password fields, then asks the presenter to verify by SMS using the bean's
     * main number. onVerifySmsResult unlocks the fields if the request is refused.
     */
    final void onConfirmClick(View view) {
        oldPsdRow.getRightEdit().setEnabled(false);
        newPsdRow.getRightEdit().setEnabled(false);
        confirmPsdRow.getRightEdit().setEnabled(false);
        presenter.verifySmsCode(bean.getMobile_no());
    }

    @Override
    public void showChangePasswordResult(int code, String message) {
        // Re-enabled before the branch so the user can try again whatever the code.
        add_button.setEnabled(true);
        // Only code 0 goes on to addSecMember. Any other code just shows the
        // message, and only when it is non-empty.
        if (code == 0) {
            // Sends the bean's main number, the prefilled phone, the new password (not the confirm
            // field) and the code text, which may be empty while the code row is hidden.
            presenter.addSecMember(bean.getMobile_no(), phoneRow.getRightEdit().getText().toString(), newPsdRow.getRightEdit().getText().toString(), codeRow.getCodeEdit().getText().toString());
        } else {
            if (!TextUtils.isEmpty(message)) ToastHelper.getInstance().showLong(message);
        }
    }

    /**
     * Disables the code field and the button, so a second tap cannot start another changePassword
     * until showChangePasswordResult re-enables the button.
     */
    final void onAddClick(View view) {
        codeRow.getCodeEdit().setEnabled(false);
        add_button.setEnabled(false);
        presenter.changePassword(phoneRow.getRightEdit().getText().toString(), oldPsdRow.getRightEdit().getText().toString(), newPsdRow.getRightEdit().getText().toString(), confirmPsdRow.getRightEdit().getText().toString());
    }

    @Override
    public void onSecMemberAdded(boolean isSuccess) {
        // On success the bean gets a fee of "10" and the phone row's number, then goes to
        // FuKa2ChangeActivity in mode "ADD_TO_UP"; the fields stay locked.
        if (isSuccess) {
            bean.getSecMemberBean().setFee("10");
            bean.getSecMemberBean().setMobileNumber(phoneRow.getRightEdit().getText().toString());
            FuKa2ChangeActivity.start(getActivity(), bean, "ADD_TO_UP");
        } else {
            ToastHelper.getInstance().showLong("副卡密码修改成功");
            // Unlocks every field that onAddClick or onConfirmClick disabled.
            oldPsdRow.getRightEdit().setEnabled(true);
            newPsdRow.getRightEdit().setEnabled(true);
            confirmPsdRow.getRightEdit().setEnabled(true);
            codeRow.getCodeEdit().setEnabled(true);
        }
    }

    @Override
    public void onVerifySmsResult(boolean isFreqOk) {
        // true starts the code row's countdown. false only unlocks the password fields that
        // onConfirmClick locked, with no message.
        if (isFreqOk) {
            codeRow.startCountdown();
        } else {
            oldPsdRow.getRightEdit().setEnabled(true);
            newPsdRow.getRightEdit().setEnabled(true);
            confirmPsdRow.getRightEdit().setEnabled(true);
        }
    }

    static void clearField(ImageTextEditHolder row, View view) {
        row.getRightEdit().setText("");
        row.getIcon().setVisibility(View.GONE);
    }

    /**
     * Styling shared by all four text rows. The icon starts hidden until FieldWatcher sees text.
     * Minimum widths of 4 ems for the label and 13 for the input give every row the same columns
     * unless the text is wider.
     */
    private void styleRow(ImageTextEditHolder row) {
        row.getIcon().setVisibility(View.GONE);
        row.getIcon().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.pp));
        // 点击图标清空输入
        row.getIcon().setOnClickListener(new AddCardBindClickListener(row));
        row.itemView.setBackgroundResource(R.color.gu);
        row.getRightEdit().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        row.getRightEdit().setMinEms(13);
        row.getLeftText().setMinEms(4);
    }

    /**
     * One instance per field, told apart by type. afterTextChanged re-checks all rows no matter
     * which field changed, so the button state never depends on the order of edits.
     */
    class FieldWatcher implements TextWatcher {
        private int type;

        public FieldWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Shows the row's icon while the field has text and hides it when the field is empty.
            // For example, deleting the last digit of the old password hides its icon.
            switch (type) {
                case PHONE_WATCH:
                    if (!TextUtils.isEmpty(phoneRow.getRightEdit().getText().toString())) {
                        phoneRow.getIcon().setVisibility(View.VISIBLE);
                    } else {
                        phoneRow.getIcon().setVisibility(View.GONE);
                    }
                    break;
                case OLD_PSD_WATCH:
                    if (!TextUtils.isEmpty(oldPsdRow.getRightEdit().getText().toString())) {
                        oldPsdRow.getIcon().setVisibility(View.VISIBLE);
                    } else {
                        oldPsdRow.getIcon().setVisibility(View.GONE);
                    }
                    break;
                case NEW_PSD_WATCH:
                    if (!TextUtils.isEmpty(newPsdRow.getRightEdit().getText().toString())) {
                        newPsdRow.getIcon().setVisibility(View.VISIBLE);
                    } else {
                        newPsdRow.getIcon().setVisibility(View.GONE);
                    }
                    break;
                case CONFIRM_PSD_WATCH:
                    if (!TextUtils.isEmpty(confirmPsdRow.getRightEdit().getText().toString())) {
                        confirmPsdRow.getIcon().setVisibility(View.VISIBLE);
                    } else {
                        confirmPsdRow.getIcon().setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Enabled only when the phone, old, new and confirm fields are all non-empty and, if
            // code_v is visible, the code trims to exactly 6 characters. "12345" and " 1234567" (7
            // after trimming) keep it off; "123456" turns it on.
            if (TextUtils.isEmpty(phoneRow.getRightEdit().getText().toString()) || TextUtils.isEmpty(oldPsdRow.getRightEdit().getText().toString()) ||
                    TextUtils.isEmpty(newPsdRow.getRightEdit().getText().toString()) || TextUtils.isEmpty(confirmPsdRow.getRightEdit().getText().toString())) {
                add_button.setEnabled(false);
            } else {
                if (code_v.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(codeRow.getCodeEdit().getText().toString()) || codeRow.getCodeEdit().getText().toString().trim().length() != 6) {
                        add_button.setEnabled(false);
                    } else {
                        add_button.setEnabled(true);
                    }
                } else {
                    add_button.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the code row's countdown after the base teardown.
        codeRow.onCancel();
    }
}
