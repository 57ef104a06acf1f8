/*
 * Shows a paged list of stock-in or stock-out signing records, chosen by two radio buttons and
 * filtered by the year.month text in tv_filter. Checking a button or picking a date resets paging
 * and asks StockRecordsPresenter for page 1. Pull-to-refresh and load-more reuse the current tab
 * and the page counter. The presenter answers through showStockRecords, which updates page, noMore
 * and the shared records list that OrderListAdapter displays. Every load reads rb_right to choose
 * stock-out and reads tv_filter for the period, so both must be set before a load starts.
 */
package com.jalnovia.app.mvp.module.erp.inventory;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.NumberUtils;
import com.app.jaf.view.pickerview.DatePickerHelper;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.OrderListAdapter;
import com.jalnovia.app.mvp.model.bean.BillInfo2;
import com.jalnovia.app.mvp.presenter.inventory.StockRecordsContract;
import com.jalnovia.app.mvp.presenter.inventory.StockRecordsPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 入库签收和出库签收记录
 */
public class InventoryRecordFragment extends MvpBaseFragment implements CompoundButton.OnCheckedChangeListener, HeaderFooterAdapter.OnItemClickListener, XRecyclerView.LoadingListener, StockRecordsContract.StockRecordsView {

    @BindView(R.id.a67)
    RadioButton rb_left;
    @BindView(R.id.a68)
    RadioButton rb_right;
    @BindView(R.id.hr)
    XRecyclerView rec_result;

    @BindView(R.id.na)
    RelativeLayout ly_filter;
    @BindView(R.id.nb)
    TextView tv_filter;

    /**
     * Backing list shared with OrderListAdapter; it is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<BillInfo2> records = new ArrayList<>();

    private final int firstPage = 1;
    private int page = 1;
    /**
     * Starts true, so onLoadMore does nothing until the first answer reports whether more pages
     * exist.
     */
    private boolean noMore = true;
    private OrderListAdapter adapter;
    /**
     * Starting value for the date picker, replaced by each picked date string; requests send the
     * tv_filter text instead.
     */
    private String filterDate = DateUtils.formatNow("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.jk;
    }

    @Override
    public void initViews() {
        rb_left.setOnCheckedChangeListener(this);
        rb_right.setOnCheckedChangeListener(this);

        ly_filter.setOnClickListener(filterClickListener);

        adapter = new OrderListAdapter(getActivity(), records);
        adapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_result, adapter, this);

        // This yyyy.MM label is also the period that loadRecords sends with every request.
        tv_filter.setText(DateUtils.formatNow("yyyy.MM"));

        // Done last, after the listeners and adapter exist, so the resulting onCheckedChanged call
        // can start the first stock-in load; no load follows if the button was already checked.
        rb_left.setChecked(true);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createStockRecordsPresenter();
    }

    /**
     * loadRecords casts the inherited presenter to StockRecordsPresenter, which holds because
     * createPresenter returns this.
     */
    public StockRecordsPresenter createStockRecordsPresenter() {
        return new StockRecordsPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        BillInfo2 bean = (BillInfo2) o;

        // Only rows whose getAmount() is 2 open the detail screen; clicks on other rows do
        // nothing.
        if (bean.getAmount() == 2) {
            // 跳转到详情
            InventoryRecordDetailActivity.start(getActivity(), bean.getDate(), bean.isActive());
        }
    }

    @Override
    public void showStockRecords(List<BillInfo2> list, int page, boolean noMore) {
        // Both spinners are stopped first, so a failed request (page -1) still ends the refresh or
        // load-more animation while page, noMore and the list stay untouched.
        rec_result.refreshComplete();
        rec_result.loadMoreComplete();

        // -1 marks a failed request
        if (page != -1) {
            this.page = page;
            this.noMore = noMore;
            rec_result.setNoMore(noMore);

            // A page-1 answer replaces the list, which is how pull-to-refresh drops old rows;
            // later pages are appended. A null list adds nothing but still notifies the adapter.
            if (page == 1) {
                records.clear();
            }

            if (list != null) {
                records.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Rows are not cleared here; they stay visible until the page-1 answer clears them in
        // showStockRecords.
        page = 1;

        loadRecords(false, rb_right.isChecked());
    }

    @Override
    public void onLoadMore() {
        if (!noMore) {
            // The counter is raised before the answer arrives; showStockRecords then overwrites it
            // with the page the presenter reports.
            page = page + 1;

            loadRecords(false, rb_right.isChecked());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button that became checked triggers a load: rb_left asks for stock-in and
        // rb_right for stock-out, each as a first load.
        switch (buttonView.getId()) {
            case R.id.a67:
                if (isChecked) {
                    loadRecords(true, false);
                }
                break;
            case R.id.a68:
                if (isChecked) {
                    loadRecords(true, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * When firstLoad is true, the list is emptied and the page reset to 1 before the request, and
     * the flag is passed on to the presenter; isStockOut decides which presenter call is made.
     */
    private void loadRecords(boolean firstLoad, boolean isStockOut) {
        if (firstLoad) {
            resetPaging();
        }

        if (isStockOut) {
            ((StockRecordsPresenter) presenter).loadStockOutRecords(page, tv_filter.getText().toString(), firstLoad);
        } else {
            ((StockRecordsPresenter) presenter).loadStockInRecords(page, tv_filter.getText().toString(), firstLoad);
        }
    }

    /**
     * Clearing and notifying at once removes the previous tab's or period's rows before the new
     * request returns.
     */
    private void resetPaging() {
        records.clear();
        adapter.notifyDataSetChanged();
        page = firstPage;
    }

    private DebouncedClickListener filterClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.na:
                    // The picker opens on filterDate. The choice rewrites tv_filter as the year, a
                    // dot and the month formatted by NumberUtils.twoDigitFormat, then reloads the
                    // current tab from page 1.
                    DatePickerHelper.getInstance().showWithDate(getActivity(), (year, month, dayOfMonth, dateStr) -> {
                        tv_filter.setText(year + "." + NumberUtils.twoDigitFormat.format(month));
                        filterDate = dateStr;
                        loadRecords(true, rb_right.isChecked());
                    }, filterDate);
                    break;
                default:
                    break;
            }
        }
    };

}
