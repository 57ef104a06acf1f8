/*
 * Shows an order confirmation page for a SmartNetworkBean taken from the host activity's intent
 * and submits that bean through OrderPresenter. initViews reads the bean, fills five styled
 * label/value rows and the package card, fixes the payment choice and wires the submit button. A
 * click reaches onSubmitClick, which sends the bean and disables the button. The presenter answers
 * through onSubmitFinished, which re-enables the button and, on success, opens
 * SmartNetworkingResultActivity with the returned order.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;
import app.framework.base.viewholder.TripleTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkBean;
import com.jalnovia.app.mvp.presenter.smartnetworking.OrderContract;
import com.jalnovia.app.mvp.presenter.smartnetworking.OrderPresenter;

public class SmartNetworkingOrderFragment extends MvpBaseFragment implements OrderContract.OrderView{

    @BindView(R.id.anz)
    View mKdAccount;
    @BindView(R.id.ao0)
    View mKdType;
    @BindView(R.id.ao1)
    View mKdAddress;
    @BindView(R.id.ao3)
    View mPkgBg;
    @BindView(R.id.ao4)
    ImageView mPkgIcon;
    @BindView(R.id.ao6)
    TextView mPkgTitle;
    @BindView(R.id.ao5)
    TextView mPkgPrice;
    @BindView(R.id.ao7)
    View mPkgLine;
    @BindView(R.id.ao2)
    TextView mPkgDes;
    @BindView(R.id.adg)
    RadioGroup mPayGroup;
    @BindView(R.id.adh)
    RadioButton mPayNow;
    @BindView(R.id.adi)
    RadioButton mPayLater;
    @BindView(R.id.ao9)
    View mLinkNum;
    @BindView(R.id.ao_)
    View mTotalPrice;
    @BindView(R.id.aoa)
    TextView mSubmitBtn;

    private TripleTextHolder kdAccountRow;
    private TripleTextHolder kdTypeRow;
    private TripleTextHolder kdAddressRow;
    private TripleTextHolder linkNumRow;
    private TripleTextHolder totalPriceRow;

    /**
     * Read in initViews, given its pay mode there, and passed as-is to the presenter on submit.
     */
    private SmartNetworkBean orderBean;


    @Override
    protected int getLayoutId() {
        return R.layout.je;
    }

    /**
     * Shared row look: background, 12-size grey text on both sides, and values capped at 14 ems
     * wide.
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
        // Precondition: the intent must carry extras with a SmartNetworkBean under "PARAMBEAN",
        // since every later step dereferences orderBean.
        orderBean = getActivity().getIntent().getExtras().getParcelable("PARAMBEAN");
        // Without a solution name the whole package card is hidden, though its texts are still set
        // below.
        if(null == orderBean.getSolutionName()) {
            mPkgBg.setVisibility(View.GONE);
            mPkgIcon.setVisibility(View.GONE);
            mPkgTitle.setVisibility(View.GONE);
            mPkgPrice.setVisibility(View.GONE);
            mPkgLine.setVisibility(View.GONE);
            mPkgDes.setVisibility(View.GONE);
        }

        kdAccountRow = new TripleTextHolder(mKdAccount);
        kdTypeRow = new TripleTextHolder(mKdType);
        kdAddressRow = new TripleTextHolder(mKdAddress);
        linkNumRow = new TripleTextHolder(mLinkNum);
        totalPriceRow = new TripleTextHolder(mTotalPrice);

        styleRow(kdAccountRow);
        styleRow(kdTypeRow);
        styleRow(kdAddressRow);
        styleRow(linkNumRow);
        styleRow(totalPriceRow);

        kdAccountRow.getLeftText().setText("宽带账号");
        kdAccountRow.getRightText().setText(orderBean.getServNumber());

        kdTypeRow.getLeftText().setText("宽带类型");
        kdTypeRow.getRightText().setText(orderBean.getBroadBandType());

        kdAddressRow.getLeftText().setText("安装地址");
        kdAddressRow.getRightText().setText(orderBean.getInstAddr());

        linkNumRow.getLeftText().setText("联系电话");
        linkNumRow.getRightText().setText(orderBean.getBindnum());

        totalPriceRow.getLeftText().setText("订单金额");
        // The amount is parsed with 0d as the fallback argument and appended as a double, so a
        // parsed 199 prints as ￥199.0.
        totalPriceRow.getRightText().setText("￥"+ Validator.parseDouble(orderBean.getAllPrice(), 0d));
        totalPriceRow.getRightText().setTextColor(getResources().getColor(R.color.f5));

        mPkgTitle.setText(orderBean.getSolutionName());
        mPkgPrice.setText(orderBean.getPrice()+"/年");

        mPkgDes.setText(orderBean.getDes());

        // Only the pay-later option stays visible and it is pre-checked. The bean's pay mode is
        // set to "0" to match, so the submitted order carries that mode.
        mPayNow.setVisibility(View.GONE);
        mPayLater.setText(" "+getString(R.string.uo));
        mPayLater.setChecked(true);
        orderBean.setPaymode("0");
        // Replaces the description set from the bean above, so this resource text is what the card
        // shows.
        mPkgDes.setText(R.string.uh);

        mSubmitBtn.setText("提交");
        mSubmitBtn.setOnClickListener(new SmartNetworkingOrderClickListener(this));
    }

    /**
     * The cast holds because createPresenter returns newPresenter's OrderPresenter.
     */
    final void onSubmitClick(View view) {
        ((OrderPresenter) presenter).submitOrder(orderBean);
        // re-enabled in onSubmitFinished
        mSubmitBtn.setEnabled(false);
    }

    @Override
    public void onOrderResult(boolean isSuccess, SmartNetworkBean order) {

    }

    /**
     * The button is re-enabled on either outcome; only success navigates, passing the order
     * received here rather than orderBean.
     */
    @Override
    public void onSubmitFinished(boolean isSuccess, SmartNetworkBean order) {
        mSubmitBtn.setEnabled(true);
        if(isSuccess) {
            SmartNetworkingResultActivity.start(getActivity(), order);
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The host activity must be an AppActivity, or this cast throws ClassCastException.
     */
    public OrderPresenter newPresenter() {
        return new OrderPresenter((AppActivity)getActivity(), this);
    }
}
