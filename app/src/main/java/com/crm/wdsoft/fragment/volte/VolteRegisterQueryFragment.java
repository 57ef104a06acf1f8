/*
 * Lists the logged-in account's registration records for a date range, six per page, with a
 * load-more footer. initViews sets up the date rows, the adapter and the footer, then immediately
 * requests page 1. queryRecords sends the stored account id, the date range and currentPage;
 * queryCallback appends each non-empty page to records, advances currentPage and shows or hides
 * the load-more button based on the total page count. The search icon on the end-date row clears
 * records and resets currentPage to 1 before querying, which makes queryRecords recapture the
 * range from the fields. records, currentPage and the footer are shared by the callback and both
 * click paths.
 */
package com.crm.wdsoft.fragment.volte;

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
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.main.holder.BaseHolder;
import app.framework.main.holder.InputRowHolder;
import app.framework.main.holder.ColumnTextHolder;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DateUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.PickerHelper;
import com.jalnovia.app.mvp.model.request.VolteApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.volte.VolteRegisterQueryBean;
import com.crm.wdsoft.adapter.WrappedListAdapter;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Volte手机号码登记查询
 */
public class VolteRegisterQueryFragment extends BaseFragment2 {

    //-----------view-------------------
    private InputRowHolder startDateItem;
    private InputRowHolder endDateItem;
    private ListView recordList;
    private TextView totalText;
    private TextView accountText;

    //---------------var----------------
    private ProgressDialog progressDialog;
    /**
     * Page to request next; it starts at 1, and queryCallback increases it only after a non-empty
     * page arrives.
     */
    private int currentPage = 1;
    /**
     * Date range of the current query, taken from the fields when page 1 is requested.
     */
    private String queriedStart;
    private String queriedEnd;
    /**
     * Holds RecordListBean items typed as Object, and bindItem casts each one back, so only query
     * results should be added.
     */
    private List<Object> records = new ArrayList<>();
    private WrappedListAdapter recordAdapter;
    /**
     * Footer holding the load-more button; it stays attached to the list for the life of the view.
     */
    private View footerView;
    private ImageView loadMoreButton;

    /**
     * 登记记录查询 回调
     */
    private HttpResponseListener queryCallback = response -> {

        // When HttpHelper.checkResponse rejects the response, this callback changes nothing, and
        // currentPage and the list stay as they were.
        if (HttpHelper.checkResponse(response)) {

            VolteRegisterQueryBean info = (VolteRegisterQueryBean) response;

            List<VolteRegisterQueryBean.RecordListBean> newItems = info.getRecordList();

            // An empty page returns here without advancing currentPage, so the next load-more
            // requests the same page again.
            if (newItems == null || newItems.size() == 0) {
                ToastHelper.getInstance().showLong("\u672a\u67e5\u8be2\u5230\u6570\u636e");
                return;
            }

            ToastHelper.getInstance().showLong("\u67e5\u8be2\u6210\u529f");

            currentPage++;

            // With 3 total pages, loading page 3 moves currentPage to 4, and 4 > 3 hides the
            // button; after page 1 it is 2, and the button shows.
            loadMoreButton.setVisibility(currentPage > info.getTotalPages() ? View.GONE : View.VISIBLE);

            // Removing the footer before adding it back keeps it registered only once, since
            // ListView records one footer entry per addFooterView call.
            recordList.removeFooterView(footerView);

            records.addAll(newItems);

            recordList.addFooterView(footerView);

            // The total comes from the server's record count, not from records.size().
            totalText.setText("\u5f53\u524d\u5468\u671f\u5185\u767b\u8bb0\u603b\u6570\uff1a" + info.getTotalRecords());
            totalText.setVisibility(View.VISIBLE);

            recordAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Builds the rows, list and dialog, then creates the adapter before initFooterAndLoad, which
     * needs recordAdapter to set it on the list.
     */
    private void initViews(View root) {

        startDateItem = new InputRowHolder(root.findViewById(R.id.amx));
        endDateItem = new InputRowHolder(root.findViewById(R.id.amy));

        //设置文本
        startDateItem.getLabelText().setText("\u5f00\u59cb\u65f6\u95f4");
        endDateItem.getLabelText().setText("\u7ed3\u675f\u65f6\u95f4");
        // The start date begins empty and the end date begins as today, so the first automatic
        // query sends an empty start.
        startDateItem.getInputField().setHint("\u8bf7\u8f93\u5f00\u59cb\u65f6\u95f4");

        //设置是否可修改
        startDateItem.getInputField().setEnabled(false);
        endDateItem.getInputField().setEnabled(false);
        endDateItem.getInputField().setText(DateUtils.getCurrentDate("yyyy-MM-dd"));

        //设置图标
        startDateItem.getIconImage().setVisibility(View.GONE);
        endDateItem.getIconImage().setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mh));
        endDateItem.getIconImage().setVisibility(View.VISIBLE);

        startDateItem.getSeparatorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Picked dates are formatted as yyyy-MM-dd, the same pattern validateDates
                // compares with.
                PickerHelper.getInstance().showPicker(getActivity(), (date, view) -> startDateItem.getInputField().setText(new SimpleDateFormat("yyyy-MM-dd").format(date)), null);
            }
        });

        endDateItem.getSeparatorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                PickerHelper.getInstance().showPicker(getActivity(), (date, view) -> endDateItem.getInputField().setText(new SimpleDateFormat("yyyy-MM-dd").format(date)), null);
            }
        });

        recordList = (ListView) root.findViewById(R.id.an0);

        totalText = (TextView) root.findViewById(R.id.amz);

        totalText.setVisibility(View.GONE);

        accountText = (TextView) root.findViewById(R.id.amw);

        // The displayed account id comes from the hsh_config preferences, while queries send the
        // TokenLoginBean account id.
        accountText.setText("\u5f53\u524d\u767b\u5f55\u7684\u8d26\u53f7:" + PreferenceStore.getInstance().getString("hsh_config", "H5_AccountId", ""));

        progressDialog = new ProgressDialog(getActivity());

        progressDialog.setMessage("\u6b63\u5728\u67e5\u8be2...");

        initAdapter();

        initFooterAndLoad();
    }

    /**
     * Returns true only when the range may be queried: an empty field skips the order check, the
     * start must not be after the end, and the end must not be after today. For example, an end
     * after today fails at the today check even when the start is empty.
     */
    private boolean validateDates() {

        boolean ret = false;

        //开始日期
        String startDate = startDateItem.getInputField().getText().toString().trim();

        //结束日期
        String endDate = endDateItem.getInputField().getText().toString().trim();

        //结束时间要大于或等于开始时间
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate) || DateUtils.isBeforeOrSame("yyyy-MM-dd", startDate, endDate)) {

            String curDate = DateUtils.getCurrentDate("yyyy-MM-dd");

            //结束时间要小于或等于今天
            if (TextUtils.isEmpty(endDate) || DateUtils.isBeforeOrSame("yyyy-MM-dd", endDate, curDate)) {

                ret = true;

            } else {

                Toast.makeText(getActivity(), "\u7ed3\u675f\u65f6\u95f4\u8981\u5c0f\u4e8e\u6216\u7b49\u4e8e\u4eca\u5929", Toast.LENGTH_LONG).show();
            }

        } else {

            Toast.makeText(getActivity(), "\u7ed3\u675f\u65f6\u95f4\u8981\u5927\u4e8e\u6216\u7b49\u4e8e\u5f00\u59cb\u65f6\u95f4", Toast.LENGTH_LONG).show();
        }

        return ret;
    }

    /**
     * Builds one page request. The account id is read from the stored TokenLoginBean, which must
     * exist.
     */
    private void queryRecords() {

        //获取当前系统登录帐户信息
        TokenLoginBean tokenLoginBean = PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);

        Map<String, String> params = new HashMap<>();

        //帐号ID
        params.put("oprcode", tokenLoginBean.getAccountId());

        // Only page 1 reads the fields, so later pages reuse the captured range even if new dates
        // are picked before load more is tapped.
        if (currentPage == 1) {
            queriedStart = startDateItem.getInputField().getText().toString().trim();
            queriedEnd = endDateItem.getInputField().getText().toString().trim();
        }

        //开始日期
        params.put("timeStart", queriedStart);

        //结束日期
        params.put("timeEnd", queriedEnd);

        //当前页码
        params.put("currentPage", currentPage + "");

        //每页记录数
        params.put("pageSize", "6");

        //调用接口
        VolteApi.queryRegisterList((AppActivity) getActivity(), queryCallback, params);
    }

    /**
     * Inflates the footer with its button hidden and attaches it before setting the adapter, then
     * fires the first query without running validateDates.
     */
    private void initFooterAndLoad() {

        footerView = getActivity().getLayoutInflater().inflate(R.layout.tn, null);

        loadMoreButton = (ImageView) footerView.findViewById(R.id.bfp);

        loadMoreButton.setVisibility(View.GONE);

        recordList.addFooterView(footerView);

        recordList.setAdapter(recordAdapter);

        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Load more validates the current fields but queries with the stored range,
                // because currentPage is already past 1 here.
                if (validateDates()) {

                    queryRecords();
                }
            }
        });

        //调用接口
        queryRecords();
    }

    private void initAdapter() {

        // The adapter shares the records list that the callback appends to, so
        // notifyDataSetChanged is enough to show new rows.
        recordAdapter = new WrappedListAdapter(getActivity(), records, new WrappedListAdapter.ItemBinder() {

            @Override
            public BaseHolder createHolder(View itemView) {
                return new ColumnTextHolder(itemView);
            }

            @Override
            public Integer getLayoutResId() {
                return R.layout.ki;
            }

            @Override
            public void bindItem(BaseHolder holder, int position) {

                // position indexes records directly, and every item there came from a query page.
                VolteRegisterQueryBean.RecordListBean recordListBean = (VolteRegisterQueryBean.RecordListBean) records.get(position);

                ColumnTextHolder columnHolder = ((ColumnTextHolder) holder);

                columnHolder.getSecondText().setText(recordListBean.getServnumber());
                columnHolder.getThirdText().setText(recordListBean.getRecdate());

                // Columns are filled as IMEI first, number second and record date third.
                columnHolder.getFirstText().setText(recordListBean.getImei());
            }
        });
    }

    /**
     * The search listener is attached here, after onCreateView has already built endDateItem.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        endDateItem.getIconImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (validateDates()) {

                    // A new search clears the list and hides the total and the load-more button.
                    // It then resets currentPage to 1, which must happen before queryRecords so
                    // the range is recaptured.
                    records.clear();

                    totalText.setVisibility(View.GONE);

                    loadMoreButton.setVisibility(View.GONE);

                    recordAdapter.notifyDataSetChanged();

                    currentPage = 1;

                    //调用接口
                    queryRecords();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.j4, container, false);
        initViews(root);
        return root;
    }

    /**
     * Both lifecycle overrides only defer to the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
