/*
 * Searches records by the typed text and an optional start and end date, showing the results ten
 * per page in a list with pull-to-refresh and load-more. Taps reach handleClick through
 * CustomerExpandClickListener. The query tap validates the dates and asks the presenter for page
 * 1; refresh asks for page 1, and load-more asks for the page in pageNo. The presenter answers
 * through showRecords, showEmpty or showMessage, which end the list's loading states, update
 * pageNo, hasMore and records, then notify the adapter.
 */
package com.jalnovia.app.mvp.module.customerexpand;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.group.picker.listener.OnDateSelectedListener2;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DateUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ExpandRecordAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand.CustomerExpandRecordGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand.CustomerExpandRecordItemBean;
import com.jalnovia.app.mvp.presenter.customerexpand.CustomerExpandRecordContract;
import com.jalnovia.app.mvp.presenter.customerexpand.CustomerExpandRecordPresenter;
import com.jalnovia.app.mvp.util.PickerHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerExpandRecordFragment extends MvpBaseFragment implements XRecyclerView.LoadingListener, CustomerExpandRecordContract.View2 {

    @BindView(R.id.a7b)
    EditText record_input;
    @BindView(R.id.a7c)
    TextView query_tv;
    @BindView(R.id.a7e)
    LinearLayout startTimeLayout;
    @BindView(R.id.a7h)
    LinearLayout endTimeLayout;
    @BindView(R.id.a7f)
    TextView startTimeView;
    @BindView(R.id.a7i)
    TextView endTimeView;
    @BindView(R.id.a7l)
    XRecyclerView record_list;

    /**
     * The adapter is built over records, and each change to that list below is followed by
     * notifyDataSetChanged.
     */
    private ExpandRecordAdapter adapter;
    private List<CustomerExpandRecordItemBean> records;
    /**
     * Next page number to request. It is reset to 1 on a new search or an empty or message reply,
     * and it is incremented once per page received in showRecords.
     */
    private int pageNo = 1;

    /**
     * Cleared when a page comes back with fewer than ten items; while it is false, load-more sends
     * no request.
     */
    private boolean hasMore = true;

    /**
     * Dates as yyyy-MM-dd from the picker, with empty meaning no bound. Requests strip the dashes,
     * so yyyy-MM-dd goes out as yyyyMMdd and an empty bound goes out empty.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fp;
    }

    @Override
    public void initViews() {
        query_tv.setOnClickListener(clickListener);
        startTimeLayout.setOnClickListener(clickListener);
        endTimeLayout.setOnClickListener(clickListener);
        records = new ArrayList<>();
        adapter = new ExpandRecordAdapter(getActivity(), records, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        record_list.setLayoutManager(layoutManager);
        record_list.setPullRefreshEnabled(true);
        record_list.setLoadingMoreEnabled(true);
        record_list.setLoadingListener(this);
        record_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        query_tv.setOnClickListener(clickListener);
    }

    @Override
    public CustomerExpandRecordPresenter createPresenter() {
        return new CustomerExpandRecordPresenter((AppActivity) getActivity(),this);
    }

    /**
     * Requests the page held in pageNo, with a fixed size of 10, using the current input and date
     * bounds.
     */
    public void loadNextPage() {
        ((CustomerExpandRecordPresenter) presenter).searchRecords(record_input.getText().toString(), startDate.replace("-", ""), endDate.replace("-", ""), pageNo + "", "10");
    }

    /**
     * An empty reply resets paging, ends both loading states and leaves the list blank.
     */
    @Override
    public void showEmpty() {
        pageNo = 1;
        record_list.loadMoreComplete();
        record_list.refreshComplete();
        records.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String text) {
        pageNo = 1;
        record_list.loadMoreComplete();
        record_list.refreshComplete();
        records.clear();
        // The list is replaced by one TYPE_PHONE row holding the configured Ir0003 string, or the
        // built-in default text; the remaining columns are empty.
        records.add(new CustomerExpandRecordItemBean(ExpandRecordAdapter.TYPE_PHONE, StringConfig.getInstance().getString("Ir0003", "-没有符合条件的号码-"), "", "", "", ""));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1. The list is emptied before the request, and pageNo is set to
        // 1, so the reply's showRecords moves it to 2.
        hasMore = true;
        records.clear();
        adapter.notifyDataSetChanged();
        ((CustomerExpandRecordPresenter) presenter).searchRecords(record_input.getText().toString(), startDate.replace("-", ""), endDate.replace("-", ""), 1 + "", "10");
        pageNo = 1;
    }

    @Override
    public void onLoadMore() {
        // With hasMore false the request is skipped, but loadMoreComplete still ends the load-more
        // state that the gesture started.
        if (hasMore) {
            loadNextPage();
        } else {
            record_list.loadMoreComplete();
        }
    }

    @Override
    public void showRecords(List<CustomerExpandRecordGsonBean.TarnuminfolistBean.TarnuminfoBean> records) {
        record_list.loadMoreComplete();
        record_list.refreshComplete();
        pageNo ++;
        for (CustomerExpandRecordGsonBean.TarnuminfolistBean.TarnuminfoBean tel : records){
            this.records.add(new CustomerExpandRecordItemBean(ExpandRecordAdapter.TYPE_RECORD, tel.getTarnum(), tel.getOperator(), tel.getOpertime(), tel.getHlocation(), tel.getCarrier()));
        }
        // Example: after a query, pageNo is 1. A full page of 10 appends ten rows and sets pageNo
        // to 2. A following page of 4 appends four rows plus the Ir0002 end marker, sets pageNo to
        // 3 and sets hasMore to false.
        if (records.size() < 10){
            hasMore = false;
            this.records.add(new CustomerExpandRecordItemBean(ExpandRecordAdapter.TYPE_PHONE,StringConfig.getInstance().getString("Ir0002", "-已经到底啦-"), "","","", ""));
        }
        adapter.notifyDataSetChanged();
    }

    private void showDatePicker(final View view) {
        PickerHelper.getInstance().showPicker(getActivity(), new OnDateSelectedListener2() {
            @Override
            public void onDateSelected(Date date, View v) {
                // The id of the view the picker hands back selects which bound is set; any other
                // id leaves both dates unchanged.
                if (v.getId() == R.id.a7e) {
                    startDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    startTimeView.setText(startDate);
                } else if (v.getId() == R.id.a7h) {
                    endDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    endTimeView.setText(endDate);
                }
            }
        }, view);
    }


    View.OnClickListener clickListener = new CustomerExpandClickListener(this);

    /**
     * Dispatches on the clicked view's id: the query view runs the search, the two date layouts
     * open the picker, and other ids are ignored.
     */
    final void handleClick(View v) {
        switch (v.getId()) {
            case R.id.a7c:
                // Date checks run only for bounds that are set. A compareDates result of -1 is
                // read here as the start being after the end, and in the next two checks as the
                // bound being after today. A failing check shows a toast and returns without
                // searching.
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    int comparison = DateUtils.compareDates(endDate , startDate, "yyyy-MM-dd");
                    if (comparison == -1) {
                        ToastHelper.getInstance().showLong("开始时间不得大于结束时间！");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(startDate)){
                    int comparison = DateUtils.compareDates(DateUtils.getCurrentDate("yyyy-MM-dd"), startDate, "yyyy-MM-dd");
                    if (comparison == -1) {
                        ToastHelper.getInstance().showLong("开始时间不得大于当前时间！");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(endDate)){
                    int comparison = DateUtils.compareDates(DateUtils.getCurrentDate("yyyy-MM-dd"), endDate, "yyyy-MM-dd");
                    if (comparison == -1) {
                        ToastHelper.getInstance().showLong("结束时间不得大于当前时间！");
                        return;
                    }
                }
                // A new search resets paging and clears the old rows before asking for page 1, so
                // the new results start from an empty list.
                hasMore = true;
                pageNo = 1;
                records.clear();
                adapter.notifyDataSetChanged();
                ((CustomerExpandRecordPresenter) presenter).searchRecords(record_input.getText().toString(), startDate.replace("-", ""), endDate.replace("-", ""), 1 + "", "10");
                break;
            case R.id.a7e:
                showDatePicker(startTimeLayout);
                break;
            case R.id.a7h:
                showDatePicker(endTimeLayout);
                break;
            default:
                break;
        }
    }

}
