/*
 * Shows the user's card orders. initViews binds an adapter to the items list and asks
 * CardQueryPresenter to query. showOrderCards later fills that list from the three returned
 * groups.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.CardOrderAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;
import com.jalnovia.app.mvp.presenter.ordercard.CardQueryContract;
import com.jalnovia.app.mvp.presenter.ordercard.CardQueryPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CardMainFragment extends MvpBaseFragment implements CardQueryContract.CardQueryView{

    @BindView(R.id.nc)
    XRecyclerView rec_result;
    private CardOrderAdapter adapter;

    /**
     * Shared by reference with the adapter, so updates must modify this list in place and then
     * notify the adapter.
     */
    private List<CardOrderAdapter.CardOrderItem> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.i3;
    }

    @Override
    public void showOrderCards(List<CardQueryGsonBean.ComrescardorderlistBean> resCardList, List<CardQueryGsonBean.ComressmporderlistBean> smpCardList, List<CardQueryGsonBean.WhitecardlistBean> whiteCardList) {
        // Clearing first makes each query result replace the previous one. The groups are appended
        // in a fixed order: resCardList, then smpCardList, then whiteCardList. For example, 2, 1
        // and 3 entries give six rows.
        items.clear();
        items.addAll(resCardList);
        items.addAll(smpCardList);
        items.addAll(whiteCardList);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        adapter = new CardOrderAdapter(getActivity(), items);
        // The adapter must exist before queryCards runs, since showOrderCards notifies it.
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);
        ((CardQueryPresenter)presenter).queryCards();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public CardQueryPresenter newPresenter() {
        return new CardQueryPresenter(((AppActivity) getActivity()), this);
    }
}
