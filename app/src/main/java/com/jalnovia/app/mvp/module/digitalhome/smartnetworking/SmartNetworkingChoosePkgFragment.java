/*
 * Lets the user pick a smart-networking package for the account carried in the PARAMBEAN extra,
 * then starts the order step. initViews fills the account, address and speed rows, marks the bean
 * with solution type "9" and asks SolutionPresenter for packages. onSolutionsLoaded turns each
 * returned solution into a PackageItem in the list the adapter shows. Checking an item enables the
 * button. onSubmitClick copies the chosen item into the bean and asks OrderPresenter to check the
 * price, and onPriceChecked totals the fees and opens SmartNetworkingOrderActivity.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.viewholder.TripleTextHolder;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandOpenAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkSolutionGsonBean;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.PackageItem;
import com.jalnovia.app.mvp.presenter.smartnetworking.OrderContract;
import com.jalnovia.app.mvp.presenter.smartnetworking.OrderPresenter;
import com.jalnovia.app.mvp.presenter.smartnetworking.SolutionContract;
import com.jalnovia.app.mvp.presenter.smartnetworking.SolutionPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能组网选套餐
 */

public class SmartNetworkingChoosePkgFragment extends MvpBaseFragment<SolutionPresenter> implements BroadbandOpenAdapter.OnCheckChangeListener, SolutionContract.View2, OrderContract.OrderView {

    private TripleTextHolder accountRow;
    private TripleTextHolder addressRow;
    private TripleTextHolder speedRow;
    @BindView(R.id.aoc)
    View mKdAccount;
    @BindView(R.id.aod)
    View mKdAddress;
    @BindView(R.id.aoe)
    View mKdSpeed;
    @BindView(R.id.aof)
    XRecyclerView mPkgRecView;
    @BindView(R.id.aog)
    TextView mBtn;
    /**
     * This is the list the adapter displays. After initViews builds the adapter it is only cleared
     * and refilled in place, never replaced.
     */
    private List<PackageItem> solutions = new ArrayList<>();
    private BroadbandOpenAdapter adapter;
    /**
     * Collects the account data from the intent plus the chosen package's fields, and is sent to
     * both presenters.
     */
    private SmartNetworkBean bean;

    private OrderPresenter orderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.jf;
    }

    @Override
    public SolutionPresenter createPresenter() {
        return newPresenter();
    }

    public SolutionPresenter newPresenter() {
        return new SolutionPresenter((AppActivity) getActivity(), this);
    }

    private void styleRow(TripleTextHolder row) {
        row.itemView.setBackgroundResource(R.color.gu);
        row.getLeftText().setTextSize(14f);
        row.getLeftText().setTextColor(Color.parseColor("#333333"));
        row.getRightText().setTextSize(14f);
        row.getRightText().setTextColor(Color.parseColor("#333333"));
        row.getRightText().setMaxEms(14);
    }

    @Override
    public void initViews() {
        // The activity must be started with extras, as SmartNetworkingChoosePkgActivity.start
        // does; without them getExtras returns null and this line throws.
        bean = getActivity().getIntent().getExtras().getParcelable("PARAMBEAN");
        orderPresenter = new OrderPresenter((AppActivity) getActivity(), this);
        accountRow = new TripleTextHolder(mKdAccount);
        addressRow = new TripleTextHolder(mKdAddress);
        speedRow = new TripleTextHolder(mKdSpeed);
        styleRow(accountRow);
        styleRow(addressRow);
        styleRow(speedRow);
        accountRow.getLeftText().setText("宽带账号");
        accountRow.getRightText().setText(bean.getServNumber());

        addressRow.getLeftText().setText("安装地址");
        addressRow.getRightText().setText(bean.getInstAddr());
        addressRow.getRightText().setGravity(4);

        speedRow.getLeftText().setText("宽带速率");
        speedRow.getRightText().setText(bean.getBroadBandSpeed());

        // A new list is created before the adapter, so a repeat of initViews starts empty, and
        // from here on the adapter and this fragment share it.
        solutions = new ArrayList<>();
        adapter = new BroadbandOpenAdapter(getActivity(), solutions);
        adapter.setCheckListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), mPkgRecView, adapter);
        bean.setSolutionType("9");
        presenter.loadSolutions(bean);
        // The button stays disabled until onCheckChanged reports a checked package.
        mBtn.setEnabled(false);
        mBtn.setOnClickListener(v -> onSubmitClick(v));
    }

    final void onSubmitClick(View v) {
        // A negative selected position means no package is chosen.
        if (adapter.getSelectedPosition() >= 0) {
            PackageItem item = solutions.get(adapter.getSelectedPosition());
            bean.setSolutionId(item.getSolutionId());
            bean.setSolutionName(item.getName());
            // Fields are mapped back across differently named properties: detailUrl becomes
            // perFee, summary (set from the solution's contract) becomes contactTime, and tip (set
            // from broadSpeed) becomes broadSpeed.
            bean.setPerFee(item.getDetailUrl());
            bean.setDes(item.getDescription());
            bean.setPrice(item.getPrice());
            bean.setContactTime(item.getSummary());
            bean.setBroadSpeed(item.getTip());
            orderPresenter.checkPrice(bean);
            // The button is disabled while the price check runs. onPriceChecked and onPriceFailed
            // both re-enable it, so a repeated tap cannot send a second check meanwhile.
            mBtn.setEnabled(false);
        } else {
            ToastHelper.getInstance().showLong("请先选择一个组网套餐");
        }
    }

    @Override
    public void onSolutionsLoaded(SmartNetworkSolutionGsonBean bean) {
        solutions.clear();
        // A null or empty list leaves solutions empty and shows a toast; the adapter is still
        // notified, so earlier entries disappear.
        if (bean.getKdStockSolutionList() == null || bean.getKdStockSolutionList().size() <= 0) {
            ToastHelper.getInstance().showLong("暂无可用组网套餐");
        } else {
            for (SmartNetworkSolutionGsonBean.SolutionListBean solutionBean : bean.getKdStockSolutionList()) {
                PackageItem item = new PackageItem();
                item.setSolutionId((solutionBean.getSolutionId()));
                item.setName(solutionBean.getSolutionName());
                item.setSubName((solutionBean.getSubName()));
                // The returned price is shown with a currency suffix appended to it.
                item.setPrice(solutionBean.getPrice() + "元");
                item.setSummary(solutionBean.getContract());
                item.setDescription(solutionBean.getSolutionDes());
                item.setTip(solutionBean.getBroadSpeed());
                item.setIconRes(R.drawable.r6);
                item.setIndex(R.drawable.r3);
                solutions.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckChanged(boolean isChecked, int position) {
        mBtn.setEnabled(isChecked);
    }

    @Override
    public void onPriceChecked(boolean isCheckPass, SmartNetworkBean bean) {
        // The button is re-enabled whatever the outcome of the check.
        mBtn.setEnabled(true);
        if (isCheckPass) {
            int mainFee = 0;
            // Blank fees count as zero. For example, fee "30" with otherFee "" gives allPrice
            // "30". Non-integer text such as "30.5" makes parseInt throw NumberFormatException.
            mainFee = !TextUtils.isEmpty(bean.getFee()) ? Integer.parseInt(bean.getFee()) : mainFee;
            int otherFee = 0;
            otherFee = !TextUtils.isEmpty(bean.getOtherFee()) ? Integer.parseInt(bean.getOtherFee()) : otherFee;
            bean.setAllPrice((mainFee + otherFee) + "");
            // The callback parameter shadows the field, so the bean passed on is the one the
            // presenter returned.
            SmartNetworkingOrderActivity.start(getActivity(), bean);
        }
    }

    @Override
    public void onPriceFailed(boolean isCheckPass, SmartNetworkBean bean) {
        mBtn.setEnabled(true);
    }


}
