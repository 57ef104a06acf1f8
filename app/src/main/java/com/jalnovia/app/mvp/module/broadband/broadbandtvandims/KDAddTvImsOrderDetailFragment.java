/*
 * Shows the order summary and submits it in two steps. initViews reads the AddTvImsBean from the
 * intent, fills the summary rows, hides the TV package card when no TV package was chosen, and
 * sets the payment options from the charge switch, storing the chosen one in the bean's paymode.
 * Pressing submit disables the button and calls checkOrder. showOrderFees then either re-enables
 * the button when no order id came back, or stores the id and calls submitOrder. showSubmitResult
 * records a return code and opens the result tip screen in both cases.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.framework.base.viewholder.TripleTextHolder;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsOrderContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsOrderPresenter;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;

public class KDAddTvImsOrderDetailFragment extends MvpBaseFragment implements ImsOrderContract.ImsOrderView {

    @BindView(R.id.afi)
    View mKdAccount;
    @BindView(R.id.afo)
    View mKdType;
    @BindView(R.id.afj)
    View mKdAddress;
    @BindView(R.id.afp)
    View mImsTel;
    @BindView(R.id.afq)
    View mContact;
    @BindView(R.id.afr)
    View mTotalPrice;
    @BindView(R.id.afd)
    Button mSubmitBtn;
    @BindView(R.id.afs)
    RadioGroup mPayGroup;
    @BindView(R.id.adh)
    RadioButton mPayNow;
    @BindView(R.id.adi)
    RadioButton mPayLater;
    @BindView(R.id.afw)
    View viewBg;
    @BindView(R.id.afx)
    ImageView icon;
    @BindView(R.id.afy)
    TextView mTvPkgtitle;
    @BindView(R.id.juhe_rate_tv)
    TextView mTvPkgFee;
    @BindView(R.id.aff)
    TextView mContractPeriod;
    @BindView(R.id.afv)
    TextView mTvPkgDes;
    @BindView(R.id.l6)
    View line;

    /**
     * Row holders for the six summary rows, each wrapping one bound row view.
     */
    private TripleTextHolder accountItem, typeItem, addressItem, imsTelItem, contactItem, totalPriceItem;
    private AddTvImsBean tvImsBean;

    /**
     * Gives every summary row the same small grey text, right text capped at 14 ems.
     */
    private void styleItem(TripleTextHolder tripleTextHolder) {
        tripleTextHolder.rootView.setBackgroundResource(R.color.gu);
        tripleTextHolder.getLeftText().setTextSize(12);
        tripleTextHolder.getLeftText().setTextColor(Color.parseColor("#999999"));
        tripleTextHolder.getRightText().setTextSize(12);
        tripleTextHolder.getRightText().setTextColor(Color.parseColor("#999999"));
        tripleTextHolder.getRightText().setMaxEms(14);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hk;
    }

    @Override
    public void initViews() {
        // The bean arrives under ADDTVIMSBEAN, put there by KDAddTvImsOrderDetailActivity.start.
        tvImsBean = getActivity().getIntent().getExtras().getParcelable("ADDTVIMSBEAN");
        // A null TV package name means only the IMS package was ordered, so every view of the TV
        // package card is hidden.
        if (tvImsBean.getTvPkgName() == null) {
            viewBg.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            mTvPkgtitle.setVisibility(View.GONE);
            mTvPkgFee.setVisibility(View.GONE);
            mContractPeriod.setVisibility(View.GONE);
            mTvPkgDes.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        accountItem = new TripleTextHolder(mKdAccount);
        typeItem = new TripleTextHolder(mKdType);
        addressItem = new TripleTextHolder(mKdAddress);
        imsTelItem = new TripleTextHolder(mImsTel);
        contactItem = new TripleTextHolder(mContact);
        totalPriceItem = new TripleTextHolder(mTotalPrice);
        accountItem.getLeftText().setText("宽带账号");
        typeItem.getLeftText().setText("宽带类型");
        addressItem.getLeftText().setText("宽带地址");
        imsTelItem.getLeftText().setText("固话号码");
        contactItem.getLeftText().setText("联系方式");
        totalPriceItem.getLeftText().setText("订单金额");
        mSubmitBtn.setText("提交订单");
        styleItem(accountItem);
        styleItem(typeItem);
        styleItem(addressItem);
        styleItem(imsTelItem);
        styleItem(contactItem);
        styleItem(totalPriceItem);

        // Payment options offered depend on the remote charge switch
        switch (SwitchPresenter.getSwitchConfig().getSwitch4app_kd_charge()) {
            // Value 0 offers only pay later, preselected, with paymode "0".
            case 0:
                mPayNow.setVisibility(View.GONE);
                mPayLater.setChecked(true);
                tvImsBean.setPaymode("0");
                mTvPkgDes.setText(R.string.uh);
                break;
            // Value 2 offers only pay now, preselected, with paymode "2".
            case 2:
                mPayNow.setChecked(true);
                mPayLater.setVisibility(View.GONE);
                mTvPkgDes.setText(R.string.ui);
                tvImsBean.setPaymode("2");
                break;
            // Both options are shown with pay now preselected. The listener is attached later, so
            // paymode "2" is set here to match the preselected option.
            case 3:
                mPayNow.setChecked(true);
                tvImsBean.setPaymode("2");
                mTvPkgDes.setText(R.string.uh);
                break;

        }
        // For any switch value other than 0, 2 or 3 no case runs, so no option is preselected and
        // paymode stays as the bean had it until the user checks one.
        mPayNow.setText(" " + getString(R.string.un));
        mPayLater.setText(" " + getString(R.string.uo));

        accountItem.getRightText().setText(tvImsBean.getServNumber());
        typeItem.getRightText().setText(tvImsBean.getBroadBandType());
        addressItem.getRightText().setText(tvImsBean.getInstAddr());
        imsTelItem.getRightText().setText(tvImsBean.getImsTelNum());
        // The contact row also shows the broadband account number.
        contactItem.getRightText().setText(tvImsBean.getServNumber());
        // parseDouble with a 0.0 fallback and string concatenation turn an allPrice of "320" into
        // "￥320.0".
        totalPriceItem.getRightText().setText("￥" + Validator.parseDouble(tvImsBean.getAllPrice(), Double.valueOf(0.0)));
        totalPriceItem.getRightText().setTextColor(getResources().getColor(R.color.f5));
        mTvPkgtitle.setText(tvImsBean.getTvPkgName());
        mContractPeriod.setText(tvImsBean.getContactTime() + "个月合约期");
        mTvPkgFee.setText(tvImsBean.getPrice() + "/" + "年");
        mTvPkgDes.setText(tvImsBean.getDes());
        mSubmitBtn.setOnClickListener(view -> onSubmitClick(view));
        // Maps pay now (adh) to paymode "2" and pay later (adi) to "0", the same codes the switch
        // above sets.
        mPayGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.adh:
                    tvImsBean.setPaymode("2");
                    break;

                case R.id.adi:
                    tvImsBean.setPaymode("0");
                    break;
            }

        });

    }

    final void onSubmitClick(View view) {
        ((ImsOrderPresenter) presenter).checkOrder(tvImsBean);
        // The button stays disabled while the order check is pending, so a second tap cannot start
        // another check.
        mSubmitBtn.setEnabled(false);
    }

    @Override
    public void showOrderFees(String orderId, String orderNum, String mktRes) {
        // No order id means the check did not produce an order, so the button is re-enabled for
        // another attempt.
        if (orderId == null) {
            mSubmitBtn.setEnabled(true);
        } else {
            // The id from the check is stored on the bean before the bean is submitted.
            tvImsBean.setOrderId(orderId);
            ((ImsOrderPresenter) presenter).submitOrder(tvImsBean);
        }
    }

    @Override
    public void showSubmitResult(boolean success) {
        if (success) {
            // "0" marks a successful submit and "-1" a failed one; the result tip screen opens
            // either way and reads this code from the bean.
            tvImsBean.setOrderCommitRetCode("0");
        } else {
            tvImsBean.setOrderCommitRetCode("-1");
        }
        KDAddTvImsResultTipActivity.launch(getActivity(), tvImsBean);

    }

    @Override
    public ImsOrderPresenter createPresenter() {
        return new ImsOrderPresenter((AppActivity) getActivity(), this);
    }

}
