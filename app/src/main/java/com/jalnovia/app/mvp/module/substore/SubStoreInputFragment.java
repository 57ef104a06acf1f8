/*
 * Runs one store form in two modes, chosen by the host intent's "type" extra: 1 creates a store
 * and 2 edits the store passed as the "substore" parcelable. initViews reads both extras, prefills
 * the fields in edit mode, and attaches filters and listeners. The address text and region ids
 * arrive through an EventBus Payload event, and the store type comes back from BaseSelectActivity
 * through onActivityResult with request code 7005. Submit builds a SubStoreReqBean, runs
 * validateForm and calls addStore or updateStore on the presenter. onAddResult and onUpdateResult
 * open SubStoreIndexActivity and finish the host when the code is 0.
 */
package com.jalnovia.app.mvp.module.substore;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.bean2.Payload;
import app.framework.base.helper.ToastHelper;
import com.app.jaf.mvp.BasePresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.view.SmsView;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.SubStoreAddress;
import com.jalnovia.app.mvp.model.bean.SubStoreReqBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.substore.StoreTypeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.substore.SubStoreGsonBean;
import com.jalnovia.app.mvp.module.base.BaseSelectActivity;
import com.jalnovia.app.mvp.module.base.BaseSelectFragment;
import com.jalnovia.app.mvp.presenter.substore.SubStoreContract;
import com.jalnovia.app.mvp.presenter.substore.SubStorePresenter;
import com.jalnovia.app.mvp.util.EmojiFilter;
import com.jalnovia.app.mvp.util.WhitespaceFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @see SubStoreManagementActivity
 * Form for adding (type 1) or updating (type 2) a 店铺
 */
public class SubStoreInputFragment extends MvpBaseFragment
        implements SubStoreContract.InputView {

    /**
     * Only onPushSubStoreAddressEvent sets the three region ids, so in edit mode they stay null
     * until an address event arrives, and submit copies them into the request as they are.
     */
    private String provinceId;
    private String districtId;
    private String cityId;


    @BindView(R.id.apu) RelativeLayout mFormAddrLayout;
    @BindView(R.id.apx) TextView mFormAddr;	//店铺地址（省.市.区）
    @BindView(R.id.apz) EditText mFormName;	//店铺name
    @BindView(R.id.aq4) EditText mFormLeader;	//Incharge name
    @BindView(R.id.aq6) EditText mFormIdCard;	//身份证号
    @BindView(R.id.anw) EditText mFormMobile;	//手机号码
    @BindView(R.id.aq8) EditText mFormVcode;	//短信验证码
    @BindView(R.id.a3_) SmsView mSmsView;	//获取手机短信验证码
    @BindView(R.id.aeq) TextView mSubmitBtn;
    @BindView(R.id.aq0) RelativeLayout mFormType;   //店铺type
    @BindView(R.id.aq2) TextView mFormTypeName;

    /**
     * Comes from the "substore" extra; in update mode its getSubStoreId supplies the id of the
     * store being changed.
     */
    private SubStoreReqBean storeBean;
    /**
     * Set by the edit prefill or by a selector pick, and copied into the request bean on submit.
     */
    private String storeTypeId;
    /**
     * 1 means add and 2 means update; any other value leaves the form in neither mode, and submit
     * then validates but sends nothing.
     */
    private int type;
    /**
     * validateForm checks this name, not the id, so in edit mode a missing "sp_store_type_map"
     * entry leaves it null and blocks submit until a type is picked.
     */
    private String storeTypeName;

    /**
     * Filled from the cached map on the first click on the type row and reused afterwards, so an
     * index returned by the selector points into the same list that was shown.
     */
    private List<StoreTypeGsonBean.StoreTypeBean> storeTypes = new ArrayList<>();
    /**
     * Null until a pick, so the first selector launch passes indexOf(null), which is -1.
     */
    private StoreTypeGsonBean.StoreTypeBean selectedStoreType;


    @Override
    protected int getLayoutId() {
        return R.layout.jz;
    }

    @Override
    public void initViews() {

        // Defaults to 1, add mode, when the extra is absent.
        type = getActivity().getIntent().getIntExtra("type", 1);
        storeBean = getActivity().getIntent().getParcelableExtra("substore");

        if(type == 1) {
            mSubmitBtn.setText(R.string.a77);
            // In add mode the SMS button starts disabled; mobileWatcher enables it once the number
            // passes Validator.isMobilePhone.
            mSmsView.setEnabled(false);
        }else if(type == 2 && storeBean !=null){
            mSubmitBtn.setText(R.string.a78);
            mFormAddr.setText(storeBean.getSubStoreAddr());
            mFormName.setText(storeBean.getSubStoreName());
            mFormLeader.setText(storeBean.getManager());
            mFormIdCard.setText(storeBean.getCertId());
            mFormMobile.setText(storeBean.getPhoneNum());

            // The bean carries only the type id, so the display name is looked up in the cached
            // id-to-name map.
            storeTypeId =storeBean.getStoreProperty();
            Map<String, String> map=(Map<String, String>) PreferenceStore.getInstance().get("sp_store_type","sp_store_type_map",HashMap.class);
            if(map != null){
                storeTypeName =map.get(storeTypeId);
                mFormTypeName.setText(storeTypeName);
            }

            // The watcher is attached only further down, so the setText on the mobile field above
            // does not trigger it; the button is enabled here directly instead.
            mSmsView.setEnabled(true);
        }
        // Name and leader share these two filters; the ID card, mobile and code fields get none.
        InputFilter[] filters = {WhitespaceFilter.createDefault(), new EmojiFilter()};
        mFormName.setFilters(filters);
        mFormLeader.setFilters(filters);
        mSmsView.setOnClickListener(clickListener);
        mSubmitBtn.setOnClickListener(clickListener);
        mFormMobile.addTextChangedListener(mobileWatcher);
        mFormType.setOnClickListener(clickListener);
        mFormAddrLayout.setOnClickListener(clickListener);

    }

    @Override
    public SubStorePresenter createPresenter() {
        return createSubStorePresenter();
    }

    public SubStorePresenter createSubStorePresenter() {
        return new SubStorePresenter((AppActivity)getActivity(), this);
    }

    /**
     * One debounced listener serves the address row, SMS button, submit button and type row, and
     * dispatches on the view id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.apu:
                    // The address text and region ids are not set here; only
                    // onPushSubStoreAddressEvent writes them.
                    WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.mapChoosePositionUrl(), getString(R.string.a6o));
                    break;
                case R.id.a3_:
                    // A code is requested only for a number that passes Validator.isMobilePhone;
                    // otherwise a toast is shown and nothing is sent.
                    if (!Validator.isMobilePhone(mFormMobile.getText().toString())) {
                        ToastHelper.getInstance().showLong("请输入手机号码");
                        return;
                    }
                    mSmsView.resume();
                    ((SubStorePresenter) presenter).sendSmsCode(mFormMobile.getText().toString());
                    break;
                case R.id.aeq:
                    // The bean is filled before validation; validateForm reads the views again and
                    // never looks at this bean.
                    SubStoreReqBean bean = new SubStoreReqBean();
                    bean.setName(mFormName.getText().toString());
                    bean.setAddress(mFormAddr.getText().toString());
                    bean.setLeader(mFormLeader.getText().toString());
                    bean.setIdCard(mFormIdCard.getText().toString());
                    bean.setMobile(mFormMobile.getText().toString());
                    bean.setVcode(mFormVcode.getText().toString());
                    bean.setStoreTypeId(storeTypeId);
                    bean.setDistrictId(districtId);
                    bean.setProvinceId(provinceId);
                    bean.setCityId(cityId);

                    // An empty string means every check passed; otherwise it holds the message of
                    // the first failed check.
                    String errormsg = validateForm();
                    if (!TextUtils.isEmpty(errormsg)) {
                        ToastHelper.getInstance().showLong(errormsg);
                        return;
                    }
                    if(type == 1) {
                        ((SubStorePresenter) presenter).addStore(bean);
                    }else if(type ==2) {
                        // An update needs the id of the store being edited, taken from the
                        // "substore" extra.
                        bean.setId(storeBean.getSubStoreId());
                        ((SubStorePresenter) presenter).updateStore(bean);
                    }
                    break;
                case R.id.aq0:
                    // The list is built only while it is empty, so a missing or empty cache leaves
                    // it empty and the next click tries again.
                    if(storeTypes.size() ==0) {
                        Map<String, String> map = (Map<String, String>) PreferenceStore.getInstance().get("sp_store_type", "sp_store_type_map", HashMap.class);
                        if (map != null && map.keySet() != null) {
                            for (String typeId : map.keySet()) {
                                StoreTypeGsonBean.StoreTypeBean storeType = new StoreTypeGsonBean.StoreTypeBean();
                                storeType.setTypeId(typeId);
                                storeType.setTypeName(map.get(typeId));
                                storeTypes.add(storeType);
                            }

                        }
                    }
                    openStoreTypeSelector();
                    break;
            }
        }
    };

    /**
     * Set店铺的addr
     * 1.返回包含省市区id的地址和address
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushSubStoreAddressEvent(Payload payload) {
        // Events with no payload are ignored; getPayload's result type follows from the assignment
        // to SubStoreAddress.
        if(payload != null && payload.getPayload() != null) {
            SubStoreAddress address = payload.getPayload();
            mFormAddr.setText(address.getAddress());
            provinceId = address.getProvinceId();
            cityId =address.getCityId();
            districtId =address.getDistrictId();
        }
    }

    /**
     * On every edit of the mobile field, the SMS button is enabled only while the whole text is a
     * valid mobile number.
     */
    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (Validator.isMobilePhone(mFormMobile.getText().toString())) {
                mSmsView.setEnabled(true);
            } else {
                mSmsView.setEnabled(false);
            }
        }
    };

    @Override
    public void onError(int code, String msg) {
        // Shows the message only; the form keeps its contents.
        ToastHelper.getInstance().showLong(msg);
    }

    /**
     * 校验参数
     * @return the error message, or an empty string when the form is valid
     */
    public String validateForm() {
        // Checks run in a fixed order: address, name, type name, leader, ID card, mobile, SMS
        // code. With a blank name and a bad mobile, only "请输入店铺名称" is returned.
        String errorMsg = "";
        String addr = mFormAddr.getText().toString();
        // Whitespace-only input counts as empty: "  " trims to length 0.
        if (TextUtils.isEmpty(addr) || addr.trim().length() == 0) {
            errorMsg = "请输入" + "店铺地址";
            return errorMsg;
        }
        String shopName = mFormName.getText().toString();
        if (TextUtils.isEmpty(shopName) || shopName.trim().length() == 0) {
            errorMsg = "请输入" + "店铺名称";
            return errorMsg;
        }
        // The type check tests the display name, so a type id with no known name still fails here.
        if (TextUtils.isEmpty(storeTypeName) || storeTypeName.trim().length() == 0) {
            errorMsg = "请输入" + "店铺属性";
            return errorMsg;
        }
        String leader = mFormLeader.getText().toString();
        if (TextUtils.isEmpty(leader) || leader.trim().length() == 0) {
            errorMsg = "请输入" + "责任人";
            return errorMsg;
        }

        // The ID card and mobile checks go through Validator, so a wrongly formatted value fails
        // as well as an empty one.
        if (!Validator.isIdCard(mFormIdCard.getText().toString())) {
            errorMsg = "请输入" + "正确的身份证号码";
            return errorMsg;
        }
        if (!Validator.isMobilePhone(mFormMobile.getText().toString())) {
            errorMsg = "请输入" + "正确的手机号码";
            return errorMsg;
        }
        String smsCode = mFormVcode.getText().toString();
        if (TextUtils.isEmpty(smsCode) || smsCode.trim().length() == 0) {
            errorMsg = "请输入" + "短信验证码";
            return errorMsg;
        }
        return errorMsg;

    }


    @Override
    public void onSmsResult(int code, String msg, int ttl) {

    }

    @Override
    public void onAddResult(int code, String msg) {
        ToastHelper.getInstance().showLong(msg);
        // Only code 0 leaves the form; any other code shows the message and keeps the user's
        // input.
        if (code == 0) {
            SubStoreIndexActivity.start(getContext());
            getActivity().finish();
        }
    }

    @Override
    public void onUpdateResult(int code, String msg) {
        ToastHelper.getInstance().showLong(msg);
        if (code == 0) {
            SubStoreIndexActivity.start(getContext());
            getActivity().finish();
        }
    }

    @Override
    public void onStoreLoaded(SubStoreGsonBean gsonBean) {

    }

    @Override
    public void onStoreUpdated(SubStoreGsonBean updatedStore) {

    }

    /**
     * Names are added in storeTypes order, so the index the selector returns maps straight back to
     * an entry of storeTypes.
     */
    private void openStoreTypeSelector() {
        final ArrayList<String> data = new ArrayList<>();

        for (StoreTypeGsonBean.StoreTypeBean typeBean : storeTypes) {
            data.add(typeBean.getTypeName());
        }
        // Gives -1 until a type has been picked once.
        int index = storeTypes.indexOf(selectedStoreType);
        BaseSelectActivity.launch(SubStoreInputFragment.this, getString(R.string.a6z), data, index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 7005 and RESULT_OK are handled; a cancel keeps the
        // previous type.
        if (requestCode == 7005 && resultCode == Activity.RESULT_OK) {
            int index = BaseSelectFragment.getSelectedIndex(data);
            // The index refers to storeTypes as it was when the selector was launched.
            selectedStoreType = storeTypes.get(index);
            if (selectedStoreType != null) {
                storeTypeId = selectedStoreType.getTypeId();
                storeTypeName =selectedStoreType.getTypeName();
                mFormTypeName.setText(storeTypeName);
            }

        }

    }
}
