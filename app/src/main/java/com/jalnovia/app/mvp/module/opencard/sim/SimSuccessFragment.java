/*
 * Displays the phone, SIM id, IMSI and tip title held in memory by SimOpenCardManager. The fields
 * are filled once in initViews. The top link hands navigation back to
 * SimSuccessActivity.setupBeforeViews.
 */
package com.jalnovia.app.mvp.module.opencard.sim;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.framework.base.bean2.Spacer;
import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 办理成功页面
 */
public class SimSuccessFragment extends SimpleBaseFragment {
    @BindView(R.id.a5a)
    TextView tv_tel;
    @BindView(R.id.a8j)
    TextView tv_sim;
    @BindView(R.id.a8k)
    TextView tv_imsi;
    @BindView(R.id.xw)
    TextView tv_tip_title;
    @BindView(R.id.xz)
    TextView tv_top;


    @Override
    protected int getLayoutId() {
        return R.layout.jb;
    }

    @Override
    public void initViews() {
        // A null or empty tip title falls back to the default success text.
        tv_tip_title.setText(TextUtils.isEmpty(SimOpenCardManager.getInstance().getTipTitle()) ? "本次开户已成功" : SimOpenCardManager.getInstance().getTipTitle());

        tv_tel.setText(SimOpenCardManager.getInstance().getTel());
        tv_sim.setText(SimOpenCardManager.getInstance().getSimId());
        tv_imsi.setText(SimOpenCardManager.getInstance().getImsi());
        tv_top.setOnClickListener(topClickListener);
        // Posts a new Spacer event to the default HermesEventBus each time the views are
        // initialized, for any subscribers.
        HermesEventBus.getDefault().post(new Spacer());
    }

    /**
     * Clicks are debounced so a quick repeat does not start the return screen twice. The cast
     * requires this fragment to be hosted by SimSuccessActivity.
     */
    private DebouncedClickListener topClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.xz:
                    ((SimSuccessActivity) getActivity()).setupBeforeViews();
                    break;
            }
        }
    };

}
