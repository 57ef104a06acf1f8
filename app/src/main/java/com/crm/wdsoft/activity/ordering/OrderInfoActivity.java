/*
 * Lets the user pick a date range and brand, then pages through goods orders in a pull-to-refresh
 * XRecyclerView. The search click validates the dates, fills the shared params map and calls
 * loadPage, which adds the page number and sends ApiRequests.getOrderGoodsList. requestListener
 * turns each returned order into a header row, one row per goods line and a totals row, appends
 * them to items and notifies OrderDetailAdapter. currentPage and hasMore carry the paging state
 * between onRefresh, onLoadMore and the listener. onCreate finds the views and builds the adapter
 * before any request can return.
 */
package com.crm.wdsoft.activity.ordering;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.group.picker.listener.OnDateSelectedListener2;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.NumberUtils;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderInfoListGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.util.PickerHelper;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.adapter.OrderDetailAdapter;
import com.crm.wdsoft.activity.common.BaseActivity;
import com.crm.wdsoft.bean.ProductRec;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订货页面
 * 显示订单列表
 */

public class OrderInfoActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener{

    private RelativeLayout rootLayout;

    private XRecyclerView recyclerView;

    private OrderDetailAdapter adapter;

    private TextView titleView,backButton,startDateView,endDateView;

    private EditText brandInput;

    /**
     * Pages count from 1; the listener clears items only when currentPage is 1, so a search or
     * refresh replaces the list while later pages append to it.
     */
    private final int startPage=1;

    private final int pageSize=10;

    /**
     * Advanced by onLoadMore and reset by search and refresh; the listener reads it when a
     * response arrives, so it names the page most recently requested.
     */
    private int currentPage=startPage;

    /**
     * Starts false, so a load-more before any successful response only shows the no-more footer.
     */
    private boolean hasMore=false;

    /**
     * Rows are ProductRec of type 1 (order header), 2 (goods line) or 3 (order totals), added in
     * that order for each order.
     */
    private List<ProductRec> items=new ArrayList<>();

    /**
     * Kept across calls: search fills pageSize, stateDate, endDate and brandName, and loadPage
     * overwrites firstRow each time, so a refresh before any search sends only firstRow.
     */
    private Map<String,String> params=new HashMap<>();

    private void initViews(){
        backButton=(TextView) findViewById(R.id.pc);
        titleView=(TextView) findViewById(R.id.n5);
        titleView.setText(R.string.a14);
        backButton.setOnClickListener(this);
        findViewById(R.id.mz).setOnClickListener(this);
        rootLayout=(RelativeLayout) findViewById(R.id.lo);
        rootLayout.setOnClickListener(this);
        startDateView=(TextView) findViewById(R.id.mu);
        endDateView=(TextView) findViewById(R.id.mw);
        brandInput=(EditText) findViewById(R.id.my);
        // Touching the background moves focus onto the root layout and off brandInput; returning
        // false lets the touch carry on to the click listener.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                EventTrace.onTouchEvent(view,event);
                rootLayout.setFocusable(true);
                rootLayout.setFocusableInTouchMode(true);
                rootLayout.requestFocus();
                return false;
            }
        });
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
    }


    public HttpResponseListener requestListener= new HttpResponseListener() {
        @Override
        public void onResponse(HttpResponse response) {
            // Branches on responseId: -1 shows a request-failure toast and stops both loading
            // indicators, 0 carries a parsed body, and -2 shows a parse-error toast; other ids are
            // ignored.
            switch (response.responseId) {
                case -1:
                    Toast.makeText(OrderInfoActivity.this, "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                    break;
                case 0:
                    OrderInfoListGsonBean bodyBean = (OrderInfoListGsonBean) response;
                    // Retcode -1 empties the list and shows an error message; every other retcode
                    // is handled as data.
                    switch (bodyBean.getRetcode()) {
                        case -1:
                            items.clear();
                            adapter.notifyDataSetChanged();
                            showMessage("获取订货订单失败！");
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                            break;
                        default:
                            List<OrderInfoListGsonBean.OrderGoodsFormListBean> orderGoodsFormListBeen=bodyBean.getOrderGoodsFormList();
                            if (orderGoodsFormListBeen != null) {
                                if(currentPage==1) items.clear();
                                // Example: a page of 10 orders sets hasMore true, so the next
                                // load-more asks for page 2; a page of 7 sets it false and the
                                // next load-more only shows the no-more footer.
                                hasMore=orderGoodsFormListBeen.size()>=pageSize;
                                for(int i=0;i<orderGoodsFormListBeen.size();i++){
                                    String orderId=orderGoodsFormListBeen.get(i).getOrderId();
                                    OrderInfoListGsonBean.OrderGoodsFormListBean.RecDateBean recDateBean=orderGoodsFormListBeen.get(i).getRecDate();
                                    // Pads each part with twoDigitFormat to make yyyy-MM-dd
                                    // HH:mm:ss, so month 3 becomes 03; recDateBean must not be
                                    // null.
                                    String orderDate=recDateBean.getYear()+"-"+ NumberUtils.twoDigitFormat.format(recDateBean.getMonth())+"-"+NumberUtils.twoDigitFormat.format(recDateBean.getDay())+" "+NumberUtils.twoDigitFormat.format(recDateBean.getHour())+":"+NumberUtils.twoDigitFormat.format(recDateBean.getMinute())+":"+NumberUtils.twoDigitFormat.format(recDateBean.getSecond());
                                    //添加订单头对象
                                    ProductRec productRecHeader=new ProductRec(1);
                                    // The header's name holds the order label plus the id, and the
                                    // formatted date goes in the image field.
                                    productRecHeader.setName(getString(R.string.a11)+orderId);
                                    productRecHeader.setImage(orderDate);
                                    items.add(productRecHeader);
                                    //添加订单详情
                                    for(OrderInfoListGsonBean.OrderGoodsFormListBean.ListOrderGoodsDetailFormBean itemDetailBean:orderGoodsFormListBeen.get(i).getListOrderGoodsDetailForm()){
                                        String phoneName=itemDetailBean.getPhoneName();
                                        String timesOrderId=itemDetailBean.getTimesOrderId();
                                        String phoneColorName=itemDetailBean.getPhoneColorName();
                                        String tpicUrl=itemDetailBean.getTpicUrl();
                                        int    num=itemDetailBean.getNum();
                                        double price=itemDetailBean.getPrice();
                                        // Goods line: name in detail, picture URL in the color
                                        // field, and order number plus the formatted quantity and
                                        // color spec in size.
                                        ProductRec productItem=new ProductRec(2);
                                        productItem.setDetail(phoneName);
                                        productItem.setColor(tpicUrl);
                                        // Dividing as a double keeps fractions, so 12990 displays
                                        // as 129.9.
                                        productItem.setPrice(price/100);
                                        productItem.setSize(getString(R.string.a12)+timesOrderId+"\n"+ InputValidator.formatSpec(OrderInfoActivity.this,num,phoneColorName));
                                        items.add(productItem);
                                    }
                                    int orderAmount=orderGoodsFormListBeen.get(i).getOcount();
                                    String payAmount=orderGoodsFormListBeen.get(i).getOrderAmount();
                                    //添加订单最终订单数量，实付总额
                                    ProductRec productRec=new ProductRec(3);
                                    productRec.setStock(orderAmount);
                                    // parseInt needs a plain integer string or it throws
                                    // NumberFormatException; the division is integer, so "12345"
                                    // becomes 123.
                                    productRec.setWeight(Integer.parseInt(payAmount)/100);
                                    items.add(productRec);
                                }
                            } else {
                                // A null list on page 1 clears the rows and shows a not-found
                                // message; on later pages the existing rows stay.
                                if(currentPage==1){
                                    items.clear();
                                    showMessage("未查到相关订单信息");
                                }
                            }
                            // Every data path ends by redrawing and stopping both the refresh and
                            // the load-more indicators.
                            adapter.notifyDataSetChanged();
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                    }
                    break;
                case -2:
                    Toast.makeText(OrderInfoActivity.this, "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    private void loadPage(int page){
        // The page number goes under firstRow; for example page 3 sends "3".
        params.put("firstRow",String.valueOf(page));
        Logger2.debug("result = "+InputValidator.mapToString(params));
        ApiRequests.getOrderGoodsList(this, requestListener, params);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b9);
        initViews();
        setDefaultEndDate();
        initRecyclerView();
    }

    @Override
    public void onRefresh() {
        currentPage=startPage;
        loadPage(currentPage);
    }

    @Override
    public void onLoadMore() {
        // No request is sent when the last page came back short; the footer switches to no-more
        // instead.
        if(!hasMore){
            recyclerView.setNoMore(true);
        }else{
            currentPage++;
            loadPage(currentPage);
        }
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.pc:
                finish();
                break;
            case R.id.mu:
                showDatePicker(startDateView);
                break;
            case R.id.mw:
                showDatePicker(endDateView);
                break;
            case R.id.mz:
                // Nothing is sent unless validateDates passes; it shows its own message on
                // failure.
                if(validateDates()){
                    //搜索列表
                    UiUtils.hideKeyboard(this);
                    //构造参数信息
                    params.put("pageSize",String.valueOf(pageSize));
                    // The picked days are widened to whole days, 00:00:00 to 23:59:59, so orders
                    // on the end date are included.
                    params.put("stateDate",startDateView.getText().toString()+ " 00:00:00");
                    params.put("endDate",endDateView.getText().toString()+" 23:59:59");
                    params.put("brandName",brandInput.getText().toString());
                    //请求第一页数据
                    currentPage=startPage;
                    loadPage(currentPage);
                    // The tracked label is the clicked view's text, so R.id.mz must be a TextView.
                    WebtrendsTracker2.trackPageClick(PageType.TIMES_ORDERING_INFO,((TextView)v).getText().toString());
                }
                break;
        }
    }

    /**
     * descript : 显示日期选择器
     **/
    private void showDatePicker(final TextView textView){
        PickerHelper.getInstance().showPicker(this, new OnDateSelectedListener2() {
            @Override
            public void onDateSelected(Date date, View view) {
                // The yyyy-MM-dd pattern must match the one validateDates passes to
                // DateUtils.isOnOrBefore.
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                textView.setText(sdf.format(date));
            }
        },textView);
    }

    /**
     * descript : 显示默认日期
     **/
    private void setDefaultEndDate(){
        // Ends on today by default, so a search only needs a start date.
        endDateView.setText(DateUtils.formatToday("yyyy-MM-dd"));
    }

    /**
     * descript : 日期验证
     * 1. 开始时间必须设置
     * 2. 结束时间不能大于今天
     * 3. 结束时间大于或等于开始时间
     **/
    private boolean validateDates(){
        boolean result=false;
        String startDate=startDateView.getText().toString().trim();
        String endDate=endDateView.getText().toString().trim();
        // Checks in order: start missing, start after end, end after today; only when all pass is
        // true returned. An empty end date skips the last two checks, but setDefaultEndDate fills
        // it at creation.
        if(TextUtils.isEmpty(startDate)){
            showMessage("请选择开始时间");
        }else if(!TextUtils.isEmpty(startDate)
                && !TextUtils.isEmpty(endDate)
                && !DateUtils.isOnOrBefore("yyyy-MM-dd",startDate,endDate)){
            showMessage("结束时间要大于或等于开始时间");
        }else{
            String today=DateUtils.formatToday("yyyy-MM-dd");
            if(!TextUtils.isEmpty(endDate)
                    && !DateUtils.isOnOrBefore("yyyy-MM-dd",endDate,today)){
                showMessage("结束时间要小于或等于今天");
            }else{
                result=true;
            }
        }
        return result;
    }

    public static void start(Context context){
        // Launches with no extras; all filter values are entered on this screen.
        context.startActivity(new Intent(context,OrderInfoActivity.class));
    }

    private void initRecyclerView(){
        recyclerView=(XRecyclerView) findViewById(R.id.hr);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(2);
        // Built over items; the listener changes that list and then calls notifyDataSetChanged on
        // this adapter.
        adapter=new OrderDetailAdapter(this,items);
        recyclerView.setAdapter(adapter);
    }
}
