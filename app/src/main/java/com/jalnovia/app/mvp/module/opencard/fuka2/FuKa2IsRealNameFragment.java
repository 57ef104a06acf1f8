/*
 * Collects a secondary number, checks its format and asks the presenter to start real-name
 * registration for it. The next button is enabled only while the number field is non-empty and the
 * agreement is accepted; the text watcher and the AgreementPresenter callback both call
 * updateButtonState. After onRealNameVerified, a confirm dialog leads to the card-reading
 * real-name screen. goToAddCard, called by the host activity, builds a secondary member from the
 * stored number and opens FuKa2AddCardActivity.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextEditHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2InfoBean;
import com.jalnovia.app.mvp.module.opencard.realname.AgreementPresenter;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.presenter.fuka.RealNameContract;
import com.jalnovia.app.mvp.presenter.fuka.RealNamePresenter;

public class FuKa2IsRealNameFragment extends MvpBaseFragment implements RealNameContract.View2 {

    @BindView(R.id.a8w)
    View phone_line;

    @BindView(R.id.a8x)
    View code_line;
    @BindView(R.id.a8z)
    TextView code;
    /**
     * Set in initViews before the watcher and the agreement callback are attached, since
     * updateButtonState reads it on every call.
     */
    private EditText phoneInput;

    @BindView(R.id.a91)
    Button button;
    @BindView(R.id.lw)
    LinearLayout ly_agreement;

    /**
     * Mirrors the agreement state reported by AgreementPresenter; it starts false, so the button
     * starts disabled.
     */
    private boolean agreed = false;

    private FuKa2InfoBean infoBean;

    private void addPhoneWatcher(EditText phone) {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fz;
    }

    /**
     * Shared styling for both input rows: no icon, 16-size text, left-aligned numeric input.
     */
    private void setupInputRow(ImageTextEditHolder holder) {
        holder.getIcon().setVisibility(View.GONE);
        holder.getLeftText().setTextSize(16);
        holder.getRightEdit().setTextSize(16);
        holder.getRightEdit().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        holder.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        holder.getRightEdit().setMinEms(8);
    }

    private void requestSmsCode(EditText phone) {
        // A number that fails the format check only shows a toast, and no request is sent.
        if (Validator.isTelecomPhone(phone.getText().toString())) {
            ((RealNamePresenter) presenter).registerRealName(phone.getText().toString());
        } else {
            ToastHelper.getInstance().showLong("请输入正确的移动号码");
        }
    }

    final void onNextClicked(ImageTextEditHolder holder, View v) {
        requestSmsCode(holder.getRightEdit());
    }

    @Override
    public void initViews() {
        infoBean = getActivity().getIntent().getParcelableExtra("FUKABEAN");
        ImageTextEditHolder phoneHolder = new ImageTextEditHolder(phone_line);
        ImageTextEditHolder codeHolder = new ImageTextEditHolder(code_line);
        phoneInput = phoneHolder.getRightEdit();
        setupInputRow(phoneHolder);
        setupInputRow(codeHolder);

        phoneHolder.getLeftText().setText("副卡号");
        phoneHolder.getRightEdit().setHint("请输入要添加的副卡号码");
        // Only the phone row is used; the code row stays hidden.
        codeHolder.itemView.setVisibility(View.GONE);

        addPhoneWatcher(phoneHolder.getRightEdit());

        button.setOnClickListener(v -> onNextClicked(phoneHolder, v));
        button.setEnabled(false);
        // Caps the field at 11 characters; the full format check happens only when the button is
        // tapped.
        phoneHolder.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        new AgreementPresenter((AppActivity) getActivity(), ly_agreement, agreed -> {
            this.agreed = agreed;
            updateButtonState();
        });
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newRealNamePresenter();
    }

    public RealNamePresenter newRealNamePresenter() {
        return new RealNamePresenter((AppActivity) getActivity(), this);
    }

    public void updateButtonState() {
        // Checks only for non-empty text. For example, "138" with the agreement accepted enables
        // the button, and clearing the field disables it again.
        if (!TextUtils.isEmpty(phoneInput.getText().toString()) && agreed) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    @Override
    public void onRealNameVerified() {
        // Choice 0 opens real-name card reading for the entered number; any other choice only
        // dismisses the dialog.
        getDialogManager().showConfirm("将添加" + phoneInput.getText().toString() + "为副卡，资费10元/月，并进行实名认证！").setOnResult(which -> {
            getDialogManager().dismiss();
            if (which == 0) {
                RealNameReadCardActivity.startFuKaRealName((AppActivity) getActivity(), phoneInput.getText().toString());
            }
        }).show();
    }

    /**
     * Takes the number from the preference store rather than from the input field, and replaces
     * infoBean's secondary member with it. It needs infoBean from initViews, so it must run after
     * the view is set up.
     */
    public void goToAddCard() {
        FuKa2InfoBean.SecMemberBean bean = new FuKa2InfoBean.SecMemberBean();
        String mobileNum = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER");
        bean.setMobileNumber(mobileNum);
        infoBean.setSecMemberBean(bean);
        FuKa2AddCardActivity.start(getActivity(), infoBean);
    }
}
