/*
 * Shows the current account's registration records for a chosen date range, six records per page.
 * bindViews sets up the two date rows, each filled through a date picker, then builds the adapter
 * and list and fires a first query. queryRecords sends the range and currentPage. queryCallback
 * appends the returned page to records, advances currentPage and shows the load-more icon while
 * pages remain. The end-date icon, wired in onActivityCreated, starts a fresh search by clearing
 * records and resetting to page 1; the footer icon fetches the next page of the same search.
 */
package com.crm.wdsoft.fragment.fileupload;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.util.PreferenceStore;
import app.framework.main.holder.BaseHolder;
import app.framework.main.holder.ColumnTextHolder;
import app.framework.main.holder.InputRowHolder;

import com.app.group.picker.listener.OnDateSelectedListener2;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DateUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.MciRecordApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.sellerregister.QueryRecordByMciMmRecordGsonBean;
import com.jalnovia.app.mvp.util.PickerHelper;
import com.crm.wdsoft.adapter.WrappedListAdapter;
import com.crm.wdsoft.service.core.ServiceHolder;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesRecordFragment extends BaseFragment2 {

    /**
     * Start and end date rows; their fields are disabled, so their text changes only through the
     * date pickers.
     */
    private InputRowHolder startDateItem;
    private InputRowHolder endDateItem;

    private ListView recordListView;
    private TextView accountText;

    private TextView totalText;

    private View footerView;
    private ImageView loadMoreView;

    /**
     * Reads records directly, so changes to that list appear after notifyDataSetChanged.
     */
    private WrappedListAdapter adapter;
    /**
     * Next page to request, starting at 1; queryCallback increments it after each successful page,
     * and a new search resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Date range of the current query, taken from the fields when page 1 is requested.
     */
    private String queriedStart;
    private String queriedEnd;
    /**
     * Rows of every page loaded so far, shared with the adapter; only a new search clears it.
     */
    private List<Object> records = new ArrayList<>();
    private ProgressDialog progressDialog;

    /**
     * 绑定控件
     *
     * @param root
     */
    private void bindViews(View root) {
        View startDate = root.findViewById(R.id.amx);
        View endDate = root.findViewById(R.id.amy);
        startDateItem = new InputRowHolder(startDate);
        endDateItem = new InputRowHolder(endDate);
        startDateItem.getLabelText().setText("开始时间");
        endDateItem.getLabelText().setText("结束时间");
        startDateItem.getInputField().setHint("请输开始时间");
        startDateItem.getInputField().setEnabled(false);
        endDateItem.getInputField().setEnabled(false);
        // The end date starts as today in yyyy-MM-dd form, while the start date is left blank.
        endDateItem.getInputField().setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
        startDateItem.getIconImage().setVisibility(View.GONE);
        // The end row's icon shows the R.drawable.mh image and acts as the search button, whose
        // listener is set in onActivityCreated.
        endDateItem.getIconImage().setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mh));
        endDateItem.getIconImage().setVisibility(View.VISIBLE);
        // Tapping the row's separator view opens the date picker, and the chosen date is written
        // as yyyy-MM-dd, the same pattern validateDates compares with.
        startDateItem.getSeparatorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                PickerHelper.getInstance().showPicker(getActivity(), new OnDateSelectedListener2() {
                    @Override
                    public void onDateSelected(Date date, View view) {
                        startDateItem.getInputField().setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    }
                }, null);
            }
        });
        endDateItem.getSeparatorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                PickerHelper.getInstance().showPicker(getActivity(), new OnDateSelectedListener2() {
                    @Override
                    public void onDateSelected(Date date, View view) {
                        endDateItem.getInputField().setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    }
                }, null);
            }
        });
        recordListView = (ListView) root.findViewById(R.id.an0);
        totalText = (TextView) root.findViewById(R.id.amz);
        totalText.setVisibility(View.GONE);
        accountText = (TextView) root.findViewById(R.id.amw);
        // Shows the account id from the shared service object, whereas queryRecords sends the id
        // stored in TokenLoginBean.
        accountText.setText("当前登录的促销员ID号:" + ServiceHolder.getInstance().service.accountId);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在查询...");
        // setupAdapter must run before setupList, which attaches the adapter to the list and fires
        // the first query at once. That first query skips validateDates and sends a blank start
        // with today as the end.
        setupAdapter();
        setupList();
    }

    /**
     * 验证请求到条件
     *
     * @return
     */
    private boolean validateDates() {
        // Returns true unless a check fails. When both dates are filled, the start must not be
        // after the end, and a filled end must not be after today. A blank start passes, and so
        // does a blank end, since both checks are then skipped.
        boolean isPass = false;
        String beginDate = startDateItem.getInputField().getText().toString().trim();
        String endDate = endDateItem.getInputField().getText().toString().trim();
        if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
            if (!DateUtils.isNotAfter("yyyy-MM-dd", beginDate, endDate)) {
                Toast.makeText(getActivity(), "结束时间要大于或等于开始时间", Toast.LENGTH_LONG).show();
                return isPass;
            }
        }
        String today = DateUtils.getCurrentDate("yyyy-MM-dd");
        if (!TextUtils.isEmpty(endDate)) {
            if (!DateUtils.isNotAfter("yyyy-MM-dd", endDate, today)) {
                Toast.makeText(getActivity(), "结束时间要小于或等于今天", Toast.LENGTH_LONG).show();
                return isPass;
            }
        }
        isPass = true;
        return isPass;
    }

    /**
     * 查询记录
     */
    private void queryRecords() {
        Map<String, String> args = new HashMap<>();
        args.put("accountId", ((TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class)).getAccountId());
        // Only page 1 copies the range from the fields; later pages reuse queriedStart and
        // queriedEnd, so editing the fields after a search does not change what load more fetches.
        if (currentPage == 1) {
            queriedStart = startDateItem.getInputField().getText().toString().trim();
            queriedEnd = endDateItem.getInputField().getText().toString().trim();
        }
        args.put("timeStart", queriedStart);
        args.put("timeEnd", queriedEnd);
        args.put("currentPage", currentPage + "");
        // Page size of six, sent as text like currentPage.
        args.put("pageNum", "6");
        MciRecordApi.queryMciRecords((AppActivity) getActivity(), queryCallback, args);
    }

    /**
     * 设置表格
     */
    private void setupList() {
        // The footer holds the load-more image, hidden until a response reports more pages; the
        // footer is added before the adapter is set.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.sx, null);
        loadMoreView = (ImageView) footerView.findViewById(R.id.bfp);
        loadMoreView.setVisibility(View.GONE);
        recordListView.addFooterView(footerView);
        recordListView.setAdapter(adapter);
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Validation here checks the fields as they read now, while queryRecords sends the
                // stored range for any page after the first.
                if (validateDates()) {
                    queryRecords();
                }
            }
        });
        queryRecords();
    }

    /**
     * Query Callback
     */
    private HttpResponseListener queryCallback = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case 0:
                QueryRecordByMciMmRecordGsonBean responseBean = (QueryRecordByMciMmRecordGsonBean) response;
                if (response != null) {
                    if (responseBean.getRetcode() == 0) {
                        Toast.makeText(getActivity(), "查询成功", Toast.LENGTH_LONG).show();
                        // currentPage is advanced before the visibility test, so it names the next
                        // page. With getTotalPages() of 3, a successful page 3 leaves currentPage
                        // at 4 and hides load more, while page 2 leaves it at 3 and keeps it
                        // visible.
                        currentPage = currentPage + 1;
                        loadMoreView.setVisibility(currentPage > responseBean.getTotalPages() ? View.GONE : View.VISIBLE);
                        // Only a non-empty page is appended, with the footer detached and
                        // re-attached around the append; an empty page still advances currentPage
                        // and updates the total.
                        if (responseBean.getRecordList() != null && responseBean.getRecordList().size() > 0) {
                            recordListView.removeFooterView(footerView);
                            records.addAll(responseBean.getRecordList());
                            recordListView.addFooterView(footerView);
                        }
                        totalText.setText("当前周期内登记总数：" + responseBean.getTotalRecords());
                        totalText.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "未查询到数据", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    };

    /**
     * 绑定适配器
     */
    private void setupAdapter() {
        // Each row uses layout ki with a ColumnTextHolder; bindItem casts each records entry to
        // RecordListBean, so records may hold only that type.
        adapter = new WrappedListAdapter(getActivity(), records, new WrappedListAdapter.ItemBinder() {
            /**
             * 创建应用控制器
             * @param convertView
             * @return
             */
            @Override
            public BaseHolder createHolder(View convertView) {
                return new ColumnTextHolder(convertView);
            }

            /**
             * 获取对应布局ID
             * @return
             */
            @Override
            public Integer getLayoutResId() {
                return R.layout.ki;
            }

            /**
             * 绑定控件
             * @param holder
             * @param position
             */
            @Override
            public void bindItem(BaseHolder holder, int position) {
                QueryRecordByMciMmRecordGsonBean.RecordListBean bean = (QueryRecordByMciMmRecordGsonBean.RecordListBean) records.get(position);
                ColumnTextHolder labelHolder = (ColumnTextHolder) holder;
                // Columns are filled with the IMEI first, the service number second and the record
                // date third.
                labelHolder.getSecondText().setText(bean.getServnumber());
                labelHolder.getThirdText().setText(bean.getRecdate());
                labelHolder.getFirstText().setText(bean.getImei());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts a new search: after validation it empties the list, refreshes the adapter and
        // resets currentPage to 1, which makes queryRecords copy both dates afresh.
        endDateItem.getIconImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                //点击查询按钮时，重新拉取数据显示
                if (validateDates()) {
                    records.clear();
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    queryRecords();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here also sends the first query, before onActivityCreated has wired the search
        // icon.
        View view = inflater.inflate(R.layout.j4, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
