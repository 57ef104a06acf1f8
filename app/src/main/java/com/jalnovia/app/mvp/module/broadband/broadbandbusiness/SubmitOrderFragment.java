/*
 * Shows the result page of a broadband business order, reading the order bean from the hosting
 * BroadBandOpenActivity in initViews and filling the order, address, package and price rows from
 * it. The success flag read at that moment drives refreshOrderInfo: on success it either starts
 * the PDF e-sign at once or offers the broadband real-name step, and on failure it hides the price
 * row and main button. The main button's current text acts as its state. The shared click listener
 * reads it and onActivityResult rewrites it after signing, so the strings set, compared and
 * written back must stay the same.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.ImageTextTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.broadband.broadbandphone.BroadbandPhoneAuthActivity;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.esign.KdBusinessSignBuilder;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.Map;

public class SubmitOrderFragment extends SimpleBaseFragment {

    /**
     * Taken from the host activity in initViews; every row and every sign builder reads its inner
     * business bean.
     */
    private KdBusinessBean kdBusiness;
    /**
     * Snapshot of isKd_isSucceed taken once in initViews; later changes to the bean do not switch
     * the page branch.
     */
    private boolean succeeded;
    @BindView(R.id.awk)
    LinearLayout ly_phone_kd_auth;
    @BindView(R.id.awl)
    TextView tv_phone_kd_auth;
    @BindView(R.id.eu)
    ImageView _item_iv_tv_p__iv;
    @BindView(R.id.ev)
    TextView _item_iv_tv_p__tv;
    @BindView(R.id.a2v)
    View order_code_line;
    @BindView(R.id.a2w)
    View business_code_line;
    @BindView(R.id.a2x)
    View address_line;
    @BindView(R.id.a2y)
    ImageView info_iv;
    @BindView(R.id.a2z)
    TextView tv_lt;
    @BindView(R.id.a30)
    TextView tv_lb;
    @BindView(R.id.a31)
    TextView tv_r;
    @BindView(R.id.a32)
    TextView tips;
    @BindView(R.id.a33)
    View price_line;
    @BindView(R.id.a35)
    Button over_bt;
    @BindView(R.id.a34)
    TextView tv_fail;
    @BindView(R.id.a36)
    LinearLayout line_fail;
    @BindView(R.id.a37)
    Button restart;
    @BindView(R.id.a38)
    Button exit;

    /**
     * Holders over the included row layouts; initViews creates them before refreshOrderInfo writes
     * into them.
     */
    private ImageTextTextHolder orderCodeRow;
    private ImageTextTextHolder businessCodeRow;
    private ImageTextTextHolder addressRow;
    private ImageTextTextHolder priceRow;
    private BroadBandOpenActivity openActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.ew;
    }

    @Override
    public void initViews() {
        openActivity = (BroadBandOpenActivity) getActivity();
        kdBusiness = openActivity.getBusinessBean();
        succeeded = kdBusiness.getBusinessBean().isKd_isSucceed();
        orderCodeRow = new ImageTextTextHolder(order_code_line);
        businessCodeRow = new ImageTextTextHolder(business_code_line);
        addressRow = new ImageTextTextHolder(address_line);
        priceRow = new ImageTextTextHolder(price_line);
        // Padding is in pixels while setTextSize uses sp, so the 30 and the 20 scale differently
        // across screen densities.
        _item_iv_tv_p__tv.setPadding(0, 30, 0, 0);
        _item_iv_tv_p__tv.setTextSize(20);
        priceRow.getRightText().setTextColor(getResources().getColor(R.color.f5));
        orderCodeRow.getLeftText().setText(R.string.vh);
        orderCodeRow.getLeftText().setTextSize(13);
        orderCodeRow.getRightText().setTextSize(13);
        orderCodeRow.rootView.setBackgroundResource(R.color.gu);
        businessCodeRow.getLeftText().setText(R.string.vc);
        businessCodeRow.getLeftText().setTextSize(13);
        businessCodeRow.rootView.setBackgroundResource(R.color.gu);
        addressRow.getLeftText().setText(R.string.vb);
        addressRow.getLeftText().setTextSize(13);
        addressRow.getRightText().setTextSize(13);
        addressRow.rootView.setBackgroundResource(R.color.gu);
        tips.setText(R.string.uh);
        tips.setTextSize(10);
        priceRow.getLeftText().setText(R.string.vi);
        priceRow.rootView.setBackgroundResource(R.color.gu);
        // All four views share one listener that dispatches on view id.
        over_bt.setOnClickListener(buttonClickListener);
        restart.setOnClickListener(buttonClickListener);
        exit.setOnClickListener(buttonClickListener);
        tv_phone_kd_auth.setOnClickListener(buttonClickListener);
        refreshOrderInfo();
        WebtrendsTracker2.trackPage(PageType.KD_SUBMIT_ORDER);
    }

    private void refreshOrderInfo() {
        if(succeeded) {
            _item_iv_tv_p__iv.setImageResource(R.drawable.a32);
            _item_iv_tv_p__tv.setText(R.string.vg);
            tv_fail.setVisibility( View.GONE);
            line_fail.setVisibility( View.GONE);
            // In this mode signing starts right away without a tap. The button text is set first,
            // so a later tap restarts signing through the permission path.
            if (ESignManager.isKdOpenBusiness()) {
                over_bt.setText(getString(R.string.vd));
                // The auth type is set before the sign starts, so the sign builder starts with it already
                // in place.
                RealNameStore.getInstance().setAuthType(2);
                ESignManager.getInstance().startPdfSignWithoutPermission(this, new KdBusinessSignBuilder(getActivity(), kdBusiness));
            } else {
                // This literal is matched in the click handler and written back by
                // onActivityResult, so it must stay identical in all three places.
                over_bt.setText("宽带实名");
                ly_phone_kd_auth.setVisibility(View.VISIBLE);
            }

        } else {
            _item_iv_tv_p__iv.setImageResource(R.drawable.a0j);
            _item_iv_tv_p__tv.setText(R.string.vf);
            // On failure only the price row and main button are hidden; tv_fail and line_fail keep
            // their layout visibility.
            price_line.setVisibility(View.GONE);
            over_bt.setVisibility( View.GONE );

        }

        // Both branches fill the shared detail rows from the same bean.
        orderCodeRow.getRightText().setText(kdBusiness.getBusinessBean().getOrderId());
        addressRow.getRightText().setText(kdBusiness.getBusinessBean().getAddress());
        info_iv.setImageResource(R.drawable.wo);
        tv_lt.setText(kdBusiness.getBusinessBean().getSolutionName());
        // Values are joined as text. For example, total 199, price 120 and contract 12 show as
        // ￥199, 120元/年 and 12个月合约期. A getter that returns null shows as null.
        priceRow.getRightText().setText("￥" + kdBusiness.getBusinessBean().getTotal_money());
        tv_lb.setText(kdBusiness.getBusinessBean().getPrice() + "元/年");
        tv_r.setText(kdBusiness.getBusinessBean().getContract() + "个月合约期");
    }

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.a35:
                    // The button text decides the action: the sign text restarts signing, the
                    // real-name text asks for confirmation, and any other text just closes the
                    // activity.
                    String title = over_bt.getText().toString();
                    if (getString(R.string.vd).equals(title)) {
                        ESignManager.getInstance().startPdfSignWithPermission(SubmitOrderFragment.this, new KdBusinessSignBuilder(getActivity(), kdBusiness));
                    } else if ("宽带实名".equals(title)) {
                        // The dialog is dismissed for any button; only which == 0 opens phone auth
                        // with the order's mobile and closes this activity.
                        getDialogManager().setTitle("温馨提示").setMessage("根据工信部要求，手机宽带开户须进行实名确认，对于未完成实名的账号将无法正常使用网络。")
                                .setConfirmText("宽带实名")
                                .setOnButtonClickListener((which) -> {
                                    getDialogManager().dismiss();
                                    if (which == 0) {
                                        BroadbandPhoneAuthActivity.startWithPhone(getActivity(),
                                                kdBusiness.getBusinessBean().getMobile());
                                        getActivity().finish();
                                    }
                                }).show();
                    } else {
                        getActivity().finish();
                    }

                    break;
                case R.id.a38:

                    getActivity().finish();
                    break;
                case R.id.a37:
                    // Restarting is delegated to the host activity.
                    openActivity.onMembersAdded();
                    break;
                case R.id.awl:
                    // The auth link skips the dialog and goes straight to phone auth.
                    BroadbandPhoneAuthActivity.startWithPhone(getActivity(), kdBusiness.getBusinessBean().getMobile());
                    getActivity().finish();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7100 is handled; any other result reaches super alone.
        if (requestCode == 7100) {
            if (data != null) {
                String isSucceed = data.getStringExtra("isSucceed");
                // Only an isSucceed of 1 saves the signed record, and the activity then closes in
                // the save callback, not here.
                if ("1".equals(isSucceed)) {
                    String businessId = data.getStringExtra("businessId");
                    Map params = new KdBusinessSignBuilder(getActivity(), kdBusiness).getExtras(businessId, isSucceed);
                    ESignManager.getInstance().saveElectric((AppActivity)getActivity(), params, o -> getActivity().finish());
                }
                // Runs for any non-null result, so after signing the next button tap leads to the
                // real-name dialog.
                over_bt.setText("宽带实名");
            } else {
                // With no result data the activity is closed.
                getActivity().finish();
            }

        }
    }
}
