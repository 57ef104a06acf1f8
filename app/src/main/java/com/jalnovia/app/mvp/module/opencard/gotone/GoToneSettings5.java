/*
 * Collects and checks a six-digit service password for the phone number carried in the step's
 * GoToneBean, then asks AccountOpenPresenter to open the account. The bean comes from the
 * fragment's arguments in initViews, so the host must set them before the views are built, as
 * GoToneOpenFragment.showStep does. Verification through ServiceCaller.verify can start when the
 * password field loses focus or when the next button is pressed. Both paths write passwordVerified
 * and verifiedPassword, which lets the button skip a repeat check of the same text. The presenter
 * reports back through showAccountOpenResult, which copies order fields into the bean and passes
 * it to the activity, or shows an error dialog.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.TripleTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneAccountOpenGsonBean;
import com.jalnovia.app.mvp.presenter.gotone.AccountOpenContract;
import com.jalnovia.app.mvp.presenter.gotone.AccountOpenPresenter;
import com.jalnovia.app.mvp.util.ServiceCaller;

/**
 * Class Name : com.jalnovia.app.mvp.module.opencard.gotone.GoToneSettings5
 */
public class GoToneSettings5 extends MvpBaseFragment<AccountOpenPresenter>
        implements AccountOpenContract.AccountOpenView {

    /**
     * Wrappers built in initViews around the bound phone, password and re_password views; they are
     * null until then.
     */
    private ImageTextEditHolder passwordView;
    private ImageTextEditHolder rePasswordView;
    private TripleTextHolder phoneView;
    private GoToneBean bean;

    @BindView(R.id.ab2)
    View phone;
    @BindView(R.id.ab3)
    View password;
    @BindView(R.id.ab4)
    View re_password;
    @BindView(R.id.ab5)
    Button go_next;

    /**
     * When the password field loses focus with at least six characters and no success recorded
     * yet, this starts verification; with fewer characters it shows a toast. The listener reads
     * passwordView's field rather than the parameter. After one success it stops re-verifying on
     * focus loss even if the text changes; the next button then notices the change by comparing
     * the text with verifiedPassword.
     */
    private void bindFocusCheck(EditText password) {
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String text = passwordView.getRightEdit().getText().toString();
                    if (!TextUtils.isEmpty(text) && text.length() >= 6) {
                        if (!passwordVerified) {
                            ServiceCaller.verify((AppActivity) getActivity(), text, new ServiceCaller.VerifyResultListener() {
                                @Override
                                public void verifyResult(boolean verifyResult) {
                                    // The result and the text it applies to are stored together,
                                    // so after a failure passwordVerified stays false and the next
                                    // button verifies again.
                                    passwordVerified = verifyResult;
                                    verifiedPassword = text;
                                }
                            });
                        }
                    } else {
                        ToastHelper.getInstance().showByKey("Pe0022", "请输入6位服务密码！");
                    }
                }
            }
        });
    }


    /**
     * Turns a holder's field into a masked numeric entry capped at six characters; because of the
     * cap, every length >= 6 check in this class means exactly six.
     */
    private void styleInputView(ImageTextEditHolder view) {
        view.itemView.setBackgroundResource(R.color.gu);
        view.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        view.getRightEdit().setTextColor(getResources().getColor(R.color.bc));
        view.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    private void styleLabelView(TripleTextHolder view) {
        view.itemView.setBackgroundResource(R.color.gu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gj;
    }

    // set once the service password has been verified
    private boolean passwordVerified = false;
    // the text that the last check verified
    private String verifiedPassword;

    /**
     * Called by the presenter with the outcome of openAccount. Success moves on only when orderseq
     * and mciOrderId are both non-empty, after copying them, the fee and a payment switch flag
     * into the bean. A failure reads retmsg and errRegLogId from the same object, so the presenter
     * must pass a non-null result in both cases.
     */
    @Override
    public void showAccountOpenResult(boolean succ, GotoneAccountOpenGsonBean goToneSubmitOrderGsonBean) {
        if (succ) {
            String orderId = goToneSubmitOrderGsonBean.getOrderseq();
            if (!TextUtils.isEmpty(orderId)) {
                String mciOrderId = goToneSubmitOrderGsonBean.getMciOrderId();
                if (!TextUtils.isEmpty(mciOrderId)) {
                    bean.setOrderId(goToneSubmitOrderGsonBean.getOrderseq());
                    bean.setMciOrderId(goToneSubmitOrderGsonBean.getMciOrderId());
                    bean.setOrderFee(goToneSubmitOrderGsonBean.getFee());
                    // A null or false switch gives "0" and only true gives "1", so the bean always
                    // carries one of these two strings.
                    String onlinePaymentSwitch = "0";
                    if (goToneSubmitOrderGsonBean.getOnlinePaymentSwitch() != null) {
                        if (goToneSubmitOrderGsonBean.getOnlinePaymentSwitch()) {
                            onlinePaymentSwitch = "1";
                        }
                    }
                    bean.setOnlinePaymentSwitch(onlinePaymentSwitch);
                    ((GoToneOpenActivity) getActivity()).goToStep(5, bean);
                } else {
                    ToastHelper.getInstance().showByKey("Pp0005", "和商汇订单ID为空");
                }
            } else {
                ToastHelper.getInstance().showByKey("Tc0007", "订单生成失败，请重新提交");
            }
        } else {
            // Any button dismisses the dialog; index 0 also calls finishFlow with 1001 on the host
            // activity, while the other button leaves the user on this step.
            getDialogManager()
                    .setTitle(getString(R.string.bg))
                    .setMessage(goToneSubmitOrderGsonBean.getRetmsg())
                    .setErrorLogId(goToneSubmitOrderGsonBean.getErrRegLogId())
                    .setLeftButton(getString(R.string.on))
                    .setSecondButtonText(getString(R.string.om))
                    .setOnButtonClickListener(btnIndex -> {
                        getDialogManager().dismiss();
                        if (btnIndex == 0) {
                            ((GoToneOpenActivity) getActivity()).finishFlow(1001);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void initViews() {
        phoneView = new TripleTextHolder(phone);
        passwordView = new ImageTextEditHolder(password);
        rePasswordView = new ImageTextEditHolder(re_password);

        // Reads the "GoToneBean" key that GoToneOpenFragment.showStep writes; without those
        // arguments getArguments returns null and this line throws.
        bean = getArguments().getParcelable("GoToneBean");

        phoneView.getLeftText().setText("号码");
        phoneView.getRightText().setText(bean.getPhone_num());

        passwordView.getLeftText().setText("服务密码");
        rePasswordView.getLeftText().setText("确认密码");

        styleLabelView(phoneView);
        styleInputView(passwordView);
        styleInputView(rePasswordView);

        // Only the first password field gets the focus check; the confirmation field is checked
        // only when the next button is pressed.
        bindFocusCheck(passwordView.getRightEdit());

        // The checks run in order: password length, then confirmation length, then equality. Each
        // failure shows its own toast and stops; for example "123456" and "123465" pass both
        // length checks and stop at the mismatch toast.
        go_next.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                String text = passwordView.getRightEdit().getText().toString();
                String repeat = rePasswordView.getRightEdit().getText().toString();
                if (!TextUtils.isEmpty(text) && text.length() >= 6) {

                    if (!TextUtils.isEmpty(repeat) && repeat.length() >= 6) {

                        if (!repeat.equals(text)) {
                            ToastHelper.getInstance().showByKey("Pe0024", "两次输入的密码不一致！");
                        } else {
                            // A success from an earlier check of this same text skips a second
                            // remote call. Otherwise the account opens only if this verification
                            // succeeds, and a failed verification ends silently.
                            if (passwordVerified && text.equals(verifiedPassword)) {
                                // The password is written into the bean before openAccount so the
                                // presenter receives it along with the data collected in earlier
                                // steps.
                                bean.setPhone_password(text);
                                presenter.openAccount(bean);
                            } else {
                                ServiceCaller.verify((AppActivity) getActivity(), text, new ServiceCaller.VerifyResultListener() {
                                    @Override
                                    public void verifyResult(boolean verifyResult) {
                                        passwordVerified = verifyResult;
                                        verifiedPassword = text;
                                        if (passwordVerified) {
                                            bean.setPhone_password(text);
                                            presenter.openAccount(bean);
                                        }

                                    }
                                });
                            }
                        }
                    } else {
                        ToastHelper.getInstance().showByKey("Pe0023", "请输入6位确认密码！");
                    }

                } else {
                    ToastHelper.getInstance().showByKey("Pe0022", "请输入6位服务密码！");
                }


            }

        });


    }

    @Override
    public AccountOpenPresenter createPresenter() {
        // The presenter reports back to this fragment through showAccountOpenResult.
        return new AccountOpenPresenter((AppActivity) getActivity(), this);
    }
}
