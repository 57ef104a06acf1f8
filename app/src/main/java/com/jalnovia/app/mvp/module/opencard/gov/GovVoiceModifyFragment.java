/*
 * Edits a work order cached in GovCache and hands the result on to the photo step. initViews loads
 * the cached GovBean into orderInfo, and fillForm copies it into the views and into cardType and
 * managerIdCard. The card-type picker and the ID card reader replace those two fields, and
 * isFormChanged compares the current form against orderInfo. The bottom bar's left action proceeds
 * only when nothing changed. The right action proceeds only when something did, after certificate
 * verification for some card types or after the check box is ticked for the rest. submitOrder
 * writes the form into the cached bean, saves it as the modify copy and opens
 * GovVoicePhotoActivity in MOD mode.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseDictGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserQueryGsonBean;
import com.jalnovia.app.mvp.module.base.BaseSelectActivity;
import com.jalnovia.app.mvp.module.base.BaseSelectFragment;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.presenter.config.DictContract;
import com.jalnovia.app.mvp.presenter.config.DictPresenter;
import com.jalnovia.app.mvp.presenter.opencard.gov.RealNameContract;
import com.jalnovia.app.mvp.presenter.opencard.gov.RealNamePresenter;
import com.jalnovia.app.mvp.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

public class GovVoiceModifyFragment extends MvpBaseFragment
        implements DictContract.DictView, RealNameContract.ConfirmCallback, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.ac5)
    TextView tv_order_no;
    @BindView(R.id.mw)
    TextView tv_end_time;
    @BindView(R.id.abn)
    EditText et_order_name;
    @BindView(R.id.abp)
    TextView tv_card_type;
    @BindView(R.id.abq)
    EditText et_card_name;
    @BindView(R.id.abr)
    EditText et_card_no;
    @BindView(R.id.abs)
    EditText et_card_address;
    @BindView(R.id.abx)
    EditText et_tel_num;
    @BindView(R.id.abm)
    EditText et_remark;
    @BindView(R.id.abt)
    TextView tv_manager_name;
    @BindView(R.id.abw)
    TextView tv_manager_no;
    @BindView(R.id.abu)
    TextView btn_manager;
    @BindView(R.id.abv)
    LinearLayout ly_manager_no;
    @BindView(R.id.abz)
    CheckBox cb_check;
    @BindView(R.id.aby)
    LinearLayout ly_check;
    @BindView(R.id.jv)
    IvTvIvTvLayout ly_bottom;

    /**
     * Loaded in initViews and used as the baseline for every edit, so it must be set before
     * fillForm, isFormValid or isFormChanged run.
     */
    private GovBean orderInfo;
    private DictPresenter dictPresenter;
    /**
     * Currently chosen card type: it starts as orderInfo's dict bean, is replaced by the picker
     * result and is nulled by clearForm.
     */
    private BaseDictGsonBean.MciSaDictBean cardType;
    /**
     * List last passed to showDicts; indices returned from the picker are resolved against it, so
     * it must keep the same order as the names shown.
     */
    private List<BaseDictGsonBean.MciSaDictBean> cardTypes;
    /**
     * Agent card, taken from orderInfo or from the card reader; null after clearForm until a card
     * is read again.
     */
    private IdCard managerIdCard;

    /**
     * Each check compares one field against the orderInfo getter that fillForm read it from, so a
     * freshly filled form yields false and the first mismatch returns true. It dereferences
     * managerIdCard, so callers run it only after isFormValid, which rejects a null card.
     */
    private boolean isFormChanged() {
        if(!orderInfo.getMciSaDictBean().getDictId().equals(cardType.getDictId())) {
            return true;
        }
        if(!orderInfo.getMemo().equals(et_card_name.getText().toString())) {
            return true;
        }
        if(!orderInfo.getCertId().equals(et_card_no.getText().toString())) {
            return true;
        }
        if(!orderInfo.getAddress().equals(et_card_address.getText().toString())) {
            return true;
        }
        if(!orderInfo.getDelegate().idName.equals(managerIdCard.idName)) {
            return true;
        }
        if(!orderInfo.getOperType().equals(et_tel_num.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Checks stop at the first failure; only the missing agent card and the count floor raise a
     * toast from this method itself.
     */
    private boolean isFormValid() {
        if(!InputValidator.checkNotEmpty(et_order_name)) {
            return false;
        }
        if(!InputValidator.checkNotEmpty(tv_card_type)) {
            return false;
        }
        if(!InputValidator.checkNotEmpty(et_card_name)) {
            return false;
        }
        if(!InputValidator.checkNotEmpty(et_card_no)) {
            return false;
        }
        if(!InputValidator.checkNotEmpty(et_card_address)) {
            return false;
        }
        if(managerIdCard == null) {
            ToastHelper.getInstance().showLong("经办人为空");
            return false;
        }
        if(!GovViewHelper.validateCount(et_tel_num)) {
            return false;
        }
        // Parsed only after validateCount accepted the field. Example: with 3 cached users,
        // entering 2 shows the toast and fails, while 3 or more passes; with no cached user list
        // numCount is 0 and any accepted count passes.
        int currentCount = Integer.parseInt(et_tel_num.getText().toString().trim());
        List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> govUsers = GovCache.getInstance().getGovUsers();
        int numCount = govUsers != null ? govUsers.size() : 0;
        if(currentCount < numCount) {
            ToastHelper.getInstance().showLong("当前已录入"+numCount+"个使用人信息，号码办理量不能低于"+numCount);
            return false;
        }
        return true;
    }

    /**
     * Seeds cardType and managerIdCard from orderInfo so that isFormChanged starts out false, then
     * mirrors orderInfo into the views and finally hands the card type to bindDict together with
     * the bottom bar, check row and check box.
     */
    private void fillForm() {
        managerIdCard = orderInfo.getDelegate();
        cardType = orderInfo.getMciSaDictBean();
        tv_order_no.setText("工单号："+orderInfo.getWorkId());
        tv_end_time.setText("工单有效期："+ DateUtils.formatDate(orderInfo.getEndDate(), "yyyy-MM-dd"));
        et_order_name.setText(orderInfo.getWorkName());
        et_card_name.setText(orderInfo.getMemo());
        tv_card_type.setText(orderInfo.getMciSaDictBean().getDictName());
        et_card_no.setText(orderInfo.getCertId());
        et_card_address.setText(orderInfo.getAddress());
        tv_manager_name.setText(orderInfo.getDelegate().idName);
        tv_manager_no.setText(orderInfo.getDelegate().idCardNo);
        // An agent is already present, so the button offers replacing the card rather than the
        // first read that clearForm shows.
        btn_manager.setText("更换");
        // getOperType fills the count field and getRecCount the remark field; submitOrder writes
        // them back through setOperType and setRecCount.
        et_tel_num.setText(orderInfo.getOperType());
        et_remark.setText(orderInfo.getRecCount());
        GovViewHelper.bindDict(cardType, tv_card_type, ly_bottom, ly_check, cb_check);
    }

    /**
     * cardType and managerIdCard are nulled, so a manager card must be read again before submit.
     * The check row is hidden and the right button re-enabled.
     */
    private void clearForm() {
        cardType = null;
        managerIdCard = null;
        et_order_name.setText(null);
        tv_card_type.setText(null);
        et_card_name.setText(null);
        et_card_no.setText(null);
        et_card_address.setText(null);
        et_tel_num.setText(null);
        et_remark.setText(null);
        tv_manager_name.setText(null);
        tv_manager_no.setText(null);
        btn_manager.setText("读取身份证");
        ly_manager_no.setVisibility(View.GONE);
        ly_check.setVisibility(View.GONE);
        cb_check.setChecked(false);
        ly_bottom.setRightEnable(true);
    }

    /**
     * Writes the form into the cached GovBean and stores it with saveGovBeanModify; the photo page
     * in MOD mode reads it back through getGovBeanModify.
     */
    private void submitOrder() {
        GovBean govBean = GovCache.getInstance().getGovBean();
        govBean.setWorkName(et_order_name.getText().toString());
        govBean.setMciSaDictBean(cardType);
        govBean.setCustName(et_card_name.getText().toString());
        govBean.setMemo(et_card_no.getText().toString());
        govBean.setAddress(et_card_address.getText().toString());
        govBean.setDelegate(managerIdCard);
        govBean.setOperType(et_tel_num.getText().toString());
        govBean.setRecCount(et_remark.getText().toString());
        GovCache.getInstance().saveGovBeanModify(govBean);
        GovVoicePhotoActivity.startModifyPhoto(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gr;
    }

    /**
     * The base class keeps this as presenter, and onRightClick casts it back to RealNamePresenter,
     * so the two must stay in step.
     */
    @Override
    public ActivityPresenter createPresenter() {
        return createReadPresenter();
    }

    public RealNamePresenter createReadPresenter() {
        // This fragment is passed as the ConfirmCallback, so verification results arrive in
        // onCertVerified.
        return new RealNamePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void initViews() {
        // Must come before fillForm, which reads orderInfo.
        orderInfo = GovCache.getInstance().getGovBean();
        tv_card_type.setOnClickListener(clickListener);
        btn_manager.setOnClickListener(clickListener);
        cb_check.setOnCheckedChangeListener(this);
        // Sets only the keyboard type, leaving the key listener as it is, so a numeric keypad is
        // shown without filtering other characters.
        et_card_no.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {
                // Left action continues with unchanged data; a changed form is directed to the
                // right action for checking instead.
                if(isFormValid()) {
                    if(isFormChanged()) {
                        getDialogManager()
                                .setMessage("单位信息发生变化，请点击提交按钮校验")
                                .show();
                    } else {
                        submitOrder();
                    }
                }
            }

            @Override
            public void onRightClick() {
                // Right action handles changed data: an unchanged form only gets a notice, org or
                // licence types go through verifyCertificate and submit from onCertVerified, and
                // other types submit only when the check box is ticked.
                if(isFormValid()) {
                    if(!isFormChanged()) {
                        getDialogManager().setMessage("单位信息未发生变化").show();
                    } else {
                        if(GovViewHelper.isOrgOrLicence(cardType)) {
                            ((RealNamePresenter) presenter).verifyCertificate(et_card_name.getText().toString(), et_card_no.getText().toString(), cardType.getDictId());
                        } else {
                            // An unticked box does nothing here; onCheckedChanged also disables
                            // this side while it is unticked.
                            if(cb_check.isChecked()) {
                                submitOrder();
                            }
                        }
                    }
                }
            }
        });
        // Called last, so views and listeners are in place when the form is filled.
        fillForm();
    }

    /**
     * Asks before clearing; the dialog is dismissed for any button, and only button 0 clears the
     * form.
     */
    public void confirmClear() {
        getDialogManager()
                .setMessage("确认清空所有内容？")
                .setOnButtonClickListener(which -> {
                    getDialogManager().dismiss();
                    if(which == 0) {
                        clearForm();
                    }
                })
                .show();
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.abu:
                    // Opens the ID card reader with type 2 and GovVoiceModifyActivity as the
                    // class; onManagerCardRead accepts the Intent that holds the read card.
                    RealNameReadCardActivity.startWithTypeAndClass(getActivity(), 2, GovVoiceModifyActivity.class);
                    break;
                case R.id.abp:
                    // Created on first use only; loadDicts answers through showDicts, which opens
                    // the picker.
                    if(dictPresenter == null) {
                        dictPresenter = new DictPresenter((AppActivity) getActivity(), GovVoiceModifyFragment.this);
                    }
                    dictPresenter.loadDicts("CORPCERTTYPE");
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7005: result of the card type selection page
        if(requestCode == 7005 && resultCode == Activity.RESULT_OK) {
            // -1 means nothing was picked; otherwise the index points into cardTypes, which
            // showDicts filled before the picker opened.
            int index = BaseSelectFragment.getSelectedIndex(data);
            if(index != -1) {
                this.cardType = cardTypes.get(index);
                GovViewHelper.bindDict(cardType, tv_card_type, ly_bottom, ly_check, cb_check);
            }
        }
    }

    /**
     * Replaces the agent card; isFormChanged then compares its idName against the original
     * delegate's.
     */
    public void onManagerCardRead(Intent data) {
        managerIdCard = RealNameReadCardActivity.getIdCard(data);
        GovViewHelper.fillIdCard(managerIdCard, tv_manager_name, tv_manager_no, btn_manager, ly_manager_no);
    }

    @Override
    public void onCertVerified(boolean success) {
        // Only a verified certificate submits; a failed check leaves the form as it is.
        if(success) {
            submitOrder();
        }
    }

    @Override
    public void showDicts(List<BaseDictGsonBean.MciSaDictBean> result) {
        // A null result opens no picker. Each row is the dict id, five spaces, then the name, so
        // id 01 with name X shows as "01     X", and row positions match cardTypes.
        if(result != null) {
            this.cardTypes = result;
            ArrayList<String> cardTypesName = new ArrayList<>();
            for (BaseDictGsonBean.MciSaDictBean bean : result) {
                cardTypesName.add(bean.getDictId()+"     "+bean.getDictName());
            }
            // indexOf relies on the bean's equals and gives -1 when cardType is null or absent;
            // the picker receives that value as the preselected index.
            int selectedIndex = result.indexOf(cardType);
            BaseSelectActivity.launch(this, getString(R.string.p4), cardTypesName, selectedIndex);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The right action is enabled only while the box is ticked.
        if(isChecked) {
            ly_bottom.setRightEnable(true);
        } else {
            ly_bottom.setRightEnable(false);
        }
    }
}
