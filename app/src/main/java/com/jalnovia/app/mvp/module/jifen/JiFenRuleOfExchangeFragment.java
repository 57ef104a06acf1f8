/*
 * Lists the gifts that points can be exchanged for. initViews attaches giftAdapter to list_view
 * and asks the presenter for the gifts, and showExchangeGifts rebuilds giftItems and sets the text
 * shown under the list. The adapter shares the giftItems instance created when the field is
 * initialized, so updates are made in place and then announced with notifyDataSetChanged.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.widget.TextView;

import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SectionTitleAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryExchangeIntegralGsonBean;
import com.jalnovia.app.mvp.presenter.dailytask.ExchangeIntegralContract;
import com.jalnovia.app.mvp.presenter.dailytask.ExchangeIntegralPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换-兑换物品列表
 */
public class JiFenRuleOfExchangeFragment extends MvpBaseFragment<ExchangeIntegralPresenter> implements ExchangeIntegralContract.ExchangeIntegralView {
    @BindView(R.id.af1)
    XRecyclerView list_view;
    @BindView(R.id.af2)
    TextView bottom_text;

    private List<QueryParam> giftItems = new ArrayList<>();
    private SectionTitleAdapter giftAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.he;
    }


    @Override
    public void initViews() {
        giftAdapter = new SectionTitleAdapter(getActivity(), giftItems);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), list_view, giftAdapter);
        // The list stays empty until the presenter calls showExchangeGifts.
        presenter.loadExchangeGifts();
    }

    @Override
    public ExchangeIntegralPresenter createPresenter() {
        return new ExchangeIntegralPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void showExchangeGifts(String bottomTip, List<QueryExchangeIntegralGsonBean.GiftInfoNewListBean> giftInfoList) {
        // Clearing first means a repeated callback replaces the rows rather than appending to
        // them. The list becomes one heading row followed by one row per gift.
        giftItems.clear();
        giftItems.add(new QueryParam("兑换礼品"));
        for (QueryExchangeIntegralGsonBean.GiftInfoNewListBean item : giftInfoList) {
            // A gift named "A" costing 50 points becomes the row "A，需要50积分".
            giftItems.add(new QueryParam(item.getGiftName() + "，需要" + item.getAmount() + "积分"));
        }
        giftAdapter.notifyDataSetChanged();
        bottom_text.setText(bottomTip);

    }
}
