/*
 * Collects the last details for a broadband order (install time, contact name and phone, and an
 * optional gift-fee number with its SMS code) beside a package list hosted in a child fragment.
 * The child fragment reports the chosen package through onNextStep and shows or hides the gift-fee
 * rows through onSelectionChanged. After the form passes its checks, the activity's nameCheckState
 * decides whether MarketingPresenter loads the broadband account first or goes straight to the
 * extra fees. onOtherFeesLoaded then writes the form and package fields under the kd_open_config
 * preference group and moves the activity to step 6.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.ImageTextTextHolder;
import app.framework.base.viewholder.VerifyCodeViewHolder;
import app.framework.main.view.dialog.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2;
import com.jalnovia.app.mvp.presenter.broadbandopen.marketingsolution.MarketingContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.marketingsolution.MarketingPresenter;
import com.jalnovia.app.mvp.presenter.verifycode.VerifyCodeContract;
import com.jalnovia.app.mvp.presenter.verifycode.VerifyCodePresenter;
import com.jalnovia.app.mvp.util.CommonParam;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

public class ChoosePackageFragment3 extends MvpBaseFragment implements ChoosetPackageJiGuang.OnNextStepListener, ChoosetPackageJiGuang.SelectionStateListener
        , MarketingContract.MarketingView, VerifyCodeContract.VerifyCodeView {
    /**
     * Row containers filled in by ChoosePackageFragment3_ViewBinding; onResume binds them again
     * whenever the fragment's root view changes, and initViews wraps each one in a holder.
     */
    @BindView(R.id.a1t)
    View address_v;
    @BindView(R.id.a1u)
    View time_v;
    @BindView(R.id.a1v)
    View user_name_v;
    @BindView(R.id.a1w)
    View user_phone_v;
    @BindView(R.id.a1x)
    View zf_phone_v;
    @BindView(R.id.a1y)
    View zf_code_v;
    /**
     * Holders built from the bound rows in initViews; the validation, saving and dialog code all
     * read the rows through them.
     */
    private ImageTextTextHolder addressItem;
    private ImageTextTextHolder installTimeItem;
    private ImageTextEditHolder contactNameItem;
    private ImageTextEditHolder contactPhoneItem;
    private ImageTextEditHolder giftNumberItem;
    private VerifyCodeViewHolder verifyCodeItem;
    /**
     * Set in onNextStep only after every check passes, and read by onAccountLoaded and
     * onOtherFeesLoaded, so it must be assigned before either presenter request is made.
     */
    private QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean selectedSolution;
    /**
     * Stays -1 until the install-time dialog is confirmed with a box ticked; the first box gives 1
     * and the second gives 2. The value is saved as kd_open_tc_installtimetype.
     */
    private int installTimeType = -1;//安装时间类型
    /**
     * The root view that was last bound, compared by identity in onResume so that binding and
     * initViews run once for each new root view.
     */
    private Object boundRootView;

    /**
     * Returns false and shows a toast when the number is empty or Validator.isMobilePhone rejects
     * it. The send-code button and onNextStep both call it.
     */
    private boolean validateGiftNumber(String giftNumber) {
        if (TextUtils.isEmpty(giftNumber)) {
            ToastHelper.getInstance().showLong("请输入赠费手机号");
            return false;
        } else if ((!TextUtils.isEmpty(giftNumber)) && (!Validator.isMobilePhone(giftNumber))) {
            ToastHelper.getInstance().showLong("赠费请输入正确的移动号码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the typed code with CommonParam.isCommonParam; onVerifyCodeSent stores the code
     * returned by a successful send through setCommonParam.
     */
    private boolean validateVerifyCode(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastHelper.getInstance().showLong("请输入验证码");
            return false;
        } else if (!CommonParam.isCommonParam(verifyCode)) {
            ToastHelper.getInstance().showLong("请输入正确的验证码");
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.eq;
    }

    /**
     * Left empty because this screen gets its package from the child fragment through onNextStep.
     */
    @Override
    public void showSolutionList(List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean> queryMarketingSolutionsGsonBeanList) {

    }

    @Override
    public void showMarketingSolutions(int solutionType, String lxphone, String zfphone, boolean isInclideTVBox, boolean rentFeeDescribe, List<QueryMarketingSolutionsGsonBean.SolutionResponeBean.SolutionListBean> solutionList) {

    }

    /**
     * Last callback in the next-step chain, called after queryOtherFees. It saves the contact,
     * install-time and package fields, then hands control to the activity.
     */
    @Override
    public void onOtherFeesLoaded() {
        // 联系电话

        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_lxphome", contactPhoneItem.getRightEdit().getText().toString());
        // Saves the gift-fee number only while its row is visible, so a hidden row leaves any
        // earlier value in the store.
        if (zf_phone_v.isShown()) {
            // 赠费号码
            PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_zf", giftNumberItem.getRightEdit().getText().toString());
        }
        // Saves the text shown on the install-time row, next to its numeric type.
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_installtime", installTimeItem.getRightText().getText().toString());
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_installtimetype", installTimeType);
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_solutionId", selectedSolution.getSolutionId());
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_name", selectedSolution.getSolutionName());
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_price", selectedSolution.getPrice());
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_contract", selectedSolution.getContract());
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_broadSpeed", selectedSolution.getBroadSpeed());
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_solutionDes", selectedSolution.getSubName());
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_givingFee", selectedSolution.getGivingFee());
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_isincludetvbox", selectedSolution.getIsIncludeTVBox());
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_rentFeeDescribe", selectedSolution.getRentFeeDescribe());
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_detail", selectedSolution.getSolutionDes());
        ((BroadBandOpenActivity) getActivity()).goToStep(6);

    }

    /**
     * Reached only when nameCheckState is 2: the account lookup finishes and the flow carries on
     * to the same fee query used for state 1.
     */
    @Override
    public void onAccountLoaded() {
        ((MarketingPresenter) presenter).queryOtherFees(selectedSolution.getSolutionId());

    }

    /**
     * Called by the child fragment. A null package, failed gift-fee checks, an empty contact name,
     * or an install-time label that still equals the string resource used as the dialog title each
     * stop the step with a toast.
     */
    @Override
    public void onNextStep(QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean solutionListBean) {

        if (solutionListBean == null) {
            ToastHelper.getInstance().showLong("请先选择您的套餐！");
            return;
        }
        // 赠费短信校验
        if (zf_code_v.isShown()) {
            // The gift number and code are checked only while the code row is shown. The || stops
            // at the first failure, so at most one toast appears.
            if (!validateGiftNumber(giftNumberItem.getRightEdit().getText().toString())
                    || !validateVerifyCode(verifyCodeItem.getCodeEdit().getText().toString())) {
                return;
            }
        }
        // Only an exactly empty name is rejected; a name made of spaces passes.
        if (contactNameItem.getRightEdit().getText().toString().equals("")) {
            ToastHelper.getInstance().showLong("请先输入您的联系人姓名");
            return;
        }
        if (installTimeItem.getRightText().getText().equals(getString(R.string.ty))) {
            ToastHelper.getInstance().showLong("请先选择您的安装时间！");
            return;
        }


        // Stored before the presenter call because both presenter callbacks read it.
        selectedSolution = solutionListBean;
        // With state 1 the fees are fetched at once; with state 2 the account is loaded first, and
        // onAccountLoaded fetches the fees. Any other value sends no request.
        switch (((BroadBandOpenActivity) getActivity()).nameCheckState) {
            case 1:
                ((MarketingPresenter) presenter).queryOtherFees(selectedSolution.getSolutionId());

                break;

            case 2:
                ((MarketingPresenter) presenter).queryBroadAccount();

                break;
        }
    }

    /**
     * The gift-fee number and code rows are shown or hidden together, and that visibility decides
     * later whether onNextStep checks them and whether onOtherFeesLoaded saves the number.
     */
    @Override
    public void onSelectionChanged(boolean isChecked) {
        if (isChecked) {
            zf_code_v.setVisibility(View.VISIBLE);
            zf_phone_v.setVisibility(View.VISIBLE);
        } else {
            zf_code_v.setVisibility(View.GONE);
            zf_phone_v.setVisibility(View.GONE);
        }
    }

    /**
     * An empty code counts as a failed send, and the code field stays disabled from the click. On
     * success the field is enabled again, the code is stored for validateVerifyCode, and the
     * countdown starts.
     */
    @Override
    public void onVerifyCodeSent(String verifyCode, String message) {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastHelper.getInstance().showLong("验证码发送失败!");
        } else {
            verifyCodeItem.getCodeEdit().setEnabled(true);
            CommonParam.setCommonParam(verifyCode);
            verifyCodeItem.startCountdown();
            ToastHelper.getInstance().showLong("验证码发送成功");
        }
    }

    /**
     * Runs again for every newly bound root view, so holders and listeners are rebuilt each time,
     * but the guard at the end adds the child package list only once.
     */
    @Override
    public void initViews() {
        // The address and install-time rows share one text-text layout, and the other rows share
        // an edit layout, so the same child ids are looked up inside each container.
        addressItem = new ImageTextTextHolder(address_v.findViewById(R.id.b3f));
        installTimeItem = new ImageTextTextHolder(time_v.findViewById(R.id.b3f));
        contactNameItem = new ImageTextEditHolder(user_name_v.findViewById(R.id.b3g));
        contactPhoneItem = new ImageTextEditHolder(user_phone_v.findViewById(R.id.b3g));
        giftNumberItem = new ImageTextEditHolder(zf_phone_v.findViewById(R.id.b3g));
        verifyCodeItem = new VerifyCodeViewHolder(zf_code_v);
        addressItem.getIcon().setImageResource(R.drawable.r9);
        installTimeItem.getIcon().setImageResource(R.drawable.r9);
        addressItem.itemView.setBackgroundResource(R.color.gu);
        installTimeItem.itemView.setBackgroundResource(R.color.gu);
        contactNameItem.itemView.setBackgroundResource(R.color.gu);
        contactPhoneItem.itemView.setBackgroundResource(R.color.gu);
        giftNumberItem.itemView.setBackgroundResource(R.color.gu);
        verifyCodeItem.itemView.setBackgroundResource(R.color.gu);

        addressItem.getLeftText().setText("地址");
        // Address, contact name and phone are filled in from values saved earlier under
        // kd_open_config.
        addressItem.getRightText().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_address"));
        installTimeItem.getLeftText().setText("安装时间");
        installTimeItem.getRightText().setText("请选择安装时间");
        contactNameItem.getLeftText().setText("联系人");
        contactNameItem.getRightEdit().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_custname"));
        contactPhoneItem.getLeftText().setText("联系电话");
        contactPhoneItem.getRightEdit().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile"));
        giftNumberItem.getLeftText().setText("赠费号");
        // Sets the verify-code row back to its starting state each time the views are set up.
        verifyCodeItem.setContext(getActivity()).resetState();

        // Opens a dialog with two check boxes, one for each install-time option; the row text and
        // installTimeType change only when the dialog is confirmed.
        installTimeItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                final View view = getActivity().getLayoutInflater().inflate(R.layout.dm, null);

                final CheckBox checkBoxFirst = (CheckBox) view.findViewById(R.id.ta);
                final CheckBox checkBoxSecond = (CheckBox) view.findViewById(R.id.tc);
                // Ticking one box unticks the other, so at most one is checked when the dialog is
                // confirmed.
                checkBoxFirst.setOnCheckedChangeListener(new CompoundButton
                        .OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked && checkBoxSecond.isChecked()) {
                            checkBoxSecond.setChecked(false);
                        }
                    }
                });
                checkBoxSecond.setOnCheckedChangeListener(new CompoundButton
                        .OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked && checkBoxFirst.isChecked()) {
                            checkBoxFirst.setChecked(false);
                        }
                    }
                });

                getDialogManager().setTitle(getString(R.string.ty)).setCustomView(view).setConfirmText
                        ("确定").setItemListener(new BaseDialog.ItemListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only position 0 applies the choice. If neither box is ticked, the row
                        // text and installTimeType stay as they were. Every position closes the
                        // dialog.
                        if (position == 0) {
                            if (checkBoxSecond.isChecked()) {
                                installTimeItem.getRightText().setText(R.string.tw);
                                installTimeType = 2;
                            }
                            // Checked after the second box, so the first box would win if both
                            // were ticked.
                            if (checkBoxFirst.isChecked()) {
                                installTimeItem.getRightText().setText(R.string.tv);
                                installTimeType = 1;
                            }
                        }
                        getDialogManager().dismiss();
                    }
                }).show();
            }
        });
        // Created once for each initViews run and captured by the send-button listener; its result
        // returns through onVerifyCodeSent.
        final VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter(ChoosePackageFragment3.this);
        // 获取验证码
        verifyCodeItem.getSendCodeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The number must pass the same check as on submit before a code is requested.
                if (!validateGiftNumber(giftNumberItem.getRightEdit().getText().toString())) {
                    return;
                }
                verifyCodePresenter.sendVerifyCode((AppActivity) getActivity(), giftNumberItem.getRightEdit().getText().toString().trim());
                // The field stays disabled until onVerifyCodeSent reports a successful send.
                ChoosePackageFragment3.this.verifyCodeItem.getCodeEdit().setEnabled(false);
            }


        });
        //套餐列表
        // initViews runs again on the first resume; the package list is added only once.
        if (getChildFragmentManager().findFragmentByTag("2130968777" + "content") != null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        ChoosetPackageJiGuang contentFragment = new ChoosetPackageJiGuang();
        contentFragment.setSelectionStateListener(this);
        contentFragment.setOnNextStepListener(this);

        // Added under a fixed tag so the lookup above can find it on later runs. The child
        // receives this fragment as both its selection and next-step listener.
        transaction.add(R.id.a1z, contentFragment, "2130968777" + "content");
        transaction.show(contentFragment).commit();

    }

    /**
     * MarketingPresenter is returned so the casts of presenter in onNextStep and onAccountLoaded
     * hold.
     */
    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public MarketingPresenter buildPresenter() {
        return new MarketingPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        verifyCodeItem.onCancel();
    }

    /**
     * Rebinds views and rebuilds the holders only when rootView is a different object from the one
     * bound last time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (boundRootView != rootView) {
            boundRootView = rootView;
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
        }
    }
}
