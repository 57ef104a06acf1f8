/*
 * Shows the phone number, SIM and IMSI from the host intent's bean and sends CustomerExpandRequest
 * for that number on load. The top text is relabelled when ESignManager.isGotoneOpen(). Tapping it
 * either opens a signature PDF built by GoToneSignBuilder or exits through the host's
 * setupBeforeViews. onActivityResult takes the signature result and ends in setupBeforeViews on
 * every branch, so the host must be a GotoneSuccessActivity.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.module.customerexpand.CustomerExpandRequest;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.esign.GoToneSignBuilder;

import java.util.Map;

public class GotoneSuccessFragment extends SimpleBaseFragment {

    @BindView(R.id.a5a)
    TextView tv_tel;
    @BindView(R.id.a8j)
    TextView tv_sim;
    @BindView(R.id.a8k)
    TextView tv_imsi;
    @BindView(R.id.xz)  TextView tv_top;

    private GoToneBean goToneBean;

    /**
     * Only tv_top uses this listener, so the R.id.xz case is the only one handled.
     */
    private DebouncedClickListener topClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()){
                case R.id.xz:
                    // When signing is off, the tap leaves the screen directly.
                    if(ESignManager.isGotoneOpen()) {
                        ESignManager.getInstance().openPdfWithPermission(GotoneSuccessFragment.this, new GoToneSignBuilder(goToneBean));
                    } else {
                        ((GotoneSuccessActivity)getActivity()).setupBeforeViews();
                    }
                    break;
            }
        }
    };

    @Override
    public void initViews() {
        goToneBean = getActivity().getIntent().getParcelableExtra("goToneBean");
        // A missing bean leaves all three labels empty.
        tv_tel.setText(goToneBean == null ? "" : goToneBean.getPhone_num());
        tv_sim.setText(goToneBean == null ? "" : goToneBean.getSim());
        tv_imsi.setText(goToneBean == null ? "" : goToneBean.getImsi());
        if(ESignManager.isGotoneOpen()) {
            tv_top.setText("请签名");
        }
        tv_top.setOnClickListener(topClickListener);

        CustomerExpandRequest.submitExpand((AppActivity)getActivity(), goToneBean.getPhone_num());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gl;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the electronic signature screen
        if(requestCode == 7100) {
            if(data != null) {
                if("0".equals(data.getStringExtra("isSucceed"))) {
                    ((GotoneSuccessActivity)getActivity()).setupBeforeViews();
                } else {
                    GoToneSignBuilder builder = new GoToneSignBuilder(goToneBean);
                    Map<String, String> map = builder.getExtras(data.getStringExtra("businessId"), data.getStringExtra("isSucceed"));
                    ESignManager.getInstance().saveElectric((AppActivity)getActivity(), map, result -> ((GotoneSuccessActivity)getActivity()).setupBeforeViews());
                }
            } else {
                ((GotoneSuccessActivity)getActivity()).setupBeforeViews();
            }
        }
    }
}
