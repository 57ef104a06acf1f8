/*
 * Shows the phone number, SIM and IMSI passed to ECardSellResultActivity. Its finish button sends
 * the user back the same way as the title back button, through setupBeforeViews.
 */
package com.jalnovia.app.mvp.module.opencard.ecardsell;

import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;

public class ECardSellResultFragment extends SimpleBaseFragment {
    @BindView(R.id.a5a)
    TextView tv_tel;
    @BindView(R.id.a8j)
    TextView tv_sim;
    @BindView(R.id.a8k)
    TextView tv_imsi;
    @BindView(R.id.a8l)
    TextView btn_finish;
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.a8l:
                    ((ECardSellResultActivity) getActivity()).setupBeforeViews();
                    break;
            }
        }
    };

    @Override
    public void initViews() {
        // These keys must match those written by ECardSellResultActivity.start. A missing extra
        // yields null, and setText then shows an empty field.
        String servNum = getActivity().getIntent().getStringExtra("servNum");
        String sim = getActivity().getIntent().getStringExtra("sim");
        String imsi = getActivity().getIntent().getStringExtra("imsi");
        tv_tel.setText(servNum);
        tv_sim.setText(sim);
        tv_imsi.setText(imsi);
        btn_finish.setOnClickListener(clickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fu;
    }
}
