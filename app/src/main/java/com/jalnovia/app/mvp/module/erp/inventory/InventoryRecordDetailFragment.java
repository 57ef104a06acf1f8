/*
 * Shows the detail of one stock-in or stock-out order as a fixed set of labelled rows followed by
 * paged items, all held in one PlanInfo list shown by ItemListAdapter. initRecords reads the order
 * id and the in/out flag from the activity intent and builds the fixed rows. loadRecords then asks
 * StockDetailPresenter for a page. The presenter fills the fixed rows through showStockSummary and
 * appends page items through showStockDetails.
 */
package com.jalnovia.app.mvp.module.erp.inventory;

import android.text.TextUtils;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ItemListAdapter;
import com.jalnovia.app.mvp.model.bean.PlanInfo;
import com.jalnovia.app.mvp.presenter.inventory.StockDetailContract;
import com.jalnovia.app.mvp.presenter.inventory.StockDetailPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 入库/出库记录详情Fragment
 */
public class InventoryRecordDetailFragment extends MvpBaseFragment
        implements XRecyclerView.LoadingListener,
        StockDetailContract.StockDetailView {
  @BindView(R.id.nc) XRecyclerView rec_result;

  private ItemListAdapter adapter;
  private List<PlanInfo> records = new ArrayList<>();
  private final int firstPage = 1;
  private int page = firstPage;
  private boolean noMore = true;

  private String orderId;
  private boolean isOutRecord;

  /**
   * Row kinds for the ten stock-in rows, parallel to inRecordLabels. showStockSummary writes a
   * value only into rows of kind 2 or 3, while kind 1 rows keep only their label.
   */
  private final int[] inRecordTypes = {
    1,
    2,
    2,
    2,
    1,
    2,
    2,
    2,
    2,
    3 };

  /**
   * The same scheme for the eight stock-out rows, parallel to outRecordLabels. Each pair must keep
   * equal lengths, since initRecords and showStockSummary index them together.
   */
  private final int[] outRecordTypes = {
    1,
    2,
    2,
    1,
    2,
    2,
    2,
    3 };

  private final int[] inRecordLabels = {
    R.string.iy,
    R.string.j0,
    R.string.iz,
    R.string.j1,
    R.string.iu,
    R.string.it,
    R.string.ix,
    R.string.iv,
    R.string.iw,
    R.string.jb };

  private final int[] outRecordLabels = {
          R.string.j3,
          R.string.j4,
          R.string.j5,
          R.string.j7,
          R.string.j6,
          R.string.j9,
          R.string.j8,
          R.string.jb };

  @Override
  protected int getLayoutId() {
    return R.layout.e6;
  }

  @Override
  public void showStockDetails(List<PlanInfo> stocks, int page, boolean noMore) {
    rec_result.refreshComplete();
    rec_result.loadMoreComplete();

    // A page of -1 leaves the paging state and rows unchanged once the spinners have stopped.
    if (page == -1) {
      return;
    }

    this.page = page;
    this.noMore = noMore;
    rec_result.setNoMore(noMore);

    // Items are appended after whatever rows already exist, including the fixed summary rows.
    if (stocks != null) {
      records.addAll(stocks);
    }

    adapter.notifyDataSetChanged();
  }

  @Override
  public void showStockSummary(String[] result) {
    // Trims the rows to the summary's length, then copies each value into its row, using an empty
    // string for a null or empty value. For an out record, result[0] is skipped (kind 1) and
    // result[1] becomes row 1's code.
    if (result != null && result.length > 0) {
      truncateRecords(result.length);
    }

    for (int i = 0; result != null && i < result.length; i++) {
      if ((!isOutRecord && (inRecordTypes[i] == 2 || inRecordTypes[i] == 3))
              || (isOutRecord && (outRecordTypes[i] == 2 || outRecordTypes[i] == 3))) {
        records.get(i).setCode(TextUtils.isEmpty(result[i]) ? "" : result[i]);
      }
    }

    adapter.notifyDataSetChanged();
  }

  @Override
  public void initViews() {
    initRecords();

    adapter = new ItemListAdapter(getActivity(), records);
    RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_result, adapter, this);

    loadRecords(true);
  }

  @Override
  public ActivityPresenter createPresenter() {
    return createStockDetailPresenter();
  }

  public StockDetailPresenter createStockDetailPresenter() {
    return new StockDetailPresenter((AppActivity) getActivity(), this);
  }

  @Override
  public void onRefresh() {
    page = firstPage;
    loadRecords(false);
  }

  @Override
  public void onLoadMore() {
    if (!noMore) {
      page++;

      loadRecords(false);
    }
  }

  /**
   * The last argument is the fixed row count: 8 for out records and 10 for in records.
   */
  private void loadRecords(boolean showLoading) {
    if (isOutRecord) {
      ((StockDetailPresenter) presenter).loadStockOutDetail(page, orderId, showLoading, outRecordLabels.length);
    } else {
      ((StockDetailPresenter) presenter).loadStockInDetail(page, orderId, showLoading, inRecordLabels.length);
    }
  }

  /**
   * Must run before the adapter is built and before the first load, because loadRecords depends on
   * orderId and isOutRecord.
   */
  private void initRecords() {
    orderId = getActivity().getIntent().getStringExtra("orderId");
    isOutRecord = getActivity().getIntent().getBooleanExtra("isOutRecord", false);

    records.clear();

    int[] recordTypes = isOutRecord ? outRecordTypes : inRecordTypes;
    int[] recordLabels = isOutRecord ? outRecordLabels : inRecordLabels;
    for (int i = 0; i < recordTypes.length; i++) {
      PlanInfo planInfo = new PlanInfo(recordTypes[i], isOutRecord).setName(getString(recordLabels[i]));
      records.add(planInfo);
    }
  }

  private void truncateRecords(int size) {
    if (records.size() > size) {
      records.subList(size, records.size()).clear();
    }
  }
}
