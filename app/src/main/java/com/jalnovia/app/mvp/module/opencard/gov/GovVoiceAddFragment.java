/*
 * Collects a government voice-card order form, validates it and, when it passes, stores it as a
 * GovBean in GovCache before opening the photo step. Certificate types are loaded by DictPresenter
 * into showDicts and picked on BaseSelectActivity, and the choice returns to onActivityResult
 * under request 7005. The operator's ID card arrives through onReadCardResult, which the host
 * activity calls. submit needs either the ticked checkbox or, for org/licence types, an OK from
 * RealNamePresenter in onCertVerified. reset returns the blank form on init, on a confirmed clear
 * and on a GovStub event.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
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
import com.jalnovia.app.mvp.module.base.BaseSelectActivity;
import com.jalnovia.app.mvp.module.base.BaseSelectFragment;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.presenter.config.DictContract;
import com.jalnovia.app.mvp.presenter.config.DictPresenter;
import com.jalnovia.app.mvp.presenter.opencard.gov.RealNameContract;
import com.jalnovia.app.mvp.presenter.opencard.gov.RealNamePresenter;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.util.PickerHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GovVoiceAddFragment extends MvpBaseFragment implements CompoundButton.OnCheckedChangeListener,
        DictContract.DictView, RealNameContract.ConfirmCallback {

    @BindView(R.id.abd)
    EditText et_order_name;
    @BindView(R.id.abo)
    TextView tv_end_date;
    @BindView(R.id.abp)
    TextView tv_card_type;
    @BindView(R.id.abt)
    EditText et_card_name;
    @BindView(R.id.abr)
    EditText et_card_no;
    @BindView(R.id.abq)
    EditText et_card_address;
    @BindView(R.id.abs)
    EditText et_tel_num;
    @BindView(R.id.abv)
    EditText et_remark;
    @BindView(R.id.abu)
    TextView btn_manager;
    @BindView(R.id.abe)
    TextView tv_manager_name;
    @BindView(R.id.abf)
    TextView tv_manager_no;
    @BindView(R.id.abw)
    LinearLayout ly_check;
    @BindView(R.id.ako)
    IvTvIvTvLayout ly_bottom;

    @BindView(R.id.ry)
    CheckBox cb_check;
    @BindView(R.id.abg)
    LinearLayout ly_manager_no;
    /**
     * The chosen certificate type; it is null until a selection returns, and submit reads it to
     * choose the verification path.
     */
    private BaseDictGsonBean.MciSaDictBean selectedDict;
    /**
     * The list last passed to showDicts; onActivityResult indexes into it, so a returned position
     * refers to the list that was displayed.
     */
    private List<BaseDictGsonBean.MciSaDictBean> dictList;
    /**
     * Created on the first type click and reused after that.
     */
    private DictPresenter dictPresenter;
    /**
     * The operator card from onReadCardResult; submit refuses to go on while it is null.
     */
    private IdCard idCard;
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            // One listener serves the date, type and read-card views, and the view id picks the
            // action.
            switch (view.getId()) {
                case R.id.tv_end_date:  //选择到期时间
                    showDatePicker();
                    break;
                case R.id.tv_card_type:  //选择证件类型
                    if (dictPresenter == null) {
                        dictPresenter = new DictPresenter((AppActivity) getActivity(), GovVoiceAddFragment.this);
                    }
                    // The "CORPCERTTYPE" dictionary is requested on every click; the list arrives
                    // in showDicts.
                    dictPresenter.loadDicts("CORPCERTTYPE");
                    break;
                case R.id.btn_manager:   //读取身份证
                    // Type 2 with this fragment's host class; the card comes back through
                    // GovVoiceAddActivity.onNewIntent.
                    RealNameReadCardActivity.startWithTypeAndClass(getActivity(),
                            2, GovVoiceAddActivity.class);
                    break;
            }
        }
    };

    private void showDatePicker() {
        // The picked date is written in yyyy-MM-dd, the same pattern saveAndContinue parses back.
        PickerHelper.getInstance().showPicker(getActivity(),
                (date, v) -> tv_end_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(date)),
                null);
    }

    private void submit() {
        // The checks stop at the first empty field; the end date, phone field and remark are not
        // among them.
        if (!InputValidator.isFilled(et_order_name)
                || !InputValidator.isFilled(tv_card_type)
                || !InputValidator.isFilled(et_card_name)
                || !InputValidator.isFilled(et_card_no)
                || !InputValidator.isFilled(et_card_address))
            return;
        if (idCard == null) {
            ToastHelper.getInstance().showLong("经办人为空");
            return;
        }
        if (!GovViewHelper.validateCount(et_tel_num))
            return;
        // Types that are not org/licence continue only when the checkbox is ticked. Org/licence
        // types wait for the presenter's real-name check, which answers in onCertVerified.
        if (!GovViewHelper.isOrgOrLicence(selectedDict)) {
            if (cb_check.isChecked()) {
                saveAndContinue();
            }
        } else {
            ((RealNamePresenter) presenter).verifyCertificate(et_card_name.getText().toString(), et_card_no.getText()
                    .toString(), selectedDict.getDictId());
        }
    }

    /**
     * Returns the form to its first state. idCard is cleared too, so an operator card must be
     * read again before submit.
     */
    private void reset() {
        selectedDict = null;
        idCard = null;
        et_order_name.setText(null);
        tv_end_date.setText(null);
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

    private void saveAndContinue() {
        GovBean govBean = new GovBean();
        govBean.setWorkName(et_order_name.getText().toString());
        String dateWrapper = tv_end_date.getText().toString();
        if (TextUtils.isEmpty(dateWrapper)) {
            // An empty end date is stored as 0; otherwise the text is parsed with the picker's
            // yyyy-MM-dd pattern.
            govBean.setEndDate(0L);
        } else {
            govBean.setEndDate(DateUtils.parseDate(dateWrapper, "yyyy-MM-dd"));
        }
        govBean.setMciSaDictBean(selectedDict);
        govBean.setCustName(et_card_name.getText().toString());
        // Fields map as written: the card number goes to setMemo, the et_tel_num text to
        // setOperType and the remark to setRecCount.
        govBean.setMemo(et_card_no.getText().toString());
        govBean.setAddress(et_card_address.getText().toString());
        govBean.setDelegate(idCard);
        govBean.setOperType(et_tel_num.getText().toString());
        govBean.setRecCount(et_remark.getText().toString());

        // The bean reaches the photo step through the GovCache singleton, not through the Intent.
        GovCache.getInstance().saveGovBean(govBean);

        GovVoicePhotoActivity.startAddPhoto(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gn;
    }


    public void onReadCardResult(Intent data) {
        // getIdCard reads the card from the returned Intent, and fillIdCard shows its name and
        // number in the manager views and updates the button and row.
        idCard = RealNameReadCardActivity.getIdCard(data);
        GovViewHelper.fillIdCard(idCard, tv_manager_name, tv_manager_no, btn_manager, ly_manager_no);
    }

    @Override
    public void showDicts(List<BaseDictGsonBean.MciSaDictBean> dictList) {
        if (dictList != null) {
            //弹出证件类型列表
            this.dictList = dictList;
            ArrayList<String> optionsItems = new ArrayList<>();
            for (BaseDictGsonBean.MciSaDictBean dictItem : dictList) {
                // Each option reads as id, five spaces, name; options keep dictList's order, so
                // the index returned by the picker is a dictList index.
                optionsItems.add(dictItem.getDictId() + "     " + dictItem.getDictName());
            }

            // indexOf gives -1 when selectedDict is null or not in the new list, and that is
            // passed as the preselected position.
            int position = dictList.indexOf(selectedDict);
            BaseSelectActivity.launch(this, getString(R.string.p4), optionsItems, position);
        }
    }

    @Override
    public void onCertVerified(boolean isOK) {
        // A false result leaves the form unchanged, and no message is shown here.
        if (isOK) {
            saveAndContinue();
        }
    }

    @Override
    public void initViews() {
        tv_end_date.setOnClickListener(clickListener);
        tv_card_type.setOnClickListener(clickListener);
        btn_manager.setOnClickListener(clickListener);
        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                submit();
            }
        });

        cb_check.setOnCheckedChangeListener(this);

        // setRawInputType sets a numeric keyboard without installing a digits-only key listener.
        et_card_no.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // Runs at init so the manager row, check row and bottom button start in their default
        // state.
        reset();
    }

    @Override
    public ActivityPresenter createPresenter() {
        // The base class keeps this as presenter; submit casts it back to RealNamePresenter.
        return createRealNamePresenter();
    }

    public RealNamePresenter createRealNamePresenter() {
        return new RealNamePresenter((AppActivity) getActivity(), this);
    }

    public void confirmClear() {
        getDialogManager().setMessage("确认清空所有内容？")
                .setOnButtonClickListener(callbackType -> {
                    getDialogManager().dismiss();
                    // Button type 0 clears the form, and any other type only dismisses the dialog.
                    switch (callbackType) {
                        case 0:
                            reset();
                            break;
                        default:
                            break;
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 7005 with RESULT_OK is handled; a returned index of -1 keeps the previous
        // type.
        if (requestCode == 7005 && resultCode == Activity.RESULT_OK) {
            int position = BaseSelectFragment.getSelectedIndex(data);
            if (position != -1) {
                selectedDict = dictList.get(position);
                // bindDict shows the new type and sets the bottom bar, check row and checkbox to
                // match it.
                GovViewHelper.bindDict(selectedDict, tv_card_type, ly_bottom, ly_check, cb_check);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The submit side of the bottom bar follows the checkbox: ticked enables it, unticked
        // disables it.
        if (isChecked) {
            ly_bottom.setRightEnable(true);
        } else {
            ly_bottom.setRightEnable(false);
        }
    }

    /**
     * A deleted order (GovStub, posted by the detail screen) resets the form on the main thread,
     * because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GovTypes.GovStub clearEvent) {
        reset();
    }
}
