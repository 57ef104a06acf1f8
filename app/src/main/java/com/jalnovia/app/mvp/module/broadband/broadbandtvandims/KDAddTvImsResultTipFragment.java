/*
 * Shows the outcome of an order submission carried by an AddTvImsBean in the host activity's
 * intent. initViews reads the bean, wraps four row views in TripleTextHolder objects, labels and
 * styles them, wires the next button, and then calls showOrderResult to fill or hide the rows. The
 * button ends in goToBroadband.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.TripleTextHolder;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.module.broadband.BroadbandActivity;

public class KDAddTvImsResultTipFragment extends SimpleBaseFragment {
  @BindView(R.id.eu) ImageView mPic;
  @BindView(R.id.ev) TextView mTip;
  @BindView(R.id.ag8) View mOrderIdView;
  @BindView(R.id.ag9) View mTvPkgNameView;
  @BindView(R.id.ag_) View mImsTelView;
  @BindView(R.id.aga) View mKdAddressView;
  @BindView(R.id.agb) TextView mNextBtn;
  private TripleTextHolder orderIdItem;
  private TripleTextHolder tvPkgNameItem;
  private TripleTextHolder imsTelItem;
  private TripleTextHolder kdAddressItem;
  private AddTvImsBean addTvImsBean;

  @Override protected int getLayoutId() {
    return R.layout.hl;
  }

  /**
   * Applies a background and grey size-12 text on both sides of a row. The right text is capped at
   * 14 ems, so a long value such as an address cannot widen the row past that.
   */
  private void styleItem(TripleTextHolder item) {
    item.rootView.setBackgroundResource(R.color.gu);

    item.getLeftText().setTextSize(12);
    item.getLeftText().setTextColor(Color.parseColor("#999999"));

    item.getRightText().setTextSize(12);
    item.getRightText().setTextColor(Color.parseColor("#999999"));
    item.getRightText().setMaxEms(14);
  }

  private void showOrderResult() {
    // Only the code "0" takes the success path. Any other value, including null (the literal is
    // the receiver of equals), shows the failure image and message and hides all four rows.
    if ("0".equals(addTvImsBean.getOrderCommitRetCode())) {
      mPic.setImageResource(R.drawable.a32);
      mTip.setText(addTvImsBean.getOrderCommitRetMsg());
      orderIdItem.getRightText().setText(addTvImsBean.getOrderId());
      tvPkgNameItem.getRightText().setText(addTvImsBean.getTvPkgName());
      imsTelItem.getRightText().setText(addTvImsBean.getImsTelNum());
      kdAddressItem.getRightText().setText(addTvImsBean.getInstAddr());
    } else {
      mPic.setImageResource(R.drawable.a0j);
      mTip.setText(addTvImsBean.getOrderCommitRetMsg());
      mOrderIdView.setVisibility(View.GONE);
      mTvPkgNameView.setVisibility(View.GONE);
      mImsTelView.setVisibility(View.GONE);
      mKdAddressView.setVisibility(View.GONE);
    }
  }

  @Override public void initViews() {
    // Expects the activity to have been started through KDAddTvImsResultTipActivity.launch, which
    // stores the bean under this key.
    addTvImsBean = getActivity().getIntent().getExtras().getParcelable("ADDTVIMSBEAN");
    orderIdItem = new TripleTextHolder(mOrderIdView);
    tvPkgNameItem = new TripleTextHolder(mTvPkgNameView);
    imsTelItem = new TripleTextHolder(mImsTelView);
    kdAddressItem = new TripleTextHolder(mKdAddressView);
    mTip.setTextSize(18);
    orderIdItem.getLeftText().setText("订单编码");
    tvPkgNameItem.getLeftText().setText("电视套餐");
    imsTelItem.getLeftText().setText("固话号码");
    kdAddressItem.getLeftText().setText("宽带地址");
    styleItem(orderIdItem);
    styleItem(tvPkgNameItem);
    styleItem(imsTelItem);
    styleItem(kdAddressItem);
    mNextBtn.setOnClickListener(new ResultTipClickListener(this));

    // Runs last because it writes into the holders' right texts, which exist only after the four
    // holders above are built.
    showOrderResult();
  }

  final void goToBroadband(View view) {
    startActivity(new Intent(this.getActivity(), BroadbandActivity.class));
    // Finishing the host after starting BroadbandActivity keeps Back from returning to this result
    // screen.
    getActivity().finish();
  }
}
