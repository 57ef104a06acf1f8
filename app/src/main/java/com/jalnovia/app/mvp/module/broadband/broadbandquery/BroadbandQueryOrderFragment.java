/*
 * Searches broadband orders by one of three key types and lists them page by page. Radio buttons
 * set queryType and the input hint. A search action on the keyboard resets to page 1 and asks
 * OrderListPresenter for results, and scrolling to the end asks for the next page with the same
 * key and type. Results arrive in showOrders, which converts each response row into an adapter
 * row, and tapping a row opens BroadbandQueryDetailActivity with it. pageNo, orderKey and
 * queryType are shared between these callbacks.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandquery;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.ui.ActivityPresenter;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.KdQueryOrderAdapter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.jalnovia.app.mvp.util.CityMapper;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.Ng3City;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryOrdersGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.orderquery.OrderListContract;
import com.jalnovia.app.mvp.presenter.orderquery.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

public class BroadbandQueryOrderFragment extends MvpBaseFragment implements TextView.OnEditorActionListener, HeaderFooterAdapter.OnItemClickListener, XRecyclerView.LoadingListener, OrderListContract.OrderListView {

    @BindView(R.id.a2c)
    TextView tv_order_city;
    @BindView(R.id.a2l)
    RadioButton rb_type_id;
    @BindView(R.id.a2m)
    RadioButton rb_type_kd;
    @BindView(R.id.a2n)
    RadioButton rb_type_tel;
    @BindView(R.id.a2o)
    EditText et_order_key;
    @BindView(R.id.a2p)
    XRecyclerView rec_order;

    /**
     * The page size sent with each query. A reply shorter than this marks the list as exhausted.
     */
    private final int pageSize = 10;
    /**
     * Type codes passed as the last query argument. idType is the initial choice.
     */
    private final int idType = 1, kdType = 2, telType = 3;

    private KdQueryOrderAdapter adapter;
    /**
     * The backing list shared with the adapter. It is changed in place and the adapter is
     * notified; the field is not reassigned.
     */
    private List<KdQueryOrderAdapter.OrderListBean> orderList = new ArrayList<>();
    /**
     * The key from the last search. Later page loads reuse it even if the input text has changed
     * since.
     */
    private String orderKey;
    private Ng3City city;
    /**
     * Page numbers start at 1. showOrders clears the list only when this is 1.
     */
    private int pageNo = 1;
    private int queryType = idType;

    private CompoundButton.OnCheckedChangeListener typeCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Runs for both the newly checked and the unchecked button, so any switch clears the
            // input. Only the checked button updates queryType and the hint, while the tracking
            // call runs in both cases.
            et_order_key.setText(null);
            switch (buttonView.getId()) {
                case R.id.a2l:
                    if (isChecked) {
                        queryType = idType;
                        et_order_key.setHint(getString(R.string.v6));
                    }
                    WebtrendsTracker2.trackPageClick(PageType.BROAD_BAND_QUERY_ORDER, rb_type_id.getText().toString());
                    break;
                case R.id.a2m:
                    if (isChecked) {
                        queryType = kdType;
                        et_order_key.setHint(getString(R.string.v7));
                    }
                    WebtrendsTracker2.trackPageClick(PageType.BROAD_BAND_QUERY_ORDER, rb_type_kd.getText().toString());
                    break;
                case R.id.a2n:
                    if (isChecked) {
                        queryType = telType;
                        et_order_key.setHint(getString(R.string.v_));
                    }
                    WebtrendsTracker2.trackPageClick(PageType.BROAD_BAND_QUERY_ORDER, rb_type_tel.getText().toString());
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.eu;
    }

    @Override
    public void initViews() {
        rb_type_id.setOnCheckedChangeListener(typeCheckListener);
        rb_type_kd.setOnCheckedChangeListener(typeCheckListener);
        rb_type_tel.setOnCheckedChangeListener(typeCheckListener);
        // Searches start only through the keyboard action handled in onEditorAction.
        et_order_key.setOnEditorActionListener(this);
        TokenLoginBean bean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        // city stays null when no token is stored or its region maps to no city, leaving the label
        // unset.
        if (bean != null)
            city = CityMapper.parseCity(bean.getRegion());
        if (city != null) tv_order_city.setText(city.getCityName());
        adapter = new KdQueryOrderAdapter(getActivity(), orderList);
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh is turned off after setup, so only load-more paging stays active. A new
        // search resets the list instead.
        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_order, adapter, this);
        rec_order.setPullRefreshEnabled(false);

    }

    /**
     * Maps an order status code from the response to a display label; for example, "3" gives the
     * successful-order label. Any code outside "0" to "15" returns an empty string.
     */
    private String getStatusText(String statusCode) {
        String status = "";
        switch (statusCode) {
            case "0":
                status = "预生成";
                break;
            case "1":
                status = "套餐订购失败";
                break;
            case "2":
                status = "套餐杂费收取失败";
                break;
            case "3":
                status = "订购成功";
                break;
            case "4":
                status = "套餐回退失败";
                break;
            case "5":
                status = "杂费回退失败";
                break;
            case "6":
                status = "回退成功";
                break;
            case "7":
                status = "回退成功（人工）";
                break;
            case "8":
                status = "订购成功（人工）";
                break;
            case "9":
                status = "套餐订购失败（人工）";
                break;
            case "10":
                status = "杂费收取失败（人工）";
                break;
            case "11":
                status = "套餐订购失败（重送）";
                break;
            case "12":
                status = "杂费收取失败（重送）";
                break;
            case "13":
                status = "安装成功";
                break;
            case "14":
                status = "安装失败";
                break;
            case "15":
                status = "订单取消";
                break;
            default:
                break;
        }
        return status;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createOrderListPresenter();
    }

    public OrderListPresenter createOrderListPresenter() {
        return new OrderListPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The adapter passes back rows of its own OrderListBean type, built in showOrders.
        KdQueryOrderAdapter.OrderListBean orderListBean = (KdQueryOrderAdapter.OrderListBean) item;
        BroadbandQueryDetailActivity.start(getActivity(), orderListBean);
    }

    @Override
    public void showOrders(List<QueryOrdersGsonBean.OrderResponeBean.OrderListBean> orderListBeens) {
        // A page-1 reply replaces the list; later pages are appended.
        if (pageNo == 1) orderList.clear();
        for (QueryOrdersGsonBean.OrderResponeBean.OrderListBean bean : orderListBeens) {
            // Response fields are stored under differently named adapter fields, for example the
            // bound mobile in orderStatus and the status label in custName. The detail screen
            // reads them back by these names, so changing this mapping changes both screens.
            KdQueryOrderAdapter.OrderListBean orderListBean = new KdQueryOrderAdapter.OrderListBean();
            orderListBean.setOrderId(bean.getOrderId());
            orderListBean.setOrderType(bean.getInstallAdder());
            orderListBean.setOrderStatus(bean.getBindMobile());
            orderListBean.setCreateTime(bean.getOrderTime());
            orderListBean.setCustName(getStatusText(bean.getOrderStauts()));
            orderListBean.setAddress(bean.getOrderName());
            // The price gets a per-year suffix, so a price of 120 becomes "120/年".
            orderListBean.setRemark(bean.getPrice() + "/年");
            orderList.add(orderListBean);
        }
        adapter.notifyDataSetChanged();
        if (orderListBeens != null) {
            // Fewer rows than pageSize, say 7 of 10, means there is no further page and load-more
            // stops. A full page of 10 keeps it enabled.
            if (orderListBeens.size() < pageSize) {
                rec_order.setNoMore(true);
            } else
                rec_order.setNoMore(false);
        }
    }

    // Pull refresh is disabled, nothing to reload here.
    @Override
    public void onRefresh() {

    }

    // Loads the next page of orders.
    @Override
    public void onLoadMore() {
        // Incremented before the call so the presenter receives the page after the last one shown.
        pageNo += 1;
        ((OrderListPresenter) presenter).queryOrders(orderKey, pageSize, pageNo, queryType);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Other editor actions return false and are left to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            orderKey = et_order_key.getText().toString();
            if (TextUtils.isEmpty(orderKey)) {
                // An empty key shows the current hint as a toast, which names the key type
                // selected.
                ToastHelper.getInstance().showLong(et_order_key.getHint().toString());
            } else {
                // Resetting to page 1 makes the next showOrders replace the list instead of
                // appending to it.
                pageNo = 1;
                ((OrderListPresenter) presenter).queryOrders(orderKey, pageSize, pageNo, queryType);
            }
            // The search action is consumed even when the key is empty.
            handled = true;
        }
        return handled;
    }
}
