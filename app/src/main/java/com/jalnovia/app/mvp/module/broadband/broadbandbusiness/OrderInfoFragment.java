/*
 * Shows the order summary for a broadband opening and submits it. initViews builds seven
 * label/value rows and fills them from the KdBusinessBean held by BroadBandOpenActivity. It also
 * sets the payment choices from a remote switch value and computes the starting total. For FTTB
 * access without a TV box it asks KdOrderPresenter for a discount, which showToast applies to the
 * price and total. Submitting needs a payment choice and a handler ID set through
 * onManagerChanged, then calls checkOrder. showPortInfo either re-enables the button or submits
 * the order, and showResult records success or failure and moves the activity to step 4.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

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
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.presenter.broadband.KdOrderPresenter;
import com.jalnovia.app.mvp.presenter.broadband.ResultContract;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

/**
 * 宽带开户 订单信息确认
 */
public class OrderInfoFragment extends MvpBaseFragment implements RadioGroup.OnCheckedChangeListener, ResultContract.ResultView {

    @BindView(R.id.a1e)
    View address_line;
    @BindView(R.id.a1f)
    View phone_line;
    @BindView(R.id.a1g)
    View bb_type_line;
    @BindView(R.id.a1h)
    View time_line;
    @BindView(R.id.a1i)
    View contacts_line;
    @BindView(R.id.a1j)
    View other_fee_line;
    @BindView(R.id.a1k)
    View fee_line;
    @BindView(R.id.a1l)
    TextView tips_tv;
    @BindView(R.id.a1m)
    RadioButton pay_l;
    @BindView(R.id.a1n)
    RadioButton pay_r;
    @BindView(R.id.a1s)
    Button go_next;
    @BindView(R.id.a1o)
    RadioGroup pay_group;
    @BindView(R.id.a16)
    ImageView bb_image;
    @BindView(R.id.a17)
    TextView info_lt;
    @BindView(R.id.a18)
    TextView info_lb;
    @BindView(R.id.a19)
    TextView info_r;
    @BindView(R.id.b5q)
    TextView tv_manager_id;
    @BindView(R.id.b5r)
    TextView tv_manager_readcard;
    //地址
    private ImageTextTextHolder addressRow;
    //客户号码
    private ImageTextTextHolder phoneRow;
    //宽带类型
    private ImageTextTextHolder bbTypeRow;
    //上门时间
    private ImageTextTextHolder timeRow;
    //联系人号码
    private ImageTextTextHolder contactsRow;
    //其他费用
    private ImageTextTextHolder otherFeeRow;
    //总费用
    private ImageTextTextHolder feeRow;

    private BroadBandOpenActivity openActivity;
    private KdBusinessBean businessInfo;

    @BindView(R.id.b5o)
    RadioButton rb_manager_def;
    @BindView(R.id.b5p)
    RadioButton rb_manager_other;
    @BindView(R.id.b5n)
    RadioGroup rg_manager;

    @BindView(R.id.b5k)
    RelativeLayout rela_ims;
    @BindView(R.id.b5l)
    RelativeLayout rela_zw;
    @BindView(R.id.b5m)
    LinearLayout ly_manager_root;

    // 支付方式
    private int payType = 2;
    private int statusFlag = 1;
    /**
     * Read from the bean in initViews before bindInfo uses it. It is kept as a string and parsed
     * with 0.0 passed as the fallback.
     */
    private String otherFree; //其他费用
    /**
     * Submission on FTTB without a TV box is blocked while this is still -1.
     */
    private int discountAmount = -1; //优惠折扣，-1：未回调
    private String accessType = ""; //接入类型，如 FTTB

    /**
     * Sets margins of left 10, top 0, right 0 and bottom 10 pixels on both texts of a row. The
     * casts need each text's parent to be a RelativeLayout. The params are set back so the new
     * margins take effect.
     */
    private void setRowMargins(ImageTextTextHolder row) {
        RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) row.getLeftText().getLayoutParams();
        leftLayoutParams.setMargins(10, 0, 0, 10);
        row.getLeftText().setLayoutParams(leftLayoutParams);

        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) row.getRightText().getLayoutParams();
        rightLayoutParams.setMargins(10, 0, 0, 10);
        row.getRightText().setLayoutParams(rightLayoutParams);
    }


    private void bindInfo() {
        addressRow.getRightText().setText(businessInfo.getBusinessBean().getAddress());
        phoneRow.getRightText().setText(businessInfo.getBusinessBean().getMobile());
        // Only types 1 and 2 set a label; any other value leaves the row's layout text as it is.
        switch (businessInfo.getBusinessBean().getBroadbandType()) {
            case 1:
                bbTypeRow.getRightText().setText(R.string.uk);
                break;

            case 2:
                bbTypeRow.getRightText().setText(R.string.ul);
                break;
        }
        bb_image.setImageResource(R.drawable.wo);
        info_lt.setText(businessInfo.getBusinessBean().getSolutionName());
        info_lb.setText(businessInfo.getBusinessBean().getRentFeeDescribe());
        // For example, a contract of 24 shows "24个月合约期".
        info_r.setText(businessInfo.getBusinessBean().getContract() + "个月合约期");
        // InstTime "1" and "2" pick the weekday or weekend text; any other value leaves the row
        // unchanged.
        if (businessInfo.getBusinessBean().getInstTime().equals("1")) {
            timeRow.getRightText().setText("工作日（周一至周五）");
        } else if (businessInfo.getBusinessBean().getInstTime().equals("2")) {
            timeRow.getRightText().setText("周末（周六、周日）");
        }
        contactsRow.getRightText().setText(businessInfo.getBusinessBean().getLinkMobile());
        // The fee is shown as the parsed double, so "50" appears as ￥50.0.
        otherFeeRow.getRightText().setText("￥" + Validator.parseDouble(otherFree, 0.0));
        otherFeeRow.getRightText().setTextColor(getResources().getColor(R.color.f5));
        // Only the colour is set here; the fee row's value text is set in initViews and showToast.
        feeRow.getRightText().setTextColor(getResources().getColor(R.color.f5));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ep;
    }

    @Override
    public void initViews() {
        rela_ims.setVisibility(View.GONE);
        rela_zw.setVisibility(View.GONE);
        // The cast needs the host to be BroadBandOpenActivity. Its bean is read and also written
        // back in showResult.
        openActivity = (BroadBandOpenActivity) getActivity();
        businessInfo = openActivity.getBusinessBean();
        addressRow = new ImageTextTextHolder(address_line);
        phoneRow = new ImageTextTextHolder(phone_line);
        bbTypeRow = new ImageTextTextHolder(bb_type_line);
        timeRow = new ImageTextTextHolder(time_line);
        contactsRow = new ImageTextTextHolder(contacts_line);
        otherFeeRow = new ImageTextTextHolder(other_fee_line);
        feeRow = new ImageTextTextHolder(fee_line);


        setRowMargins(addressRow);
        setRowMargins(phoneRow);
        setRowMargins(bbTypeRow);
        setRowMargins(timeRow);
        setRowMargins(contactsRow);
        setRowMargins(otherFeeRow);
        setRowMargins(feeRow);

        addressRow.itemView.setBackgroundResource(R.color.gu);
        phoneRow.itemView.setBackgroundResource(R.color.gu);
        bbTypeRow.itemView.setBackgroundResource(R.color.gu);
        timeRow.itemView.setBackgroundResource(R.color.gu);
        contactsRow.itemView.setBackgroundResource(R.color.gu);
        otherFeeRow.itemView.setBackgroundResource(R.color.gu);
        feeRow.itemView.setBackgroundResource(R.color.gu);
        tips_tv.setBackgroundResource(R.color.gu);

        addressRow.getLeftText().setText(R.string.ug);
        addressRow.getLeftText().setTextSize(13f);
        phoneRow.getLeftText().setText(R.string.um);
        phoneRow.getLeftText().setTextSize(13f);
        bbTypeRow.getLeftText().setText(R.string.uj);
        bbTypeRow.getLeftText().setTextSize(13f);
        tips_tv.setTextSize(10f);

        timeRow.getLeftText().setText(R.string.uq);
        timeRow.getLeftText().setTextSize(13f);

        contactsRow.getLeftText().setText(R.string.ud);
        contactsRow.getLeftText().setTextSize(13f);
        otherFeeRow.getLeftText().setText(R.string.uf);
        otherFeeRow.getLeftText().setTextSize(13f);
        feeRow.getLeftText().setText(R.string.ue);
        feeRow.getLeftText().setTextSize(13f);


        // 0 shows only pay_r and sets pay_type "0". 2 shows only pay_l and sets pay_type "2". 3
        // shows both with pay_l preselected and leaves pay_type as it was. Any other value
        // preselects nothing. The change listener is attached after this switch, so case 0 sets
        // payType itself; the other preselections leave payType at its default.
        switch (SwitchPresenter.getSwitchConfig().getSwitch4app_kd_charge()) {
            case 0:
                businessInfo.getBusinessBean().setPay_type("0");
                payType = 0;
                pay_l.setVisibility(View.GONE);
                tips_tv.setText(R.string.ui);
                pay_r.setChecked(true);
                break;
            case 2:
                businessInfo.getBusinessBean().setPay_type("2");
                pay_r.setVisibility(View.GONE);
                tips_tv.setText(R.string.uh);
                pay_l.setChecked(true);
                break;
            case 3:
                pay_l.setChecked(true);
                tips_tv.setText(R.string.uh);
                break;
        }

        pay_l.setText(" " + getString(R.string.un));
        pay_r.setText(" " + getString(R.string.uo));

        pay_group.setOnCheckedChangeListener(this);
        // otherFree has to be read before bindInfo, which formats it. Reading it later would show
        // the 0.0 fallback.
        otherFree = businessInfo.getBusinessBean().getOtherFree();
        bindInfo();

        go_next.setOnClickListener(clickListener);
        tv_manager_readcard.setOnClickListener(clickListener);
        // The manager group's listener is attached before rb_manager_def is checked, so that check
        // reaches onCheckedChanged and fills the handler fields through onManagerChanged(false).
        rg_manager.setOnCheckedChangeListener(this);
        rb_manager_def.setChecked(true);

        WebtrendsTracker2.trackPage(PageType.KD_ORDER_INFO);
        // accessType is kept for the FTTB check made again on submit.
        accessType = businessInfo.getBusinessBean().getResultSet();
        String price = businessInfo.getBusinessBean().getPrice();
        feeRow.getRightText().setText("￥" + Validator.parseDouble(price, 0.0));
        // The starting total is other fee plus price; for example, "50" and "100" give "150.0".
        // showToast later reads this total back.
        businessInfo.getBusinessBean().setTotal_money("" + (Validator.parseDouble(otherFree, 0.0) + Validator.parseDouble(price, 0.0)));
        // The discount query only runs for FTTB access without a TV box. Submit sends it again
        // while discountAmount is still -1.
        if (accessType.equals("FTTB") && !businessInfo.getBusinessBean().getIsIncludeTVBox().equals("1")) {//FTTB接入且不含TV盒子时查询优惠
            ((KdOrderPresenter) presenter).queryDiscountPrice(businessInfo);
        }
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                // Opens the card-reader screen, passing BroadBandOpenActivity as the class and
                // step 2.
                case R.id.b5r: //代办人 一键读卡器
                    RealNameReadCardActivity.startWithClassAndStep(getActivity(), BroadBandOpenActivity.class, 2);
                    break;
                case R.id.a1s: //提交订单
                    //FTTB 接入
                    if (accessType.equals("FTTB") && !businessInfo.getBusinessBean().getIsIncludeTVBox().equals("1") && discountAmount == -1) {
                        // While the discount is still unknown, submission stops here and the query
                        // is sent again instead.
                        ToastHelper.getInstance().showLong("数据处理中，请稍等。");
                        ((KdOrderPresenter) presenter).queryDiscountPrice(businessInfo);
                    } else {
                        // Nothing may be checked if the switch value was not 0, 2 or 3.
                        if (!(pay_l.isChecked() || pay_r.isChecked())) {
                            ToastHelper.getInstance().showLong("请先选择支付方式！");
                        } else {
                            String managerId = tv_manager_id.getText().toString();
                            // An empty handler ID blocks submission; onManagerChanged clears it
                            // when no ID card has been read.
                            if (TextUtils.isEmpty(managerId)) {
                                ToastHelper.getInstance().showByKey("Pe0025", "请先录入经办人");
                                return;
                            }
                            // The broadband type and payType are written to the kd_open_config
                            // preferences before checkOrder is called.
                            PreferenceStore.getInstance().putInt("kd_open_config", "kd_open_kd_type", businessInfo.getBusinessBean().getBroadbandType());
                            PreferenceStore.getInstance().putInt("kd_open_config", "kd_open_pay_type", payType);
                            ((KdOrderPresenter) presenter).checkOrder(businessInfo);
                            // The button stays unclickable and greyed until showPortInfo receives
                            // no order number and re-enables it.
                            go_next.setClickable(false);
                            go_next.setBackgroundResource(R.color.da);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void showResult(int resultCode, String errorMessage) {
        /************************************************
         * resultCode==0 提交订单成功，其他为失败
         ***********************************************/
        if (resultCode == 0) {
            // Success and failure both save the bean on the activity and move to step 4; they
            // differ only in kd_isSucceed.
            businessInfo.getBusinessBean().setKd_isSucceed(true);
        } else {
            businessInfo.getBusinessBean().setKd_isSucceed(false);
        }
        openActivity.setBusinessBean(businessInfo);
        openActivity.navigateToStep(4);
    }


    @Override
    public void showPortInfo(String orderNbr, String errorCode, String errorDesc) {
        if (TextUtils.isEmpty(orderNbr)) { //未取得订单号，恢复提交按钮
            go_next.setClickable(true);
            go_next.setBackgroundResource(R.drawable.a06);
        } else {
            // The order number is stored on the bean before submitOrder, so the submitted bean
            // carries it.
            businessInfo.getBusinessBean().setOrderId(orderNbr);
            ((KdOrderPresenter) presenter).submitOrder(businessInfo);
        }
    }

    @Override
    public void showToast(String discount) {  //实时获取优惠折扣
        // intValue truncates, so "20.7" becomes 20. A non-numeric string makes Double.valueOf
        // throw NumberFormatException. Any value leaves -1 behind and unblocks submit unless the
        // discount itself is -1.
        discountAmount = Double.valueOf(discount).intValue();  //减免一次性费用
        // total_money is parsed with Double.parseDouble, with no fallback value.
        Double total_money = Double.parseDouble(businessInfo.getBusinessBean().getTotal_money());
        // The discount is taken off the running total less the other fee and floored at 0. With
        // total 150.0 (other fee 50) and discount 20, price becomes 80.0 and the total becomes
        // 130.0. Each callback starts from the total stored by the last one.
        Double table_other_fee = Validator.parseDouble(otherFree, 0.0); //其他费用
        Double price = total_money - table_other_fee - discountAmount; //订单总费用减去其他费用和优惠折扣
        if (price < 0.0d)
            price = 0.0d;
        businessInfo.getBusinessBean().setPrice("" + price); //更新费用
        feeRow.getRightText().setText("￥" + Validator.parseDouble(businessInfo.getBusinessBean().getPrice(), 0.0));
        businessInfo.getBusinessBean().setTotal_money("" + (Validator.parseDouble("" + price, 0.0) + table_other_fee)); //更新“费用+其他费用”
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public KdOrderPresenter buildPresenter() {
        return new KdOrderPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

        // Both radio groups share this handler and are told apart by the checked id. a1n (pay_r)
        // sets payType 0, a1m (pay_l) sets 2, and b5p and b5o switch the handler.
        switch (checkedId) {
            case R.id.a1n:
                payType = 0;
                break;
            case R.id.a1m:
                payType = 2;
                break;
            case R.id.b5p: //代办
                onManagerChanged(true);
                break;
            case R.id.b5o: //本人
                onManagerChanged(false);
                break;
        }
    }


    /**
     * 经办人变化
     */
    public void onManagerChanged(boolean isOtherManager) {
        // The card-reader button is enabled only when someone other than the customer is the
        // handler.
        PreferenceStore.getInstance().putBoolean("SP_REAL_NAME_INFO", "KEY_SP_IS_OTHER_MANAGER", isOtherManager); //true：代办人；false：本人，持久化到SP中
        tv_manager_readcard.setEnabled(isOtherManager);

        // For broadband type 1 with the customer as handler, the name and ID come from the
        // kd_open_config preferences. Otherwise the ID comes from the card held by RealNameStore.
        if (businessInfo.getBusinessBean().getBroadbandType() == 1 && !isOtherManager) {
            rb_manager_def.setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_custname")); //客户名称
            tv_manager_id.setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_idcode")); //证件号码
        } else { //显示读取的身份证信息
            IdCard idCard = RealNameStore.getInstance().getIdCard();
            if (idCard != null) {
                tv_manager_id.setText(idCard.idCardNo); //身份证号
                // For another handler, the radio keeps its text and only the ID changes.
                if (!isOtherManager) { //本人时
                    rb_manager_def.setText(idCard.idName); //姓名
                }
            } else {
                // With no card read, the ID is cleared, which then blocks submit.
                tv_manager_id.setText(null);
            }
        }
    }
}
