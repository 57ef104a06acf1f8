/*
 * Shows the order for review and drives a two-step submit. On the first press, the fragment checks
 * that a payment type and an install time are chosen and asks HeImsCheckOrderPresenter to check
 * the order. showCheckOrder() then fills the fees, stores the order id on the bean and relabels
 * the button, so the next press submits. The bean read from the activity intent picks up the pay
 * type and order id along the way, and onOrderSubmitted() passes it on to the result screen. The
 * install time is picked in a dialog whose two checkboxes act as a radio pair.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.TripleTextHolder;
import app.framework.main.view.dialog.BaseDialog;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.HeImsCheckOrderGsonBean;
import com.jalnovia.app.mvp.presenter.broadband2.HeImsCheckOrderContract;
import com.jalnovia.app.mvp.presenter.broadband2.HeImsCheckOrderPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class HeMobileOrderDetailFragment extends MvpBaseFragment implements HeImsCheckOrderContract.HeImsCheckOrderView {

    @BindView(R.id.addr_view)
    View addr_view;
    @BindView(R.id.phone_view)
    View phone_view;
    @BindView(R.id.time_view)
    View time_view;
    @BindView(R.id.contact_view)
    View contact_view;
    @BindView(R.id.type_view)
    View type_view;
    @BindView(R.id.zf_view)
    View zf_view;
    @BindView(R.id.price_view)
    View price_view;

    @BindView(R.id.pay_group)
    RadioGroup mPayGroup;
    /**
     * Despite its name, this field is bound to the pay_now view, and initViews() hides it.
     */
    @BindView(R.id.pay_now)
    RadioButton mPayLater;

    @BindView(R.id.submit)
    Button submit;
    private TripleTextHolder addressItem;
    private TripleTextHolder bindPhoneItem;
    private TripleTextHolder bandwidthItem;
    private TripleTextHolder installTimeItem;
    private TripleTextHolder contactItem;
    private TripleTextHolder feeItem;
    private TripleTextHolder priceItem;
    private HeMobileBean bean;

    @BindView(R.id.package_tips)
    TextView package_tips;
    @BindView(R.id.package_icon)
    ImageView package_icon;
    @BindView(R.id.package_title)
    TextView package_title;
    @BindView(R.id.package_title2)
    TextView package_title2;
    @BindView(R.id.package_title3)
    TextView package_title3;

    @BindView(R.id.package2_bg)
    View package2_bg;
    @BindView(R.id.package2_tips)
    TextView package2_tips;
    @BindView(R.id.package2_icon)
    ImageView package2_icon;
    @BindView(R.id.package2_title)
    TextView package2_title;
    @BindView(R.id.package2_title2)
    TextView package2_title2;
    @BindView(R.id.package2_title3)
    TextView package2_title3;
    // 0 = not chosen yet, 1 and 2 = the two install time options of the dialog
    private int installTimeChoice = 0;

    /**
     * Gives each detail row the same background and 12sp grey text on both sides. It caps the
     * right column at 14 ems so long values are held to that width.
     */
    private void styleItem(TripleTextHolder item){
        item.itemView.setBackgroundResource(R.color.gu);
        item.getLeftText().setTextSize(12);
        item.getLeftText().setTextColor(Color.parseColor("#999999"));
        item.getRightText().setTextSize(12);
        item.getRightText().setTextColor(Color.parseColor("#999999"));
        item.getRightText().setMaxEms(14);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h0;
    }

    /**
     * Called after a successful check. It fills the fee and total rows with a ￥ prefix and keeps
     * the returned order id on the bean for submitOrder(). It also switches the button label, and
     * that label change is what makes the next press submit instead of check.
     */
    @Override
    public void showCheckOrder(HeImsCheckOrderGsonBean orderBean) {
        submit.setText("提交订单");
        feeItem.getRightText().setText("￥" + orderBean.getOrderInfo().getOtherFee());
        priceItem.getRightText().setText("￥" + orderBean.getOrderInfo().getFee());
        bean.setOrderId(orderBean.getOrderInfo().getOrderId());

    }

    @Override
    public void initViews() {
        // The bean is read without a null check, so the activity must have been started with the
        // "HE_BEAN" extra.
        bean = ((HeMobileBean) getActivity().getIntent().getParcelableExtra("HE_BEAN"));

        package_title3.setVisibility(View.GONE);

        mPayLater.setVisibility(View.GONE);

        addressItem = new TripleTextHolder(addr_view);
        bindPhoneItem = new TripleTextHolder(phone_view);
        bandwidthItem = new TripleTextHolder(type_view);
        installTimeItem = new TripleTextHolder(time_view);
        contactItem = new TripleTextHolder(contact_view);
        feeItem = new TripleTextHolder(zf_view);
        priceItem = new TripleTextHolder(price_view);

        addressItem.getLeftText().setText("报装地址");
        bindPhoneItem.getLeftText().setText("绑定电话");
        bandwidthItem.getLeftText().setText("宽带类别");
        installTimeItem.getLeftText().setText("请选择安装时间");
        installTimeItem.getRightText().setHint("点击择安装时间");
        contactItem.getLeftText().setText("联系方式");
        feeItem.getLeftText().setText("开户杂费");
        priceItem.getLeftText().setText("订单金额");

        // These rows come straight from the bean. The time row stays empty until the dialog sets
        // it, and the fee and price rows stay blank until showCheckOrder() runs.
        addressItem.getRightText().setText(bean.getInstallAddress());
        bindPhoneItem.getRightText().setText(bean.getBindPhone());
        bandwidthItem.getRightText().setText(bean.getBroadbandCategory());
        contactItem.getRightText().setText(bean.getAccount());

        styleItem(addressItem);
        styleItem(bindPhoneItem);
        styleItem(bandwidthItem);
        styleItem(installTimeItem);
        styleItem(contactItem);
        styleItem(feeItem);
        styleItem(priceItem);
        // These calls come after styleItem() so they replace the grey it applied on the two money
        // rows.
        feeItem.getRightText().setTextColor(getResources().getColor(R.color.f5));
        priceItem.getRightText().setTextColor(getResources().getColor(R.color.f5));

        package_icon.setImageResource(R.drawable.r4);
        package_title.setText("和家固话");
        package_title2.setText("和家智能音箱套餐");
        // The second package block is shown only when the bean has a second package id; a null or
        // empty id hides its background, icon and titles.
        if (TextUtils.isEmpty(bean.getSecondPackageId())) {
            package2_bg.setVisibility(View.GONE);
            package2_icon.setVisibility(View.GONE);
            package2_title.setVisibility(View.GONE);
            package2_title2.setVisibility(View.GONE);
            package2_title3.setVisibility(View.GONE);
        } else {
            package2_icon.setImageResource(R.drawable.to);
            package2_title.setText(bean.getSecondPackageName());
            package2_title2.setText(bean.getFixedLineNumber());
            package2_title3.setText("￥" + bean.getSecondPackagePrice());
        }

        // Maps the checked radio id to a pay type code: adh gives "2" and adi gives "0", and any
        // other id leaves the previous value. The submit handler treats a null pay type as not
        // chosen.
        mPayGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.adh:
                    bean.setPayType("2");
                    break;
                case R.id.adi:
                    bean.setPayType("0");
                    break;
            }
        });

        time_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // A fresh layout with a new pair of checkboxes is inflated on every click, so the
                // dialog does not remember earlier ticks; only installTimeChoice and the row text
                // keep the last applied choice.
                View layout = getActivity().getLayoutInflater().inflate(R.layout.dm, null);
                CheckBox firstChoice = (CheckBox) layout.findViewById(R.id.ta);
                CheckBox secondChoice = (CheckBox) layout.findViewById(R.id.tc);
                // the two options exclude each other
                firstChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        // Unchecking the other box calls its listener with checked set to false,
                        // which does nothing, so the two listeners cannot trigger each other in a
                        // loop.
                        if (checked && secondChoice.isChecked()) {
                            secondChoice.setChecked(false);
                        }
                    }
                });
                secondChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if (checked && firstChoice.isChecked()) {
                            firstChoice.setChecked(false);
                        }
                    }
                });
                getDialogManager().setTitle(getString(R.string.ty))
                        .setContentView(layout)
                        .setPositiveText("确定")
                        .setItemListener(new BaseDialog.ItemListener() {
                            @Override
                            public void onItemClick(int index) {
                                // Only index 0 applies the ticks, and any other index just
                                // dismisses. If neither box is ticked, the row and
                                // installTimeChoice keep their earlier values. Example: ticking
                                // the second box and pressing index 0 shows string tw and sets the
                                // choice to 2.
                                if (index == 0) {
                                    if (secondChoice.isChecked()) {
                                        installTimeItem.getRightText().setText(R.string.tw);
                                        installTimeChoice = 2;
                                    }
                                    if (firstChoice.isChecked()) {
                                        installTimeItem.getRightText().setText(R.string.tv);
                                        installTimeChoice = 1;
                                    }
                                }
                                getDialogManager().dismiss();
                            }
                        }).show();
            }
        });

        // The button label doubles as state: "校验订单" means the next press checks the order, and
        // "提交订单", set by showCheckOrder(), means it submits.
        submit.setText("校验订单");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // In the check state the pay type is validated before the install time, so with
                // neither chosen only the payment message shows. A label matching neither text
                // makes the press do nothing.
                if (submit.getText().toString().equals("校验订单")) {
                    if (bean.getPayType() == null) {
                        ToastHelper.getInstance().showLong("请选择支付方式");
                    } else if (installTimeChoice == 0) {
                        ToastHelper.getInstance().showLong("请选择安装时间");
                    } else
                        ((HeImsCheckOrderPresenter) presenter).checkOrder(bean);
                } else if (submit.getText().toString().equals("提交订单")) {
                    ((HeImsCheckOrderPresenter) presenter).submitOrder(bean);
                }
            }
        });
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Casts the host to AppActivity, so this fragment must run inside one.
     */
    public HeImsCheckOrderPresenter buildPresenter() {
        return new HeImsCheckOrderPresenter(((AppActivity) getActivity()), this);
    }

    /**
     * Called once submission succeeds. It hands the same bean, now carrying the pay type and order
     * id, to the result screen.
     */
    @Override
    public void onOrderSubmitted() {
            HeImsResultActivity.start(getActivity(),bean);

    }
}
