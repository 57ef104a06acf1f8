/*
 * Shows a month's pay summary as a bar chart of pay types, a line chart over recent months and a
 * sectioned list by operation type, with navigation into their detail screens. initViews builds
 * the two header rows and the list. initMonth then selects the previous month, adds two local HTML
 * chart pages in child fragments and asks PaySumPresenter for the type totals. The presenter
 * answers through showLtypePaySumGroup, showWayPaySum and showOptypePaySum. Picking another month
 * sets monthOffset, and reloadMonth repeats the requests. An EventBus handler also reloads data or
 * opens type details on CountBadge events.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.bean2.CountBadge;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;
import app.framework.base.viewholder.ImageTextHolder;
import app.framework.base.webview.WebH5Fragment;
import app.framework.base.webview.WebViewForH5;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DateUtils;
import com.app.jaf.view.pickerview.DatePickerHelper;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SectionAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshLtypePaySumGroupGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshPaySumForOptypeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryHshWayPaySumGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.RemunerationTypeBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.web.ViewBarRecordBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.web.ViewLineRecordBean;
import com.jalnovia.app.mvp.presenter.remuneration.PaySumContract;
import com.jalnovia.app.mvp.presenter.remuneration.PaySumPresenter;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 薪酬首页
 */
public class RemunerationMainFragment extends MvpBaseFragment implements PaySumContract.PaySumView {
    @BindView(R.id.ak9)
    View month_form_title1;
    @BindView(R.id.aka)
    View type_form_title;
    @BindView(R.id.akc)
    XRecyclerView type_list;
    @BindView(R.id.ak7)
    LinearLayout timeTextView;
    @BindView(R.id.ak8)
    TextView month_tv;

    /**
     * Last non-empty type-total list; onSalelEvent reads its first three entries to open type
     * details.
     */
    private List<HshLtypePaySumGroupGsonBean.TservinfovalueBean> typeList;
    /**
     * Flat rows for SectionAdapter: each type 1 section header is followed by its type 2 item
     * rows.
     */
    private List<QueryParam> items = new ArrayList<>();

    private ImageTextHolder monthHeader;
    private ImageTextHolder typeHeader;

    /**
     * Both stay null until their WebH5Fragment reports that the web view is ready.
     */
    private WebViewForH5 lineChart, barChart;

    /**
     * Bar chart data that arrived before barChart was ready. It is drawn once the page is ready.
     */
    private String pendingBarRecords;

    private SectionAdapter typeAdapter;

    /**
     * Offset in months from the current month for the data on display; the default of -1 is the
     * previous month, which is the month initMonth shows.
     */
    private int monthOffset = -1;

    /**
     * Set once in initMonth to the previous month as yyyyMM; reloadMonth leaves it unchanged, and
     * onSalelEvent uses it for its reloads.
     */
    private String monthCode;

    private HeaderFooterAdapter.OnItemClickListener itemClickListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object o, int position) {

            // type 1 is a section header
            if (items.get(position).getType() != 1) {

                // Only item rows registered by showOptypePaySum have a RemunerationTypeBean;
                // clicks at positions without one are ignored.
                if (detailByPosition.get(position) != null) {

                    RemunerationTypeBean bean = detailByPosition.get(position);

                    RemunerationSmallTypeDetailActivity.launchSmallTypeDetail(getActivity(), bean);
                }

            }
        }
    };
    /**
     * Maps positions in items to the detail request for that item row; it is rebuilt together with
     * items in showOptypePaySum.
     */
    private Map<Integer, RemunerationTypeBean> detailByPosition = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.im;
    }

    @Override
    public void initViews() {
        // Only the month header gets a right image, and showWayPaySum later makes it clickable.
        monthHeader = new ImageTextHolder(month_form_title1);
        typeHeader = new ImageTextHolder(type_form_title);
        monthHeader.getLeftImage().setImageResource(R.drawable.v8);
        monthHeader.getRightImage().setImageResource(R.drawable.r9);

        typeHeader.getLeftImage().setImageResource(R.drawable.v_);

        styleHeader(monthHeader);
        styleHeader(typeHeader);

        initTypeList();
        initMonth();
    }

    private void styleHeader(ImageTextHolder holder) {
        holder.getLeftImage().setMinimumHeight(100);
        holder.itemView.setBackgroundResource(R.color.gu);
        holder.getText().setTextColor(getResources().getColor(R.color.bh));
    }

    /**
     * Both resource strings are format patterns that take the two-digit month.
     */
    private void setHeaderTitles(String month) {
        String monthStr = getResources().getString(R.string.jx);
        String typeStr = getResources().getString(R.string.jz);
        monthHeader.getText().setText(String.format(monthStr, month));
        typeHeader.getText().setText(String.format(typeStr, month));
    }

    private void showLineChart(List<QueryHshWayPaySumGsonBean.TservinfovalueBean> listBeens) {
        Logger2.debug("==============" + (listBeens != null ? listBeens.size() : ""));

        //折线图
        String[] months = DateUtils.getRecentMonths(7, monthOffset);
        List<ViewLineRecordBean> records = new ArrayList<>();

        // Each of the seven months from DateUtils.getRecentMonths starts at 0, so a month with no
        // data still appears as a point.
        for (String month : months) {
            ViewLineRecordBean bean = new ViewLineRecordBean();
            bean.setSjnames(month);

            bean.setSjnums(0);

            records.add(bean);
        }

        if (listBeens != null && listBeens.size() > 0) {
            for (QueryHshWayPaySumGsonBean.TservinfovalueBean bean : listBeens) {

                Log.e("getCalcmonth", bean.getCalcmonth());

                // A matching calcmonth sets the point to the amount parsed as a double and
                // truncated by intValue, so "1234.9" becomes 1234; 0d is the default given to
                // Validator.parseDouble.
                for (ViewLineRecordBean viewBean : records) {
                    if (viewBean.getSjnames().equals(bean.getCalcmonth())) {
                        viewBean.setSjnums(Validator.parseDouble(bean.getAmount(), 0d).intValue());
                    }
                }
            }
        }

        // This runs after matching because matching compares full names. Everything after the
        // first four characters is kept and 月 is appended, so a six-character code ending in 05 is
        // labelled 05月.
        for (ViewLineRecordBean b : records) {
            b.setSjnames(b.getSjnames().substring(4) + "月");
        }

        String recordsStr = new Gson().toJson(records);
        Logger2.debug("===line===" + recordsStr);
        lineChart.loadUrl("javascript:viewChart('" + escapeForJavascriptUrl(recordsStr) + "',1)");
    }

    /**
     * Only % is rewritten: "50%" becomes "50%25", which is decoded back to "50%" before the script
     * sees it.
     */
    private static String escapeForJavascriptUrl(String json) {
        // javascript: URLs are percent-decoded before they run
        return json.replace("%", "%25");
    }

    /**
     * The list only displays rows, so pull-to-refresh and load-more are turned off; this method
     * also wires the month picker on timeTextView.
     */
    private void initTypeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        type_list.setLayoutManager(layoutManager);
        type_list.setPullRefreshEnabled(false);
        type_list.setLoadingMoreEnabled(false);

        typeAdapter = new SectionAdapter(getActivity(), items);
        typeAdapter.setOnItemClickListener(itemClickListener);

        type_list.setAdapter(typeAdapter);

        timeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerHelper.getInstance().show(getActivity(), new DatePickerHelper.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int year, int month, int dayOfMonth, String dateStr) {

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());

                        int curYear = calendar.get(Calendar.YEAR);
                        int curMonth = calendar.get(Calendar.MONTH) + 1;

                        // Only earlier months are accepted. In the current year, picking month 3
                        // during month 5 gives an offset of -2; the current month or a later one
                        // shows a toast instead.
                        if (curYear == year) {
                            if (month > curMonth || month == curMonth) {
                                ToastHelper.getInstance().showLong("所选月份不能大于等于当前月份");
                            } else {
                                monthOffset = month - curMonth;
                                reloadMonth();
                            }
                        } else if (curYear > year) {
                            // For an earlier year, each year of difference counts as 12 months:
                            // month 11 of last year picked during month 2 gives (11 - 2) - 12 =
                            // -3. A pick in a later year does nothing.
                            monthOffset = (month - curMonth) + (-((curYear - year) * 12));
                            reloadMonth();
                        }

                    }
                });
            }
        });
    }

    /**
     * Shows the previous month and stores it in monthCode. Only the type totals are requested
     * here, while reloadMonth also calls loadGroupByLine and loadOptypePaySum.
     */
    private void initMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Going back one month matches the default monthOffset of -1.
        calendar.add(Calendar.MONTH, -1);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat timeTextForm = new SimpleDateFormat("yyyy-MM");
        month_tv.setText(timeTextForm.format(calendar.getTimeInMillis()));
        SimpleDateFormat formatter_gewi = new SimpleDateFormat("MM");
        String month = formatter.format(calendar.getTimeInMillis());
        monthCode = month;
        setHeaderTitles(formatter_gewi.format(calendar.getTimeInMillis()));
        initCharts();

        ((PaySumPresenter) presenter).loadLtypePaySum(month);
    }

    /**
     * Both charts are local asset pages hosted in child fragments at R.id.ak_ and R.id.akb; their
     * web views arrive later through the listeners.
     */
    private void initCharts() {
        WebH5Fragment.showInFragmentWithListener(this, "file:///android_asset/html/payline.html", R.id.ak_, new WebH5Fragment.OnWebViewLoadedListener() {
            @Override
            public void onWebViewReady(WebViewForH5 webViewForH5) {
                lineChart = webViewForH5;
            }
        }, false);

        WebH5Fragment.showInFragmentWithListener(this, "file:///android_asset/html/bar.html", R.id.akb, new WebH5Fragment.OnWebViewLoadedListener() {
            @Override
            public void onWebViewReady(WebViewForH5 webViewForH5) {
                barChart = webViewForH5;
                // Bar data that came in before the page was ready is drawn now and the buffer
                // cleared; only the most recent buffered set is kept.
                if (pendingBarRecords != null) {
                    showBarChart(pendingBarRecords);
                    pendingBarRecords = null;
                }
            }
        }, false);

    }

    /**
     * Rebuilds the shown month from monthOffset, then updates the label and headers and calls
     * loadLtypePaySum, loadGroupByLine and loadOptypePaySum for that yyyyMM month.
     */
    private void reloadMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, monthOffset);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat timeTextForm = new SimpleDateFormat("yyyy-MM");
        month_tv.setText(timeTextForm.format(calendar.getTimeInMillis()));
        String month = formatter.format(calendar.getTimeInMillis());
        ((PaySumPresenter) presenter).loadLtypePaySum(month);
        setHeaderTitles(formatMonth("MM", monthOffset));
        ((PaySumPresenter) presenter).loadGroupByLine(month);
        ((PaySumPresenter) presenter).loadOptypePaySum(month);
    }

    /**
     * Calendar.add rolls over year boundaries, so an offset of -1 during January formats as
     * December of the previous year.
     */
    private String formatMonth(String pattern, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, month);
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(calendar.getTimeInMillis());
    }

    @Override
    public void showLtypePaySumGroup(List<HshLtypePaySumGroupGsonBean.TservinfovalueBean> typeList) {
        List<ViewBarRecordBean> list = new ArrayList<>();
        // An empty or null result keeps the earlier stored list and still sends an empty array to
        // the bar chart.
        if (typeList != null && typeList.size() > 0) {
            setTypeList(typeList);
            for (HshLtypePaySumGroupGsonBean.TservinfovalueBean bean : typeList) {
                // At most the first four types become bars.
                if (list.size() >= 4) break;
                ViewBarRecordBean record = new ViewBarRecordBean();
                record.setName(bean.getLtype());
                record.setValue(Validator.parseDouble(bean.getAmount(), 0d).intValue());
                list.add(record);
            }

        }

        String listStr = new Gson().toJson(list);
        Logger2.debug("===bar===" + listStr);
        showBarChart(listStr);

    }

    private void showBarChart(String listStr) {
        // Buffers the JSON while the bar page has not reported ready; initCharts draws it once the
        // page is ready.
        if (barChart == null) {
            pendingBarRecords = listStr;
            return;
        }
        barChart.loadUrl("javascript:viewChart('" + escapeForJavascriptUrl(listStr) + "',1)");
    }

    @Override
    public void showWayPaySum(List<QueryHshWayPaySumGsonBean.TservinfovalueBean> list) {
        showLineChart(list);
        // A null list leaves any earlier click listener on the month header in place.
        if (list != null) {
            monthHeader.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(Calendar.MONTH, monthOffset);
                    SimpleDateFormat formatter_gewi = new SimpleDateFormat("MM");
                    String monthStr = formatter_gewi.format(calendar.getTimeInMillis());

                    // The month is read at click time, so it follows later month changes. The
                    // first bean with that calcmonth opens the month detail; if none matches,
                    // nothing happens.
                    String month = formatMonth("yyyyMM", monthOffset);

                    for (QueryHshWayPaySumGsonBean.TservinfovalueBean bean : list) {

                        if (bean.getCalcmonth().equals(month)) {
                            RemunerationMonthDetailActivity.launchMonthDetail(getActivity(), monthStr, bean);
                            break;
                        }
                    }

                }
            });

        }
    }

    public void setTypeList(List<HshLtypePaySumGroupGsonBean.TservinfovalueBean> typeList) {
        this.typeList = typeList;
    }

    public List<HshLtypePaySumGroupGsonBean.TservinfovalueBean> getTypeList() {
        return typeList;
    }

    @Override
    public void showOptypePaySum(List<HshPaySumForOptypeGsonBean.TservinfovalueBean> listBeans) {
        // Both collections are rebuilt from scratch for each answer; a null answer leaves an empty
        // list on screen.
        items.clear();
        detailByPosition.clear();
        if (listBeans == null) {
            typeAdapter.notifyDataSetChanged();
        } else {

            for (HshPaySumForOptypeGsonBean.TservinfovalueBean bean : listBeans) {
                // 1: section header, 2: item row
                items.add(new QueryParam(1, bean.getOptype(), bean.getAmounttotal()));

                for (HshPaySumForOptypeGsonBean.TservinfovalueBean.OptypelistBean optypelistBean : bean.getOptypelist()) {
                    items.add(new QueryParam(2, optypelistBean.getLtype(), optypelistBean.getAmount()));

                    String month = formatMonth("yyyyMM", monthOffset);

                    RemunerationTypeBean typeBean = new RemunerationTypeBean();
                    typeBean.setCalcmonth(month);
                    typeBean.setLtype(optypelistBean.getLtype());
                    typeBean.setOptype(bean.getOptype());
                    typeBean.setStype("");

                    // items.size() - 1 is the position of the row just added. For two types with
                    // two and one sub-rows, the positions are 0 header, 1 and 2 rows, 3 header and
                    // 4 row, so the keys are 1, 2 and 4.
                    detailByPosition.put(items.size() - 1, typeBean);
                }
            }

            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createPaySumPresenter();
    }

    public PaySumPresenter createPaySumPresenter() {
        return new PaySumPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Runs on the main thread and only for CountBadge events whose count is 1. Text 2 calls
     * loadGroupByLine and text 3 calls loadOptypePaySum for monthCode. Texts 11 to 13 open the
     * type detail for the first, second or third stored type, with a yyyy年MM月 month label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSalelEvent(CountBadge badge) {

        if (1 == badge.getCount()) {

            String text = badge.getText();
            if (!TextUtils.isEmpty(text)) {

                if ("2".equals(text)) {

                    ((PaySumPresenter) presenter).loadGroupByLine(monthCode);
                } else if ("3".equals(text)) {

                    ((PaySumPresenter) presenter).loadOptypePaySum(monthCode);
                } else if ("11".equals(text) || "12".equals(text) || "13".equals(text)) {
                    List<HshLtypePaySumGroupGsonBean.TservinfovalueBean> typeLists = getTypeList();

                    // A missing or empty type list ends handling before any detail screen opens.
                    if (typeLists == null || typeLists.size() == 0) return;
                    String month = formatMonth("yyyy年MM月", monthOffset);
                    if ("11".equals(text)) {
                        RemunerationTypeDetailActivity.start(getActivity(), typeLists.get(0), month);
                    } else if ("12".equals(text)) {
                        RemunerationTypeDetailActivity.start(getActivity(), typeLists.get(1), month);
                    } else if ("13".equals(text)) {
                        RemunerationTypeDetailActivity.start(getActivity(), typeLists.get(2), month);
                    }
                }
            }

        }
    }

}
