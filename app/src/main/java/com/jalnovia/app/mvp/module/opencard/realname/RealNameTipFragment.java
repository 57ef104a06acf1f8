/*
 * Renders the real-name tip page inside `RealNameTipActivity` and wires its top button, bottom
 * button and error-log icon. `initViews` reads the same intent extras the activity was started
 * with. From the tip type, and for tip type 0 also the stored auth and register types, it picks
 * either the icon/title/detail block or the manual-verification block, and sets the two button
 * captions. `onClick` branches on the same values, so each caption matches its action. Top moves
 * forward (video login, face retake, manual check, e-signature, password change or next page) and
 * bottom abandons. E-signature results come back through `onActivityResult`, which moves the
 * activity on with `openNextPage`.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.customerexpand.CustomerExpandRequest;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.esign.IdentityConfirmSign;
import com.jalnovia.app.mvp.module.opencard.cardactivate.CardPwdModifyActivity;
import com.jalnovia.app.mvp.module.opencard.cardactivate.CardSuccessGuideActivity;
import com.jalnovia.app.mvp.module.opencard.number.NumberOrderManager;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNameCardContract;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNameCardPresenter;
import com.jalnovia.app.mvp.util.ErrorReportDialog;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.Map;

/**
 * 提示信息界面
 */
public class RealNameTipFragment extends MvpBaseFragment implements View.OnClickListener, RealNameCardContract.RealNameRegisterView {
    /**
     * `ly_tip` and `ly_manual` are shown one at a time. `showTip` reveals `ly_tip` and hides
     * `ly_manual`, and tip type 5 does the reverse.
     */
    @BindView(R.id.a8i)
    LinearLayout ly_tip;
    @BindView(R.id.ak6)
    LinearLayout ly_manual;
    @BindView(R.id.xw)
    TextView tv_tip_title;
    @BindView(R.id.xx)
    TextView tv_tip_detail;
    @BindView(R.id.xy)
    ImageView iv_error_log;

    /**
     * The two action buttons. `setTopAndBottomText` sets their captions and visibility per case,
     * and `onClick` dispatches their clicks by view id.
     */
    @BindView(R.id.xz)
    TextView tv_top;
    @BindView(R.id.y0)
    TextView tv_bottom;

    /**
     * Copied from the host activity's intent in `initViews`. `remindType` picks the icon, and a
     * non-empty `errorLogId` enables the error-report icon.
     */
    private int tipType;
    private String tipTitle;
    private String tipDetail;
    private int remindType;
    private String errorLogId;

    // 图标0表示通过，1为一般提示，2为警告
    private final int[] tipIcons = {R.drawable.a0p, R.drawable.a0j, R.drawable.nw};

    /**
     * Fills the tip block: the icon goes above the title and the detail goes below. The block is
     * always made visible and the manual block hidden.
     */
    private void showTip(String title, int type, String detail) {
        // Keeps `type` inside `tipIcons`. For example, a remind type of 7 or -1 falls back to 1,
        // the general-tip icon, instead of going out of bounds.
        if (type < 0 || type > 2) {
            type = 1;
        }
        ly_manual.setVisibility(View.GONE);
        ly_tip.setVisibility(View.VISIBLE);
        tv_tip_title.setCompoundDrawablesWithIntrinsicBounds(0, tipIcons[type], 0, 0);
        // With no title, the detail text moves into the title view and the separate detail view is
        // hidden.
        if (TextUtils.isEmpty(title)) {
            tv_tip_title.setText(detail);
            tv_tip_detail.setVisibility(View.GONE);
        }
        else {
            tv_tip_title.setText(title);
            tv_tip_detail.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
            tv_tip_detail.setText(detail);
        }
        // The error-report icon appears only for non-pass icons that have an error log id to
        // report.
        if (type == 0 || TextUtils.isEmpty(errorLogId)) {
            iv_error_log.setVisibility(View.GONE);
        } else {
            iv_error_log.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty caption hides its button. For example, `setTopAndBottomText(x, null)` leaves
     * only the top button visible.
     */
    private void setTopAndBottomText(String top, String bottom) {
        tv_top.setVisibility(TextUtils.isEmpty(top) ? View.GONE : View.VISIBLE);
        tv_bottom.setVisibility(TextUtils.isEmpty(bottom) ? View.GONE : View.VISIBLE);
        tv_top.setText(top);
        tv_bottom.setText(bottom);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.il;
    }

    @Override
    public void initViews() {
        // A missing `tipType` extra reads as 0 and so takes the success branch below.
        tipType = getActivity().getIntent().getIntExtra("tipType", 0);
        tipTitle = getActivity().getIntent().getStringExtra("tipTitle");
        tipDetail = getActivity().getIntent().getStringExtra("tipDetail");
        // Defaults to 1, the general-tip icon, when the launcher gave no remind type.
        remindType = getActivity().getIntent().getIntExtra("remindType", 1);
        errorLogId = getActivity().getIntent().getStringExtra("errorLogId");
        // Tip type 5 shows the manual-verification block instead of a tip. Its top button asks for
        // the camera permission and then starts the video login.
        if (tipType == 5) {
            ly_manual.setVisibility(View.VISIBLE);
            ly_tip.setVisibility(View.GONE);
            setTopAndBottomText(getString(R.string.b8), getString(R.string.b6));
        } else if (tipType == -1) {
            // Under auth type 5 the title comes from a fixed resource instead of the passed title,
            // and only the top button is offered.
            if (RealNameStore.getInstance().getAuthType() == 5) {
                showTip(getString(R.string.pc), remindType, tipDetail);
                setTopAndBottomText(getString(R.string.bc), null);
            } else {
                showTip(tipTitle, remindType, tipDetail);
                setTopAndBottomText(getString(R.string.a3e), null);
            }
        } else if (tipType == 1) {
            showTip(tipTitle, remindType, tipDetail);
            setTopAndBottomText(getString(R.string.a3_), getString(R.string.a39));
        } else if (tipType == 2 || tipType == 3) {
            showTip(tipTitle, remindType, tipDetail);
            setTopAndBottomText(getString(R.string.a3c), getString(R.string.a39));
        } else if (tipType == 4) {
            // The passed detail is ignored here; the text comes from the guide string Tc0101 or
            // its fallback about the failed photo comparison.
            showTip(tipTitle, remindType, StringConfig.getInstance().getGuideString("Tc0101", "客户的照片与公安库存档的照片对比评分不及格，请戳下面“现场人工确认”按钮继续办理"));
            setTopAndBottomText(getString(R.string.a38), getString(R.string.a3e));
        } else if (tipType == 0) {
            switch (RealNameStore.getInstance().getAuthType()) {
                case 1:
                    showTip(tipTitle, remindType, null);
                    // Register type 1 offers either e-signature or password-change activation,
                    // depending on `ESignManager.isRealName`.
                    if (RealNameStore.getInstance().getRegisterType() == 1) {
                        setTopAndBottomText(ESignManager.isRealName() ? "电子签名" : "修改密码激活", null);
                    } else {
                        // For other register types, the region switch to skip the password change
                        // decides between e-signature, the generic next caption, and "修改密码".
                        // `onClick` follows the same three-way split.
                        if (SwitchPresenter.getRegionSwitchConfig().isSwitch4region_isSkipChangePWD() && ESignManager.isRealName()) {
                            setTopAndBottomText("电子签名", null);
                        } else if (SwitchPresenter.getRegionSwitchConfig().isSwitch4region_isSkipChangePWD() && !ESignManager.isRealName()) {
                            setTopAndBottomText(getString(R.string.a36), null);
                        } else {
                            setTopAndBottomText("修改密码", null);
                        }
                    }
                    // Starts signing at once without requesting permissions. The top button offers
                    // the same signing again, but with permissions.
                    if (ESignManager.isRealName()) {
                        ESignManager.getInstance().startPdfSignWithoutPermission(this, new IdentityConfirmSign());
                    }
                    // Reports the customer through `CustomerExpandRequest`, using a value read
                    // from `PreferenceStore`; the cast needs the host to be an `AppActivity`.
                    CustomerExpandRequest.submitExpand((AppActivity) getActivity(), PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"));
                    break;
                // These auth types share one layout: the passed title and a single top button.
                case 2:
                case 3:
                case 9:
                case 11:
                case 12:
                    showTip(tipTitle, remindType, null);
                    setTopAndBottomText(getString(R.string.bb), null);
                    break;
                case 5:
                    // Auth type 5 shows a fixed pre-collection success title instead of the passed
                    // one.
                    showTip("使用人实名信息预采集成功", remindType, null);
                    setTopAndBottomText(getString(R.string.a36), null);
                    break;
                case 6:
                    showTip(tipTitle, remindType, null);
                    // Auth type 6 switches between e-signature and the generic caption on
                    // `ESignManager.isIdConfirm`, and starts signing at once when that check
                    // holds.
                    setTopAndBottomText(ESignManager.isIdConfirm() ? "电子签名" : getString(R.string.a36), null);
                    if (ESignManager.isIdConfirm()) {
                        ESignManager.getInstance().startPdfSignWithoutPermission(this, new IdentityConfirmSign());
                    }
                    break;
                case 7:
                    showTip(StringConfig.getInstance().getString("Tc0093", "远程人工核验通过，请填写sim卡信息"), remindType,
                            null);
                    setTopAndBottomText("填写sim卡信息", null);
                    break;
                case 8:
                    showTip(StringConfig.getInstance().getString("Tc0094", "远程人工核验通过，请设置新密码"), remindType,
                            null);
                    setTopAndBottomText("设置新密码", null);
                    break;
                case 10:
                    showTip(tipTitle, remindType, null);
                    setTopAndBottomText(getString(R.string.a36), null);
                    break;
            }
        }
        // Listeners are attached on every branch, including hidden views, and `onClick` tells the
        // views apart by id.
        tv_top.setOnClickListener(this);
        tv_bottom.setOnClickListener(this);
        iv_error_log.setOnClickListener(this);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public RealNameCardPresenter buildPresenter() {
        // The cast requires the host activity to be an `AppActivity`.
        return new RealNameCardPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Only valid while hosted by `RealNameTipActivity`, which owns the video login state.
     */
    public void doLogin() {
        ((RealNameTipActivity) getActivity()).startLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 7100 is handled; a null result intent still moves on to the next page.
        if (requestCode == 7100) {
            if (intent != null) {
                String isSucceed = intent.getStringExtra("isSucceed");
                // "0" counts as success. Any other value, including null, takes the save path
                // below.
                if ("0".equals(isSucceed)) {
                    ((RealNameTipActivity) getActivity()).openNextPage(0);
                    // For auth type 1 with register type 0, the success guide opens after the
                    // return screen.
                    if (RealNameStore.getInstance().getAuthType() == 1 && RealNameStore.getInstance().getRegisterType() == 0) {
                        CardSuccessGuideActivity.start(getActivity());
                    }
                } else {
                    IdentityConfirmSign identityConfirm = new IdentityConfirmSign();
                    String businessId = intent.getStringExtra("businessId");
                    Map extras = identityConfirm.getExtras(businessId, isSucceed);
                    // The next page opens only from the save callback, so the user stays here
                    // until the save completes.
                    ESignManager.getInstance().saveRealName(((AppActivity) getActivity()), extras, (it) -> ((RealNameTipActivity) getActivity()).openNextPage(0));
                }
            } else {
                ((RealNameTipActivity) getActivity()).openNextPage(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Records the click for instrumentation before any branch runs.
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.xy:
                ErrorReportDialog dialog = new ErrorReportDialog();
                dialog.report((AppActivity) getActivity(), errorLogId);
                break;
            case R.id.xz:
                if (tipType == 5) {
                    // `doLogin` runs only after the camera permission is granted.
                    PermissionRequester.request(getActivity(), RealNameTipFragment.this::doLogin, PermissionGroups.CAMERA);
                } else if (tipType == -1) {
                    ((RealNameTipActivity) getActivity()).openNextPage(-1);
                } else if (tipType == 1) {
                    ((RealNameTipActivity) getActivity()).onMembersAdded();
                } else if (tipType == 2 || tipType == 3) {
                    // Relaunches this page as tip type 5 (manual verification) with the general
                    // icon, keeping the title, detail and log id. The current page then closes.
                    RealNameTipActivity.start(getActivity(), 5, 1, tipTitle, tipDetail, errorLogId);
                    getActivity().finish();
                } else if (tipType == 4) {
                    // 客户人脸照片与公安照片对比评分不通过，走人工确认
                    RealNameVerifier verifier = new RealNameVerifier((AppActivity) getActivity());
                    // Tip type 4 starts manual verification directly, with no video login.
                    verifier.start();
                } else if (tipType == 0) {
                    // Mirrors the captions chosen in `initViews`, so the action matches the label
                    // the user saw. Every unmatched combination goes to the next page with tip
                    // type 0.
                    if (RealNameStore.getInstance().getAuthType() == 1 && RealNameStore.getInstance().getRegisterType() == 1 && ESignManager.isRealName()) {
                        ESignManager.getInstance().startPdfSignWithPermission(this, new IdentityConfirmSign());
                    } else if (RealNameStore.getInstance().getAuthType() == 1 && RealNameStore.getInstance().getRegisterType() == 0) {
                        if (SwitchPresenter.getRegionSwitchConfig().isSwitch4region_isSkipChangePWD() && ESignManager.isRealName()) {
                            ESignManager.getInstance().startPdfSignWithPermission(this, new IdentityConfirmSign());
                        } else if (SwitchPresenter.getRegionSwitchConfig().isSwitch4region_isSkipChangePWD() && !ESignManager.isRealName()) {
                            ((RealNameTipActivity) getActivity()).openNextPage(0);
                            CardSuccessGuideActivity.start(getActivity());
                        } else {
                            CardPwdModifyActivity.start(getActivity());
                        }
                    } else if (RealNameStore.getInstance().getAuthType() == 6 && ESignManager.isIdConfirm()) {
                        ESignManager.getInstance().startPdfSignWithPermission(this, new IdentityConfirmSign());
                    } else {
                        ((RealNameTipActivity) getActivity()).openNextPage(0);
                    }
                }
                break;
            case R.id.y0:
                // The bottom button abandons only for the types that showed one with an abandon
                // meaning. Under auth type 14 it asks first, because abandoning cancels the number
                // order.
                if (tipType == 5 || tipType == 1 || tipType == 2 || tipType == 3 || tipType == 4) {
                    if (RealNameStore.getInstance().getAuthType() != 14) {
                        ((RealNameTipActivity) getActivity()).openNextPage(-1);
                    } else {
                        getDialogManager()
                                .setMessage("放弃后业务将无法继续，业务产生的相关费用将7天内返回给客户\n确定放弃当前操作吗？")
                                .setConfirmText("确认放弃")
                                .setCancelText("继续实名")
                                .setOnButtonClickListener((it) -> {
                                    getDialogManager().dismiss();
                                    // Index 0 cancels the order and leaves with tip type -1 once
                                    // the cancel callback fires; any other index only closes the
                                    // dialog.
                                    if (it == 0) {
                                        HttpResponseListener responseListener = (result) -> ((RealNameTipActivity) getActivity()).openNextPage(-1);
                                        NumberOrderManager.getInstance().cancelOrder((AppActivity) getActivity(), responseListener,
                                                NumberOrderManager.buildErrorMessage(tipType, tipTitle, tipDetail));
                                    }
                                })
                                .show();
                    }
                }
                break;
        }
    }
}
