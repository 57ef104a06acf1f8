/*
 * Shows the points rules as a list. initViews builds the backing list and adapter, fills three
 * fixed rows, and asks the presenter for the configuration. The presenter's callback,
 * showIntegralConfigs, then rebuilds the same list from the returned data. The adapter holds the
 * ruleItems instance itself, so every change is made in place and followed by notifyDataSetChanged
 * rather than swapping in a new list.
 */
package com.jalnovia.app.mvp.module.jifen;

import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.PointTaskAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryIntegralGsonBean;
import com.jalnovia.app.mvp.presenter.dailytask.IntegralConfigContract;
import com.jalnovia.app.mvp.presenter.dailytask.IntegralConfigPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分规则
 */
public class JiFenRuleFagment extends MvpBaseFragment<IntegralConfigPresenter> implements IntegralConfigContract.IntegralConfigView {
    @BindView(R.id.af0)
    XRecyclerView rule_list;
    private List<QueryParam> ruleItems;
    private PointTaskAdapter ruleAdapter;

    /**
     * Requires initViews to have created ruleItems and ruleAdapter first, otherwise the add calls
     * fail on a null list. The rows added here stay visible only until showIntegralConfigs clears
     * them.
     */
    private void initRules() {
        ruleItems.add(new QueryParam(20, "积分获取规则", ""));
        ruleItems.add(new QueryParam(22, "积分上限", "渠道日常积分上限为N分/天。"));
        ruleItems.add(new QueryParam(23, "积分有效期", "积分有效期为一年，一年后自动失效清零。"));
        presenter.loadIntegralConfigs();
        ruleAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hd;
    }

    @Override
    public void showIntegralConfigs(String channelamount, List<QueryIntegralGsonBean.IntegralConfigListBean> configList) {
        // Clearing first keeps repeated callbacks from stacking duplicate rows. The rebuilt list
        // is one 20 row, one 21 row per config entry, then the 22 and 23 rows, and an empty
        // configList yields just those three rows.
        ruleItems.clear();
        ruleItems.add(new QueryParam(20, "积分获取规则", ""));
        for (QueryIntegralGsonBean.IntegralConfigListBean item : configList) {
            // A config with name "A", times 3 and amount 10 becomes the row text "A，累计3次，可获得10积分".
            ruleItems.add(new QueryParam(21, item.getName() + "，累计" + item.getTimes() + "次，可获得" + item.getAmount() + "积分", ""));
        }
        ruleItems.add(new QueryParam(22, "积分上限", "渠道日常积分上限为" + channelamount + "分/天。"));
        ruleItems.add(new QueryParam(23, "积分有效期", "积分有效期为一年，一年后自动失效清零。"));
        ruleAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        ruleItems = new ArrayList<>();
        ruleAdapter = new PointTaskAdapter(getActivity(), ruleItems);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rule_list, ruleAdapter);
        initRules();
    }

    @Override
    public IntegralConfigPresenter createPresenter() {
        return new IntegralConfigPresenter((AppActivity) getActivity(), this);
    }

}
