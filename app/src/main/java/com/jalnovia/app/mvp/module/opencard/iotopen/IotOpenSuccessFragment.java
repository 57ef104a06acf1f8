/*
 * Shows the finished order's CRM order id, selected number, ICCID and IMSI from the host
 * activity's "iotInfoBean" extra, with empty text for each when the extra is missing. The finish
 * button casts the host to IotOpenSuccessActivity and calls its goBack, so this fragment works
 * only inside that activity.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;

public class IotOpenSuccessFragment extends SimpleBaseFragment {

    @BindView(R.id.aer)
    TextView tv_order;
    @BindView(R.id.a5a)
    TextView tv_tel;
    @BindView(R.id.a8j)
    TextView tv_sim;
    @BindView(R.id.a8k)
    TextView tv_imsi;
    @BindView(R.id.a8l)
    TextView btn_finish;

    private IotInfoBean iotInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.h9;
    }

    @Override
    public void initViews() {
        iotInfo = getActivity().getIntent().getParcelableExtra("iotInfoBean");
        tv_order.setText(iotInfo == null ? "" : iotInfo.getCrmOrderId());
        tv_tel.setText(iotInfo == null ? "" : iotInfo.getSelectedNum());
        tv_sim.setText(iotInfo == null ? "" : iotInfo.getIccid());
        tv_imsi.setText(iotInfo == null ? "" : iotInfo.getImsi());

        btn_finish.setOnClickListener(clickListener);
    }

    /**
     * Only the finish button is registered with this listener, so the default branch covers any
     * other id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.a8l: {
                    ((IotOpenSuccessActivity) getActivity()).goBack();
                    break;
                }
                default:
                    break;
            }
        }
    };
}
