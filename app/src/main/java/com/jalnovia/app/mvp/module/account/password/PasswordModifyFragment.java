/*
 * Lets the signed-in user change their password for a chosen set of operators. initViews wires
 * listeners and the operator adapter, reads the phone number and account id from PreferenceStore,
 * then asks OperatorPresenter for the operators, which arrive through showOperators. Each text
 * edit, operator tap or list refresh runs updateSubmitState, so the submit button follows the form
 * state. Submitting and requesting an SMS code both go through the presenter using the stored
 * phone number.
 */
package com.jalnovia.app.mvp.module.account.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.main.view.SmsView;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.OperatorSelectAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.account.AccountListGsonBean;
import com.jalnovia.app.mvp.presenter.operator.OperatorContract;
import com.jalnovia.app.mvp.presenter.operator.OperatorPresenter;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class PasswordModifyFragment extends MvpBaseFragment
        implements HeaderFooterAdapter.OnItemClickListener, OperatorContract.View2 {

    @BindView(R.id.a3a)
    TextView tv_submit;
    @BindView(R.id.a5a)
    TextView tv_tel;
    @BindView(R.id.a39)
    EditText et_auth_code;
    @BindView(R.id.j4)
    EditText et_password;
    @BindView(R.id.agr)
    EditText et_password_2;
    @BindView(R.id.a3_)
    SmsView smsView;
    @BindView(R.id.nc)
    XRecyclerView rec_result;

    /**
     * Both are set by loadAccountInfo, which must run before the presenter calls in initViews and
     * the click handler use them.
     */
    private String phoneNumber;
    private String accountId;
    /**
     * This same list instance is handed to the adapter, so showOperators refills it in place
     * instead of replacing the field.
     */
    private ArrayList<AccountListGsonBean.OperatorlistBean.OperatorinfoBean> operators =
            new ArrayList<>();
    private OperatorSelectAdapter operatorAdapter;


    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            // Routes by view id: the submit button runs submit, and the SMS view calls resume on
            // itself, then asks the presenter to send a reset code to phoneNumber.
            switch (v.getId()) {
                case R.id.a3a:
                    submit();
                    break;
                case R.id.a3_:
                    smsView.resume();
                    ((OperatorPresenter) presenter).sendResetSmsCode(phoneNumber);
                    break;
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    private void loadAccountInfo() {
        TokenLoginBean bean = PreferenceStore.getInstance()
                .getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        phoneNumber = bean.getPhoneNum();
        accountId = bean.getAccountId();
        tv_tel.setText(phoneNumber);
    }

    private void refreshOperators() {
        // select every operator by default
        operatorAdapter.clearSelection();
        // Toggling each index once after clearing leaves all n operators selected; with an empty
        // list nothing is selected and submit stays disabled.
        for (int i = 0; i < operators.size(); i++) {
            operatorAdapter.toggleSelection(i);
        }
        ViewGroup.LayoutParams params = rec_result.getLayoutParams();
        // Four or more operators get a fixed 140dp height; three or fewer wrap their content.
        if (operators.size() > 3) {
            params.height = ScreenUtils.dpToPx(140.0F);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        operatorAdapter.notifyDataSetChanged();
        updateSubmitState();
    }

    private void submit() {
        // Only the auth code goes through InputValidator here; the button is disabled before the
        // request, so it stays off until a field edit or operator tap re-runs updateSubmitState.
        if (InputValidator.validate(et_auth_code)) {
            tv_submit.setEnabled(false);
            // Selected operator ids are resolved against the current operators list and passed to
            // the presenter as one string.
            String ids = operatorAdapter.getSelectedOperIds(operators);
            ((OperatorPresenter) presenter)
                    .changePassword(phoneNumber, et_auth_code.getText().toString(),
                            et_password.getText().toString(),
                            et_password_2.getText().toString(),
                            ids);
        }
    }

    /**
     * Enables submit only when at least one operator is selected and the auth code and both
     * password fields are non-empty; the two passwords are not compared here. Example: code and
     * both passwords filled but no operator selected leaves it disabled.
     */
    private void updateSubmitState() {
        String pass1 = et_password.getText().toString();
        String pass2 = et_password_2.getText().toString();
        String authCode = et_auth_code.getText().toString();
        tv_submit.setEnabled(operatorAdapter.hasSelection()
                && !TextUtils.isEmpty(pass1)
                && !TextUtils.isEmpty(pass2)
                && !TextUtils.isEmpty(authCode));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hq;
    }

    /**
     * Casts the host to AppActivity, so this fragment must sit inside an AppActivity.
     */
    public OperatorPresenter newPresenter() {
        return new OperatorPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // A tap flips only that row's selection, then the button state is re-evaluated.
        operatorAdapter.toggleSelection(position);
        operatorAdapter.notifyDataSetChanged();
        updateSubmitState();
    }

    @Override
    public void showOperators(List<AccountListGsonBean.OperatorlistBean.OperatorinfoBean> result) {
        // Any earlier manual deselection is lost, since refreshOperators reselects every operator
        // after the refill.
        operators.clear();
        operators.addAll(result);
        refreshOperators();
    }

    @Override
    public void initViews() {
        tv_submit.setOnClickListener(clickListener);
        smsView.setOnClickListener(clickListener);
        et_password.addTextChangedListener(textWatcher);
        et_password_2.addTextChangedListener(textWatcher);
        et_auth_code.addTextChangedListener(textWatcher);
        // Order matters here: the adapter must exist before refreshOperators and any watcher
        // callback use it, and loadAccountInfo must run before loadOperators because it sets
        // accountId.
        operatorAdapter = new OperatorSelectAdapter(getActivity(), operators);
        operatorAdapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, operatorAdapter);
        loadAccountInfo();
        smsView.setEnabled(true);
        // On first entry the list is still empty, so this leaves submit disabled until
        // showOperators fills it.
        refreshOperators();
        ((OperatorPresenter) presenter).loadOperators(accountId);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }
}
