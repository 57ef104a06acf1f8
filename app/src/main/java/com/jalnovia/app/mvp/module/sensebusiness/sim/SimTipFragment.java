/*
 * Result page of the SIM flow. Through the base tip fragment it shows the result, an optional
 * replacement signature and a callback that resets the flow back to step 1. It then fills phone,
 * SIM number and IMSI from the stored SimInfo.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTipFragment;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.esign.SimReplacementSign;

/**
 * 结果展示页
 */


public class SimTipFragment extends BaseTipFragment {
    @BindView(R.id.a5a)
    TextView tv_tel;
    @BindView(R.id.a8j)
    TextView tv_sim;
    @BindView(R.id.a8k)
    TextView tv_imsi;

    @BindView(R.id.aik)
    LinearLayout ly_info;
    @BindView(R.id.anu)
    LinearLayout ly_enabled_type;

    private SimInfo simInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.jc;
    }

    @Override
    public void bindContent() {
        // A SimReplacementSign is passed only when ESignManager.isReCard() is true; otherwise null
        // is passed.
        showTipWithListener(ESignManager.isReCard() ? new SimReplacementSign() : null, null,
                () -> SimInfoStore.getInstance().resetFlow((SimMainActivity) getActivity()));
        // Reads the record that SimImsiFragment saved through SimInfoStore.
        simInfo = SimInfoStore.getInstance().get();
        tv_tel.setText(simInfo.getTel());
        tv_sim.setText(simInfo.getSim());
        tv_imsi.setText(simInfo.getImsi());

        //结果类型非0时不显示SIM卡信息及温馨提示
        if(tipInfo.getResultCode() != 0){
            ly_info.setVisibility(View.GONE);
            ly_enabled_type.setVisibility(View.GONE);
        }
    }

}
