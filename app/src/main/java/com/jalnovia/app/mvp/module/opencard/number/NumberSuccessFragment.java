/*
 * Fills a result screen from NumberOrderManager's saved values when the views are initialised, and
 * hands the top control back to the hosting activity's setupBeforeViews; the debounced listener is
 * a field initialised before initViews runs, so it is ready when attached.
 */
package com.jalnovia.app.mvp.module.opencard.number;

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
 * Shows the opening result that NumberSuccessActivity.start saved in NumberOrderManager.
 */
public class NumberSuccessFragment extends SimpleBaseFragment {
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
    public void initViews() {
        //初始化文字
        tv_tip_title.setText(TextUtils.isEmpty(NumberOrderManager.getInstance().getCardType()) ? "本次开户已成功" : NumberOrderManager.getInstance().getCardType());
        // tv_tel gets the order id, not a phone number.
        tv_tel.setText(NumberOrderManager.getInstance().getOrderId());
        tv_sim.setText(NumberOrderManager.getInstance().getServerNumber());
        tv_imsi.setText(NumberOrderManager.getInstance().getIdentity());
        tv_top.setOnClickListener(clickListener);
        // Posted once every time the views are initialised.
        HermesEventBus.getDefault().post(new Spacer());
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.xz:
                    ((NumberSuccessActivity) getActivity()).setupBeforeViews();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.jb;
    }
}
