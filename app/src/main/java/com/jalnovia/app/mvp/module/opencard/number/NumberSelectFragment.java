/*
 * Runs the screen where the user picks a card type, a package and a phone number, reads an ID
 * card, enters a contact phone, and then submits or pays for the order. The card type and package
 * can arrive preset in the host activity's intent. Otherwise they come back from picker screens
 * through onActivityResult. The presenter calls back into clearSelectedNumber, showNumberDetail
 * and showOrderResult. The picked number itself is held in NumberOrderManager, and
 * checkSubmitButtonsEnabledState reads it together with idCard and the phone text. applyDiscount
 * turns the chosen discount into the order amount and decides whether the pay bar or the next
 * button is shown. initViews must run before any callback, because it creates brandHolder and
 * discountAdapter, which the other methods use directly.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SolutionAdapter;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberPackageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberTypeGsonBean;
import com.jalnovia.app.mvp.module.base.TextChangedWatcher;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.presenter.number.NumberDetailContract;
import com.jalnovia.app.mvp.presenter.number.NumberSelectPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class NumberSelectFragment extends MvpBaseFragment implements NumberDetailContract.NumberDetailView {
    @BindView(R.id.abp)
    TextView tv_card_type;
    @BindView(R.id.ah4)
    TextView tv_select_card_type;
    @BindView(R.id.ah5)
    TextView tv_reselect_card_type;
    @BindView(R.id.ah1)
    TextView tv_package;
    @BindView(R.id.agx)
    TextView tv_select_package;
    @BindView(R.id.ah6)
    TextView tv_reselect_package;
    @BindView(R.id.ah7)
    RelativeLayout ly_select_number;
    @BindView(R.id.ah8)
    LinearLayout ly_select_activity;
    @BindView(R.id.ah_)
    TextView tv_reselect;
    @BindView(R.id.ah9)
    TextView tv_number;
    @BindView(R.id.ahd)
    TextView tv_read_card;
    @BindView(R.id.ac9)
    TextView tv_card_name;
    @BindView(R.id.ac_)
    TextView tv_card_no;
    @BindView(R.id.ahe)
    EditText et_link_tel;
    @BindView(R.id.ahf)
    ImageView iv_link_tel_clean;
    @BindView(R.id.agy)
    TextView tv_next;
    @BindView(R.id.aha)
    LinearLayout ly_activity;//优惠列表
    @BindView(R.id.ahb)
    XRecyclerView rec_activity;
    @BindView(R.id.ahc)
    TextView tv_activity_detail;
    @BindView(R.id.ab0)
    TextView tv_fee;
    @BindView(R.id.ahg)
    RelativeLayout ly_pay;
    @BindView(R.id.ahi)
    TextView tv_total_price;
    @BindView(R.id.ahh)
    TextView tv_pay;

    /**
     * Order bean loaded from NumberOrderManager in initViews; showNumberDetail writes the number's
     * brand into it and the submit click reads it back for submitOrder.
     */
    private NumberBean brandHolder;
    private SolutionAdapter discountAdapter;
    /**
     * Backing list shared with discountAdapter; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps showing this same list.
     */
    private List<NumberDetailGsonBean.DiscountBean.InfosBean> discountInfos = new ArrayList<>();
    private IdCard idCard;
    private NumberTypeGsonBean.ItemlistBean numberType;
    private NumberPackageGsonBean.ItemListBean.BusinessinfoBean packageInfo;
    /**
     * Undiscounted price of the currently shown number; applyDiscount starts from it and
     * clearSelectedNumber resets it to 0.
     */
    private double price;

    @Override
    protected int getLayoutId() {
        return R.layout.hu;
    }

    /**
     * Shows the read card's name and number, then rechecks the buttons, since an ID card is one of
     * the three conditions for submitting; idCard must not be null and the views must already be
     * bound.
     */
    public void setIdCard(IdCard idCard) {
        this.idCard = idCard;
        tv_card_name.setText(idCard.idName);
        tv_card_no.setText(idCard.idCardNo);
        checkSubmitButtonsEnabledState();
    }

    /**
     * A single debounced listener serves every view passed to bindClickListeners and dispatches on
     * the clicked view's id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.agx://选择套餐
                case R.id.ah6://重新选择套餐
                    // A result with request code 1002 and RESULT_OK is handled in onActivityResult
                    // and passed to setPackage.
                    NumberPackageActivity.start(NumberSelectFragment.this, numberType, packageInfo);
                    break;
                case R.id.ahh://支付
                case R.id.agy://下一步
                    // Next and pay share one path: both require a package, then submit with
                    // whatever discount the adapter has selected, which is null when the number
                    // has no discounts.
                    if (packageInfo == null) {
                        ToastHelper.getInstance().showLong("请先选择套餐");
                        return;
                    }
                    NumberDetailGsonBean.DiscountBean.InfosBean infosBean = discountAdapter.getSelectedInfo();
                    ((NumberSelectPresenter) presenter).submitOrder(idCard, et_link_tel.getText().toString(), brandHolder.getBrand(), packageInfo, infosBean);
                    break;
                case R.id.ah7://选择号码
                case R.id.ah_://重新选择号码
                    // Numbers are loaded by package code, so without a package the request is
                    // refused with a toast.
                    if (packageInfo == null) {
                        ToastHelper.getInstance().showLong("请先选择套餐");
                        return;
                    }
                    ((NumberSelectPresenter) presenter).loadNumbers(packageInfo.getPackagecode());
                    break;
                case R.id.ahd://读卡
                    RealNameReadCardActivity.startPreFeeWhiteCard((AppActivity) getActivity(), "", NumberSelectActivity.class);
                    break;
                case R.id.ahf://清除电话号码
                    // Clearing the text fires the watcher set in initViews, which hides the clear
                    // icon and disables both submit buttons.
                    et_link_tel.setText(null);
                    break;
                case R.id.ah4://选择卡类型
                case R.id.ah5://重新选择卡类型
                    // Returns with request code 1001, which onActivityResult treats as a new card
                    // type.
                    NumberTypeActivity.startForResult(NumberSelectFragment.this, numberType);
                    break;
            }
        }
    };

    /**
     * Puts the number part back into its empty state: the picker is shown, fee and total drop to
     * zero both on screen and in the presenter's order amount, the discount list and its selection
     * are emptied, and next replaces pay. It is called by the presenter and at the end of every
     * setPackage.
     */
    @Override
    public void clearSelectedNumber() {
        activateNumber(false);
        tv_number.setText(null);
        tv_fee.setText("0元");
        tv_total_price.setText("￥0.00");
        ((NumberSelectPresenter) presenter).setOrderAmount(0);
        price = 0;
        discountInfos.clear();
        discountAdapter.setSelectedInfo(null);
        discountAdapter.notifyDataSetChanged();
        ly_pay.setVisibility(View.GONE);
        tv_next.setVisibility(View.VISIBLE);
        checkSubmitButtonsEnabledState();
    }

    @Override
    public void showNumberDetail(NumberListGsonBean.NumberlistBean.ServnuminfoBean bean, NumberDetailGsonBean.DiscountBean detail) {
        activateNumber(true);
        String s = bean.getMobileno();
        // Groups the number as 3, 4 and the rest, e.g. "13812345678" becomes "138 1234 5678";
        // mobileno needs at least 7 characters.
        s = s.substring(0, 3) + " " + s.substring(3, 7) + " " + s.substring(7);
        tv_number.setText(s);
        brandHolder.setBrand(detail.getBrand());
        //refresh
        discountInfos.clear();
        if (detail.getInfos() != null) {
            discountInfos.addAll(detail.getInfos());
        }
        // Selecting the first entry keeps the adapter highlight, detail text, fee and total
        // describing the same discount.
        discountAdapter.setSelectedInfo(discountInfos.size() > 0 ? discountInfos.get(0) : null);
        tv_activity_detail.setText(discountInfos.size() > 0 ? discountInfos.get(0).getSolutiondes() : "");
        discountAdapter.notifyDataSetChanged();
        tv_fee.setText(discountInfos.size() > 0 ? discountInfos.get(0).getAccount() + "元" : "0元");
        // The discount section is hidden when the detail has no discounts.
        ly_activity.setVisibility(discountInfos.size() == 0 ? View.GONE : View.VISIBLE);
        // price must be set before applyDiscount runs, because applyDiscount reads it.
        price = detail.getPrice();
        applyDiscount(discountInfos.size() > 0 ? discountInfos.get(0) : null);
        checkSubmitButtonsEnabledState();
    }

    /**
     * Sets the payable amount and the control that submits it. With price 50 and any ordinary
     * discount, the presenter gets 50, the total reads "￥50.00", and pay is shown instead of next.
     * With either of the two listed solution ids, the amount is 0, the total reads "￥0.00", and
     * next is shown. The discount's own account value only appears in tv_fee and never changes the
     * amount.
     */
    private void applyDiscount(NumberDetailGsonBean.DiscountBean.InfosBean infosBean) {
        double mayPrice = price;
        if (infosBean != null) {
            String solutionCode = infosBean.getSolutionid();
            // Only an exact match with one of these two ids zeroes the amount; any other id, or a
            // null discount, keeps the full price.
            if ("prod.10086000012988".equals(solutionCode) || "prod.10086000008454".equals(solutionCode)) {
                mayPrice = 0;//这两个方案不收费
            }
        }
        ((NumberSelectPresenter) presenter).setOrderAmount(mayPrice);
        tv_total_price.setText(String.format("￥%s", NumberUtils.getTwoDecimalFormat().format(mayPrice)));
        ly_pay.setVisibility(mayPrice > 0 ? View.VISIBLE : View.GONE);
        tv_next.setVisibility(mayPrice > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores success as the pay-flow flag in NumberOrderManager. On success it hides every control
     * that changes type, package, number, ID card or phone and detaches discount clicks, so the
     * submitted order can't be edited. On failure only the flag is cleared and the screen stays
     * editable.
     */
    @Override
    public void showOrderResult(boolean success) {
        NumberOrderManager.getInstance().setInPayFlow(success);
        if (success) {
            tv_select_card_type.setVisibility(View.GONE);
            tv_reselect_card_type.setVisibility(View.GONE);
            tv_select_package.setVisibility(View.GONE);
            tv_reselect_package.setVisibility(View.GONE);
            ly_select_number.setVisibility(View.GONE);
            tv_reselect.setVisibility(View.GONE);
            tv_read_card.setVisibility(View.GONE);
            iv_link_tel_clean.setVisibility(View.GONE);
            et_link_tel.setEnabled(false);
            discountAdapter.setOnItemClickListener(null);
        }
    }

    @Override
    public void initViews() {
        //获取订单数据
        brandHolder = NumberOrderManager.getInstance().loadNumberBean();
        // The same "typeBean" and "packageBean" keys are used by the picker results in
        // onActivityResult.
        numberType = getActivity().getIntent().getParcelableExtra("typeBean");
        packageInfo = getActivity().getIntent().getParcelableExtra("packageBean");
        //初始化界面参数
        if (numberType != null) {
            tv_card_type.setText(numberType.getText());
        }
        if (tv_package != null && packageInfo != null) {
            tv_package.setText(packageInfo.getPackagename());
        }
        //绑定
        bindClickListeners(
                tv_select_card_type, tv_reselect_card_type,
                tv_select_package, tv_reselect_package,
                ly_select_number, tv_reselect,
                tv_read_card, iv_link_tel_clean,
                tv_next, tv_pay);
        // Each edit toggles the clear icon (INVISIBLE keeps its space) and rechecks the submit
        // buttons.
        et_link_tel.addTextChangedListener(new TextChangedWatcher(new TextChangedWatcher.OnTextChanged() {
            @Override
            public void onTextChanged(String text) {
                iv_link_tel_clean.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
                checkSubmitButtonsEnabledState();
            }
        }));
        // Creates discountAdapter, which clearSelectedNumber, showNumberDetail and the submit
        // click all use.
        setupActivityList();
        activateNumber(false);
    }

    /**
     * Exactly one of the number picker and the discount panel is visible: the picker when no
     * number is selected, the panel when one is.
     */
    private void activateNumber(boolean selected) {
        ly_select_number.setVisibility(selected ? View.GONE : View.VISIBLE);
        ly_select_activity.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    private void bindClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * Next and pay follow the same rule: a number held in NumberOrderManager, an ID card, and a
     * contact phone of exactly 11 characters. Only the length is checked, so a 10-character entry
     * like "1381234567" disables both.
     */
    private void checkSubmitButtonsEnabledState() {
        boolean hasNumber = NumberOrderManager.getInstance().getServNumInfo() != null;
        boolean hasIdCard = idCard != null;
        String phone = et_link_tel.getText().toString();
        boolean phoneValid = !TextUtils.isEmpty(phone) && phone.length() == 11;
        tv_next.setEnabled(hasNumber && hasIdCard && phoneValid);
        tv_pay.setEnabled(hasNumber && hasIdCard && phoneValid);
    }

    /**
     * Wires the discount list to discountInfos. Tapping an entry makes it the selected one and
     * repeats the same text, fee and pricing steps that showNumberDetail applies to the default
     * first entry.
     */
    private void setupActivityList() {
        discountAdapter = new SolutionAdapter(getActivity(), discountInfos);
        discountAdapter.setOnItemClickListener((view, info, position) -> {
            discountAdapter.setSelectedInfo(info);
            discountAdapter.notifyDataSetChanged();
            tv_activity_detail.setText(info.getSolutiondes());
            tv_fee.setText(info.getAccount() + "元");

            applyDiscount(info);
        });
        RecyclerViewHelper.setupGridList((AppActivity) getActivity(), rec_activity, discountAdapter, 2);
    }

    /**
     * Every presenter call in this fragment casts to NumberSelectPresenter, which relies on this
     * factory.
     */
    @Override
    public NumberSelectPresenter createPresenter() {
        return new NumberSelectPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Request 1001 is a new card type, which invalidates the package, so setPackage(null) clears
     * both the package and the number. Request 1002 is a new package. Any other result code is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            //重新初始化
            numberType = data.getParcelableExtra("typeBean");
            tv_card_type.setText(numberType.getText());
            setPackage(null);
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            setPackage(data.getParcelableExtra("packageBean"));
        }
    }

    @Override
    public void onPause() {
        // Dismisses the presenter's progress dialog whenever the fragment pauses, for example when
        // a picker screen opens on top.
        if (((NumberSelectPresenter) presenter).progressDialog != null) {
            ((NumberSelectPresenter) presenter).progressDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * If a number is already held and no order is in the pay flow, it first asks the presenter to
     * select a number bean whose mobileno is "-1". It then stores the package and swaps the select
     * and reselect labels (INVISIBLE keeps their space). Finally it drops the loaded number groups
     * and resets the number state, so any package change, including null, means picking a number
     * again.
     */
    public void setPackage(NumberPackageGsonBean.ItemListBean.BusinessinfoBean info) {
        if (NumberOrderManager.getInstance().getServNumInfo() != null && !NumberOrderManager.getInstance().isInPayFlow()) {
            //已选过号码且不在支付流程中
            NumberListGsonBean.NumberlistBean.ServnuminfoBean s = new NumberListGsonBean.NumberlistBean.ServnuminfoBean();
            s.setMobileno("-1");
            ((NumberSelectPresenter) presenter).selectNumber(s);
        }
        this.packageInfo = info;
        tv_package.setText(packageInfo == null ? null : packageInfo.getPackagename());
        tv_select_package.setVisibility(packageInfo == null ? View.VISIBLE : View.INVISIBLE);
        tv_reselect_package.setVisibility(packageInfo == null ? View.INVISIBLE : View.VISIBLE);
        ((NumberSelectPresenter) presenter).clearNumberGroups();
        clearSelectedNumber();
    }

    /**
     * Hands everything to the presenter by calling selectNumber with null.
     */
    public void releaseNumberAndFinish() {
        ((NumberSelectPresenter) presenter).selectNumber(null);
    }
}
