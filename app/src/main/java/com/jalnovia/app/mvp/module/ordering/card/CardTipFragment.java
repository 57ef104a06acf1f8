/*
 * Fills the tip screen from the hosting activity's intent: the order id as text, and the price
 * formatted to two decimals with a ¥ prefix.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.widget.TextView;

import butterknife.BindView;

import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTipFragment;
import com.jalnovia.app.mvp.module.ordering.OrderingActivity;

public class CardTipFragment extends BaseTipFragment {
    @BindView(R.id.a2e)
    TextView tv_order_id;
    @BindView(R.id.ab0)
    TextView tv_fee;

    @Override
    protected int getLayoutResId() {
        return R.layout.i6;
    }

    @Override
    public void bindContent() {
        showTipForClass(OrderingActivity.class);
        tv_order_id.setText(getActivity().getIntent().getStringExtra("orderId") );
        // If the "allPrice" extra is missing, the default of 0 is shown.
        tv_fee.setText("¥"+NumberUtils.getTwoDecimalFormat().format(getActivity().getIntent().getDoubleExtra("allPrice",0d)));
    }
}
