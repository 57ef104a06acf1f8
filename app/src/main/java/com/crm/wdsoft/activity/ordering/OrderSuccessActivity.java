/*
 * Shows the outcome of a submitted order, then removes the submitted items from the saved cart.
 * onCreate builds the views, then loadResults reads two list extras put by OrderSubmitActivity:
 * the submitted order lines and the server's result entries. Each result entry becomes three rows:
 * order code, item names and server message. The names and message rows get count 1 for result
 * code "0000" and 2 otherwise. Item names are looked up in the cart, so the cart must still hold
 * the items while the rows are built, and loadResults calls saveToCart only afterwards.
 */
package com.crm.wdsoft.activity.ordering;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import app.framework.main.holder.HeaderRowHolder;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderListBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderShopCarBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderSubmitListGsonBean;
import com.jalnovia.app.mvp.util.ShopCarHelper;
import com.crm.wdsoft.adapter.OrderTrackAdapter;
import com.crm.wdsoft.activity.common.BaseActivity;
import com.crm.wdsoft.bean.TagRec;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单结果页
 */

public class OrderSuccessActivity extends BaseActivity implements View.OnClickListener {
    private XRecyclerView recyclerView;
    private OrderTrackAdapter adapter;
    private HeaderRowHolder bottomBar;
    private TextView leftButton;
    private TextView confirmButton;
    private TextView titleView;

    /**
     * For each result entry, adds the name of the first cart item whose phoneId equals its
     * restypeid. Entries with no match are skipped, so the list can be shorter than the input, and
     * an empty cart gives an empty list.
     */
    private List<String> getPhoneTypeNames(List<OrderSubmitListGsonBean.BookingApplyforListBean.TimesPhoneTypeListBean> list) {
        List<String> names = new ArrayList<>();
        List<OrderShopCarBean> carBeanList = ShopCarHelper.loadShopCar(this);
        if (carBeanList != null && carBeanList.size() > 0) {
            for (OrderSubmitListGsonBean.BookingApplyforListBean.TimesPhoneTypeListBean bean : list) {
                for (OrderShopCarBean carBean : carBeanList) {
                    if (carBean.getPhoneId().equals(bean.getRestypeid())) {
                        names.add(carBean.getName());
                        break;
                    }
                }
            }
        }

        return names;
    }

    private void initViews() {
        leftButton = (TextView) findViewById(R.id.pc);
        confirmButton = (TextView) findViewById(R.id.y1);
        titleView = (TextView) findViewById(R.id.n5);
        titleView.setText(R.string.a23);
        confirmButton.setText(R.string.a1y);

        // The left button is hidden, so the screen is left through y1, ask or asj in onClick.
        leftButton.setVisibility(View.INVISIBLE);
        confirmButton.setOnClickListener(this);

        bottomBar = new HeaderRowHolder(findViewById(R.id.nh));
        bottomBar.getTitleText().setOnClickListener(this);
        bottomBar.getSubtitleText().setOnClickListener(this);

        bottomBar.getTitleText().setText(getString(R.string.a20));
        bottomBar.getSubtitleText().setText(getString(R.string.a21));
        findViewById(R.id.ni).setOnClickListener(this);

    }

    private void initRecycler() {
        recyclerView = (XRecyclerView) findViewById(R.id.hr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        adapter = new OrderTrackAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            // asj opens OrderInfoActivity and closes this screen; ask and y1 only close it.
            case R.id.asj:
                startActivity(new Intent(this, OrderInfoActivity.class));
                finish();
                break;
            case R.id.ask:
                finish();
                break;
            case R.id.y1:
                finish();
                break;
        }
    }

    /**
     * Rows for OrderTrackAdapter, three per result entry; loadResults clears and refills this same
     * list before notifying.
     */
    private List<TagRec> items = new ArrayList<>();

    private void loadResults() {
        items.clear();
        ArrayList<OrderListBean> requestList = getIntent().getParcelableArrayListExtra("KEY_SUBMIT_LIST");
        ArrayList<OrderSubmitListGsonBean.BookingApplyforListBean> applyList
                = getIntent().getParcelableArrayListExtra("KEY_RESULT_LIST");
        // Without a result list no rows are added. OrderSubmitActivity attaches both extras only
        // together, so requestList is then null too and the cart is left alone.
        if (applyList != null) {
            for (OrderSubmitListGsonBean.BookingApplyforListBean bean : applyList) {
                TagRec orderName = new TagRec(1);
                orderName.setTitle(bean.getOrdercode());
                items.add(orderName);

                TagRec phoneNames = new TagRec(2);
                String result = bean.getRetCode();
                if (result.equals("0000")) {
                    phoneNames.setCount(1);
                } else {
                    phoneNames.setCount(2);
                }
                phoneNames.setTags(getPhoneTypeNames(bean.getTimesPhoneTypeList()));
                items.add(phoneNames);

                TagRec comment = new TagRec(3);
                comment.setRemark(bean.getRetMsg());
                if (result.equals("0000")) {
                    comment.setCount(1);
                } else {
                    comment.setCount(2);
                }
                items.add(comment);
            }

        }

        adapter.notifyDataSetChanged();
        // Runs after the rows are built because getPhoneTypeNames reads the cart that this call
        // shrinks.
        saveToCart(requestList);
    }

    /**
     * Removes each submitted line from the cart, identified by phoneId, productid and colorId; a
     * null or empty list leaves the cart unchanged.
     */
    private void saveToCart(List<OrderListBean> requestList) {
        if (requestList != null && requestList.size() > 0) {
            List<OrderShopCarBean> removeList = new ArrayList<>();
            for (int i = 0; i < requestList.size(); i++) {
                OrderListBean rec = requestList.get(i);
                OrderShopCarBean shopCarBean = new OrderShopCarBean(rec.getPhoneId(), rec.getProductid(), rec.getColorId());
                removeList.add(shopCarBean);
            }

            //更新购物车
            ShopCarHelper.removeFromShopCar(this, removeList);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc);
        initViews();
        initRecycler();
        loadResults();
    }
}
