/*
 * Displays the outcome of a submitted order from a SmartNetworkBean found under "PARAMBEAN" in the
 * host activity's intent. initViews builds three styled rows, then picks the image, the message
 * and the row contents from the bean's submit return code. The next button works through
 * SmartNetworkingResultClickListener and leaves for DigitalHomeActivity.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.TripleTextHolder;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkBean;
import com.jalnovia.app.mvp.module.digitalhome.DigitalHomeActivity;

public class SmartNetworkingResultFragment extends SimpleBaseFragment {

    @BindView(R.id.eu)
    ImageView mPic;
    @BindView(R.id.ev)
    TextView mTip;
    @BindView(R.id.ag8)
    View mOrderIdView;
    @BindView(R.id.aoh)
    View mPkgNameView;
    @BindView(R.id.aga)
    View mKdAddressView;
    @BindView(R.id.aoi)
    TextView mNextBtn;

    private TripleTextHolder orderIdRow;
    private TripleTextHolder pkgNameRow;
    private TripleTextHolder kdAddressRow;

    /**
     * Read once in initViews; only its return code, message, order id, solution name and address
     * are shown.
     */
    private SmartNetworkBean resultBean;


    /**
     * Same styling as the order page's rows: background, 12-size grey text on both sides, and
     * values capped at 14 ems.
     */
    private void styleRow(TripleTextHolder holder) {
        holder.itemView.setBackgroundResource(R.color.gu);

        holder.getLeftText().setTextSize(12);
        holder.getLeftText().setTextColor(Color.parseColor("#999999"));

        holder.getRightText().setTextSize(12);
        holder.getRightText().setTextColor(Color.parseColor("#999999"));

        holder.getRightText().setMaxEms(14);
    }

    @Override
    public void initViews() {
        resultBean = getActivity().getIntent().getExtras().getParcelable("PARAMBEAN");

        orderIdRow = new TripleTextHolder(mOrderIdView);
        pkgNameRow = new TripleTextHolder(mPkgNameView);
        kdAddressRow = new TripleTextHolder(mKdAddressView);

        styleRow(orderIdRow);
        styleRow(pkgNameRow);
        styleRow(kdAddressRow);

        orderIdRow.getLeftText().setText("订单编号");
        pkgNameRow.getLeftText().setText("套餐名称");
        kdAddressRow.getLeftText().setText("宽带地址");

        mTip.setTextSize(18);
        // Only the exact code "0" fills the order id, package name and address rows. Any other
        // code, including null, takes the second branch, where those three rows are hidden. Both
        // branches show getSubmitRetMsg as the tip.
        if("0".equals(resultBean.getSubmitRetCode())) {
            mPic.setImageResource(R.drawable.a32);
            mTip.setText(resultBean.getSubmitRetMsg());

            orderIdRow.getRightText().setText(resultBean.getOrderId());
            pkgNameRow.getRightText().setText(resultBean.getSolutionName());
            kdAddressRow.getRightText().setText(resultBean.getInstAddr());
        }  else {
            mPic.setImageResource(R.drawable.a0j);
            mTip.setText(resultBean.getSubmitRetMsg());

            mOrderIdView.setVisibility(View.GONE);
            mPkgNameView.setVisibility(View.GONE);
            mKdAddressView.setVisibility(View.GONE);
        }

        mNextBtn.setOnClickListener(new SmartNetworkingResultClickListener(this));
    }

    /**
     * Finishing the host activity after starting DigitalHomeActivity keeps the back button from
     * returning to this result page.
     */
    final void onNextClick(View view) {
        startActivity(new Intent(getActivity(), DigitalHomeActivity.class));
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jg;
    }
}
