/*
 * Shows the result of the package order from the IotInfoBean in the hosting activity's intent: the
 * CRM and IoT order ids, the contract phone number and the chosen IoT number. The finish button
 * goes through TransPkgSuccessClickListener to onFinishClick, which opens the phone verification
 * screen again and finishes this activity.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;

public class IotTransPkgSuccessFragment extends SimpleBaseFragment {

    @BindView(R.id.xw)
    TextView tv_tips;//开通状态
    @BindView(R.id.aes)
    TextView tv_crm_orderno;//crm 订单号码
    @BindView(R.id.aet)
    TextView tv_contract_tel;//手机号码
    @BindView(R.id.aeu)
    TextView tv_iot_orderno;//物联网订单号码
    @BindView(R.id.aev)
    TextView tv_iot_tel;//所选物联网号码
    @BindView(R.id.a8l)
    TextView btn_finish;//完成按钮

    private IotInfoBean infoBean;

    @Override
    public void initViews() {
        infoBean = getActivity().getIntent().getParcelableExtra("iotInfoBean");
        // Only result code "-1" swaps the top icon and shows the bean's tips; any other code keeps
        // the layout's default text and icon.
        if(infoBean!=null && "-1".equals(infoBean.getResultCode())){
        	tv_tips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a0j, 0, 0);
        	tv_tips.setText(infoBean.getResultTips());
        }
        // When the intent carries no bean, each field shows an empty string instead of throwing.
        tv_crm_orderno.setText(infoBean==null?"":infoBean.getCrmOrderId());
        tv_contract_tel.setText(infoBean==null?"":infoBean.getContractNum());
        tv_iot_orderno.setText(infoBean==null?"":infoBean.getIotOrderId());
        tv_iot_tel.setText(infoBean==null?"":infoBean.getSelectedNum());
        btn_finish.setOnClickListener(new TransPkgSuccessClickListener(this));
    }

    final void onFinishClick(View view) {
    		IotTelNumVerifyActivity.start(getActivity());
    		getActivity().finish();
    		
    }


    @Override
    protected int getLayoutId() {
        return R.layout.h_;
    }

    
}
