/*
 * Reads the AddTvBean that the package page put in the intent, writes its fields into the package
 * card and five label and value rows, and sends that same bean to TvOrderPresenter on submit. The
 * pay radio group and initViews both write the pay code into this bean, so the submitted value is
 * whichever was set last. The presenter comes from createPresenter, and onSubmitClick casts it
 * back to TvOrderPresenter.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.TripleTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.tv.TvOrderContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.tv.TvOrderPresenter;

/**
 * Shows the chosen package and order total from the bean, then submits the order. The check and
 * create callbacks do nothing here.
 */
public class KDAddTvOrderInfoFragment extends MvpBaseFragment implements TvOrderContract.TvOrderView {

    @BindView(R.id.yf)
   ImageView icon;
    @BindView(R.id.yg)
    TextView title;
    @BindView(R.id.yi)
    TextView time;
    @BindView(R.id.yh)
    TextView price;
    @BindView(R.id.ye)
    TextView des;

    @BindView(R.id.ya)
    View pay_account;
    @BindView(R.id.yp)
    View contact;
    @BindView(R.id.yq)
    View price_no;
    @BindView(R.id.yb)
    View bd_type;
    @BindView(R.id.yc)
    View address;

    @BindView(R.id.ym)
    RadioGroup pay_group;
    @BindView(R.id.yn)
    RadioButton radio_now;
    @BindView(R.id.yo)
    RadioButton radio_later;

    @BindView(R.id.yr)
    Button sub_button;

    /**
     * Each holder wraps one included row view. Its left text holds the fixed label, and its right
     * text holds the value read from tvBean.
     */
    private TripleTextHolder accountRow;
    private TripleTextHolder contactRow;
    private TripleTextHolder priceRow;
    private TripleTextHolder bdTypeRow;
    private TripleTextHolder addressRow;
    /**
     * Assigned in initViews from the intent extras. The pay listener edits it and onSubmitClick
     * sends it, so both work on this one instance.
     */
    private AddTvBean tvBean;
    @Override
    protected int getLayoutId() {
        return R.layout.ed;
    }

    @Override
    public ActivityPresenter createPresenter() {
        // onSubmitClick casts presenter to TvOrderPresenter, so this must keep returning that type
        // or the cast fails at submit time.
        return createOrderPresenter();
    }

    public TvOrderPresenter createOrderPresenter() {
        return new TvOrderPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void showOrderCreated(String TradeID, String errorCode) {

    }

    @Override
    public void showOrderCheck(String resultCode, String fee, String deposit, String errorCode) {

    }

    @Override
    public void initViews() {
        // The holders wrap the included row views and must exist before any row text is set.
        accountRow = new TripleTextHolder(pay_account);
        bdTypeRow = new TripleTextHolder(bd_type);
        addressRow = new TripleTextHolder(address);
        contactRow = new TripleTextHolder(contact);
        priceRow = new TripleTextHolder(price_no);

        accountRow.getLeftText().setText("宽带账号：");
        bdTypeRow.getLeftText().setText("宽带类型：");
        addressRow.getLeftText().setText("宽带地址：");
        contactRow.getLeftText().setText("联系方式：");
        priceRow.getLeftText().setText("订单金额：");

        sub_button.setText("提交订单");

        // Caps the address value at 10 ems wide, so a long stored string wraps instead of pushing
        // the row.
        addressRow.getRightText().setMaxEms(10);
        highlightRow(accountRow);
        highlightRow(bdTypeRow);
        highlightRow(addressRow);
        highlightRow(contactRow);
        highlightRow(priceRow);
        // This runs before the group listener is set, so no callback fires. That is why the pay
        // code "0" is also written to the bean below.
        radio_later.setChecked(true);
        // With radio_now hidden, the user can only keep the later option.
        radio_now.setVisibility(View.GONE);
        // The price value gets its own text color, unlike the other right-hand texts, which keep
        // the layout's color.
        priceRow.getRightText().setTextColor(getResources().getColor(R.color.f5));


        // Throws if the activity was started without extras.
        tvBean=getActivity().getIntent().getExtras().getParcelable("ADDTVBEAN");
        // If the bean is missing, the rows keep only their labels and a toast asks the user to go
        // back.
        if(tvBean!=null){
            accountRow.getRightText().setText(tvBean.getMobile());
            bdTypeRow.getRightText().setText(tvBean.getBd_type());
            // The address field holds what the package page stored from its order check reply, not
            // an address the user typed.
            addressRow.getRightText().setText(tvBean.getAddress());
            contactRow.getRightText().setText(tvBean.getMobile());
            des.setText(tvBean.getDes());
            // CommonStrParam1 is the sub name that the package page copied from the selected
            // solution.
            title.setText(tvBean.getCommonStrParam1());
            // A contract of "12" shows as "12个合约期".
            time.setText(tvBean.getTime()+"个合约期");
            // Month_fee is the rent fee description text, shown as it is with no formatting.
            price.setText(tvBean.getMonth_fee());
            //默认与选中的radio_later一致
            tvBean.setCommonIntParam_pay("0");
            // All_price was already formatted by the package page, for example "￥130", so it is
            // not recomputed here.
            priceRow.getRightText().setText(tvBean.getAll_price());
        }else{
            ToastHelper.getInstance().showLong("获取上级数据出错，请返回上一步。");
        }

        sub_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitClick(view);
            }
        });

        // Set after radio_later was checked, so this listener only reacts to later changes in the
        // checked button.
        pay_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.yn:
                        // "2" is sent for the now option and "0" for the later option.
                        tvBean.setCommonIntParam_pay("2");

                        break;
                    case R.id.yo:
                        tvBean.setCommonIntParam_pay("0");
                        break;
                    default:

                        break;
                }
            }
        });

    }

    /**
     * Gives the row's root view the color resource gu as its background. All five rows are passed
     * through this.
     */
    private void highlightRow(TripleTextHolder tripleTextHolder) {
        tripleTextHolder.itemView.setBackgroundResource(R.color.gu);
    }

    //发起订单提交请求
    final void onSubmitClick(View view) {
        ((TvOrderPresenter) presenter).submitOrder(tvBean);
    }

}
