/*
 * Lets the user change a card's password for the number kept in preferences. Three PwdTextWatcher
 * instances show each field's clear icon while it has text and recompute whether submit is
 * enabled. One DebouncedClickListener handles the three clear icons and submit, dispatching by
 * view id. Submit disables itself and passes the trimmed inputs to
 * PasswordPresenter.changePassword. hideLoading re-enables it with the same four-field check the
 * watchers use.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.cardactivate.PasswordContract;
import com.jalnovia.app.mvp.presenter.cardactivate.PasswordPresenter;

public class CardPwdModifyFragment extends MvpBaseFragment
        implements PasswordContract.PasswordView {
    @BindView(R.id.a5a)
    TextView mTelPhone;// 电话号码
    @BindView(R.id.ai6)
    EditText mOldPwd; // 旧密码
    @BindView(R.id.ai7)
    ImageView mOldPwdDelImg; // 删除旧密码
    @BindView(R.id.ai9)
    EditText mNewPwd; // 新密码
    @BindView(R.id.ai_)
    ImageView mNewPwdDelImg; // 删除新密码
    @BindView(R.id.aib)
    EditText mConfirmPwd; // 确认密码
    @BindView(R.id.aic)
    ImageView mConfirmPwdDelImg; // 删除确认密码
    @BindView(R.id.aid)
    TextView mSubmit;  // 变更

    private String telNo;// 电话号码
    /**
     * These are compile-time constants, which lets PwdTextWatcher use them as switch case labels.
     * Each watcher is built with one of them to know which field's clear icon it controls.
     */
    private final int oldPwdType = 2;
    private final int newPwdType = 3;
    private final int confirmPwdType = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.i1;
    }

    @Override
    public void initViews() {
        // If nothing is stored, the phone text stays empty, and the four-field check then keeps
        // submit disabled.
        telNo = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER");
        mTelPhone.setText(telNo);

        mOldPwdDelImg.setOnClickListener(clickListener);
        mNewPwdDelImg.setOnClickListener(clickListener);
        mConfirmPwdDelImg.setOnClickListener(clickListener);
        mSubmit.setOnClickListener(clickListener);

        // Submit starts disabled and every clear icon starts hidden because all fields are empty;
        // the watchers take over from the first edit.
        mSubmit.setEnabled(false);
        mOldPwdDelImg.setVisibility(View.GONE);
        mNewPwdDelImg.setVisibility(View.GONE);
        mConfirmPwdDelImg.setVisibility(View.GONE);

        mOldPwd.addTextChangedListener(new PwdTextWatcher(oldPwdType));
        mNewPwd.addTextChangedListener(new PwdTextWatcher(newPwdType));
        mConfirmPwd.addTextChangedListener(new PwdTextWatcher(confirmPwdType));

    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public PasswordPresenter newPresenter() {
        return new PasswordPresenter((AppActivity) getActivity(), this);
    }


    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.ai7:// 删除旧密码
                    // Setting empty text fires this field's watcher, which also hides the icon and
                    // disables submit.
                    mOldPwd.setText("");
                    mOldPwdDelImg.setVisibility(View.GONE);
                    break;
                case R.id.ai_:// 删除新密码
                    mNewPwd.setText("");
                    mNewPwdDelImg.setVisibility(View.GONE);
                    break;
                case R.id.aic:// 删除确认新密码
                    mConfirmPwd.setText("");
                    mConfirmPwdDelImg.setVisibility(View.GONE);
                    break;
                case R.id.aid://  变更
                    // Submit is disabled before the presenter call to block a repeat tap. The
                    // values are trimmed here, but the enable checks use untrimmed text, so a
                    // field holding only spaces still enables submit and is then sent empty.
                    mSubmit.setEnabled(false);
                    String oldPwd = mOldPwd.getText().toString().trim();
                    String newPwd = mNewPwd.getText().toString().trim();
                    String confirmPwd = mConfirmPwd.getText().toString().trim();
                    ((PasswordPresenter) presenter).changePassword(telNo, oldPwd, newPwd, confirmPwd);

                    break;
            }
        }
    };

    /**
     * Re-enables the submit button that the click handler disabled, if all four fields have text.
     */
    @Override
    public void hideLoading() {
        mSubmit.setEnabled(!TextUtils.isEmpty(mTelPhone.getText().toString()) &&
                !TextUtils.isEmpty(mNewPwd.getText().toString()) &&
                !TextUtils.isEmpty(mOldPwd.getText().toString()) &&
                !TextUtils.isEmpty(mConfirmPwd.getText().toString()));
    }

    /**
     * Each watcher is tied to one field by watchType; beforeTextChanged has nothing to do.
     */
    class PwdTextWatcher implements TextWatcher {
        private int watchType;

        public PwdTextWatcher(int type) {
            watchType = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (watchType) {
                case oldPwdType:
                    if (!TextUtils.isEmpty(mOldPwd.getText().toString())) {
                        mOldPwdDelImg.setVisibility(View.VISIBLE);
                    } else {
                        mOldPwdDelImg.setVisibility(View.GONE);
                    }
                    break;
                case newPwdType:
                    if (!TextUtils.isEmpty(mNewPwd.getText().toString())) {
                        mNewPwdDelImg.setVisibility(View.VISIBLE);
                    } else {
                        mNewPwdDelImg.setVisibility(View.GONE);
                    }
                    break;
                case confirmPwdType:
                    if (!TextUtils.isEmpty(mConfirmPwd.getText().toString())) {
                        mConfirmPwdDelImg.setVisibility(View.VISIBLE);
                    } else {
                        mConfirmPwdDelImg.setVisibility(View.GONE);
                    }
                    break;

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This is the same test as in hideLoading. Both must change together, or the button
            // state will differ between typing and the end of a request.
            if (!TextUtils.isEmpty(mTelPhone.getText().toString()) &&
                    !TextUtils.isEmpty(mNewPwd.getText().toString()) &&
                    !TextUtils.isEmpty(mOldPwd.getText().toString()) &&
                    !TextUtils.isEmpty(mConfirmPwd.getText().toString())) {
                mSubmit.setEnabled(true);
            } else {
                mSubmit.setEnabled(false);
            }
        }
    }
}
