/*
 * Lists a customer's handled business records for the phone number passed in the intent. initViews
 * sets up the toolbar, the back link and a vertical list with refresh and load-more turned off.
 * The list is backed by ExpandableTreeAdapter3 over the operations list, and initViews then asks
 * BusinessPresenter to load data. Results arrive in showBusinessList, which updates the count
 * label and the list. The adapter can also ask the list to jump to a position.
 */
package com.jalnovia.app.mvp.module.yiban;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;

import butterknife.BindView;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ExpandableTreeAdapter3;
import com.jalnovia.app.mvp.model.bean.Department;
import com.jalnovia.app.mvp.presenter.login.BusinessListContract;
import com.jalnovia.app.mvp.presenter.login.BusinessPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class YibanBusinessActivity extends MvpBaseActivity implements BusinessListContract.View2 {

    @BindView(R.id.pb)
    Toolbar toolbar;

    @BindView(R.id.pc)
    TextView tv_title_left;

    @BindView(R.id.pa)
    TextView yb_operation_num;

    @BindView(R.id.avv)
    XRecyclerView yiban_content_scrolling;

    private ExpandableTreeAdapter3 adapter;
    /**
     * The same list instance the adapter reads, so every change to it needs a notify call
     * afterwards.
     */
    private List<Department> operations = new ArrayList<>();

    /**
     * The number travels as the "phoneNo" extra, which loadData reads back.
     */
    public static void start(Context content, String data) {
        Intent intent = new Intent(content, YibanBusinessActivity.class);
        intent.putExtra("phoneNo", data);
        content.startActivity(intent);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
    }

    private void initBackListener() {
        tv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                finish();
            }
        });
    }

    /**
     * A missing extra shows a not-found toast and sends no request; an empty string still goes to
     * the presenter.
     */
    private void loadData() {
        if (getIntent().getStringExtra("phoneNo") != null) {
            ((BusinessPresenter) presenter).loadBusinessList(getIntent().getStringExtra("phoneNo"));
        } else {
            ToastHelper.getInstance().showLong("查询不到客户相关的已办业务！");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.br;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        initToolbar();
        initBackListener();

        // Pull-refresh and load-more are turned off below, so the only load is the one at the end
        // of this method.
        adapter = new ExpandableTreeAdapter3(this, operations);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        yiban_content_scrolling.setLayoutManager(linearLayoutManager);
        yiban_content_scrolling.setPullRefreshEnabled(false);
        yiban_content_scrolling.setLoadingMoreEnabled(false);
        yiban_content_scrolling.setHasFixedSize(true);
        yiban_content_scrolling.setNestedScrollingEnabled(false);
        yiban_content_scrolling.setAdapter(adapter);
        // When the adapter reports a target position, the list jumps there without animation.
        adapter.setOnScrollToPositionListener(new ExpandableTreeAdapter3.OnScrollToPositionListener() {
            @Override
            public void onScrollToPosition(int end) {
                yiban_content_scrolling.scrollToPosition(end);
            }
        });
        // Loading comes last, so the adapter is already attached before any result can arrive.
        loadData();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return setupBeforeViews();
    }

    /**
     * Builds the presenter with this activity passed twice, once as the context and once as the
     * view.
     */
    public BusinessPresenter setupBeforeViews() {
        return new BusinessPresenter(this, this);
    }

    /**
     * Null data is ignored. The label shows the size of this batch only, and the batch is inserted
     * at the front of the list. For example, a call with 3 items and then one with 2 shows "2",
     * while the list holds 5 items with the newer two first.
     */
    @Override
    public void showBusinessList(List<Department> data) {
        if (data != null) {
            int newItemSize = data.size();
            yb_operation_num.setText(newItemSize + "");
            operations.addAll(0, data);
            adapter.notifyDataSetChanged();
        }
    }
}
