/*
 * Builds a product browsing page with a search bar, two four-column grids of fixed model names,
 * and three linear product lists, each seeded with two empty entries. Tapping the search bar opens
 * the search screen with request code 1001, and the key it returns is kept in keyword and offered
 * again on the next search. Tapping the icon asks the DeviceInfoPresenter to load device info. Its
 * onDeviceInfoLoaded callback opens the filter screen with request code 1002, whose OK result only
 * shows a toast.
 */
package com.jalnovia.app.mvp.module.sellphone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.app.jaf.mvp.BasePresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.SearchBarHolder;
import app.framework.base.helper.ToastHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ColorTextAdapter;
import com.jalnovia.app.mvp.adapter.ProductAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.BaseFilterBean;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.ProductBean;
import com.jalnovia.app.mvp.module.base.BaseFilterActivity;
import com.jalnovia.app.mvp.module.base.BaseSearchActivity;
import com.jalnovia.app.mvp.presenter.sale.DeviceInfoContract;
import com.jalnovia.app.mvp.presenter.sale.DeviceInfoPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class SellPhoneFragment extends MvpBaseFragment implements View.OnClickListener, DeviceInfoContract.DeviceInfoView {
    /**
     * Wraps search_bar; built in initViews and used to set the bar's hint text.
     */
    private SearchBarHolder searchBarHelper;
    @BindView(R.id.n9)
    View search_bar;
    @BindView(R.id.amm) ImageView search_iv;
    /**
     * The five lists are assigned by SellPhoneFragment_ViewBinding, each from its own view id.
     */
    @BindView(R.id.amr)
    XRecyclerView rec_grid_hot_sell, rec_grid_qu_dao, rec_activity, rec_new, rec_backlog;

    /**
     * Both lists are replaced with new instances in their setup methods before the adapters are
     * built, so these initial instances are not the ones shown.
     */
    private List<QueryParam> hotSellList = new ArrayList<>(), quDaoList = new ArrayList<>();
    /**
     * Each product list belongs to one ProductAdapter and is changed only in place by its reset
     * method, so the adapter keeps seeing the same instance.
     */
    private List<ProductBean> activityList = new ArrayList<>(), newList = new ArrayList<>(), backlogList = new ArrayList<>();
    private ColorTextAdapter quDaoAdapter;
    private ColorTextAdapter hotSellAdapter;
    private ProductAdapter activityAdapter;
    private ProductAdapter newAdapter;
    private ProductAdapter backlogAdapter;
    /**
     * Set from the search screen's result and passed back as the starting text the next time
     * search opens; null until then.
     */
    private String keyword;

    /**
     * Adapters must be created and attached before the reset calls, because each reset notifies
     * its adapter and would hit a null adapter otherwise.
     */
    private void setupProductLists() {
        activityAdapter = new ProductAdapter(getActivity(), activityList);
        activityAdapter.setOnItemClickListener(activityListener);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_activity, activityAdapter);

        newAdapter = new ProductAdapter(getActivity(), newList);
        newAdapter.setOnItemClickListener(newListener);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_new, newAdapter);

        backlogAdapter = new ProductAdapter(getActivity(), backlogList);
        backlogAdapter.setOnItemClickListener(backlogListener);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_backlog, backlogAdapter);

        resetActivityList();
        resetNewList();
        resetBacklogList();

    }

    /**
     * Clears and refills with two default-constructed ProductBean entries, so the list shows
     * exactly two rows after a reset; the two methods below do the same for their lists.
     */
    private void resetActivityList() {
        activityList.clear();
        activityList.add(new ProductBean());
        activityList.add(new ProductBean());
        activityAdapter.notifyDataSetChanged();
    }

    private void resetNewList() {
        newList.clear();
        newList.add(new ProductBean());
        newList.add(new ProductBean());
        newAdapter.notifyDataSetChanged();
    }

    private void resetBacklogList() {
        backlogList.clear();
        backlogList.add(new ProductBean());
        backlogList.add(new ProductBean());
        backlogAdapter.notifyDataSetChanged();
    }

    HeaderFooterAdapter.OnItemClickListener hotSellListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override public void onItemClick(View v, Object item, int position) {

        }
    };

    private void setupQuDaoGrid() {
        // The fresh list is filled before the adapter takes it, so the adapter holds this instance
        // and not the field's initial one.
        quDaoList = new ArrayList<>();
        quDaoList.add(new QueryParam("iPhone7"));
        quDaoList.add(new QueryParam("iPhone7 Plus"));

        quDaoAdapter = new ColorTextAdapter(getActivity(), quDaoList);
        quDaoAdapter.setOnItemClickListener(quDaoListener);
        // The trailing 4 is the grid's column count, so the two entries share one row.
        RecyclerViewHelper.setupGridList((AppActivity) getActivity(), rec_grid_qu_dao, quDaoAdapter, 4);
    }

    HeaderFooterAdapter.OnItemClickListener quDaoListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override public void onItemClick(View v, Object item, int position) {

        }
    };

    private void setupHotSellGrid() {
        hotSellList = new ArrayList<>();
        hotSellList.add(new QueryParam("iPhone7"));
        hotSellList.add(new QueryParam("iPhone7 Plus"));
        hotSellList.add(new QueryParam("华为mate9"));
        hotSellList.add(new QueryParam("OPPE X7"));
        hotSellList.add(new QueryParam("小米 MIX"));
        hotSellList.add(new QueryParam("金立M207"));
        hotSellList.add(new QueryParam("三星Galaxy 7"));
        // Eight entries in a four-column grid make two full rows; the last label comes from a
        // string resource rather than a literal.
        hotSellList.add(new QueryParam(getString(R.string.a5k)));
        hotSellAdapter = new ColorTextAdapter(getActivity(), hotSellList);
        hotSellAdapter.setOnItemClickListener(hotSellListener);
        RecyclerViewHelper.setupGridList((AppActivity) getActivity(), rec_grid_hot_sell, hotSellAdapter, 4);
    }

    HeaderFooterAdapter.OnItemClickListener activityListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override public void onItemClick(View v, Object item, int position) {
        }
    };

    HeaderFooterAdapter.OnItemClickListener newListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override public void onItemClick(View v, Object item, int position) {
        }
    };

    HeaderFooterAdapter.OnItemClickListener backlogListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override public void onItemClick(View v, Object item, int position) {
        }
    };

    @Override protected int getLayoutId() {
        return R.layout.j1;
    }

    /**
     * The bound views must exist before the bar and grids are set up; each setup method builds its
     * own list and adapter.
     */
    @Override public void initViews() {
        searchBarHelper = new SearchBarHolder(search_bar);
        searchBarHelper.getText().setText(R.string.a5m);

        search_bar.setOnClickListener(this);
        search_iv.setOnClickListener(this);

        setupHotSellGrid();
        setupQuDaoGrid();
        setupProductLists();
    }

    /**
     * onClick later casts presenter to DeviceInfoPresenter, so returning any other type here would
     * make that cast fail.
     */
    @Override public app.framework.base.ui.ActivityPresenter createPresenter() {
        return createDeviceInfoPresenter();
    }

    public DeviceInfoPresenter createDeviceInfoPresenter() {
        return new DeviceInfoPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Called by the presenter once device info is loaded; opens the filter screen with a blank
     * request under code 1002.
     */
    @Override public void onDeviceInfoLoaded() {
        BaseFilterActivity.start(this, new BaseFilterBean.RequestBean(), 1002);
    }

    /**
     * Results that are not RESULT_OK, and any other request code, are ignored after the super
     * call.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The key is only stored; no query runs here.
            keyword = BaseSearchActivity.getSearchKey(data);

        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            ToastHelper.getInstance().showLong("未开发");
        }
    }
    
    @Override public void onClick(View view) {
        EventTrace.onClickEvent(view);
        // Dispatches by view id: n9 is search_bar and amm is search_iv, matching the bindings.
        switch (view.getId()) {
            case R.id.n9:
                BaseSearchActivity.startSearch(this, keyword, "KEY_SEARCH_HISTORY_ALL", 1001);
                break;
            case R.id.amm:
                ((DeviceInfoPresenter) presenter).loadDeviceInfo();
                break;
        }
    }

}
