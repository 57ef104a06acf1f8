/*
 * Collects the new address for a broadband move and submits it. initViews reads mobile and account
 * from the activity's extras and asks SpeedUpPresenter for move info, which returns through
 * onMoveBaseInfo into two locked rows. The chooser activity's result fills chosenMoveBean, and the
 * submit button checks it before calling updateBandwidth. onBandwidthUpdated then opens the result
 * screen.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.webview.WebH5Fragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDMoveBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDUpdateAndMoveInfoGsonBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.g.KdMoveInfoContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.g.SpeedUpPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class BroadBandMoveSubAddressFragment
        extends MvpBaseFragment
        implements KdMoveInfoContract.KdMoveInfoView {

    @BindView(R.id.yt)
    View account_view;
    @BindView(R.id.yu)
    View address_view;
    @BindView(R.id.yw)
    TextView choose_address_btn;
    @BindView(R.id.yx)
    TextView address_choosed;
    @BindView(R.id.yy)
    ImageView choose_address_ic;
    @BindView(R.id.yz)
    Button button;

    private ImageTextEditHolder accountHolder;
    private ImageTextEditHolder addressHolder;

    private String mobile;
    private String account;
    /**
     * It stays null until an address result arrives in onActivityResult, and the submit handler
     * refuses to proceed while it is null.
     */
    private KDMoveBean chosenMoveBean;  // 已选移机地址
    /**
     * Both chooser triggers share this request code, so onActivityResult recognises the reply from
     * either.
     */
    public static int chooseAddressRequestCode = 0x20DA;
    public static String addressResultKey = "BD_GET_ADDRESS_KEY";

    @Override
    protected int getLayoutId() {
        return R.layout.ee;
    }

    /**
     * The address row filled here is the baseline: submit rejects a choice equal to it, and
     * onActivityResult copies it into the bean as the old address.
     */
    @Override
    public void onMoveBaseInfo(KDUpdateAndMoveInfoGsonBean.KdMoveBaseInfoBean moveBaseInfo) {
        accountHolder.getRightEdit().setText(moveBaseInfo.getServNumber());
        addressHolder.getRightEdit().setText(moveBaseInfo.getInstAddr());
    }

    @Override
    public void onMoveSolutions(KDUpdateAndMoveInfoGsonBean.KdMoveSolutionsBean moveSolutions) {

    }

    /**
     * On success the chosen bean, already holding the account and old address, goes to the result
     * screen; on failure null is passed instead.
     */
    @Override
    public void onBandwidthUpdated(boolean isUpdated) {
        if (isUpdated)
            BroadBandMoveResultActivity.start(getActivity(), chosenMoveBean, isUpdated);
        else
            BroadBandMoveResultActivity.start(getActivity(), null, isUpdated);
    }

    @Override
    public void onSpeedUpSubmitted(boolean isSubmitted) {

    }

    @Override
    public void initViews() {
        // The icon stays hidden until an address is chosen. It then replaces the text button as
        // the way to choose again.
        choose_address_ic.setVisibility(View.GONE);
        accountHolder = new ImageTextEditHolder(account_view);
        addressHolder = new ImageTextEditHolder(address_view);
        accountHolder.getLeftText().setText("宽带帐号");
        addressHolder.getLeftText().setText("当前地址");
        lockRow(accountHolder);
        lockRow(addressHolder);
        // These are the extras that BroadBandMoveSubAddressActivity.start puts in.
        mobile = getActivity().getIntent().getExtras().getString("mobile");
        account = getActivity().getIntent().getExtras().getString("account");

        ((SpeedUpPresenter) presenter).queryMoveInfo(account, mobile, "1", "20");

        choose_address_btn.setOnClickListener(clickListener);
        choose_address_ic.setOnClickListener(clickListener);
        button.setOnClickListener(clickListener);

        WebH5Fragment.showInFragmentWithMode(this, ApiUrls.agreement06, R.id.z0, 1);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventTrace.onClickEvent(view);
            switch (view.getId()) {
                // The text button and the icon open the same chooser with the same request code.
                case R.id.yw: {
                    Intent intent = new Intent(getActivity(), BroadBandMoveChooseAddressActivity.class);
                    startActivityForResult(intent, chooseAddressRequestCode);
                }
                break;
                case R.id.yy: {
                    Intent intent = new Intent(getActivity(), BroadBandMoveChooseAddressActivity.class);
                    startActivityForResult(intent, chooseAddressRequestCode);
                }
                break;
                // Checks run in order: nothing chosen, chosen text equal to the current address
                // row, then a missing bean. The update is sent with the bean's sid and address
                // only when all three pass.
                case R.id.yz: {
                    if (TextUtils.isEmpty(address_choosed.getText()))
                        ToastHelper.getInstance().showLong("请先选择您要变更的地址");
                    else if (address_choosed.getText().toString().equals(addressHolder.getRightEdit().getText().toString()))
                        ToastHelper.getInstance().showLong("已选地址不可与原地址相同");
                    else if (chosenMoveBean == null)
                        ToastHelper.getInstance().showLong("获取已选地址信息出错");
                    else {
                        ((SpeedUpPresenter) presenter).updateBandwidth(mobile, chosenMoveBean.getSid(), chosenMoveBean.getAddress(), "");
                    }
                }
                break;
            }
        }
    };

    /**
     * Makes a row display-only with a disabled edit, a 13sp label and the shared background
     * colour.
     */
    private void lockRow(ImageTextEditHolder holder) {
        holder.getRightEdit().setEnabled(false);
        holder.getLeftText().setTextSize(13);
        holder.itemView.setBackgroundResource(R.color.gu);
    }

    @Override
    public ActivityPresenter createPresenter() {
        // initViews and the click handler cast presenter to SpeedUpPresenter, so they depend on
        // the presenter field holding the instance made here.
        return newSpeedUpPresenter();
    }

    public SpeedUpPresenter newSpeedUpPresenter() {
        return new SpeedUpPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for another request code, or a cancelled chooser, leaves the current choice
        // untouched.
        if (requestCode == chooseAddressRequestCode && resultCode == Activity.RESULT_OK) {
            chosenMoveBean = data.getExtras().getParcelable(addressResultKey);
            address_choosed.setText(chosenMoveBean.getAddress());
            choose_address_btn.setVisibility(View.GONE);
            choose_address_ic.setVisibility(View.VISIBLE);
            // Copies the displayed current address and account into the bean, so the bean passed
            // on success carries all three values the result page shows.
            chosenMoveBean.setOld_address(addressHolder.getRightEdit().getText().toString());
            chosenMoveBean.setAccount(accountHolder.getRightEdit().getText().toString());
        }
    }
}
