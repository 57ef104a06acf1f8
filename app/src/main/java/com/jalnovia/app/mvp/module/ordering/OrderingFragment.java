/*
 * Builds the ordering menu as a list of titled entries and routes each tap either to a screen or
 * to the presenter. initViews calls setupAdapter, which walks three parallel arrays by the same
 * index. It keeps an entry only when that entry's feature key is empty or TokenManager holds the
 * key. Taps are matched by title text: some entries open an activity directly, while others ask
 * OrderUrlPresenter to open an order URL with a numeric type. The presenter comes from
 * createPresenter, which the base fragment calls.
 */
package com.jalnovia.app.mvp.module.ordering;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.framework.base.bean.BaseRecTextBean;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.RoundedListAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.module.ordering.card.CardMainActivity;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.crm.wdsoft.activity.ordering.OrderInfoActivity;
import com.crm.wdsoft.activity.ordering.OrderSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderingFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnItemClickListener
        , OrderUrlContract.OrderUrlView {

    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;
    private RoundedListAdapter adapter;

    /**
     * titleResIds, iconResIds and featureKeys are parallel arrays: index i of each describes one
     * entry, so all three must keep the same length and order.
     */
    private final int titleResIds[] = {R.string.pr, R.string.ps, R.string.pm, R.string.pq
            , R.string.pp, R.string.pl};
    private final int iconResIds[] = {R.drawable.tk, R.drawable.tl, R.drawable.tg, R.drawable.tj
            , R.drawable.ti, R.drawable.tf};
    private final String featureKeys[] = new String[]{"TIMES_ORDER_ENABLE",
            "TIMES_CHECK_ORDER_ENABLE",
            "CMOP_CARD_ORDER_ENABLE",
            "TERMINAL_ORDER_ENABLE",
            "OTHER_ORDER_ENABLE",
            "CONFIRM_RECEIVE_ENABLE"};

    /**
     * Holds only the entries that passed the feature check, and the adapter is given this same
     * list.
     */
    private List<BaseRecTextBean> items = new ArrayList<>();

    private RoundedListAdapter setupAdapter() {
        // only entries whose feature switch is enabled are shown
        for (int i = 0; i < titleResIds.length; i++) {
            // An empty key makes its entry always visible. Otherwise an entry shows only if its
            // key is present; for example, index 2 appears only when TokenManager has
            // CMOP_CARD_ORDER_ENABLE.
            if (TextUtils.isEmpty(featureKeys[i]) || TokenManager.getInstance()
                    .hasToken(featureKeys[i])) {
                items.add(new BaseRecTextBean().setTitle(getString(titleResIds[i]))
                        .setGravity(iconResIds[i]));
            }
        }
        adapter = new RoundedListAdapter((AppActivity) getActivity(), items);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ex;
    }

    @Override
    public void showOrderUrl(int code,GetOrdersUrlGsonBean getOrdersUrlGsonBean) {

    }

    @Override
    public void onItemClick(View view, final Object o, int position) {
        // Routing compares the tapped title with each string resource, so the titles must stay
        // distinct, and a title matching no branch does nothing. Three entries pass type 1, 2 or 4
        // plus their title to openOrderUrl, and the others start an activity.
        String title = ((BaseRecTextBean) o).getTitle();
        if (getString(R.string.pr).equals(title)) {
            startActivity(new Intent(getActivity(), OrderSearchActivity.class));
        } else if (getString(R.string.pq).equals(title)) {
            ((OrderUrlPresenter) presenter).openOrderUrl(1, getString(R.string.pq));
        } else if (getString(R.string.pp).equals(title)) {
            ((OrderUrlPresenter) presenter).openOrderUrl(2, getString(R.string.pp));
        } else if (getString(R.string.ps).equals(title)) {
            OrderInfoActivity.start(getActivity());
        } else if (getString(R.string.pl).equals(title)) {
            ((OrderUrlPresenter) presenter).openOrderUrl(4, getString(R.string.pl));
        } else if (getString(R.string.pm).equals(title)) {
            CardMainActivity.start(getActivity());
        }
    }

    @Override
    public void initViews() {
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView,
                setupAdapter());
    }


    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public OrderUrlPresenter newPresenter() {
        // Casts the host to AppActivity, as setupAdapter and initViews also do, so this fragment
        // must be hosted by an AppActivity.
        return new OrderUrlPresenter(((AppActivity) getActivity()), this);
    }
}
