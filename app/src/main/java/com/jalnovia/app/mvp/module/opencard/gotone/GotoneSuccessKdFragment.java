/*
 * Shows a tip and a two-sided bottom bar. The tip is StringConfig's guide string for "Os0001",
 * with the built-in text as the second argument. The left side finishes the host activity; the
 * right side opens BroadBandOpenActivity and leaves this screen open underneath it.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.app.jaf.data.StringConfig;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.BroadBandOpenActivity;

public class GotoneSuccessKdFragment extends SimpleBaseFragment {

    @BindView(R.id.jv)
    IvTvIvTvLayout ly_bottom;
    @BindView(R.id.a_d)
    TextView tv_tip;

    @Override
    public void initViews() {
        tv_tip.setText(StringConfig.getInstance().getGuideString("Os0001","亲，58元及以上移动大流量系列套餐（原无限量主套）已包含手机宽带，赶快推荐客户办理宽带开户，可获更丰厚酬金！"));
        // Only the two side callbacks are set; the layout decides which part of the bar each one
        // covers.
        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {
                BroadBandOpenActivity.launch(getActivity());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gm;
    }
}
