/*
 * Looks up registered IMEI records by IMEI, phone number or both. The scan icon starts a barcode
 * capture with request code 5, and onActivityResult writes the scanned text into the IMEI field.
 * The query button validates both inputs and calls ImeiRegisterPresenter.queryImei. The presenter
 * answers through showImeiList, which opens SelfPhoneResultActivity with 3 when records come back
 * and shows a toast otherwise.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.codescan.MipcaActivityCapture;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.imei.ImeiRegisterContract;
import com.jalnovia.app.mvp.presenter.imei.ImeiRegisterPresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

import java.util.List;

/**
 * 自有机型-查询
 */
public class SelfPhoneQueryFragment extends MvpBaseFragment implements ImeiRegisterContract.ImeiRegisterView {
    @BindView(R.id.alp)
    Button query_btn;          //查询按钮
    @BindView(R.id.alk)
    EditText query_imei;       //imei来源
    @BindView(R.id.alo)
    EditText query_tel;        //手机号
    @BindView(R.id.alm)
    ImageView query_scan;      //扫描图片


    /**
     * 创建presenter
     */
    public ImeiRegisterPresenter newPresenter() {
        // The cast requires the host activity to be an AppActivity; any other host throws
        // ClassCastException.
        return new ImeiRegisterPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 重写获取layout的id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.iw;
    }

    /**
     * 显示登记结果
     */
    @Override
    public void showRegisterResult(String msg) {
    }

    /**
     * 显示imei记录（查询结果）
     */
    @Override
    public void showImeiList(List<? extends Parcelable> dataList) {
        // An empty list is handled like null: no result screen opens, only a toast.
        if (dataList != null && dataList.size() > 0) {
            SelfPhoneResultActivity.start(getActivity(), 3, dataList);
        } else {
            ToastHelper.getInstance().showShort("未查询到数据");
        }
    }

    @Override
    public void showImeiListWithOrder(List<? extends Parcelable> dataList, String errorMsg) {
    }


    /**
     * 初始化组件及activity
     */
    @Override
    public void initViews() {
        // Both controls share one debounced listener, which picks its branch by view id.
        query_scan.setOnClickListener(clickListener);
        query_btn.setOnClickListener(clickListener);
    }


    /**
     * 点击事件监听
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.alm: // 扫描图片
                	// Request code 5 must match the check in onActivityResult, or the scanned IMEI
                	// is ignored.
                	MipcaActivityCapture.startForResult(getActivity(), SelfPhoneQueryFragment.this, 5);
                	WebtrendsTracker2.trackPageClick(PageType.SELF_PHONE,
                    		"扫码");
                    break;
                case R.id.alp: // 查询按钮
                    // Both inputs are trimmed, so whitespace-only entries count as empty.
                    String queryImeiStr = query_imei.getText().toString().trim();
                    String phoneNum = query_tel.getText().toString().trim();
                    
                    // At least one search key is required; either may be empty on its own.
                    if (TextUtils.isEmpty(queryImeiStr) && TextUtils.isEmpty(phoneNum)) {
                        ToastHelper.getInstance().showShort("IMEI、手机号码不可同时为空");
                        return;
                    }
                    
                    // A given IMEI must be exactly 15 characters and pass
                    // CardNumberUtil.isValidImei; a 14-character entry is rejected by the length
                    // test before the validity check runs.
                    if (!TextUtils.isEmpty(queryImeiStr) && (queryImeiStr.trim().length() != 15 || !CardNumberUtil.isValidImei(queryImeiStr.trim()))) {
                    	ToastHelper.getInstance().showShort("输入或者扫码的IMEI有误！");
                        return;
                    }
                    
                    // A given phone must pass Validator.isMobilePhone; an empty one is sent to the
                    // presenter as an empty string.
                    if(!TextUtils.isEmpty(phoneNum) && !Validator.isMobilePhone(phoneNum)){
                    	ToastHelper.getInstance().showShort("输入的手机号码有误！");
                        return;
                    }
                    
                	((ImeiRegisterPresenter) presenter).queryImei(queryImeiStr, phoneNum);
                	// The click is tracked under the button's current label, after the query has
                	// been issued.
                	WebtrendsTracker2.trackPageClick(PageType.SELF_PHONE,
                    		query_btn.getText().toString());
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 重写onActivityResult方法，返回bar码扫描结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 5 fills the field; any other result leaves the
        // earlier text in place.
        if (requestCode == 5 && resultCode == getActivity().RESULT_OK) {
            // The scanner's text arrives under the extra key "result" and is not validated until
            // the query button is pressed.
            query_imei.setText(data.getExtras().getString("result"));
        }
    }
    
}
