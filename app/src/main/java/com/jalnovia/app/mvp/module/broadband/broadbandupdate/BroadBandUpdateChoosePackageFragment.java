/*
 * Lets the user pick a broadband upgrade package and submit it. Setup labels six info rows, reads
 * the mobile and account extras, builds the package list and asks SpeedUpPresenter for the
 * account's details and its available solutions, which the view callbacks then show. Checking a
 * list item builds a SummitKdSpeedUpOrderBean in selectedOrder from the matching entry of
 * solutions, and unchecking clears it. Submitting asks for confirmation, sends selectedOrder
 * through the presenter, and onSpeedUpSubmitted opens the result screen.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.framework.base.viewholder.ImageTextTextHolder;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandOpenAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDUpdateAndMoveInfoGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.SummitKdSpeedUpOrderBean;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.PackageItem;
import com.jalnovia.app.mvp.presenter.broadbandopen.g.KdMoveInfoContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.g.SpeedUpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 宽带升级-选择套餐
 */

public class BroadBandUpdateChoosePackageFragment
        extends MvpBaseFragment
        implements BroadbandOpenAdapter.OnCheckChangeListener, KdMoveInfoContract.KdMoveInfoView {
    @BindView(R.id.zb)
    View account_view;
    @BindView(R.id.zc)
    TextView tip_tv;
    @BindView(R.id.zd)
    View speed_view;
    @BindView(R.id.ze)
    View time_view;
    @BindView(R.id.zf)
    View phone_view;
    @BindView(R.id.zg)
    View new_view;
    @BindView(R.id.zh)
    View fee_view;

    /**
     * These holders wrap the bound row views and exist only after initViews, so every callback
     * that writes to a row depends on initViews having run first.
     */
    private ImageTextTextHolder accountRow, speedRow, timeRow, phoneRow, newRow, feeRow;

    @BindView(R.id.zi)
    XRecyclerView package_list;

    @BindView(R.id.zj)
    Button button;

    private BroadbandOpenAdapter adapter;

    /**
     * The adapter is given this same list object, so appending to it and then notifying the
     * adapter is enough to update the screen.
     */
    private List<PackageItem> items = new ArrayList<>();
    /**
     * Order built from the checked package. Null means nothing is checked, and onSubmitClick then
     * refuses to submit.
     */
    private SummitKdSpeedUpOrderBean selectedOrder = null;
    /**
     * Raw solutions from the response. onCheckChanged indexes this list with the adapter position,
     * so its order must match the order of items.
     */
    private List<KDUpdateAndMoveInfoGsonBean.KdMoveSolutionsBean.SolutionListBean> solutions = new ArrayList<>();

    /**
     * Read from the intent extras in initViews. Whenever mobile is empty, account serves as the
     * user's identifier on screen, in the order and on the result screen.
     */
    private String mobile;
    private String account;

    /**
     * Builds the adapter over items and makes this fragment its check listener, so taps on
     * packages reach onCheckChanged.
     */
    private void initAdapter() {
        adapter = new BroadbandOpenAdapter(getActivity(), items);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), package_list, adapter);
        adapter.setCheckListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eg;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public SpeedUpPresenter newPresenter() {
        return new SpeedUpPresenter((AppActivity) getActivity(), this);
    }

    /**
     * With no selection this only shows a toast. Otherwise the confirmation names the package
     * shown in the selected row. Any button closes the dialog, but only button index 0 submits.
     */
    final void onSubmitClick(View v) {
        if (selectedOrder == null) {
            ToastHelper.getInstance().showLong("请先选择您要变更的套餐！");
        } else {
            getDialogManager()
                    .setTitle("办理提示")
                    .setMessage("确定要办理" + newRow.getRightText().getText().toString())
                    .setOnButtonClickListener(which -> {
                        getDialogManager().dismiss();
                        if (which == 0) {
                            ((SpeedUpPresenter) presenter).submitSpeedUp(selectedOrder);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void initViews() {
        accountRow = new ImageTextTextHolder(account_view);
        speedRow = new ImageTextTextHolder(speed_view);
        timeRow = new ImageTextTextHolder(time_view);
        phoneRow = new ImageTextTextHolder(phone_view);
        newRow = new ImageTextTextHolder(new_view);
        feeRow = new ImageTextTextHolder(fee_view);

        accountRow.getLeftText().setText("宽带帐号");
        speedRow.getLeftText().setText("当前速率");
        timeRow.getLeftText().setText("到期时间");
        phoneRow.getLeftText().setText("绑定号码");
        newRow.getLeftText().setText("选中套餐");
        newRow.getRightText().setMaxWidth(500);
        feeRow.getLeftText().setText("费用");

        // getExtras assumes a bundle is present, which launch always supplies.
        mobile = getActivity().getIntent().getExtras().getString("mobile");
        account = getActivity().getIntent().getExtras().getString("account");
        // For example, with mobile "" and account "A1" the row shows "A1"; with a non-empty mobile
        // it shows the mobile.
        accountRow.getRightText().setText(TextUtils.isEmpty(mobile) ? account : mobile);

        tip_tv.setBackgroundResource(R.color.gu);
        accountRow.itemView.setBackgroundResource(R.color.gu);
        speedRow.itemView.setBackgroundResource(R.color.gu);
        timeRow.itemView.setBackgroundResource(R.color.gu);
        phoneRow.itemView.setBackgroundResource(R.color.gu);
        newRow.itemView.setBackgroundResource(R.color.gu);
        feeRow.itemView.setBackgroundResource(R.color.gu);

        initAdapter();

        ((SpeedUpPresenter) presenter).queryMoveInfo(account, mobile, "1", "20");
        button.setOnClickListener(new ChoosePackageClickListener(this));
    }

    @Override
    public void onMoveBaseInfo(KDUpdateAndMoveInfoGsonBean.KdMoveBaseInfoBean baseInfo) {
        // Fills the speed, expiry and bound-number rows from the account's base info.
        speedRow.getRightText().setText(baseInfo.getBroadBandSpeed());
        timeRow.getRightText().setText(baseInfo.getEndTime());
        phoneRow.getRightText().setText(baseInfo.getBindnum());
    }

    @Override
    public void onMoveSolutions(KDUpdateAndMoveInfoGsonBean.KdMoveSolutionsBean solution) {
        // A null or empty solution list leaves the package list untouched. Otherwise one
        // PackageItem is appended per solution, in response order, which is the order
        // onCheckChanged relies on when it looks up a position.
        if (solution.getSolutionList() != null && solution.getSolutionList().size() > 0) {
            for (KDUpdateAndMoveInfoGsonBean.KdMoveSolutionsBean.SolutionListBean bean : solution.getSolutionList()) {
                solutions = solution.getSolutionList();

                PackageItem it = new PackageItem();
                // IsRecommend "1" adds a recommended tag in front of the name and "2" uses the
                // plain name. Any other value leaves the name unset.
                if (bean.getIsRecommend().equals("1")) {
                    it.setName("【推荐】" + bean.getSolutionName());
                } else if (bean.getIsRecommend().equals("2")) {
                    it.setName(bean.getSolutionName());
                }
                it.setSolutionId(bean.getSolutionId());
                it.setSubName(bean.getSubName());
                it.setPrice(bean.getRentFeeDescribe());
                it.setIconRes(R.drawable.r6);
                // The index field carries one of two drawables, chosen by whether the solution
                // includes a TV box ("1").
                if (bean.getIsIncludeTVBox().equals("1")) {
                    it.setIndex(R.drawable.r5);
                } else {
                    it.setIndex(R.drawable.r4);
                }
                it.setDescription(bean.getSolutionDes());
                items.add(it);
            }
            // The adapter is notified once, after all items have been added.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSpeedUpSubmitted(boolean success) {
        // Passes the success flag, the same identifier rule as the account row, and the package
        // name shown in the selected row.
        BroadBandUpdateResultActivity.start(getActivity(), success, TextUtils.isEmpty(mobile) ? account : mobile, newRow.getRightText().getText().toString());
    }

    @Override
    public void onCheckChanged(boolean checked, int position) {
        if (checked) {
            // The account id and phone number for the order come from the login bean stored in
            // PreferenceStore.
            TokenLoginBean loginBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);

            selectedOrder = new SummitKdSpeedUpOrderBean();

            // The adapter position is used directly as the index into solutions.
            KDUpdateAndMoveInfoGsonBean.KdMoveSolutionsBean.SolutionListBean selectSolutionInfo = solutions.get(position);
            String spreadSolution = selectSolutionInfo.getSolutionId();
            String spreadSolutionName = selectSolutionInfo.getSubName();
            String spreadSolutionDescr = selectSolutionInfo.getSolutionDes();
            String spreadSolutionFee = selectSolutionInfo.getPrice();
            String spreadSolutionSpeed = selectSolutionInfo.getBroadSpeed();
            newRow.getRightText().setText(spreadSolutionName);
            this.feeRow.getRightText().setText(selectSolutionInfo.getRentFeeDescribe());
            // This constant is sent as commonIntParam on every upgrade order built here.
            String spreadDealType = "2";

            selectedOrder.setAccountId(loginBean.getAccountId());
            // Fields this screen does not use are sent as empty strings rather than left null.
            selectedOrder.setAddrid("");
            selectedOrder.setAddrname("");
            selectedOrder.setCommonIntParam(spreadDealType);
            selectedOrder.setCommonStrParam(spreadSolution);
            selectedOrder.setCommonStrParam1(spreadSolutionName);
            selectedOrder.setCommonStrParam2(spreadSolutionDescr);
            selectedOrder.setCommonStrParam3(spreadSolutionFee);
            selectedOrder.setCommonStrParam4(spreadSolutionSpeed);
            selectedOrder.setCommonStrParam5("");
            // Param6 carries the identifier and param7 marks which kind it is. For example, when
            // launched from the independent login with mobile "" and account "A1", param6 is "A1"
            // and param7 is "2"; with a non-empty mobile, param7 is "1".
            selectedOrder.setCommonStrParam6(TextUtils.isEmpty(mobile)?account:mobile);
            selectedOrder.setCommonStrParam7(TextUtils.isEmpty(mobile)?"2":"1");
            selectedOrder.setCommonStrParam8("");
            selectedOrder.setCommonStrParam9("");
            selectedOrder.setCommonStrParam10("");
            selectedOrder.setCommonStrParam11("");
            selectedOrder.setCommonStrParam12(selectSolutionInfo.getKdType());
            selectedOrder.setCommonStrParam13("");
            selectedOrder.setIsIncludeTVBox(selectSolutionInfo.getIsIncludeTVBox());
            selectedOrder.setLoginType("");
            selectedOrder.setMainProid("");
            selectedOrder.setPhoneNum(loginBean.getPhoneNum());
            selectedOrder.setRegion(selectSolutionInfo.getBranch());
            selectedOrder.setTestParamS1("");
            selectedOrder.setTestParamS2("");
            selectedOrder.setTestParamS3("");
            selectedOrder.setTestParamS4("");
            selectedOrder.setTestParamS5("");
            selectedOrder.setUserId("");
        } else {
            // Unchecking also blanks the package and fee rows, so a later submit shows the
            // selection toast again.
            selectedOrder = null;
            newRow.getRightText().setText("");
            this.feeRow.getRightText().setText("");
        }
    }

    @Override
    public void onBandwidthUpdated(boolean success) {

    }
}
