/*
 * Shows the outcome of a submitted broadband order and offers the next actions. initViews reads
 * the success flag and openType from the host BroadBandOpenActivity and wraps the four row views
 * in ImageTextTextHolder. It then calls showResult, which fills the page from the "kd_open_config"
 * preference group. On success, signing starts at once when ESignManager.isKdOpen is true;
 * otherwise, for openType 1, a real-name button is offered. The main button's action depends on
 * its current label, and onActivityResult changes that label after signing returns with request
 * code 7100.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.util.PreferenceStore;
import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.ImageTextTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.broadband.broadbandphone.BroadbandPhoneAuthActivity;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.esign.KdOpenSignBuilder;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.Map;

/**
 * 显示宽带开户订单提交结果
 */
public class SubmitOrderFragment extends SimpleBaseFragment {
    @BindView(R.id.ly_phone_kd_auth)
    LinearLayout ly_phone_kd_auth;
    TextView tv_phone_kd_auth;

    @BindView(R.id.order_code_line)
    View order_code_line;
    private ImageTextTextHolder orderCodeRow;

    @BindView(R.id.business_code_line)
    View business_code_line;
    private ImageTextTextHolder businessCodeRow;

    @BindView(R.id.address_line)
    View address_line;
    private ImageTextTextHolder addressRow;

    @BindView(R.id.price_line)
    View price_line;
    private ImageTextTextHolder priceRow;

    @BindView(R.id.a35)
    Button over_bt;
    @BindView(R.id.a37)
    Button restart;
    @BindView(R.id.a38)
    Button exit;
    @BindView(R.id.tips)
    TextView tips;//温馨提示

    private BroadBandOpenActivity activity;
    /**
     * Copied from activity.autoAdvance in initViews; true selects the success branch in
     * showResult.
     */
    private boolean succeeded;
    /**
     * Copied from activity.nameCheckState; 1 keeps the page open after signing and switches to the
     * real-name label, while other values finish the activity instead.
     */
    private int openType = 1;

    @BindView(R.id._item_iv_tv_p__iv)
    ImageView _item_iv_tv_p__iv;
    @BindView(R.id._item_iv_tv_p__tv)
    TextView _item_iv_tv_p__tv;
    @BindView(R.id.tv_fail)
    TextView tv_fail;
    @BindView(R.id.tv_lb)
    TextView tv_lb;
    @BindView(R.id.tv_lt)
    TextView tv_lt;
    @BindView(R.id.info_iv)
    ImageView info_iv;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.line_fail)
    LinearLayout line_fail;


    /**
     * Must run after the row holders are created in initViews, since it writes into their
     * right-hand texts.
     */
    private void showResult() {
        if (succeeded) {
            _item_iv_tv_p__iv.setImageResource(R.drawable.a32);
            _item_iv_tv_p__tv.setText(R.string.vg);
            tv_fail.setVisibility(View.GONE);
            line_fail.setVisibility(View.GONE);
            // With signing enabled, the main button gets the R.string.vd text, and signing starts
            // for this fragment; its result returns to onActivityResult.
            if (ESignManager.isKdOpen()) {
                over_bt.setText(getString(R.string.vd));
                RealNameStore.getInstance().setAuthType(2);
                ESignManager.getInstance().startPdfSignWithoutPermission(this, new KdOpenSignBuilder(getActivity()));
            } else {
                if (openType == 1) {
                    over_bt.setText("宽带实名");
                    ly_phone_kd_auth.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // On failure, the price row and the main button are hidden, leaving only restart and
            // exit.
            _item_iv_tv_p__iv.setImageResource(R.drawable.a0j);
            _item_iv_tv_p__tv.setText(R.string.vf);
            price_line.setVisibility(View.GONE);
            over_bt.setVisibility(View.GONE);
        }

        // These rows are filled on both outcomes from values saved earlier under "kd_open_config".
        orderCodeRow.getRightText().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_order_no"));
        addressRow.getRightText().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_address"));
        info_iv.setImageResource(R.drawable.wo);
        tv_lt.setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_name"));
        // Prefixes a fullwidth yen sign, so a stored total of "120" shows as "￥120".
        priceRow.getRightText().setText("\uffe5" + PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_totleMoney"));
        // For example, a service price of "50" shows as "50元/年", and a contract of "24" shows as
        // "24个月合约期".
        tv_lb.setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_price_service") + "元/年");
        tv_r.setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_contract") + "个月合约期");
    }


    @Override
    public void initViews() {

        activity = (BroadBandOpenActivity) getActivity();
        // autoAdvance and nameCheckState must already be set on the activity when this fragment is
        // created.
        succeeded = activity.autoAdvance;
        openType = activity.nameCheckState;

        orderCodeRow = new ImageTextTextHolder(order_code_line);
        businessCodeRow = new ImageTextTextHolder(business_code_line);
        addressRow = new ImageTextTextHolder(address_line);
        priceRow = new ImageTextTextHolder(price_line);


        // setPadding takes pixels, while setTextSize with a single argument uses sp.
        _item_iv_tv_p__tv.setPadding(0, 30, 0, 0);
        _item_iv_tv_p__tv.setTextSize(20);

        priceRow.getRightText().setTextColor(getResources().getColor(R.color.f5));
        orderCodeRow.getLeftText().setText(R.string.vh);
        orderCodeRow.getLeftText().setTextSize(13);
        orderCodeRow.getRightText().setTextSize(13);
        orderCodeRow.itemView.setBackgroundResource(R.color.gu);

        businessCodeRow.getLeftText().setText(R.string.vc);
        businessCodeRow.getLeftText().setTextSize(13);
        businessCodeRow.itemView.setBackgroundResource(R.color.gu);

        addressRow.getLeftText().setText(R.string.vb);
        addressRow.getLeftText().setTextSize(13);
        addressRow.getRightText().setTextSize(13);
        addressRow.itemView.setBackgroundResource(R.color.gu);

        tips.setText(R.string.uh);
        tips.setTextSize(10);

        priceRow.getLeftText().setText(R.string.vi);
        priceRow.itemView.setBackgroundResource(R.color.gu);

        over_bt.setOnClickListener(clickListener);
        restart.setOnClickListener(clickListener);
        exit.setOnClickListener(clickListener);
        tv_phone_kd_auth.setOnClickListener(clickListener);

        // Runs last because it depends on succeeded, openType and the holders set above.
        showResult();

        // 提交订单页面埋点
        WebtrendsTracker2.trackPage(PageType.KD_SUBMIT_ORDER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ew;
    }

    /**
     * One listener serves all buttons and dispatches by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);
            int id = v.getId();
            switch (id) {
                case R.id.a35:
                    // The label set by showResult or onActivityResult decides the action. The
                    // R.string.vd text restarts signing, "宽带实名" opens the real-name dialog, and
                    // any other label just finishes the activity.
                    String label = over_bt.getText().toString();
                    if (getString(R.string.vd).equals(label)) {
                        ESignManager.getInstance().startPdfSignWithPermission(SubmitOrderFragment.this, new KdOpenSignBuilder(getActivity()));
                    } else if ("宽带实名".equals(label)) {
                        // 宽带实名认证
                        getDialogManager().setTitle("温馨提示")
                                .setMessage("根据工信部要求，手机宽带开户须进行实名确认，对于未完成实名的账号将无法正常使用网络。")
                                .setPositiveText("宽带实名")
                                .setItemListener(position -> {
                                    getDialogManager().dismiss();
                                    // Only position 0 proceeds: it opens phone authentication with
                                    // the stored account mobile and closes this page.
                                    if (position == 0) {
                                        String mobile = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile");
                                        BroadbandPhoneAuthActivity.startWithPhone(getActivity(), mobile);
                                        getActivity().finish();
                                    }
                                })
                                .show();
                    } else {
                        getActivity().finish();
                    }
                    break;
                case R.id.a37:
                    // Restart hands control back to the activity through onMembersAdded.
                    activity.onMembersAdded();
                    break;
                case R.id.a38:
                    getActivity().finish();
                    break;
                case R.id.awl:
                    BroadbandPhoneAuthActivity.start(getActivity());
                    getActivity().finish();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onActivityResult(int arg, int res, Intent data) {
        super.onActivityResult(arg, res, data);
        // 7100 is the signing request code; null data is treated like a plain return, finishing
        // unless openType is 1.
        if (arg == 7100) {// 7100客户签名
            if (null != data) {
                String isSucceed = data.getStringExtra("isSucceed");
                // An isSucceed of "0" skips saving. Any other value, including null, builds the
                // params and saves the signing record.
                if ("0".equals(isSucceed)) {
                    if (openType != 1) {
                        getActivity().finish();
                    }
                } else {
                    KdOpenSignBuilder builder = new KdOpenSignBuilder(getActivity());
                    Map<String, String> params = builder.getExtras(data.getStringExtra("businessId"), data.getStringExtra("isSucceed"));
                    // In the callback, any openType other than 1 finishes the activity whatever
                    // isSuccess reports.
                    ESignManager.getInstance().saveElectric((AppActivity) getActivity(), params, isSuccess -> {
                        if (openType != 1) {
                            getActivity().finish();
                        }
                    });
                    // Set right after saveElectric is called. openType 1 gets "宽带实名", so the next
                    // tap opens the dialog; other types get the R.string.b9 text.
                    if (openType == 1) {
                        over_bt.setText("宽带实名");
                    } else
                        over_bt.setText(getString(R.string.b9));
                }
            } else {
                if (openType != 1) {
                    getActivity().finish();
                }
            }
        }
    }
}
