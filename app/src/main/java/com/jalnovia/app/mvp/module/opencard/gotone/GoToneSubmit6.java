/*
 * Shows a read-only order confirmation and then submits the order. The data comes from a
 * GoToneBean in the fragment arguments, plus ID-card and contact details read from
 * PreferenceStore. initViews fills one TripleTextHolder row per field through buildInfoRow,
 * collapses the detail rows and selects the default handler button, which through onCheckedChanged
 * and setManagerMode stores the handler flag and shows an ID number. The next button needs a
 * handler ID first. It then runs a PaymentManager checkout when an amount is due and not yet paid,
 * otherwise it goes straight to submitOrder. submitOrder's dialog hands the bean to
 * CommitOrderPresenter, and showCommitResult opens GotoneSuccessActivity on success.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.viewholder.TripleTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.PayCallbackParams;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.module.pay.PaymentManager;
import com.jalnovia.app.mvp.presenter.gotone.CommitOrderContract;
import com.jalnovia.app.mvp.presenter.gotone.CommitOrderPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoToneSubmit6 extends MvpBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CommitOrderContract.CommitOrderView {

    /**
     * Each plain View bound below is the root of one info row that buildInfoRow wraps in a
     * TripleTextHolder; GoToneSubmit6_ViewBinding assigns all these fields.
     */
    @BindView(R.id.ab7)
    View name_view;
    @BindView(R.id.ab8)
    View sex_view;
    @BindView(R.id.ab9)
    View card_no_view;
    @BindView(R.id.ab_)
    View address_view;
    @BindView(R.id.aba)
    View contract_view;
    @BindView(R.id.abb)
    View contract_phone_view;
    @BindView(R.id.abc)
    View contract_address_view;
    @BindView(R.id.abe)
    View order_no_view;
    @BindView(R.id.abf)
    View phone_no_view;
    @BindView(R.id.abg)
    View main_package_view;
    @BindView(R.id.abh)
    View main_preferential_view;
    @BindView(R.id.abi)
    View jm_view;
    @BindView(R.id.abj)
    View new_view;
    @BindView(R.id.abk)
    View pwd_view;
    @BindView(R.id.abl)
    View money_view;
    @BindView(R.id.ab6)
    Button go_next;
    @BindView(R.id.abm)
    EditText et_remark;
    @BindView(R.id.abd)
    ImageView iv_open_close;

    @BindView(R.id.b5n) RadioGroup rg_manager;
    @BindView(R.id.b5o)
    RadioButton rb_manager_def;
    @BindView(R.id.b5r)  TextView tv_manager_readcard;
    @BindView(R.id.b5q) TextView tv_manager_id;
    @BindView(R.id.b5m)
    LinearLayout ly_manager_root;

    /**
     * Read from the arguments in initViews, then given a remark and a pay type before it is
     * committed and passed to the success screen.
     */
    private GoToneBean goToneBean;

    /**
     * orderAmount is orderFee divided by 100, so "1250" gives 12.5; when orderFee is empty,
     * orderAmount keeps its previous value, 0.0 on a fresh instance, and checkout is skipped.
     */
    private String orderFee;
    private double orderAmount;
    /**
     * Set once checkout succeeds, so a later tap on the next button goes straight to submitOrder
     * without another checkout; initViews resets it to false.
     */
    private boolean paymentDone = false;

    /**
     * Fills the left title and right value of a row and caps the value at 12 ems and two lines
     * with an end ellipsis, so long plan lists stay within the row; the holder is returned so a
     * caller can style it further, as the amount row does.
     */
    private TripleTextHolder buildInfoRow(View root, String title, String rightStr) {
        TripleTextHolder holder = new TripleTextHolder(root);
        holder.getLeftText().setText(title);
        holder.getRightText().setText(rightStr);
        holder.itemView.setBackgroundResource(R.color.gu);
        holder.getRightText().setMaxEms(12);
        holder.getRightText().setMaxLines(2);
        holder.getRightText().setEllipsize(TextUtils.TruncateAt.END);
        return holder;
    }

    /**
     * Only the sex, ID-number, address and contact rows toggle; the name and order rows stay
     * shown. onClick reads sex_view as the current state, so these rows and the arrow image must
     * change together.
     */
    private void setDetailVisible(boolean visible) {
        sex_view.setVisibility(visible ? View.VISIBLE : View.GONE);
        card_no_view.setVisibility(visible ? View.VISIBLE : View.GONE);
        address_view.setVisibility(visible ? View.VISIBLE : View.GONE);
        contract_view.setVisibility(visible ? View.VISIBLE : View.GONE);
        contract_phone_view.setVisibility(visible ? View.VISIBLE : View.GONE);
        contract_address_view.setVisibility(visible ? View.VISIBLE : View.GONE);
        iv_open_close.setImageResource(visible ? R.drawable.y5 : R.drawable.y4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gk;
    }

    /**
     * The host must be a GoToneOpenActivity or the cast throws; a failed commit does nothing here.
     */
    @Override
    public void showCommitResult(boolean success) {
        if (success) {
            ((GoToneOpenActivity) getActivity()).needsRealName = true;
            GotoneSuccessActivity.launch(getActivity(), goToneBean);
        }
    }

    @Override
    public void initViews() {
        // Both the bean and the stored IdCard are dereferenced below without null checks.
        goToneBean = getArguments().getParcelable("GoToneBean");
        IdCard idCard = (IdCard) PreferenceStore.getInstance().get("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);

        String mainPreStr = "";
        String jmStr = "";
        String newPreStr = "";
        paymentDone = false;
        // The first bean's name wins; the second bean's name is used only when the first is null,
        // and only then does the third bean's name go into jmStr.
        GoToneBean.TXFABean mainProductBean = goToneBean.getTXFABean1();
        GoToneBean.TXFABean jianMianBean = goToneBean.getTXFABean2();
        GoToneBean.TXFABean createBean = goToneBean.getTXFABean3();
        List<GoToneBean.TXFABean> otherTXFA = goToneBean.getTXFABean4();
        if (mainProductBean != null) {
            mainPreStr = mainProductBean.getProdName();
        } else if (jianMianBean != null) {
            mainPreStr = jianMianBean.getProdName();
            if (createBean != null) {
                jmStr = createBean.getProdName();
            }
        }

        // Non-null entries are joined with a full-width comma, so names A, B, C give "A，B，C".
        if (otherTXFA != null && otherTXFA.size() > 0) {
            for (GoToneBean.TXFABean txfaBean : otherTXFA) {
                if (txfaBean != null) {
                    String currProdName = txfaBean.getProdName();
                    if (TextUtils.isEmpty(newPreStr)) {
                        newPreStr += currProdName;
                    } else {
                        newPreStr += "，" + currProdName;
                    }
                }
            }
        }

        orderFee = goToneBean.getOrderFee();
        if (!TextUtils.isEmpty(orderFee)) {
            orderAmount = Double.parseDouble(orderFee) / 100.0;
        }
        // Formatted with NumberUtils' two-decimal format, so 12.5 is shown with two decimals after
        // the "¥" sign.
        String moneyStr = "¥" + NumberUtils.getTwoDecimalFormat().format(orderAmount);
        buildInfoRow(name_view, "客户姓名", idCard.idName);
        buildInfoRow(sex_view, "客户性别", idCard.idSex);
        buildInfoRow(card_no_view, "证件号码", idCard.idCardNo);
        buildInfoRow(address_view, "证件地址", idCard.idAddress);
        buildInfoRow(contract_view, "联系人", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_NAME"));
        buildInfoRow(contract_phone_view, "联系电话", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_TEL"));
        buildInfoRow(contract_address_view, "联系地址", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_ADDRESS"));
        buildInfoRow(order_no_view, "订单编号", goToneBean.getOrderId());
        buildInfoRow(phone_no_view, "手机号码", goToneBean.getPhone_num());
        buildInfoRow(main_package_view, "主套餐", goToneBean.getPackage_name());
        buildInfoRow(main_preferential_view, "优惠主方案", mainPreStr);
        buildInfoRow(jm_view, "预存减免方案", jmStr);
        buildInfoRow(new_view, "新开户优惠方案", newPreStr);
        // The password row always shows a fixed mask, whatever the bean holds.
        buildInfoRow(pwd_view, "服务密码", "*******");
        TripleTextHolder holder = buildInfoRow(money_view, "应收款", moneyStr);
        holder.getRightText().setTextColor(getResources().getColor(R.color.f5));

        go_next.setOnClickListener(this);
        iv_open_close.setOnClickListener(this);
        // Listeners are attached first so the toggle works once the details start collapsed.
        setDetailVisible(false);

        tv_manager_readcard.setOnClickListener(this);
        rg_manager.setOnCheckedChangeListener(this);
        // The group listener is set just before this, so if the check changes, onCheckedChanged
        // runs setManagerMode(false) and fills tv_manager_id.
        rb_manager_def.setChecked(true);

    }

    /**
     * Stores whether another handler was chosen and shows RealNameStore's ID number, or clears it
     * when there is none. Only in default mode does the default button take the card's name. The
     * read-card link is enabled only in other-handler mode. tv_manager_id is the text the next
     * button checks.
     */
    public void setManagerMode(boolean checked) {
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_IS_OTHER_MANAGER", checked);
        IdCard idCard = RealNameStore.getInstance().getIdCard();
        if(idCard != null) {
            tv_manager_id.setText(idCard.idCardNo);
            if(!checked)
                rb_manager_def.setText(idCard.idName);
        } else {
            tv_manager_id.setText(null);
        }
        tv_manager_readcard.setEnabled(checked);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createCommitOrderPresenter();
    }

    /**
     * The host must be an AppActivity; submitOrder casts presenter back to CommitOrderPresenter.
     */
    public CommitOrderPresenter createCommitOrderPresenter() {
        return new CommitOrderPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10001 with RESULT_OK is handled: the pay type from the result is stored and
        // the order goes through the confirmation dialog.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            String payType = data.getStringExtra("payType");
            goToneBean.setPayType(payType);
            submitOrder();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // b5o selects default mode and b5p other-handler mode; any other id is ignored.
        switch (checkedId){
            case R.id.b5o:
                setManagerMode(false);
                break;
            case R.id.b5p:
                setManagerMode(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.abd:
                // A hidden sex row means collapsed, so the tap expands, and the reverse.
                setDetailVisible(sex_view.getVisibility() == View.GONE);
                break;
            case R.id.ab6:
                // Empty until setManagerMode finds an ID card, which blocks submission with a
                // toast.
                String managerId = tv_manager_id.getText().toString();
                if (TextUtils.isEmpty(managerId)) {
                    ToastHelper.getInstance().showByKey("Pe0025", "请先录入经办人");
                    return;
                }

                goToneBean.setRemark(et_remark.getText().toString());
                // Checkout is sent orderFee, or the bean's fee when orderFee is empty. A failed or
                // cancelled checkout leaves paymentDone false, so the next tap starts checkout
                // again.
                if (orderAmount > 0 && !paymentDone) {//有现金支付的话
                    PaymentManager.getInstance().startCheckout(getActivity(), new PayCallbackParams(goToneBean.getMciOrderId(), TextUtils.isEmpty(orderFee)?goToneBean.getOrderFee():orderFee,"b"), (success, payType, reason) -> {
                        if (success) {
                            paymentDone = true;
                            goToneBean.setPayType(payType);
                            submitOrder();
                        }
                    });
                } else {
                    submitOrder();
                }
                break;
            case R.id.b5r:
                // Opens card reading with GoToneOpenActivity as the class and 3 as the step.
                RealNameReadCardActivity.startWithClassAndStep(getActivity(), GoToneOpenActivity.class, 3);
        }
    }

    /**
     * Every submission path ends here. The message is the "Tc0008" template (with R.string.op as
     * the other argument) with the phone number substituted for "number"; any button other than
     * index 0 only dismisses the dialog.
     */
    private void submitOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("number", goToneBean.getPhone_num());
        getDialogManager().setTitle("确认提交").setMessage(StringConfig.getInstance().getFormattedString("Tc0008",getString(R.string.op),map)).setLeftButton(getString(R.string.ol)).setRightButton(getString(R.string.oo))
                .setOnButtonClickListener(i -> {
                    // the first button confirms the submission
                    if (i == 0) {
                        ((CommitOrderPresenter) presenter).commitOrder(goToneBean, TextUtils.isEmpty(orderFee)?goToneBean.getOrderFee():orderFee);
                    } else
                        getDialogManager().dismiss();
                }).show();
    }
}
