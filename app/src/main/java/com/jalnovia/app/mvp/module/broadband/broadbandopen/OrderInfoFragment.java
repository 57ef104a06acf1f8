/*
 * Shows the order summary for opening broadband, filled from values that earlier steps stored
 * under "kd_open_config", and submits the order. initViews sets the pay type from the standby code
 * or a charge switch, fills the rows and picks the default handler. It then either totals the fee
 * locally or asks OpenPresenter for a discount, leaving deduction at -1 until showDiscountPrice
 * answers. A submit tap runs checkOrder; showOrderChecked then either submits with the returned
 * pay info or restores the button, and showSubmitResult moves the activity to step 4.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;
import app.framework.base.viewholder.ImageTextTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.presenter.broadbandopen.order.OpenContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.order.OpenPresenter;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;

public class OrderInfoFragment extends MvpBaseFragment implements RadioGroup.OnCheckedChangeListener, OpenContract.OpenView {

    @BindView(R.id.a10)
    View address_line;
    @BindView(R.id.a11)
    View phone_line;
    @BindView(R.id.ae)
    View bb_type_line;
    @BindView(R.id.uw)
    View time_line;
    @BindView(R.id.ux)
    View contacts_line;
    @BindView(R.id.v0)
    View other_fee_line;
    @BindView(R.id.v1)
    View fee_line;
    @BindView(R.id.a1m)
    RadioButton pay_l;
    @BindView(R.id.a1n)
    RadioButton pay_r;
    @BindView(R.id.c4)
    TextView tips_tv;
    @BindView(R.id.a1s)
    Button go_next;
    @BindView(R.id.as)
    ImageView bb_image;
    @BindView(R.id.cb)
    TextView info_lt;
    @BindView(R.id.cc)
    TextView info_lb;
    @BindView(R.id.cd)
    TextView info_r;
    @BindView(R.id.cq)
    TextView info2_lt;
    @BindView(R.id.cr)
    TextView info2_lb;
    @BindView(R.id.d0)
    TextView info3_lt;
    @BindView(R.id.d1)
    TextView info3_lb;
    @BindView(R.id.b3)
    ImageView bb_image2;
    @BindView(R.id.b4)
    ImageView bb_image3;
    @BindView(R.id.gm)
    RadioGroup pay_group;
    @BindView(R.id.b5q)
    TextView tv_manager_id;
    @BindView(R.id.b5o)
    RadioButton rb_manager_def;
    @BindView(R.id.b5p)
    RadioButton rb_manager_other;
    @BindView(R.id.b5n)
    RadioGroup rg_manager;
    @BindView(R.id.b5r)
    TextView tv_manager_readcard;
    @BindView(R.id.b5s)
    LinearLayout ly_manager_root;
    @BindView(R.id.b74)
    RelativeLayout rela_ims;
    @BindView(R.id.b75)
    RelativeLayout rela_zw;
    /**
     * 2 when pay_l is chosen and 0 for pay_r; written by initViews and onCheckedChanged and saved
     * on submit.
     */
    private int payType = 0;
    /**
     * Copy of the activity's nameCheckState; 1 takes the default handler from stored customer
     * data, other values from the read ID card.
     */
    private int openType = 1;
    /**
     * -1 until the discount is known; the local-total path sets it to 0, and showDiscountPrice to
     * the whole-number discount.
     */
    private int deduction = -1;
    private ImageTextTextHolder addressItem, phoneItem, bbTypeItem, timeItem, contactsItem, otherFeeItem, feeItem;

    /**
     * Read in initViews just before fillViews formats it, and added into every total.
     */
    private String otherFeeText;
    /**
     * Stays null when the extra item's name is empty, which the totals treat as 0.
     */
    private String zwPriceText;

    /**
     * Only set near the end of initViews, so the FTTB test at submit holds only after that.
     */
    private String broadbandType = "";

    /**
     * Copies stored order values into the summary rows. nameCheckState 1 or 2 selects the type
     * label, and any other value leaves it as laid out. The contract text appends 个月合约期 (months of
     * contract), so "24" shows as 24个月合约期. The total row is only coloured here; its amount is
     * written in initViews or showDiscountPrice.
     */
    private void fillViews() {
        addressItem.getRightText().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_address"));
        phoneItem.getRightText().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile"));
        switch (((BroadBandOpenActivity) getActivity()).nameCheckState) {
            case 1:
                bbTypeItem.getRightText().setText(R.string.uk);
                break;
            case 2:
                bbTypeItem.getRightText().setText(R.string.ul);
                break;
        }
        bb_image.setImageResource(R.drawable.wo);
        info_lt.setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_name"));
        info_lb.setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_rentFeeDescribe"));
        info_r.setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_contract") + "个月合约期");
        timeItem.getRightText().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_installtime"));
        contactsItem.getRightText().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_lxphome"));
        otherFeeItem.getRightText().setText("￥" + Validator.parseDouble(otherFeeText, 0D));
        otherFeeItem.getRightText().setTextColor(getResources().getColor(R.color.f5));
        feeItem.getRightText().setTextColor(getResources().getColor(R.color.f5));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ep;
    }

    @Override
    public void showSubmitResult(int resultCode, String orderNo) {
        BroadBandOpenActivity broadBandOpenActivity = (BroadBandOpenActivity) getActivity();
        if (resultCode == 0) {
            broadBandOpenActivity.autoAdvance = true;
        } else {
            broadBandOpenActivity.autoAdvance = false;
        }
        broadBandOpenActivity.goToStep(4);

    }

    @Override
    public void showOrderChecked(String payInfo) {
        if (TextUtils.isEmpty(payInfo)) {
            go_next.setBackgroundResource(R.drawable.a06);
            go_next.setClickable(true);
        } else {
            ((OpenPresenter) presenter).submitOrder(payInfo);
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Saves under "SP_REAL_NAME_INFO" whether another person handles the order, and enables card
     * reading only in that case. With openType 1 and the default handler, the name and ID come
     * from stored customer data. Otherwise the ID comes from the card in RealNameStore, and the
     * default radio takes the card name only when not other. With no card the ID is cleared, so
     * submit refuses with a toast.
     */
    public void setOtherManager(boolean isOther) {
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_IS_OTHER_MANAGER", isOther);
        tv_manager_readcard.setEnabled(isOther);
        if (openType == 1 && !isOther) {
            rb_manager_def.setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_custname"));
            tv_manager_id.setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_idcode"));
        } else {
            IdCard mIdCard = RealNameStore.getInstance().getIdCard();
            if (mIdCard != null) {
                tv_manager_id.setText(mIdCard.idCardNo);
                if (!isOther)
                    rb_manager_def.setText(mIdCard.idName);
            } else {
                tv_manager_id.setText(null);
            }
        }

    }

    public OpenPresenter buildPresenter() {
        return new OpenPresenter((AppActivity) getActivity(), this);
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.a1s://提交订单
                    // For FTTB the discount must be known before submitting; while deduction is
                    // still -1, a tap only repeats the discount query.
                    if (broadbandType.equals("FTTB") && deduction == -1) {
                        ToastHelper.getInstance().showLong("数据处理中，请稍等。");
                        ((OpenPresenter) presenter).queryDiscountPrice(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_solutionId"));
                    } else {
                        if (pay_l.isChecked() || pay_r.isChecked()) {
                            // Submitting needs a chosen pay option and a handler ID, which
                            // setOtherManager writes.
                            if (!TextUtils.isEmpty(tv_manager_id.getText().toString())) {
                                BroadBandOpenActivity broadBandOpenActivity = (BroadBandOpenActivity) getActivity();
                                // Stores the type and pay type for later steps before checkOrder,
                                // then disables and greys the button until showOrderChecked either
                                // restores it or submits.
                                PreferenceStore.getInstance().put("kd_open_config", "kd_open_kd_type", broadBandOpenActivity.nameCheckState);
                                PreferenceStore.getInstance().put("kd_open_config", "kd_open_pay_type", payType);
                                ((OpenPresenter) presenter).checkOrder(broadBandOpenActivity.nameCheckState, payType);
                                go_next.setClickable(false);
                                go_next.setBackgroundResource(R.color.da);
                            } else {
                                ToastHelper.getInstance().showByKey("Pe0025", "请先录入经办人");
                            }

                        } else {
                            ToastHelper.getInstance().showLong("请先选择支付方式！");
                        }
                    }
                    break;
                case R.id.b5r:
                    // Opens ID card reading for another handler, passing BroadBandOpenActivity and
                    // step 2.
                    RealNameReadCardActivity.startWithClassAndStep(getActivity(), BroadBandOpenActivity.class, 2);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initViews() {
        // Read before rg_manager below triggers setOtherManager, which depends on openType.
        openType = ((BroadBandOpenActivity) getActivity()).nameCheckState;
        String ims = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_ims");
        String zwName = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_zw_name");
        // An empty IMS or extra-item name hides that row; only a present extra item sets
        // zwPriceText.
        if (TextUtils.isEmpty(ims)) {
            rela_ims.setVisibility(View.GONE);
        } else {
            bb_image2.setImageResource(R.drawable.to);
            info2_lt.setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_ims_name"));
            info2_lb.setText(ims);
        }
        if (TextUtils.isEmpty(zwName)) {
            rela_zw.setVisibility(View.GONE);
        } else {
            bb_image3.setImageResource(R.drawable.tp);
            info3_lt.setText(zwName);
            zwPriceText = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_zw_price");
            info3_lb.setText("￥" + Validator.parseDouble(zwPriceText, 0D));
        }
        addressItem = new ImageTextTextHolder(address_line);
        phoneItem = new ImageTextTextHolder(phone_line);
        bbTypeItem = new ImageTextTextHolder(bb_type_line);
        timeItem = new ImageTextTextHolder(time_line);
        contactsItem = new ImageTextTextHolder(contacts_line);
        otherFeeItem = new ImageTextTextHolder(other_fee_line);
        feeItem = new ImageTextTextHolder(fee_line);
        addressItem.itemView.setBackgroundResource(R.color.gu);
        phoneItem.itemView.setBackgroundResource(R.color.gu);
        bbTypeItem.itemView.setBackgroundResource(R.color.gu);
        timeItem.itemView.setBackgroundResource(R.color.gu);
        contactsItem.itemView.setBackgroundResource(R.color.gu);
        otherFeeItem.itemView.setBackgroundResource(R.color.gu);
        feeItem.itemView.setBackgroundResource(R.color.gu);
        tips_tv.setBackgroundResource(R.color.gu);
        addressItem.getLeftText().setText(R.string.ug);
        addressItem.getLeftText().setTextSize(13);
        phoneItem.getLeftText().setText(R.string.um);
        phoneItem.getLeftText().setTextSize(13);
        bbTypeItem.getLeftText().setText(R.string.uj);
        bbTypeItem.getLeftText().setTextSize(13);
        tips_tv.setTextSize(10);
        timeItem.getLeftText().setText(R.string.uq);
        timeItem.getLeftText().setTextSize(13);
        contactsItem.getLeftText().setText(R.string.ud);
        contactsItem.getLeftText().setTextSize(13);
        otherFeeItem.getLeftText().setText(R.string.uf);
        otherFeeItem.getLeftText().setTextSize(13);
        feeItem.getLeftText().setText(R.string.ue);
        feeItem.getLeftText().setTextSize(13);
        String standby = PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_standby");
        // Standby codes 2, 5 and 11 keep only pay_l (payType 2). Otherwise the charge switch
        // decides: 0 keeps only pay_r, 2 only pay_l, and 3 shows both with pay_l checked. Any
        // other value checks neither, so the user must pick.
        if (standby.equals("2") || standby.equals("5") || standby.equals("11")) {
            payType = 2;
            pay_r.setVisibility(View.GONE);
            tips_tv.setText(R.string.uh);
            pay_l.setChecked(true);
        } else {
            int switchChargeType = SwitchPresenter.getSwitchConfig().getSwitch4app_kd_charge();
            switch (switchChargeType) {
                case 0:
                    payType = 0;
                    pay_l.setVisibility(View.GONE);
                    tips_tv.setText(R.string.ui);
                    pay_r.setChecked(true);
                    break;
                case 2:
                    payType = 2;
                    pay_r.setVisibility(View.GONE);
                    tips_tv.setText(R.string.uh);
                    pay_l.setChecked(true);
                    break;
                case 3:
                    // the check listener is not attached yet, so the pay type has to follow pay_l here
                    payType = 2;
                    pay_l.setChecked(true);
                    tips_tv.setText(R.string.uh);
                    break;
            }

        }
        pay_l.setText(" " + getString(R.string.un));
        pay_r.setText(" " + getString(R.string.uo));
        // From here on, each tap on a pay option updates payType through onCheckedChanged.
        pay_group.setOnCheckedChangeListener(this);
        //填充页面
        otherFeeText = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_order_otherFee");
        // Must follow the otherFeeText read, because fillViews formats that value into the
        // other-fee row.
        fillViews();
        go_next.setOnClickListener(clickListener);
        tv_manager_readcard.setOnClickListener(clickListener);
        // Attached before the default radio is checked, so that check runs setOtherManager(false)
        // and fills the handler name and ID.
        rg_manager.setOnCheckedChangeListener(this);
        rb_manager_def.setChecked(true);

        //统计
        WebtrendsTracker2.trackPage(PageType.KD_ORDER_INFO);

        broadbandType = PreferenceStore.getInstance().getString("kd_open_config", "kd_broadbandtype");
        String isIncludeTvBox = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_isincludetvbox");
        // Every case except FTTB without a TV box is totalled here: price 100, extra item 50 and
        // other fee 20 show ￥170.0, and the undiscounted price is stored as the service price.
        // FTTB without a TV box waits for showDiscountPrice instead.
        if (!(broadbandType.equals("FTTB") && (!isIncludeTvBox.equals("1")))) {
            String price = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_price");
            PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_price_service", price);
            double dPrice = Double.parseDouble(TextUtils.isEmpty(price) ? "0" : price) + Double.parseDouble(TextUtils.isEmpty(zwPriceText) ? "0" : zwPriceText);
            dPrice = dPrice + Double.parseDouble(TextUtils.isEmpty(otherFeeText) ? "0" : otherFeeText);
            feeItem.getRightText().setText("￥" + dPrice);
            PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_totleMoney", String.valueOf(dPrice));
            deduction = 0;
        } else {
            ((OpenPresenter) presenter).queryDiscountPrice(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_solutionId"));
        }

    }

    @Override
    public void showDiscountPrice(String price) {
        deduction = Double.valueOf(price).intValue();
        double beforePrice = Double.parseDouble(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_price"));
        double afterPrice = beforePrice - deduction;
        afterPrice = afterPrice < 0 ? 0 : afterPrice;
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_price_service", String.valueOf(afterPrice));
        double dPrice = afterPrice + Double.parseDouble(TextUtils.isEmpty(zwPriceText) ? "0" : zwPriceText);
        dPrice = dPrice + Double.parseDouble(TextUtils.isEmpty(otherFeeText) ? "0" : otherFeeText);
        feeItem.getRightText().setText("￥" + dPrice);
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_totleMoney", String.valueOf(dPrice));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.a1m:
                payType = 2;
                break;
            case R.id.a1n:
                payType = 0;
                break;
            case R.id.b5o://默认用户
                setOtherManager(false);
                break;
            case R.id.b5p://经办人
                setOtherManager(true);
                break;
            default:
                break;
        }
    }
}
